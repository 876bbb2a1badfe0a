package app.web;

import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;

/**
 * The kind comes from which constructor is used, not from a parameter.
 */
public final class SignInTask implements Runnable {
   public final int kind;
   public final String callback;
   public final WebAppInterface webInterface;

   /**
    * Passing (webInterface, callback) gives kind 1. Swapping the argument order gives kind 0 and a
    * different action.
    */
   public SignInTask(WebAppInterface webInterface, String callback) {
      this.kind = 1;
      this.webInterface = webInterface;
      this.callback = callback;
   }

   public SignInTask(String callback, WebAppInterface webInterface) {
      this.kind = 0;
      this.callback = callback;
      this.webInterface = webInterface;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         WebAppInterface.showWxNotInstalledToast(this.webInterface, this.callback);
         return;
      default:
         // The toast always appears. disableSign is called only if the callback name is accepted.
         webInterface.webView.evaluateJavascript("showToast('请勿重复签到')", null);
         if (isFunctionName(this.callback)) {
            webInterface.webView.evaluateJavascript(this.callback + "('disableSign')", null);
         }
      }
   }

   // a JavaScript function name, optionally a dotted member path
   private static boolean isFunctionName(String name) {
      return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
   }
}
