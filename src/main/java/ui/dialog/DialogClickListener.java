/*
 * Dialog click handler that, whatever its mode or the pressed button, runs the item's action when
 * it is not null and otherwise does nothing; it does not dismiss the dialog.
 */
package ui.dialog;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final DialogItem item;

   public DialogClickListener(DialogItem item, int mode) {
      this.mode = mode;
      this.item = item;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.mode) {
      case 0:
         Runnable action = this.item.action;
         if (action != null) {
            action.run();
         }
         break;
      default:
         Runnable itemAction = this.item.action;
         if (itemAction != null) {
            itemAction.run();
         }
      }

   }
}
