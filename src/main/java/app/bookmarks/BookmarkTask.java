/*
 * Runs one bookmark write as a Callable. Kind 0 deletes the rows whose url equals the entry's URL
 * or its alternate form and reports whether any went; any other kind inserts the entry unless the
 * repository already reports it bookmarked.
 */
package app.bookmarks;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

import app.model.UrlEntry;

import q8.Intrinsics;

public final class BookmarkTask implements Callable {
    public final int kind;
    public final AppRepository store;
    public final UrlEntry entry;

    public BookmarkTask(AppRepository store, UrlEntry entry, int kind) {
        this.kind = kind;
        this.store = store;
        this.entry = entry;
    }

    @Override
    public final Object call() {
        switch (kind) {
            default: {
                AppRepository this$0 = store;
                Intrinsics.e(this$0, "this$0");
                UrlEntry entry = this.entry;
                Intrinsics.e(entry, "$entry");
                // An already bookmarked URL returns FALSE without touching the table; otherwise
                // insert returns -1 on failure, so TRUE means a row was added.
                return this$0.isBookmark(entry.url) ? Boolean.FALSE : Boolean.valueOf(this$0.getDatabase().insert("bookmark", null, this$0.toContentValues(entry)) != -1L);
            }
            case 0: {
                AppRepository store = this.store;
                Intrinsics.e(store, "this$0");
                UrlEntry entry = this.entry;
                Intrinsics.e(entry, "$entry");
                SQLiteDatabase db = store.getDatabase();
                String url = entry.url;
                // Both URL forms are removed in one statement; true means at least one row was
                // deleted.
                return db.delete("bookmark", "url=? OR url=?", new String[] { url, AppRepository.alternateUrl(url) }) > 0;
            }
        }
    }
}
