/*
 * Handles clicks in SimpleSettingsActivity, with the action code picking the task. Code 0 opens a
 * text document and code 1 creates ExportedBookmarks.txt. Codes 2, 3 and 6 show confirm dialogs.
 * Code 4 opens a text-encoding chooser. Codes 5, 7 and any other code clear the WebView cache, the
 * cookies or the web storage, then show a message.
 */
package settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import app.browser.dispatch.FontLoadCallback;

import app.tasks.UiUtils;

import app.web.EncodingPicker;
import app.web.StartupTask;

import com.solsatia.lingxiliulanqiapp.R;
import com.solsatia.lingxiliulanqiapp.SimpleSettingsActivity;

import options.EncodingOptions;

import prefs.AppPrefs;

import ui.dialog.DialogItem;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SimpleSettingsActivity activity;

    public SettingsClickListener(SimpleSettingsActivity simpleSettingsActivity, int action) {
        this.action = action;
        this.activity = simpleSettingsActivity;
    }

    public final void onClick(View view) {
        int selected;
        final SimpleSettingsActivity simpleSettingsActivity = this.activity;
        switch (this.action) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/*");
                // Request code 100 lets the activity's result handler tell this pick apart from
                // the create in action 1, which uses 101.
                simpleSettingsActivity.startActivityForResult(intent, 100);
                return;
            }
            case 1: {
                Intent intent2 = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent2.addCategory(Intent.CATEGORY_OPENABLE);
                intent2.setType("text/plain");
                intent2.putExtra(Intent.EXTRA_TITLE, "ExportedBookmarks.txt");
                simpleSettingsActivity.startActivityForResult(intent2, 101);
                return;
            }
            case 2: {
                // Only the yes item carries a task, StartupTask(1); the no item has null.
                FontLoadCallback.showDialog(simpleSettingsActivity, R.string.action_delete, R.string.str_action_delete_all_bookmarks, null, new DialogItem(R.string.yes, true, new StartupTask(1)), new DialogItem(R.string.no, true, null), null);
                return;
            }
            case 3: {
                // Yes runs SettingsConfirmListener in mode 0 here and in mode 1 for action 6.
                FontLoadCallback.showDialog(simpleSettingsActivity, R.string.dialog_title_settings_reset, R.string.dialog_msg_settings_reset, null, new DialogItem(R.string.yes, true, new SettingsConfirmListener(simpleSettingsActivity, 0)), new DialogItem(R.string.no, true, null), null);
                return;
            }
            case 4: {
                AlertDialog.Builder builder = new AlertDialog.Builder(simpleSettingsActivity);
                builder.setTitle(R.string.str_settings_text_encoding);
                String currentEncoding = AppPrefs.getString("textEncoding");
                String[] strArr = EncodingOptions.encodings;
                int i = 0;
                // The loop searches indices 0 to 7 for the saved encoding. With no match, selected
                // stays -1 and no item starts checked. If the saved value equals strArr[2],
                // selected is 2.
                while (true) {
                    if (i >= 8) {
                        selected = -1;
                        break;
                    } else if (TextUtils.equals(strArr[i], currentEncoding)) {
                        selected = i;
                        break;
                    } else {
                        i++;
                    }
                }
                // Picking an item is handled by EncodingPicker(1); OK has no listener, so it only
                // closes the dialog.
                builder.setSingleChoiceItems(strArr, selected, new EncodingPicker(1));
                builder.setPositiveButton(R.string.action_ok, null);
                AlertDialog create = builder.create();
                // The theme helper runs on the built dialog before it is shown.
                FontLoadCallback.applyDialogTheme(create.getContext(), create);
                create.show();
                return;
            }
            case 5: {
                // A throwaway WebView is created only to call clearCache(true), which also removes
                // disk files, and is then destroyed.
                WebView webView = new WebView(simpleSettingsActivity);
                webView.clearCache(true);
                webView.destroy();
                UiUtils.showMessage(simpleSettingsActivity, R.string.message_cache_cleared);
                return;
            }
            case 6: {
                FontLoadCallback.showDialog(simpleSettingsActivity, R.string.title_clear_history, R.string.dialog_history, null, new DialogItem(R.string.action_yes, true, new SettingsConfirmListener(simpleSettingsActivity, 1)), new DialogItem(R.string.action_no, true, null), null);
                return;
            }
            case 7: {
                // Passing null skips the completion callback, so the message shows without waiting
                // for removal to finish.
                CookieManager.getInstance().removeAllCookies(null);
                UiUtils.showMessage(simpleSettingsActivity, R.string.message_cookies_cleared);
                return;
            }
            default: {
                // deleteAllData clears web storage for every origin.
                WebStorage.getInstance().deleteAllData();
                UiUtils.showMessage(simpleSettingsActivity, R.string.message_web_storage_cleared);
                return;
            }
        }
    }
}
