/*
 * Builds the main screen. It draws behind a transparent status bar with dark icons, inflates the
 * layout, wraps its root and its ViewPager2 in a MultiTypeHolder, registers the WeChat API in a
 * static field, and attaches MainPagerAdapter with swiping turned off. onNewIntent responds to
 * login intents by loading an asset page route into the WebView found inside the pager.
 */
package com.solsatia.lingxiliulanqiapp.test;

import app.web.MainPagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solsatia.lingxiliulanqiapp.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.MultiTypeHolder;

import androidx.viewbinding.ViewBindings;

public final class MainActivity extends AppCompatActivity {
    public static IWXAPI wxApi;
    public MultiTypeHolder binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window and views are
        // created.
        setTheme(R.style.Theme_LightTheme);
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Fullscreen and stable layout let content extend under the status bar; the light status
        // bar flag switches its icons to dark so they stay visible on the transparent bar.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        View decorView = this.getWindow().getDecorView();
        decorView.setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        LinearLayout root = (LinearLayout) view;
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
        // Fails fast and names the id when the layout has no pager.
        if (viewPager == null) {
            String resourceName = view.getResources().getResourceName(R.id.view_pager);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new MultiTypeHolder(root, viewPager);
        setContentView(root);

        // Stored in a static field, so it outlives this activity instance and is replaced on every
        // onCreate.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Swiping is disabled below, so pages change only when code changes them.
        RecyclerView.Adapter adapter = new MainPagerAdapter(this);

        ((ViewPager2) binding.value).setUserInputEnabled(false);


        ((ViewPager2) binding.value).setAdapter(adapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest one.
        setIntent(intent);
        // String.valueOf turns a missing extra into "null", which falls through to the default
        // case instead of throwing in the switch.
        String type = String.valueOf(intent.getStringExtra("type"));
        switch (type) {
            case "loginout":
                break;
            case "login":
                // Searched among the pager's current child views, so a page containing R.id.web
                // must already be attached.
                WebView web = ((ViewPager2) binding.value).findViewById(R.id.web);
                String url = String.valueOf(intent.getStringExtra("state"));
                // "rewards" and "invite" open their routes, and any other state, including a
                // missing one, opens the me route.
                switch (url) {
                    case "rewards":
                        web.loadUrl("file:///android_asset/html/custom-html/index.html#/browser/rewards");
                        break;
                    case "invite":
                        web.loadUrl("file:///android_asset/html/custom-html/index.html#/browser/invite");
                        break;
                    default:
                        web.loadUrl("file:///android_asset/html/custom-html/index.html#/browser/me");
                        break;
                }
                break;
            default:
        }

    }
}
