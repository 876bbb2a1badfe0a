/*
 * Runs one read against the bookmark table of the repository's database, chosen by queryType. Type
 * 0 counts rows. Type 1 lists distinct non-empty folder names in ascending order. Type 2 maps
 * those names through ConstructorSecurity.fromFolder. Any other type reads every row as a
 * bookmark. Each cursor is handed to f_2.f with the caught error, or with null once reading
 * finishes.
 */
package settings;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.support.v4.media.session.f_2;

import app.bookmarks.AppRepository;
import app.browser.dispatch.ConstructorSecurity;

import collections.CollectionSizes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class BookmarkQueryTask implements Callable {
    public final int queryType;
    public final AppRepository database;

    public BookmarkQueryTask(AppRepository appRepository, int queryType) {
        this.queryType = queryType;
        this.database = appRepository;
    }

    public final Object call() {
        ArrayList arrayList;
        ArrayList arrayList2;
        AppRepository appRepository = this.database;
        switch (this.queryType) {
            case 0:
                // The row count comes back boxed as a Long.
                return Long.valueOf(DatabaseUtils.queryNumEntries(appRepository.getDatabase(), "bookmark"));
            case 1:
                // With distinct set to true and only the folder column selected, there is one row
                // per folder, sorted by folder in SQL.
                Cursor query = appRepository.getDatabase().query(true, "bookmark", new String[]{"folder"}, null, null, null, null, "folder ASC", null);
                ArrayList arrayList3;
                try {
                    arrayList3 = new ArrayList();
                    while (query.moveToNext()) {
                        arrayList3.add(query.getString(query.getColumnIndex("folder")));
                    }
                } catch (Throwable th) {
                    // The caught error is rethrown; the finally block first passes it to f_2.f
                    // along with the cursor.
                    try {
                        throw th;
                    } finally {
                        f_2.f(query, th);
                    }
                }
                f_2.f(query, (Throwable) null);
                arrayList = new ArrayList();
                for (Object next : arrayList3) {
                    // Null and empty folder names are dropped, so rows with no folder add no
                    // entry.
                    if (!(((String) next) == null || ((String) next).length() == 0)) {
                        arrayList.add(next);
                    }
                }
                return arrayList;
            case 2:
                // Same distinct folder query as type 1.
                Cursor query2 = appRepository.getDatabase().query(true, "bookmark", new String[]{"folder"}, null, null, null, null, "folder ASC", null);
                ArrayList arrayList4;
                try {
                    arrayList4 = new ArrayList();
                    while (query2.moveToNext()) {
                        arrayList4.add(query2.getString(query2.getColumnIndex("folder")));
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        f_2.f(query2, th);
                    }
                }
                f_2.f(query2, (Throwable) null);
                arrayList2 = new ArrayList();
                for (Object next2 : arrayList4) {
                    if (!(((String) next2) == null || ((String) next2).length() == 0)) {
                        arrayList2.add(next2);
                    }
                }
                // Capacity comes from the filtered list, and each name is then mapped into one
                // element.
                ArrayList arrayList5 = new ArrayList(CollectionSizes.sizeOf(arrayList2));
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    arrayList5.add(ConstructorSecurity.fromFolder((String) it.next()));
                }
                return arrayList5;
            default:
                // Rows sort by folder, then position, then title ignoring case, then url. For
                // example, titles "beta" and "Alpha" at the same folder and position come out
                // Alpha first. AppRepository.readBookmark turns each row into a bookmark.
                Cursor query3 = appRepository.getDatabase().query("bookmark", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, "folder, position ASC, title COLLATE NOCASE ASC, url ASC");
                ArrayList arrayList6 = new ArrayList();
                try {
                    while (query3.moveToNext()) {
                        arrayList6.add(AppRepository.readBookmark(query3));
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        f_2.f(query3, th);
                    }
                }
                f_2.f(query3, (Throwable) null);
                return arrayList6;
        }
    }
}
