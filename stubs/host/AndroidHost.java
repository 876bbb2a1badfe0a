/*
 * Stand-in for the Android device that hosts the app: Robolectric runs the app's own activities, as
 * Android starts them from the launcher, with the reward server stand-in (server.RewardServer) on
 * the port of the app's base_url string. It prints what each screen shows; it asserts nothing.
 *
 * Start: mvn -q test-compile exec:java@start [-Dhost.actions="confirm login"]
 *   confirm  taps 同意 on the consent page and goes on to the main screen
 *   login    then plays WeChat's answer to a login and makes the page's first gold calls
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solsatia.lingxiliulanqiapp.R;
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.RewardServer;

@RunWith(RobolectricTestRunner.class)
public class AndroidHost {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("host.actions", System.getProperty("host.actions", String.join(" ", args)));
        Result result = JUnitCore.runClasses(AndroidHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        List<String> actions = Arrays.asList(System.getProperty("host.actions", "").split(" "));
        android.app.Application app = RuntimeEnvironment.getApplication();
        RewardServer server = RewardServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        try {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity welcome = launch(launcher).get();
            if (!actions.contains("confirm")) {
                return;
            }
            System.out.println("> tap 同意");
            welcome.findViewById(R.id.btn_confirm).performClick();
            ActivityController<? extends Activity> main = launch(shadowOf(welcome).getNextStartedActivity());
            if (!actions.contains("login")) {
                return;
            }
            WebView web = main.get().findViewById(R.id.web);
            WebAppInterface android = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
            System.out.println("page: Android.isLogin() = " + android.isLogin());
            System.out.println("> WeChat grants the login of user \"demo-user\" (state rewards)");
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "demo-user";
            resp.state = "rewards";
            Activity entry = launch(weChatAnswers(app, resp)).get();
            while (!entry.isFinishing()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Intent back = shadowOf(entry).getNextStartedActivity();
            System.out.println("> MainActivity gets type=" + back.getStringExtra("type") + " state=" + back.getStringExtra("state"));
            main.newIntent(back);
            System.out.println("WebView #web: " + shadowOf(web).getLastLoadedUrl());
            System.out.println("page: Android.isLogin() = " + android.isLogin() + ", uid " + android.getUid()
                    + ", nickname " + android.getNickname() + ", head image " + android.getHeadImageUrl());
            System.out.println("page receives: " + pageCall(web, () -> android.signIn("100", "onEvent")));
            System.out.println("page receives: " + pageCall(web, () -> android.getUserAllGold("onEvent")));
        } finally {
            server.stop();
        }
    }

    /** Starts the screen the intent names, as Android does, and prints it. */
    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        Activity activity = controller.get();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        return controller;
    }

    /** The views the screen shows, with their text or their page. */
    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() >>> 24 == 0x7f) { // the app's own ids
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += ": " + ((TextView) view).getText();
        } else if (view instanceof WebView) {
            line += ": " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        System.out.println(line);
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * WeChat's answer to the app, sent as WeChat sends it (through the SDK's own channel): the
     * intent that starts the app's WXEntryActivity.
     */
    public static Intent weChatAnswers(Context app, SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf((android.app.Application) app.getApplicationContext()).getNextStartedActivity();
    }

    /** Makes a bridge call as the page does and returns the JavaScript the app sends back. */
    public static String pageCall(WebView web, Runnable call) throws InterruptedException {
        String waiting = "/* waiting for the app */";
        web.evaluateJavascript(waiting, null);
        call.run();
        for (int i = 0; i < 500 && waiting.equals(shadowOf(web).getLastEvaluatedJavascript()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(web).getLastEvaluatedJavascript();
    }
}
