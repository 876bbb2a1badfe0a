package app.web;

import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;

import org.json.JSONObject;

import app.json.JsonBuilder;
import app.model.RewardRecord;

/**
 * Sends the record to the page callback under a fixed event name. 1 is setRewardVerfyList, 2
 * getUserAllGold, 3 rewardVerify, 4 invited, 5 failInvite, 6 withdraw, and anything else
 * withdrawInvite. 0 hands off to WebAppInterface.
 */
public final class JsCallbackTask implements Runnable {
    public final String callback;
    public final RewardRecord record;
    public final int kind;
    public final WebAppInterface webInterface;

    public JsCallbackTask(WebAppInterface webInterface, RewardRecord record, String callback, int kind) {
        this.kind = kind;
        this.webInterface = webInterface;
        this.record = record;
        this.callback = callback;
    }

    /**
     * Same fields as the other constructor, with the parameters in a different order.
     */
    public JsCallbackTask(RewardRecord record, String callback, WebAppInterface webInterface, int kind) {
        this.kind = kind;
        this.record = record;
        this.callback = callback;
        this.webInterface = webInterface;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    WebAppInterface.notifyRewardRecord(this.record, this.callback, this.webInterface);
                    return;
                case 1: {
                    JSONObject json = new JSONObject();
                    // The record is turned into a Gson string before it is stored, so the page
                    // receives {"data":"{...}"} with data as a string, not an object.
                    json.put("data", this.webInterface.getGson().toJson(this.record));
                    // The callback text is pasted into the script, so only identifier paths are
                    // evaluated. Any other value sends nothing and raises no error.
                    if (isFunctionName(this.callback)) {
                        this.webInterface.webView.evaluateJavascript(this.callback + "('setRewardVerfyList'," + json.toString() + ")", null);
                    }
                    return;
                }
                case 2: {
                    JsonBuilder builder = new JsonBuilder();
                    builder.put(this.record, "data");
                    if (isFunctionName(this.callback)) {
                        this.webInterface.webView.evaluateJavascript(this.callback + "('getUserAllGold'," + builder.build() + ")", null);
                    }
                    return;
                }
                case 3: {
                    JSONObject json = new JSONObject();
                    json.put("data", this.webInterface.getGson().toJson(this.record));
                    if (isFunctionName(this.callback)) {
                        this.webInterface.webView.evaluateJavascript(this.callback + "('rewardVerify'," + json.toString() + ")", null);
                    }
                    // The toast runs even when the callback name was rejected.
                    this.webInterface.webView.evaluateJavascript("showToast('\u7b7e\u5230\u6210\u529f')", null);
                    return;
                }
                case 4: {
                    JSONObject json = new JSONObject();
                    json.put("data", this.webInterface.getGson().toJson(this.record));
                    if (isFunctionName(this.callback)) {
                        this.webInterface.webView.evaluateJavascript(this.callback + "('invited'," + json.toString() + ")", null);
                    }
                    return;
                }
                case 5: {
                    JSONObject json = new JSONObject();
                    json.put("data", this.webInterface.getGson().toJson(this.record));
                    if (isFunctionName(this.callback)) {
                        this.webInterface.webView.evaluateJavascript(this.callback + "('failInvite'," + json.toString() + ")", null);
                    }
                    return;
                }
                case 6: {
                    JSONObject json = new JSONObject();
                    json.put("data", this.webInterface.getGson().toJson(this.record));
                    if (isFunctionName(this.callback)) {
                        this.webInterface.webView.evaluateJavascript(this.callback + "('withdraw'," + json.toString() + ")", null);
                    }
                    return;
                }
                default: {
                    JSONObject json = new JSONObject();
                    json.put("data", this.webInterface.getGson().toJson(this.record));
                    if (isFunctionName(this.callback)) {
                        this.webInterface.webView.evaluateJavascript(this.callback + "('withdrawInvite'," + json.toString() + ")", null);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The exception reaches the caller as it was thrown, without a RuntimeException
            // wrapper.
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
        // "app.onEvent" and "$cb" pass. "f()", "a.b." and "" fail, and null returns false.
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }
}
