/*
 * Starts each of the four activities through Robolectric's lifecycle and checks what it shows,
 * stores or starts next. The welcome screen's consent text links to the two agreements in
 * PrivacyWebAct, its confirm stores consent and goes on to MainActivity, and cancel only closes
 * it. MainActivity loads the bundled page on a route chosen by the login state and hands back
 * presses to the page's history before leaving. A started screen is read from the shadow's next
 * started activity, together with its url extra.
 */
package com.solsatia.lingxiliulanqiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.solsatia.lingxiliulanqiapp.test.MainActivity;
import com.solsatia.lingxiliulanqiapp.test.PrivacyWebAct;
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;
import com.solsatia.lingxiliulanqiapp.test.WelcomePageAct;
import com.solsatia.lingxiliulanqiapp.test.login;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The four screens, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The bundled page up to its route; tests append rewards, invite or me.
     */
    private static final String PAGE = "file:///android_asset/html/custom-html/index.html#/browser/";

    private SharedPreferences consent() {
        // WelcomePageAct keeps consent in its getPreferences file, named by its local class name
        return RuntimeEnvironment.getApplication().getSharedPreferences("test.WelcomePageAct", Context.MODE_PRIVATE);
    }

    /**
     * Fails when nothing or another screen was started; returns the url extra, null if none was
     * put.
     */
    private static String startedUrl(WelcomePageAct activity, Class<?> screen) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started.getStringExtra("url");
    }

    @Test
    public void consentLinksOpenTheAgreements() {
        WelcomePageAct activity = Robolectric.setupActivity(WelcomePageAct.class);
        TextView content = activity.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Clicking each link starts PrivacyWebAct with the agreement its text names.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String link = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            span.onClick(content);
            String url = startedUrl(activity, PrivacyWebAct.class);
            assertEquals(link.equals("用户协议") ? "https://www.app-site.example/browser/service-agreement"
                    : "https://www.app-site.example/privacy-policy", url);
            assertTrue(link.equals("用户协议") || link.equals("隐私政策"));
        }
        // Exactly two links, so the loop checked both agreements.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }

    @Test
    public void confirmStoresConsentAndOpensTheMainScreen() {
        WelcomePageAct activity = Robolectric.setupActivity(WelcomePageAct.class);
        activity.findViewById(R.id.btn_confirm).performClick();
        // Consent stays as privacy_confirm true in that file.
        assertTrue(consent().getBoolean("privacy_confirm", false));
        startedUrl(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesWithoutConsent() {
        WelcomePageAct activity = Robolectric.setupActivity(WelcomePageAct.class);
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancel writes no key at all, not even false.
        assertFalse(consent().contains("privacy_confirm"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedConsentGoesStraightOn() {
        // commit writes the value synchronously, before the activity is created and reads it.
        consent().edit().putBoolean("privacy_confirm", true).commit();
        WelcomePageAct activity = Robolectric.setupActivity(WelcomePageAct.class);
        // With consent stored, creating the screen goes on without any click.
        startedUrl(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewerLoadsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyWebAct.class)
                .putExtra("url", "https://www.app-site.example/privacy-policy");
        // The url extra is what PrivacyWebAct loads.
        PrivacyWebAct activity = Robolectric.buildActivity(PrivacyWebAct.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web);
        assertEquals("https://www.app-site.example/privacy-policy", shadowOf(web).getLastLoadedUrl());
        // a secure agreement page runs none of its insecure scripts
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void mainScreenShowsTheBundledPageAndFollowsLoginAndBack() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.web);
        // With no extra the main screen opens the rewards route.
        assertEquals(PAGE + "rewards", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("Android") instanceof WebAppInterface);
        // The loaded url maps to a path under assets; opening it and reading one byte shows the
        // page ships with the app.
        String asset = Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath().substring("/android_asset/".length());
        try (InputStream page = activity.getAssets().open(asset)) {
            assertTrue(page.read() >= 0);
        }
        // onCreate sets the shared WeChat api that WXEntryActivity uses later.
        assertNotNull(MainActivity.wxApi);

        controller.newIntent(new Intent().putExtra("type", "login").putExtra("state", "invite"));
        assertEquals(PAGE + "invite", shadowOf(web).getLastLoadedUrl());
        // A state other than invite falls back to the me route.
        controller.newIntent(new Intent().putExtra("type", "login").putExtra("state", "other"));
        assertEquals(PAGE + "me", shadowOf(web).getLastLoadedUrl());

        // the page went on from one route to another
        shadowOf(web).pushEntryToHistory(PAGE + "rewards");
        shadowOf(web).pushEntryToHistory(PAGE + "me");
        // With two history entries canGoBack holds, so WebBackCallback calls goBack once and the
        // activity stays open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWithNoPageHistoryLeavesTheMainScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // No history: WebBackCallback disables itself and passes back on to the dispatcher, which
        // finishes the activity; goBack is never called.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, shadowOf((WebView) activity.findViewById(R.id.web)).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginScreenOpensWithItsWebView() {
        login activity = Robolectric.setupActivity(login.class);
        // The login screen's layout holds a WebView under the login id.
        assertTrue(activity.findViewById(R.id.login) instanceof WebView);
    }
}
