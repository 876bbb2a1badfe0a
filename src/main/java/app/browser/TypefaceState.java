/*
 * Pairs a resolved typeface with an isSynthetic flag; getValue returns the typeface, and
 * ActionLambda kind 1 chooses which call to make from the flag.
 */
package app.browser;

import app.util.ValueHolder;

public final class TypefaceState implements ValueHolder {
    public final boolean isSynthetic;
    public final Object typeface;

    public TypefaceState(Object typeface, boolean isSynthetic) {
        this.typeface = typeface;
        this.isSynthetic = isSynthetic;
    }

    @Override
    public final Object getValue() {
        return this.typeface;
    }
}
