package app.web;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.solsatia.lingxiliulanqiapp.R;

/**
 * Back on the main screen: goes back in the page's history while it can, else on to the activity.
 */
public final class WebBackCallback extends OnBackPressedCallback {
   public final WebFragment fragment;

   public WebBackCallback(WebFragment fragment) {
      super(true);
      this.fragment = fragment;
   }

   @Override
   public final void handleOnBackPressed() {
      // The WebView is looked up again on each press, so a recreated view is always the one that
      // gets the back press.
      WebView web = this.fragment.requireView().findViewById(R.id.web);
      if (web.canGoBack()) {
         web.goBack();
         return;
      }
      // Disabled for the one call so the dispatcher passes over this callback to the next handler
      // or the activity. Re-enabled afterwards so the next press reaches the page first again.
      setEnabled(false);
      this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
      setEnabled(true);
   }
}
