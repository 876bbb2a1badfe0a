/*
 * List click handler for an AlertDialog: runs the action of the DialogItem at the clicked
 * position, if it has one, then dismisses the dialog either way. A position outside the items
 * array throws before dismissal.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
   public final DialogItem[] items;
   public final AlertDialog dialog;

   public ItemClickListener(DialogItem[] items, AlertDialog dialog) {
      this.items = items;
      this.dialog = dialog;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      Runnable action = items[position].action;
      if (action != null) {
         action.run();
      }

      dialog.dismiss();
   }
}
