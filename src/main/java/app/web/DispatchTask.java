package app.web;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.h0_2;
import androidx.appcompat.app.f0_2;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import com.solsatia.lingxiliulanqiapp.R;
import com.solsatia.lingxiliulanqiapp.http.ApiResponse;
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;
import com.google.android.material.datepicker.d0_2;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;
import java.util.Random;

import app.os.AsyncHandlers;
import app.text.TypefaceConsumer;
import app.util.CommonUtils;
import app.view.ViewTagHolder;

/**
 * kind fixes the types of first and second. Each case casts them without checking.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                ApiResponse response = (ApiResponse) first;
                String message = response != null ? response.getMessage() : null;
                // A null response or null message skips escaping. Only the text inside the quotes
                // is escaped, so "it's" becomes it\'s.
                if (message != null) {
                    // keep the message inside the quoted JavaScript string
                    message = message.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                }
                String script = CommonUtils.concat(new StringBuilder("showToast('"), message, "')");
                ((WebAppInterface) second).webView.evaluateJavascript(script, null);
                return;
            }
            case 1: {
                ComponentActivity activity = (ComponentActivity) first;
                h0_2 dispatcher = (h0_2) second;
                int t = ComponentActivity.t;
                androidx.activity.h_2 observer = new androidx.activity.h_2(dispatcher, activity);
                activity.a_3.a(observer);
                return;
            }
            case 2: {
                Runnable runnable = (Runnable) second;
                f0_2 executor = (f0_2) first;
                // The finally block runs executor.a() even when the runnable throws.
                try {
                    runnable.run();
                } finally {
                    executor.a();
                }
                return;
            }
            case 3:
                androidx.compose.ui.platform.x_2.a((AndroidComposeViewAccessibilityDelegateCompat) first, (LongSparseArray) second);
                return;
            case 4: {
                com.google.android.material.datepicker.f_2 formatter = (com.google.android.material.datepicker.f_2) first;
                TextInputLayout layout = formatter.a;
                Context context = layout.getContext();
                String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                // Non-breaking spaces keep the format pattern from wrapping across lines in the
                // error text.
                String useFormat = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), ((String) second).replace(' ', '\u00a0'));
                String example = context.getString(R.string.mtrl_picker_invalid_format_example);
                Date date = new Date(d0_2.f().getTimeInMillis());
                Object[] exampleArgs = new Object[]{formatter.c.format(date).replace(' ', '\u00a0')};
                // Three lines are joined with newlines: invalid format, expected format, and an
                // example built from the current date.
                layout.m(invalidFormat + "\n" + useFormat + "\n" + String.format(example, exampleArgs));
                formatter.a();
                return;
            }
            case 5: {
                // Handler.createAsync exists only from API 28. Older releases get a plain
                // main-thread handler.
                Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? AsyncHandlers.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is always 1000, so the delay is 0 to 999 ms plus 5000, giving
                // 5000 to 5999 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new androidx.appcompat.app.k_2((Context) second, 1), delay + 5000);
                return;
            }
            case 6: {
                ViewTagHolder holder = (ViewTagHolder) first;
                View[] views = (View[]) second;
                // A key of -1 means that tag is unused, and its loop is skipped.
                if (holder.startTimeTagKey != -1) {
                    for (View view : views) {
                        // Each view gets its own nanoTime reading, taken inside the loop.
                        view.setTag(holder.startTimeTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                if (holder.clearTagKey != -1) {
                    for (View view : views) {
                        view.setTag(holder.clearTagKey, null);
                    }
                }
                return;
            }
            // Every kind from 7 up delivers the typeface to the consumer.
            default:
                ((TypefaceConsumer) first).onTypeface((Typeface) second);
        }
    }
}
