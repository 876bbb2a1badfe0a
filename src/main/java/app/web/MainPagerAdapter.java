package app.web;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solsatia.lingxiliulanqiapp.test.MainActivity;

import java.util.ArrayList;

public final class MainPagerAdapter extends FragmentStateAdapter {
   /**
    * Three hash routes into one bundled asset page, which loads from the APK assets and needs no
    * network.
    */
   public final String[] tabUrls = new String[]{"file:///android_asset/html/custom-html/index.html#/browser/rewards", "file:///android_asset/html/custom-html/index.html#/browser/invite", "file:///android_asset/html/custom-html/index.html#/browser/me"};
   public final ArrayList fragments = new ArrayList();

   public MainPagerAdapter(MainActivity activity) {
      super(activity);
   }

   @Override
   public final Fragment createFragment(int position) {
      Bundle arguments = new Bundle();
      arguments.putString("init_url", this.tabUrls[position]);
      WebFragment fragment = new WebFragment();
      fragment.setArguments(arguments);
      return fragment;
   }

   @Override
   public final int getItemCount() {
      return 4;
   }
}
