/*
 * Shows the privacy consent screen. It requires four views and throws an exception naming the
 * first one that is missing. If the privacy_confirm preference is already true, it starts
 * MainActivity and finishes, but the rest of the setup still runs. The welcome text gets spans
 * over the two document titles, a PrivacyLinkSpan with argument 1 for the user agreement and one
 * with argument 0 for the privacy policy. The cancel and confirm buttons get their listeners, and
 * the confirm listener receives this activity's preferences.
 */
package com.solsatia.lingxiliulanqiapp.test;

import app.web.PrivacyConfirmListener;
import app.web.PrivacyLinkSpan;
import ui.CancelClickListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.solsatia.lingxiliulanqiapp.R;

import androidx.viewbinding.ViewBindings;

import kotlin.text.StringsKt;

public final class WelcomePageAct extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_welcome_page, null, false);
        // missingId is moved forward before each lookup, so the final throw names the first view
        // not found; for example, if btn_confirm is absent, the message names btn_confirm.
        int missingId = R.id.btn_cancel;
        Button btnCancel = ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (btnCancel != null) {
            missingId = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(view, R.id.btn_confirm);
            if (btnConfirm != null) {
                FrameLayout root = (FrameLayout) view;
                missingId = R.id.tv_content;
                TextView tvContent = ViewBindings.findChildViewById(view, R.id.tv_content);
                if (tvContent != null) {
                    missingId = R.id.tv_title;
                    if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                        setContentView(root);
                        // getPreferences uses a file private to this activity class, so the flag
                        // is read only from this activity's own preferences.
                        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                        if (preferences.getBoolean("privacy_confirm", false)) {
                            startActivity(new Intent(this, MainActivity.class));
                            // finish does not end the method; the span and listener setup below
                            // still runs on the finishing activity.
                            finish();
                        }
                        String welcome = "欢迎来到灵汐浏览器，我们是一款备受欢迎的网络浏览器，为用户提供了良好的上网体验，快来体验一下吧～\n\n我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息。\n\n您可以阅读完整版《用户协议》和《隐私政策》";
                        String user = "用户协议";
                        String privacy = "隐私政策";
                        SpannableString spannableString = new SpannableString(welcome);
                        PrivacyLinkSpan userSpan = new PrivacyLinkSpan(this, 1);
                        PrivacyLinkSpan privacySpan = new PrivacyLinkSpan(this, 0);
                        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(getColor(R.color.transparent));
                        // Searches case-sensitively from index 0 and returns the first occurrence;
                        // each title appears once in the text, inside the 《》 marks.
                        int u = StringsKt.indexOf(welcome, user, 0, false);
                        int p = StringsKt.indexOf(welcome, privacy, 0, false);
                        spannableString.setSpan(backgroundColorSpan, u, u + user.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(backgroundColorSpan, p, p + privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Each link span covers exactly the characters of its title word.
                        spannableString.setSpan(userSpan, u, u + user.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(privacySpan, p, p + privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Needed so that clickable spans in the text receive taps.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        tvContent.setText(spannableString);
                        // A transparent highlight hides the coloured block that would otherwise
                        // appear while a link is pressed.
                        tvContent.setHighlightColor(Color.TRANSPARENT);
                        btnCancel.setOnClickListener(new CancelClickListener());
                        btnConfirm.setOnClickListener(new PrivacyConfirmListener(preferences, this));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
