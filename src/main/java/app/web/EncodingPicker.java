package app.web;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.solsatia.lingxiliulanqiapp.SimpleSettingsActivity;
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;

import app.prefs.AppPrefs;
import app.settings.EncodingOptions;

public final class EncodingPicker implements DialogInterface.OnClickListener {
   public final int kind;

   public EncodingPicker(int kind) {
      this.kind = kind;
   }

   private final void ignoreClick(DialogInterface dialog, int which) {
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Kinds other than 0 and 1 ignore the click.
      switch(this.kind) {
      case 0:
         WebAppInterface.dismissDialog(dialog, which);
         return;
      case 1:
         String[] encodings = EncodingOptions.values;
         // which is the chosen list position and must be a valid index into
         // EncodingOptions.values.
         String encoding = encodings[which];
         SharedPreferences preferences = AppPrefs.prefs;
         // apply() updates the in-memory preferences at once and writes to disk later.
         preferences.edit().putString("textEncoding", encoding).apply();
         return;
      default:
      }
   }
}
