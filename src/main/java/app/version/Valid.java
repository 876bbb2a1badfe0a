/*
 * Holds a value that has passed validation, together with its verification mode and factory, and
 * on each further check either keeps itself or turns into an Invalid.
 */
package app.version;

import app.browser.JsUtils;

import q8.Intrinsics;

/**
 * Represents the successful invariant handling case.
 */
public final class Valid extends Validation {
    public final Object value;
    public final int verificationMode;
    public final LazyFactory factory;

    public Valid(Object value, int verificationMode, LazyFactory factory) {
        Intrinsics.e(value, "value");
        JsUtils.checkNotNull(verificationMode, "verificationMode");
        this.value = value;
        this.verificationMode = verificationMode;
        this.factory = factory;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Validation validate(String exceptionMessage, p8.c_2 predicate) {
        Object value = this.value;
        // A true predicate returns this same instance, so chained checks stay on the success path.
        // A false one yields an Invalid that carries the value, message, factory and mode forward.
        return ((Boolean) predicate.invoke(value)).booleanValue() ? this : new Invalid(value, exceptionMessage, factory, verificationMode);
    }
}
