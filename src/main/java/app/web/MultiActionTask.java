package app.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.v0_2;

import com.solsatia.lingxiliulanqiapp.http.RewardVerify;
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import app.emoji.EmojiFonts;
import app.emoji.LoadCallback;
import app.browser.tab.TabLoadAction;
import app.tasks.AppExecutors;
import app.user.UserSession;
import app.util.CommonUtils;
import app.util.EmojiLoader;

/**
 * kind fixes the types of target, value and extra. Each case casts them without checking.
 */
public final class MultiActionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object value;

    public MultiActionTask(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Builds the kind 5 task. pageUrl goes to extra and headers to value, matching what the
     * default branch reads.
     */
    public MultiActionTask(WebView webView, String pageUrl, LinkedHashMap headers) {
        this.kind = 5;
        this.target = webView;
        this.extra = pageUrl;
        this.value = headers;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    JSONObject json = new JSONObject();
                    WebAppInterface webInterface = (WebAppInterface) this.target;
                    json.put("data", webInterface.getGson().toJson((RewardVerify) this.value));
                    // A null or non-identifier callback sends nothing.
                    if (isFunctionName((String) this.extra)) {
                        webInterface.webView.evaluateJavascript((String) this.extra + "('rewardVerify'," + json.toString() + ")", null);
                    }
                    return;
                }
                case 1: {
                    EmojiLoader loader = (EmojiLoader) this.target;
                    LoadCallback callback = (LoadCallback) this.value;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                    try {
                        androidx.emoji2.text.g config = EmojiFonts.findConfig((Context) loader.context);
                        // Throwing here routes a missing config into the catch, so the callback
                        // always hears about the failure.
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        androidx.emoji2.text.r_2 metadataLoader = (androidx.emoji2.text.r_2) config.b;
                        // The executor is assigned while holding metadataLoader.d.
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = executor;
                        }
                        ((androidx.emoji2.text.j_2) config.b).a(new androidx.emoji2.text.l_2(callback, executor));
                    } catch (Throwable failure) {
                        callback.onFailed(failure);
                        executor.shutdown();
                    }
                    return;
                }
                case 2: {
                    ArrayList operations = (ArrayList) this.target;
                    v0_2 operation = (v0_2) this.value;
                    // The contains check makes a repeat run with the same operation do nothing.
                    if (operations.contains(operation)) {
                        operations.remove(operation);
                        View view = operation.c.H;
                        CommonUtils.applyState(view, operation.a);
                    }
                    return;
                }
                case 3: {
                    androidx.fragment.app.i_2 controller = (androidx.fragment.app.i_2) this.target;
                    androidx.appcompat.app.w_2 animationInfo = (androidx.fragment.app.e) this.extra;
                    // The view transition is ended before animationInfo.e() runs.
                    controller.a.endViewTransition((View) this.value);
                    animationInfo.e();
                    return;
                }
                case 4: {
                    TabLoadAction action = (TabLoadAction) this.target;
                    WebView webView = (WebView) this.value;
                    // Here headers sit in extra and the WebView in value. The kind 5 task stores
                    // them the other way round.
                    LinkedHashMap headers = (LinkedHashMap) this.extra;
                    String pageUrl = ((UserSession) action.session).getPageUrl();
                    // The page URL is read now, but the load runs later as a kind 5 task posted
                    // through AppExecutors.
                    AppExecutors.post(new MultiActionTask(webView, pageUrl, headers));
                    return;
                }
                // The kind 5 task and any other unmatched kind load extra as the URL with value as
                // the request headers.
                default:
                    ((WebView) this.target).loadUrl((String) this.extra, (LinkedHashMap) this.value);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // a JavaScript function name, optionally a dotted member path
    private static boolean isFunctionName(String name) {
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }
}
