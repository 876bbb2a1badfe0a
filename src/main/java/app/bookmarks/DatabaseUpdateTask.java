/*
 * Performs one database write on run, picked by kind, with its two Object fields cast to the types
 * that case needs. Kind 0 renames a bookmark folder and kind 1 replaces a bookmark's stored
 * values. Any other kind, including the 2 set by the history constructor, records a history visit.
 * The store field holds either the bookmark repository or the history database, so kind and store
 * type must match, or the casts throw ClassCastException.
 */
package app.bookmarks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.history.HistoryDatabase;
import app.model.UrlEntry;

import q8.Intrinsics;

public final class DatabaseUpdateTask implements j7.a_2 {
    public final int kind;
    public final Object first;
    public final SQLiteOpenHelper store;
    public final Object second;

    /**
     * Here first is the page title and second the URL; kind 2 falls through to the default branch.
     */
    public DatabaseUpdateTask(String title, HistoryDatabase store, String url) {
        this.kind = 2;
        this.first = title;
        this.store = store;
        this.second = url;
    }

    /**
     * Kind 0 expects the old then the new folder name in first and second; kind 1 expects the new
     * then the old UrlEntry.
     */
    public DatabaseUpdateTask(AppRepository store, Object first, Object second, int kind) {
        this.kind = kind;
        this.store = store;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object second = this.second;
        SQLiteOpenHelper store = this.store;
        Object first = this.first;
        switch (this.kind) {
            default: {
                String title = (String) first;
                Intrinsics.e(title, "$title");
                HistoryDatabase this$0 = (HistoryDatabase) store;
                Intrinsics.e(this$0, "this$0");
                String url = (String) second;
                Intrinsics.e(url, "$url");
                ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("time", System.currentTimeMillis());
                // Fetches at most one id for the exact URL, only to learn whether a history row
                // exists; the alternate URL form is not tried here.
                Cursor cursor = this$0.getDatabase().query(false, "history", new String[] { "id" }, "url = ?", new String[] { url }, null, null, null, "1");

                try {
                    // A URL that is already present gets its title and time updated in place, so a
                    // repeat visit changes its row instead of adding a second one. Otherwise a new
                    // row is inserted with the url, the title and a fresh timestamp.
                    if (cursor.getCount() > 0) {
                        this$0.getDatabase().update("history", values, "url = ?", new String[] { url });
                    } else {
                        long time = System.currentTimeMillis();
                        SQLiteDatabase db = this$0.getDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("url", url);
                        contentValues.put("title", title);
                        contentValues.put("time", time);
                        db.insert("history", null, contentValues);
                    }
                } catch (Throwable e) {
                    android.support.v4.media.session.f_2.f(cursor, e);
                    throw e;
                }
                android.support.v4.media.session.f_2.f(cursor, null);

                return;
            }
            case 1: {
                AppRepository repository = (AppRepository) store;
                UrlEntry newEntry = (UrlEntry) first;
                UrlEntry oldEntry = (UrlEntry) second;
                ContentValues values = repository.toContentValues(newEntry);
                SQLiteDatabase db = repository.getDatabase();
                String url = oldEntry.url;
                // The old entry's exact url is tried first. Only when that changes no row is the
                // update retried with the alternate form, so the new values land on whichever form
                // is stored.
                if (db.update("bookmark", values, "url=?", new String[] { url }) == 0) {
                    repository.getDatabase().update("bookmark", values, "url=?", new String[] { AppRepository.alternateUrl(url) });
                }

                return;
            }
            case 0: {
                AppRepository this$01 = (AppRepository) store;
                Intrinsics.e(this$01, "this$0");
                String oldName = (String) first;
                Intrinsics.e(oldName, "$oldName");
                String newName = (String) second;
                Intrinsics.e(newName, "$newName");
                ContentValues values = new ContentValues(1);
                values.put("folder", newName);
                // Moves every bookmark in the old folder to the new name in one update, so they
                // join any bookmarks already there; if no row has the old name, nothing changes.
                this$01.getDatabase().update("bookmark", values, "folder=?", new String[] { oldName });
                return;
            }
        }
    }
}
