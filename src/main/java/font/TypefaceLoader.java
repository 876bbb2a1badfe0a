/*
 * Produces a typeface for a query string. It checks an in-memory cache first, then fetches font
 * files from a font provider and builds a Typeface from them. Static state is shared with the
 * other classes: a cache of 16 entries, a one-thread executor, and callbacks, a map from query to
 * waiting consumers that is guarded by lock and drained by FontResultCallback.
 */
package font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.recyclerview.widget.k1_2;

import app.tabs.TabSessionStore;

import collection.KeyedMap;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import result.StatusResult;

import typeface.TypefaceFactory;

public abstract class TypefaceLoader {
    public static final k1_2 cache = new k1_2(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final KeyedMap callbacks;

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        threadFactory.name = "fonts-androidx";
        threadFactory.priority = 10;
        // Core size 0 and maximum 1 with an unbounded queue make tasks run one at a time; the idle
        // thread ends after 10 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        callbacks = new KeyedMap(0);
    }

    public static FontLoadResult fetchTypeface(String query, Context context, TabSessionStore tabSessionStore, int style) {
        k1_2 typefaceCache = cache;
        Typeface typeface = (Typeface) typefaceCache.f(query);
        if (typeface != null) {
            return new FontLoadResult(typeface);
        }
        StatusResult statusResult;
        try {
            statusResult = FontProviderClient.fetchFonts(context, tabSessionStore);
        } catch (PackageManager.NameNotFoundException unused) {
            // A missing provider package gives code -1.
            return new FontLoadResult(-1);
        }
        FontFileInfo[] fonts = (FontFileInfo[]) statusResult.value;
        // Status 0 with fonts takes the first non-zero font result (negative ones become -3);
        // status 0 without fonts gives 1, status 1 gives -2, any other status -3.
        int code = 1;
        int status = statusResult.status;
        if (status == 0) {
            if (!(fonts == null || fonts.length == 0)) {
                code = 0;
                for (FontFileInfo font : fonts) {
                    int resultCode = font.resultCode;
                    if (resultCode != 0) {
                        code = resultCode < 0 ? -3 : resultCode;
                        break;
                    }
                }
            }
        } else {
            code = status != 1 ? -3 : -2;
        }
        // For example, status 0 with fonts whose result codes are 0 and 2 gives code 2 and returns
        // here; all zeros give 0 and go on to building.
        if (code != 0) {
            return new FontLoadResult(code);
        }
        Typeface createdTypeface = TypefaceFactory.instance.createFromFonts(context, fonts, style);
        if (createdTypeface != null) {
            // Only a built typeface is cached, under the query key, so error results are fetched
            // again on the next call.
            typefaceCache.j(query, createdTypeface);
            return new FontLoadResult(createdTypeface);
        }
        return new FontLoadResult(-3);
    }
}
