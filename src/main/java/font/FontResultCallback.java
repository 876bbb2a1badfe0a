/*
 * Delivers a FontLoadResult to whoever waits for it. The kind field picks the mode, and request
 * holds either a RoleDispatcher (kind 0) or a query string (any other kind).
 */
package font;

import app.browser.dispatch.RoleDispatcher;

import consumer.ResultConsumer;

import java.util.ArrayList;

public final class FontResultCallback implements ResultConsumer {
    public final int kind;
    public final Object request;

    public FontResultCallback(int kind, Object request) {
        this.kind = kind;
        this.request = request;
    }

    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                FontLoadResult result = (FontLoadResult) obj;
                // A null result, such as the one TaskRunnable posts after a failed task, becomes
                // error code -3, so postResult gets a result object in this branch.
                if (result == null) {
                    result = new FontLoadResult(-3);
                }
                ((RoleDispatcher) this.request).postResult(result);
                return;
            default:
                FontLoadResult result2 = (FontLoadResult) obj;
                ArrayList arrayList;
                // The waiter list for the query is taken and removed under TypefaceLoader.lock. A
                // later request for the same query therefore starts a fresh list. If there is no
                // list, nobody is notified.
                synchronized (TypefaceLoader.lock) {
                    arrayList = (ArrayList) TypefaceLoader.callbacks.get((String) this.request);
                    if (arrayList == null) {
                        return;
                    }
                    TypefaceLoader.callbacks.remove((String) this.request);
                }
                // Waiting consumers are notified after the lock is released.
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ResultConsumer) arrayList.get(i)).accept(result2);
                }
                return;
        }
    }
}
