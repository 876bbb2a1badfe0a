package app.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;

/**
 * kind fixes the type of target: 0 Activity, 1 WebAppInterface, anything else HttpAuthHandler. A
 * mismatched pair throws ClassCastException.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;

   public DialogClickDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
      case 0:
         WebAppInterface.finishAllActivities((Activity)this.target, dialog, which);
         return;
      case 1:
         WebAppInterface.installApkOnClick((WebAppInterface)this.target, dialog, which);
         return;
      default:
         // Any button on this dialog cancels the pending HTTP auth request.
         HttpAuthHandler handler = (HttpAuthHandler)this.target;
         handler.cancel();
      }
   }
}
