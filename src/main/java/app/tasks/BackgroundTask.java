/*
 * Performs one of five blocking jobs picked by kind, with owner and value cast to the types that
 * job needs. The jobs are saving a Bundle to a file, posting a settings toast, applying a
 * BookmarkTask to each entry inside one database transaction, writing bookmarks as JSON lines, and
 * deleting history rows. A kind paired with the wrong owner or value types fails with
 * ClassCastException when run.
 */
package app.tasks;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.solsatia.lingxiliulanqiapp.R;
import com.solsatia.lingxiliulanqiapp.SimpleSettingsActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Objects;

import app.bookmarks.AppRepository;
import app.bookmarks.BookmarkTask;
import app.history.HistoryDatabase;
import app.model.UrlEntry;
import o7.e0_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台任务。
 */
public final class BackgroundTask implements j7.a_2 {

    public final int kind;
    public final Object owner, value;

    /**
     * Every kind outside 0 to 3 takes the history-delete path, so an unknown kind deletes history
     * rows instead of failing.
     */
    public BackgroundTask(final Object owner, final int kind, final Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() throws IOException, JSONException {
        switch (kind) {
        case 0:
            // 将标签页Bundle序列化后写入文件。
            final var application = (Application) owner;
            final var bundle = (Bundle) value;
            // Each save replaces SAVED_TABS.parcel in the app's private files directory, because
            // FileOutputStream truncates an existing file.
            final var file = new File(application.getFilesDir(), "SAVED_TABS.parcel");
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(file);
                final Parcel parcel = Parcel.obtain();
                parcel.writeBundle(bundle);
                final byte[] bytes = parcel.marshall();
                os.write(bytes);
                os.flush();
                parcel.recycle();
            } catch (final IOException ignored) {
                // A write failure is only logged. run returns normally, so callers see no error.
                Log.e("FileUtils", "Unable to write bundle to storage");
            } finally {
                android.support.v4.media.session.f_2.e(os);
            }
            break;
        case 1:
            // 显示书签导出路径的提示信息Toast。
            final var simpleSettingsActivity = (SimpleSettingsActivity) owner;
            final var fileName = (String) value;
            final String msg = simpleSettingsActivity.getString(R.string.bookmark_export_path) + " " + fileName;
            // Posting through runOnMainThread shows the toast on the main thread, whatever thread
            // runs this task.
            AppExecutors.runOnMainThread(new ActivityTask(simpleSettingsActivity, msg));
            break;
        case 2:
            // 在一个事务中逐条处理书签条目。
            final var appRepository = (AppRepository) owner;
            final var list = (List<UrlEntry>) value;
            final SQLiteDatabase database = appRepository.getDatabase();
            // Every per-entry task runs between begin and end, so their writes are committed
            // together once setTransactionSuccessful is reached.
            database.beginTransaction();
            for (final UrlEntry item : list) {
                final BookmarkTask task = new BookmarkTask(appRepository, item, 1);
                final e0_2 observable = new e0_2(3, task);
                observable.d(l7.d_2.d, l7.d_2.e);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            break;
        case 3:
            // 将书签逐行以JSON写入输出流。
            final var bookmarkList = (List<UrlEntry>) owner;
            final var outputStream = (OutputStream) value;
            Objects.requireNonNull(bookmarkList, "bookmarkList is null");
            BufferedWriter buffer = null;
            try {
                buffer = new BufferedWriter(new OutputStreamWriter(outputStream));
                // A single JSONObject is reused. All four keys are overwritten for every entry, so
                // each line carries only that entry's fields.
                final JSONObject json = new JSONObject();
                for (final UrlEntry item : bookmarkList) {
                    json.put("title", item.title);
                    json.put("url", item.url);
                    json.put("folder", item.folder.getTitle());
                    json.put("order", item.order);
                    buffer.write(json.toString());
                    // newLine ends each record, which gives one JSON object per line.
                    buffer.newLine();
                }
            } finally {
                android.support.v4.media.session.f_2.e(buffer);
            }
            break;
        default:
            // 从表中删除历史记录项。
            final var historyDatabaseHelper = (HistoryDatabase) owner;
            final var url = (String) value;
            // Removes every row whose url exactly equals the value, so all duplicate rows for that
            // URL go together.
            historyDatabaseHelper.getDatabase().delete("history", "url = ?", new String[] {url});
            break;
        }
    }
}
