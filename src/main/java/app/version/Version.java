/*
 * An immutable version with major, minor and patch numbers and an optional description. Ordering
 * compares BigIntegers taken from a delegate that each instance builds from itself. equals and
 * hashCode use only the three numbers, so the description never affects equality or hashing.
 * toString adds the description as a hyphen suffix.
 */
package app.version;

import java.math.BigInteger;

import d8.i_2;

import a0.u_2;

import q8.Intrinsics;

/**
 * Version object. Supports comparisons.
 *
 * @param major major version number
 * @param minor minor version number
 * @param patch patch version number
 * @param description version description (optional)
 */
public final class Version implements Comparable {
    public static final Version DEFAULT;
    public final int major;
    public final int minor;
    public final int patch;
    public final String description;
    public final i_2 bigInteger$delegate;

    static {
        new Version(0, 0, 0, "");
        // DEFAULT is 0.1.0 with an empty description.
        DEFAULT = new Version(0, 1, 0, "");
        new Version(1, 0, 0, "");
    }

    public Version(int major, int minor, int patch, String description) {
        super();
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
        // The delegate is built once per instance here and read by compareTo on every comparison.
        this.bigInteger$delegate = p9.l_2.O(new u_2(11, this));
    }

    /**
     * Compare versions.
     *
     * @param o other version.
     * @return 1 if this > other, -1 if this < other, 0 if equal.
     */
    @Override
    public final int compareTo(Object o) {
        Version other = (Version) o;
        Intrinsics.e(other, "other");
        // Casting a non-Version argument throws ClassCastException. The sign of the result is
        // exactly that of BigInteger.compareTo on the two values.
        Object value = this.bigInteger$delegate.a();
        Intrinsics.d(value, "<get-bigInteger>(...)");
        Object otherValue = other.bigInteger$delegate.a();
        Intrinsics.d(otherValue, "<get-bigInteger>(...)");
        return ((BigInteger) value).compareTo((BigInteger) otherValue);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // Only the numbers are compared, so 1.2.3 and 1.2.3-beta are equal.
        if (!(other instanceof Version)) {
            return false;
        } else {
            Version version = (Version) other;
            if (this.major == version.major) {
                if ((this.minor == version.minor)) {
                    if ((this.patch == version.patch)) {
                        result = true;
                    }
                }
            }
            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the three numbers with 17 and 31 and skips the description to match equals; 1.2.3
        // gives ((527+1)*31+2)*31+3 = 507473.
        return ((527 + this.major) * 31 + this.minor) * 31 + this.patch;
    }

    @Override
    public final String toString() {
        String suffix = this.description;
        // Unless y8.e.Q accepts the description, it follows a hyphen, so 1.2.3 with rc1 prints
        // 1.2.3-rc1; otherwise the output has no suffix.
        if (!y8.e.Q(suffix)) {
            suffix = Intrinsics.h("-", suffix);
        } else {
            suffix = "";
        }

        return Integer.valueOf(this.major) + "." + this.minor + "." + this.patch + suffix;
    }
}
