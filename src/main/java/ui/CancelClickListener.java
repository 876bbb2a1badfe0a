package ui;

import android.app.Activity;
import android.view.View;

/**
 * Cancel on the welcome page: closes the page and stores no consent.
 */
public final class CancelClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      ((Activity) view.getContext()).finish();
   }
}
