/*
 * A shared filter that matches numbers whose long value is zero; input that is not a Number throws
 * ClassCastException.
 */
package settings;

import filter.ItemFilter;

public final class ZeroLongFilter implements ItemFilter {
    public static final ZeroLongFilter instance = new ZeroLongFilter();

    public final boolean matches(Object obj) {
        return ((Number) obj).longValue() == 0;
    }
}
