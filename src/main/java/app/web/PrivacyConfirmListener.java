package app.web;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.solsatia.lingxiliulanqiapp.test.MainActivity;
import com.solsatia.lingxiliulanqiapp.test.WelcomePageAct;

public final class PrivacyConfirmListener implements View.OnClickListener {
   /**
    * The same preferences that hold the privacy_confirm flag written on click.
    */
   public final SharedPreferences preferences;
   public final WelcomePageAct activity;

   public PrivacyConfirmListener(SharedPreferences preferences, WelcomePageAct activity) {
      this.preferences = preferences;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SharedPreferences.Editor editor = this.preferences.edit();
      // privacy_confirm records that the user accepted. apply() makes it visible in memory at
      // once, before the activity switch.
      editor.putBoolean("privacy_confirm", true);
      editor.apply();
      activity.startActivity(new Intent(activity, MainActivity.class));
      // Finishing the welcome page keeps Back from returning to it after MainActivity opens.
      activity.finish();
   }
}
