/*
 * Runnable that calls its ActionLambda with 1 when its step is 0 and with 2 for any other step.
 */
package ui.dialog;

import app.browser.ActionLambda;

public final class FolderMenuAction implements Runnable {
   public final int step;
   public final ActionLambda action;

   public FolderMenuAction(ActionLambda action, int step) {
      this.step = step;
      this.action = action;
   }

   @Override
   public final void run() {
      switch(this.step) {
      case 0:
         this.action.invoke(1);
         break;
      default:
         this.action.invoke(2);
      }

   }
}
