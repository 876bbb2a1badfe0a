/*
 * Wraps one typeface lookup as a Callable: call forwards query, context, the TabSessionStore kept
 * in style and the request int to TypefaceLoader.fetchTypeface. TaskRunnable runs it and posts the
 * outcome. The kind field decides whether failures come back as a result or are thrown.
 */
package font;

import android.content.Context;

import app.tabs.TabSessionStore;

import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {
    public final int kind;
    public final String query;
    public final Context context;
    public final TabSessionStore style;
    public final int request;

    public FontLoadTask(String query, Context context, TabSessionStore tabSessionStore, int request, int kind) {
        this.kind = kind;
        this.query = query;
        this.context = context;
        this.style = tabSessionStore;
        this.request = request;
    }

    public final Object call() {
        switch (this.kind) {
            default:
                // Any failure is turned into an error result instead of being thrown.
                try {
                    return TypefaceLoader.fetchTypeface(this.query, this.context, this.style, this.request);
                } catch (Throwable unused) {
                    return new FontLoadResult(-3);
                }
            // With kind 0 any exception from fetchTypeface propagates to the caller, unlike the
            // default branch.
            case 0:
                return TypefaceLoader.fetchTypeface(this.query, this.context, this.style, this.request);
        }
    }
}
