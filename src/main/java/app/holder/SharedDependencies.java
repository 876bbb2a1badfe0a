package app.holder;

import coroutines.MainDispatcher;

import dispatchers.DispatcherRegistry;

import mainthread.MainDispatcherHolder;

import scheduling.BackgroundDispatcher;

/**
 * Abstract and stateless; its one member is the main dispatcher, fixed once during class
 * initialization.
 */
public abstract class SharedDependencies {
    public static final MainDispatcher sharedInstance;

    static {
        // Reading the registry first makes sure it is initialized before the main dispatcher.
        BackgroundDispatcher dependency = DispatcherRegistry.defaultDispatcher;
        sharedInstance = MainDispatcherHolder.dispatcher;
    }
}
