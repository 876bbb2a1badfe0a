/*
 * Handles check changes by kind. Kind 0 saves third_party_cookies and may mirror the state to a
 * CheckBox. Kind 1 saves a boolean preference whose key is the target string. Any other kind
 * updates a Chip's group and then forwards the change to the chip's own listener.
 */
package settings;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.tasks.UiUtils;

import chip.ChipCheckBinding;

import com.solsatia.lingxiliulanqiapp.SimpleSettingsActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.internal.a_2;

import prefs.AppPrefs;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SettingsCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                AppPrefs.putBoolean("third_party_cookies", isChecked);
                // The state is mirrored to the CheckBox only when UiUtils.isEnabled is set; the
                // preference is saved either way.
                if (UiUtils.isEnabled) {
                    ((CheckBox) obj).setChecked(isChecked);
                    return;
                }
                return;
            }
            case 1: {
                AppPrefs.putBoolean((String) obj, isChecked);
                return;
            }
            default:
                Chip chip = (Chip) obj;
                ChipCheckBinding binding = chip.k;
                if (binding != null) {
                    a_2 group = (a_2) binding.target;
                    // Checked calls group.a(chip) and unchecked calls group.c(chip, group.e);
                    // group.b runs only when that call returns true.
                    if (isChecked ? group.a(chip) : group.c(chip, group.e)) {
                        group.b();
                    }
                }
                // The listener held in chip.h, if any, is called after the group step with the
                // same button and state.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.h;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
