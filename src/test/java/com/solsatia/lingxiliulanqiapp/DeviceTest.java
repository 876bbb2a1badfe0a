/*
 * Checks the bridge calls that reach device services instead of the server: the update download
 * through DownloadManager, its install through the app's FileProvider, copying text or an image to
 * the clipboard, and the version and status bar height. Robolectric's shadows record what each
 * service was asked, and two ContentProvider subclasses registered under the media authority take
 * the image that copyToClipboard writes. Every test starts from a set-up MainActivity and its
 * Android bridge object, with one unrelated download already queued.
 */
package com.solsatia.lingxiliulanqiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.webkit.WebView;

import com.solsatia.lingxiliulanqiapp.test.MainActivity;
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The page's calls on the device: update download and install, clipboard, version, status bar. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * The update's address; the file is saved under the fixed apk name below, not under this url's
     * last segment.
     */
    private static final String URL = "https://www.app-site.example/download/lingxi-1.0.8.apk";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private WebAppInterface android;
    private File apk;

    @Before
    public void startApp() {
        main = Robolectric.setupActivity(MainActivity.class);
        WebView web = main.findViewById(R.id.web);
        android = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        android.isLogin();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Every update is saved under this one name in the public Downloads folder, where the
        // tests create, check and delete it.
        apk = new File(downloads, "灵汐浏览器_.apk");
        // as on a phone, the public folders lie in external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // the device numbers downloads from 1: an earlier download of another app takes Robolectric's 0
        downloadManager().enqueue(new DownloadManager.Request(Uri.parse("https://example.org/other")));
    }

    private DownloadManager downloadManager() {
        return (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private DownloadManager.Request onlyDownload() {
        ShadowDownloadManager downloads = shadowOf(downloadManager());
        // Two requests: the unrelated one from startApp and this app's own, so any second download
        // of the update fails here.
        assertEquals(2, downloads.getRequestCount());
        // Looks the request up by the id the bridge kept.
        return downloads.getRequest(android.getDownloadId());
    }

    @Test
    public void downloadApkFetchesTheGivenUrlOnce() {
        android.downloadApk(URL);
        assertEquals("开始下载更新！", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = onlyDownload();
        assertEquals(Uri.parse(URL), shadowOf(request).getUri());
        // The download goes straight to the apk path the install later reads.
        assertEquals(apk.getPath(), shadowOf(request).getDestination().getPath());

        // While the first request is queued, a second call only shows a different toast and queues
        // nothing.
        android.downloadApk(URL);
        assertEquals("正在更新下载中，请勿重复下载！", ShadowToast.getTextOfLatestToast());
        onlyDownload();
    }

    @Test
    public void apkAlreadyThereOffersInstallOrDownloadAgain() throws IOException {
        // An APK of this very app already on disk makes downloadApk ask before downloading.
        downloaded(app.getPackageName());
        android.downloadApk(URL);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("直接安装", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("重新下载", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Download again: the old file is deleted and the same url is queued.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets work that the click posted to the main looper run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apk.exists());
        assertEquals(Uri.parse(URL), shadowOf(onlyDownload()).getUri());
    }

    /** The downloaded APK, of the given package: Robolectric's package parser answers what the test sets. */
    private void downloaded(String packageName) throws IOException {
        apk.getParentFile().mkdirs();
        // The single byte only makes the file exist; its contents are never read for the package
        // name.
        Files.write(apk.toPath(), new byte[] {1});
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
    }

    @Test
    public void installApkOpensOnlyThisAppsApkThroughTheFileProvider() throws IOException {
        downloaded(app.getPackageName());
        // installApk compares the APK's package with the app's before starting anything.
        android.installApk(main);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is handed over as a content uri: the fileprovider authority, the download path
        // name, then the encoded file name.
        assertEquals("content://com.solsatia.lingxiliulanqiapp.fileprovider/download/" + Uri.encode("灵汐浏览器_.apk"),
                install.getData().toString());
        // The installer can read that uri only through this granted permission.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The same file now claims another package, so nothing is started.
        downloaded("com.example.other");
        android.installApk(main);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void copyTextPutsItOnTheClipboard() {
        android.copyText("灵汐浏览器");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("灵汐浏览器", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Stands in for the device's MediaStore: keeps each inserted image in a file. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Each instance gets its own new temporary folder, so two providers share no files.
         */
        final Path folder;
        /**
         * Counts inserts, so the first image is numbered 1.
         */
        int images;

        public MediaStoreStandIn() throws IOException {
            folder = Files.createTempDirectory("media");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The image's number ends the returned uri; openFile maps it back to a file.
            return Uri.parse("content://media/external/images/media/" + (++images));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The uri's last segment names the file in folder; MODE_CREATE is added so writing a
            // new image creates its file.
            return ParcelFileDescriptor.open(folder.resolve(uri.getLastPathSegment()).toFile(),
                    ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Any update reports one row changed.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // No query is answered.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /** A gallery that takes no more images. */
    public static final class FullMediaStore extends MediaStoreStandIn {
        public FullMediaStore() throws IOException {
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returning null is how this gallery refuses every image.
            return null;
        }
    }

    @Test
    public void copyToClipboardPutsTheImageUriOnTheClipboard() throws IOException {
        // a 1x1 PNG, as the page's canvas gives it
        String png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
        // the gallery takes no image: the call fails quietly and the clipboard stays as it was
        Robolectric.setupContentProvider(FullMediaStore.class, "media");
        // With no uri to write to, nothing reaches the clipboard.
        android.copyToClipboard(png);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());

        // Registered under media again, this provider takes the place of the full one.
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        android.copyToClipboard(png);
        Uri uri = clipboard.getPrimaryClip().getItemAt(0).getUri();
        // The first insert into the new provider is number 1.
        assertEquals("content://media/external/images/media/1", uri.toString());
        // The image bytes were written to the file the uri names, not only inserted.
        assertTrue(Files.size(media.folder.resolve("1")) > 0);
    }

    /**
     * xxhdpi makes the density 3, so dp and pixels differ; at a density of 1 the check would pass
     * even if the bridge sent pixels.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void versionAndStatusBarHeight() {
        assertEquals("1.0.7", android.getVersionInfo());
        assertEquals(1, android.isLatestVersion());
        // the page gets the height in its own units, dp: the pixels over the density
        Resources resources = main.getResources();
        // Reads the platform's status_bar_height dimen by its identifier, as the bridge is
        // expected to.
        float pixels = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(pixels > 0);
        // For example 72 pixels at density 3 would reach the page as 24.
        assertEquals(pixels / resources.getDisplayMetrics().density, android.getStatusBarHeight(), 0.01f);
    }
}
