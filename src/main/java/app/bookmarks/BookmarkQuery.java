/*
 * Runs one of three bookmark reads against the repository's database as a Callable, picked by
 * kind. Kind 1 hands the URL to the repository's isBookmark. Kind 0 lists one folder's bookmarks
 * in display order. Any other kind fetches a single bookmark whose url matches the argument or its
 * alternate form. The argument is read as a URL or a folder name depending on kind, and the result
 * is a list, a UrlEntry or null, or whatever isBookmark returns.
 */
package app.bookmarks;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.model.UrlEntry;

import q8.Intrinsics;

public final class BookmarkQuery implements Callable {
    public final int kind;
    public final String argument;
    public final AppRepository store;

    /**
     * This form always sets kind 0, so the argument is taken as a folder name.
     */
    public BookmarkQuery(String argument, AppRepository store) {
        this.kind = 0;
        this.argument = argument;
        this.store = store;
    }

    public BookmarkQuery(AppRepository store, String argument, int kind) {
        this.kind = kind;
        this.store = store;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 1: {
                AppRepository this$0 = store;
                Intrinsics.e(this$0, "this$0");
                String url = argument;
                Intrinsics.e(url, "$url");
                return this$0.isBookmark(url);
            }
            default: {
                AppRepository this$0 = store;
                String url = argument;
                String[] args = new String[2];
                args[0] = url;
                Intrinsics.e(url, "$url");
                args[1] = AppRepository.alternateUrl(url);
                // The URL and its alternate fill the two placeholders, and the limit of "1"
                // returns at most one row; with no ordering given, the database decides which row
                // comes back when both forms are stored.
                Cursor cursor = this$0.getDatabase().query("bookmark", null, "url=? OR url=?", args, null, null, null, "1");
                Intrinsics.d(cursor, "database.query(TABLE_BOO\u2026), null, null, null, \"1\")");
                // An empty cursor means neither URL form matched, so the cursor is closed and null
                // is returned.
                if (cursor.moveToFirst()) {
                    UrlEntry entry;
                    // If mapping the row throws, the cursor is closed and the error goes on to the
                    // caller, so a bookmark that exists is not taken for a missing one.
                    try {
                        entry = AppRepository.fromCursor(cursor);
                    } catch (Throwable e) {
                        cursor.close();
                        throw e;
                    }
                    cursor.close();
                    return entry;
                } else {
                    cursor.close();
                    return null;
                }
            }
            case 0: {
                String folder = argument;
                // A null folder is queried as the empty string. Rows sort by position, then by
                // title ignoring case, then by url to break ties.
                Cursor cursor = store.getDatabase().query("bookmark", null, "folder=?", new String[] { folder == null ? "" : folder }, null, null, "position ASC, title COLLATE NOCASE ASC, url ASC");
                Intrinsics.d(cursor, "database.query(\n        \u2026EY_URL ASC\"\n            )");
                ArrayList results;
                try {
                    results = new ArrayList<>();
                    // From the cursor's starting position, moveToNext visits every row in turn; a
                    // folder with no rows gives an empty list, not null.
                    while (cursor.moveToNext()) {
                        results.add(AppRepository.fromCursor(cursor));
                    }
                } catch (Throwable e) {
                    android.support.v4.media.session.f_2.f(cursor, e);
                    throw e;
                }
                android.support.v4.media.session.f_2.f(cursor, null);
                return results;
            }
        }
    }
}
