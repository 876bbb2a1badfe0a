package app.version;

import app.browser.JsUtils;

import q8.Intrinsics;

public final class LazyFactory {
    public static final LazyFactory INSTANCE = new LazyFactory();

    /**
     * Wraps the value in a successful validation that uses the shared instance.
     */
    public static Valid create(int mode, Object value) {
        Intrinsics.e(value, "<this>");
        JsUtils.checkNotNull(mode, "verificationMode");
        // Every result shares INSTANCE as its factory, and Valid.validate hands that same factory
        // on to any Invalid it builds.
        return new Valid(value, mode, INSTANCE);
    }
}
