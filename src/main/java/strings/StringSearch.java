package strings;

import kotlin.text.StringsKt;

/**
 * Kotlin's CharSequence.indexOf(String, startIndex, ignoreCase) as Java calls it.
 */
public final class StringSearch {
    private StringSearch() {
    }

    /**
     * mask marks the arguments left at their defaults, as Kotlin's default-argument bridge does:
     * bit 2 startIndex (0), bit 4 ignoreCase (false).
     */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}
