/*
 * Handles a toggle. When it is checked, it stores dependentView as the int value for prefKey. In
 * either state it enables or disables the optional EditText to match.
 */
package settings;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.solsatia.lingxiliulanqiapp.SimpleSettingsActivity;

import prefs.AppPrefs;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final String prefKey;
    public final int dependentView;
    public final EditText dependentViewContainer;

    public PreferenceToggleListener(String prefKey, int value, EditText editText) {
        this.prefKey = prefKey;
        this.dependentView = value;
        this.dependentViewContainer = editText;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking writes nothing, so the value stored earlier stays.
        if (isChecked) {
            AppPrefs.preferences.edit().putInt(this.prefKey, this.dependentView).apply();
        }
        EditText editText = this.dependentViewContainer;
        if (editText != null) {
            editText.setEnabled(isChecked);
        }
    }
}
