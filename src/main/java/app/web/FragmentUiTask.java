package app.web;

import android.webkit.WebView;

import com.solsatia.lingxiliulanqiapp.R;

/**
 * Runs on the UI thread for a WebFragment. Kind 0, the one WebFragment posts in onResume, resumes
 * the page's WebView.
 */
public final class FragmentUiTask implements Runnable {
   public final int kind;
   public final WebFragment fragment;

   /**
    * Needs the fragment to still have its view: requireView throws when it has none, before
    * creation or after it is destroyed.
    */
   public FragmentUiTask(int kind, WebFragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      WebView web = this.fragment.requireView().findViewById(R.id.web);
      web.onResume();
   }
}
