package app.web;

import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;

import java.util.List;

import org.json.JSONObject;

/**
 * Sends a list to the page callback. kind only changes the event name, and the payload is built
 * the same way for every kind.
 */
public final class InviteListTask implements Runnable {
   public final WebAppInterface webInterface;
   public final List items;
   public final String callback;
   public final int kind;

   public InviteListTask(WebAppInterface webInterface, List items, String callback, int kind) {
      this.kind = kind;
      this.webInterface = webInterface;
      this.items = items;
      this.callback = callback;
   }

   @Override
   public final void run() {
      try {
         // kind picks the page function that receives the list
         String function;
         switch(this.kind) {
         case 0:
            function = "setInviteList";
            break;
         case 1:
            function = "setRecordList";
            break;
         case 2:
            function = "setRewardList";
            break;
         default:
            function = "setWithdrawList";
         }
         JSONObject json = new JSONObject();
         // The list becomes a Gson string first. An empty list arrives as {"data":"[]"}.
         json.put("data", this.webInterface.getGson().toJson(this.items));
         // A null or non-identifier callback sends nothing and raises no error.
         if (isFunctionName(this.callback)) {
            this.webInterface.webView.evaluateJavascript(this.callback + "('" + function + "'," + json.toString() + ")", null);
         }
      } catch (Throwable thrown) {
         // The exception reaches the caller as it was thrown, without a RuntimeException wrapper.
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
