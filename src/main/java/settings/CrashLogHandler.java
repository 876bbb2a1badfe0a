/*
 * An uncaught-exception handler. If a previous handler was given, it passes the crash on to that
 * handler. Otherwise it writes the stack trace to a text file in a crash folder under the external
 * cache directory.
 */
package settings;

import android.support.v4.media.session.f_2;
import android.util.Log;

import com.solsatia.lingxiliulanqiapp.BrowserApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashLogHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    public final void uncaughtException(Thread thread, Throwable throwable) {
        BrowserApp browserApp = BrowserApp.instance;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        } else {
            // Without a previous handler the stack trace is written to the external cache.
            File directory = new File(f_2.o().getExternalCacheDir(), "crash");
            // mkdirs runs unless a plain file already has that name. If the folder cannot be made,
            // FileOutputStream throws an IOException, which is logged below.
            if (!directory.isFile()) {
                directory.mkdirs();
            }
            // The file is named after the exception class and the current time in milliseconds,
            // e.g. an IllegalStateException at time T gives IllegalStateException_T.txt.
            File file = new File(directory, throwable.getClass().getSimpleName() + "_" + System.currentTimeMillis() + ".txt");
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                PrintStream printStream = new PrintStream(stream);
                throwable.printStackTrace(printStream);
                stream.flush();
            } catch (IOException e) {
                Log.e("FileUtils", "Unable to write bundle to storage");
            } finally {
                // f_2.e receives the stream even when opening failed and stream is still null.
                f_2.e(stream);
            }
        }
    }
}
