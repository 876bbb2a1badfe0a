/*
 * Four shared instances each fetch one system service through SystemServices.getService when d is
 * called, chosen by kind. The result is cast to its manager type and returned as Object.
 */
package app.tasks;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 服务查找。
 */
public final class ServiceLookup extends q8.h_2 implements p8.a_2 {

    public static final ServiceLookup clipboard = new ServiceLookup(0, 0);
    public static final ServiceLookup download = new ServiceLookup(0, 1);
    public static final ServiceLookup inputMethod = new ServiceLookup(0, 2);
    public static final ServiceLookup notification = new ServiceLookup(0, 3);

    public final int kind;

    /**
     * arity is passed to the superclass unchanged, and every shared instance passes 0.
     */
    public ServiceLookup(final int arity, final int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public Object d() {
        switch (kind) {
        case 0: // ClipboardManager
            return (ClipboardManager) SystemServices.getService(Context.CLIPBOARD_SERVICE);
        case 1:
            return (DownloadManager) SystemServices.getService(Context.DOWNLOAD_SERVICE);
        case 2:
            return (InputMethodManager) SystemServices.getService(Context.INPUT_METHOD_SERVICE);
        // Any kind of 3 or higher falls through to the notification service.
        default: // NotificationManager
            return (NotificationManager) SystemServices.getService(Context.NOTIFICATION_SERVICE);
        }
    }
}
