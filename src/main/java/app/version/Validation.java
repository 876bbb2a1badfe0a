package app.version;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import q8.Intrinsics;

/**
 * Represents a validated value of type.
 * Can be used to chain multiple validations.
 */
public abstract class Validation {
    /**
     * For example, value 3 with type "int" gives "int value: 3".
     */
    public static String describeValue(Object value, String type) {
        Intrinsics.e(value, "value");
        return type + " value: " + value;
    }

    /**
     * Converts a version string to Version object.
     *
     * @return Version object, or null if the string is blank or not a version.
     */
    public static Version parse(String versionString) {
        if (versionString == null || y8.e.Q(versionString)) return null;
        // Minor and patch are required, so "1.2" does not match. "1.2.3-beta" gives 1, 2, 3 and
        // description "beta". The pattern is compiled again on every call.
        Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?")
                .matcher(versionString);
        if (!matcher.matches()) {
            return null;
        }

        Integer major;
        {
            var arg = matcher.group(1);
            // Integer.parseInt throws NumberFormatException for digit runs beyond int range, such
            // as "3000000000", so such a version throws rather than returning null.
            major = (arg == null) ? null : Integer.parseInt(arg);
        }
        if (major == null) {
            return null;
        }

        Integer minor;
        {
            var arg = matcher.group(2);
            minor = (arg == null) ? null : Integer.parseInt(arg);
        }
        if (minor == null) {
            return null;
        }

        Integer patch;
        {
            var arg = matcher.group(3);
            patch = (arg == null) ? null : Integer.parseInt(arg);
        }
        if (patch == null) {
            return null;
        }

        String description;
        {
            String arg = matcher.group(4);
            // A version with no suffix gets an empty description, never null.
            if (arg == null) { arg = ""; }
            description = arg;
        }
        return new Version(major, minor, patch, description);
    }

    /**
     * Validates the current value using an invariant.
     * @param paramString   The message.
     * @param paramStringCallback   The invariant.
     * @return The resulting validation.
     */
    public abstract Validation validate(String paramString, p8.c_2 paramStringCallback);

    public abstract Object getValue();
}
