/*
 * Builds the controller whose errorHandlers and store are read by ActionLambda kind 0, which
 * treats the store's target as a TypefaceFactory.
 */
package app.browser;

import app.actions.ControllerCallback;
import app.browser.dispatch.RoleDispatcher;
import app.context.EmptyContext;
import app.coroutines.JobImpl;
import app.coroutines.Scopes;
import app.fonts.TypefaceFactory;
import app.handlers.HandlerDispatcher;
import app.helpers.StreamExt;
import app.holder.SharedDependencies;

public final class BrowserController {
    public final RoleDispatcher scope;
    public final ErrorHandlers errorHandlers;
    public final CallbackAdapter store;

    public BrowserController(TypefaceFactory typefaceFactory, FontSource fontSource) {
        // Every controller gets the same shared scope from AppDefaults, whatever arguments are
        // passed.
        RoleDispatcher roleDispatcher = AppDefaults.defaultScope;
        RoleDispatcher defaultScope = AppDefaults.defaultScope;
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        ErrorHandlers errorHandlers2 = new ErrorHandlers();
        HandlerDispatcher dispatcher = SharedDependencies.sharedInstance;
        CoroutineErrorHandler handler = ErrorHandlers.handler;
        // Throws NullPointerException if the shared handler is null, before the scope is built.
        handler.getClass();
        // Combines the shared error handler, the shared dispatcher from SharedDependencies,
        // EmptyContext and a new job with no parent into one context for Scopes.create.
        Scopes.create(StreamExt.combine(handler, dispatcher).plus(emptyContext).plus(new JobImpl(null)));
        CallbackAdapter callbackAdapter = new CallbackAdapter();
        this.scope = roleDispatcher;
        this.errorHandlers = errorHandlers2;
        this.store = callbackAdapter;
        new ControllerCallback(4, this);
    }
}
