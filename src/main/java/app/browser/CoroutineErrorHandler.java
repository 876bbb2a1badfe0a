/*
 * A context element registered under the key passed in that also acts as the exception handler;
 * ErrorHandlers creates the shared instance with ExceptionHandlerKey.
 */
package app.browser;

import app.context.ContextElement;
import app.context.ContextKey;
import app.context.ExecutionContext;
import app.coroutines.ExceptionHandler;

public final class CoroutineErrorHandler extends ContextElement implements ExceptionHandler {
    // Exceptions are deliberately ignored.
    @Override
    public final void handleException(ExecutionContext context, Throwable throwable) {
    }

    public CoroutineErrorHandler(ContextKey key) {
        super(key);
    }
}
