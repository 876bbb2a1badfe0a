/*
 * Runs one of two jobs, chosen by which constructor built it. Kind 0 shows the url field as a
 * short toast. Kind 1 connects to the URL with GET, derives a file name and a title carrying the
 * content length, and posts a DownloadPrompt to the main thread. On any exception it instead posts
 * a kind-0 task that shows the failure text.
 */
package app.tasks;

import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solsatia.lingxiliulanqiapp.R;

import java.net.HttpURLConnection;
import java.net.URL;

import app.download.DownloadPrompt;

/**
 * 活动线程任务。
 */
public final class ActivityTask implements Runnable {

    public final int kind;
    public final AppCompatActivity activity;
    public final String url;

    /**
     * The (activity, text) argument order builds the toast task, so url then holds message text
     * rather than a link.
     */
    public ActivityTask(final AppCompatActivity activity, final String url) {
        kind = 0;
        this.activity = activity;
        this.url = url;
    }

    /**
     * The (url, activity) argument order builds the network task. Android rejects network I/O on
     * the main thread, so this kind must run on a worker thread.
     */
    public ActivityTask(final String url, final AppCompatActivity activity) {
        kind = 1;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
        case 0: // 显示消息Toast。
            final Toast message = Toast.makeText(activity, url, Toast.LENGTH_SHORT);
            message.show();
            break;
        default: // 获取下载信息并显示保存提示。
            final var urlParam = url;
            final int messageId;
            final int contentLength;
            HttpURLConnection connection = null;
            try {
                final URL url = new URL(urlParam);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // Skips the prompt when the activity was destroyed while connecting.
                if (activity.isDestroyed()) return;

                connection.getHeaderField("Content-Disposition");
                if (connection.getContentType() == null) {
                    connection.getHeaderField("Mime-type");
                }
                ByteCounter byteCounter = new ByteCounter();
                String filename = null;
                String decodedUrl = Uri.decode(urlParam);
                if (decodedUrl != null) {
                    int queryIndex = y8.e.N(decodedUrl, '?', 0, false, 6);
                    // Only a positive result cuts the string, so a result of 0 or less leaves the
                    // decoded URL whole.
                    if (queryIndex > 0) {
                        decodedUrl = decodedUrl.substring(0, queryIndex);
                    }
                    if (!decodedUrl.endsWith("/")) {
                        // A trailing slash keeps the default name. A helper result of -1 gives
                        // beginIndex 0, which is rejected, while a result of n takes the text from
                        // n + 1 onward.
                        int beginIndex = y8.e.R(decodedUrl, '/', 0, 6) + 1;
                        if (beginIndex > 0) {
                            filename = decodedUrl.substring(beginIndex);
                        }
                    }
                }
                if (filename == null) {
                    filename = "downloadfile";
                }
                final String string = activity.getString(R.string.download_save_title);
                // getContentLength returns -1 when the length is unknown. A 0 or -1 gives the bare
                // title, and only a positive length adds the bracketed suffix.
                final var string2 = new StringBuilder().append(string).append((contentLength = connection.getContentLength()) <= 0 ? "" : "(" + p9.d_2.p(contentLength) + ")").toString();
                AppExecutors.runOnMainThread(new DownloadPrompt(activity, string2, filename, byteCounter, urlParam));
            } catch (final Exception ex) {
                messageId = R.string.download_failed;
                final String errorMessage = ex.getMessage();
                // A null exception message appears here as the text null.
                final String consentInformation = activity.getString(messageId) + " " + errorMessage;
                AppExecutors.runOnMainThread(new ActivityTask(activity, consentInformation));
            } finally {
                // Every way out, the early return included, closes the connection.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            break;
        }
    }
}
