/*
 * Runnable that calls its ActionLambda with its step plus one for steps 0 to 4, and with 6 for any
 * other step, so step 5 and out-of-range values share a code.
 */
package ui.dialog;

import app.browser.ActionLambda;

public final class HistoryMenuAction implements Runnable {
   public final int step;
   public final ActionLambda action;

   public HistoryMenuAction(ActionLambda action, int step) {
      this.step = step;
      this.action = action;
   }

   @Override
   public final void run() {
      switch(this.step) {
      case 0:
         this.action.invoke(1);
         break;
      case 1:
         this.action.invoke(2);
         break;
      case 2:
         this.action.invoke(3);
         break;
      case 3:
         this.action.invoke(4);
         break;
      case 4:
         this.action.invoke(5);
         break;
      default:
         this.action.invoke(6);
      }

   }
}
