/*
 * Holds one shared CoroutineErrorHandler keyed by ExceptionHandlerKey.INSTANCE.
 */
package app.browser;

import app.coroutines.ExceptionHandlerKey;

public final class ErrorHandlers {
    public static final CoroutineErrorHandler handler = new CoroutineErrorHandler(ExceptionHandlerKey.INSTANCE);
}
