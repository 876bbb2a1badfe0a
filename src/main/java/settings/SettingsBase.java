/*
 * Declares a final OptionsPage subclass that adds no members of its own.
 */
package settings;

import options.OptionsPage;

public final class SettingsBase extends OptionsPage {
}
