/*
 * Static wrappers around single platform calls: building a media RemoteUserInfo, giving WebView
 * data an "incognito" directory suffix, setting display cutout modes on window layout params, and
 * making BottomAppBar outline shadow colors transparent.
 */
package app.browser;

import android.media.session.MediaSessionManager;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class PlatformHelpers {
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void setIncognitoDataDirectory() {
        // Android only accepts this before the first WebView in the process is initialized and
        // throws IllegalStateException after that.
        WebView.setDataDirectorySuffix("incognito");
    }

    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        // 1 is Android's short-edges cutout mode, which lets the window extend into cutouts on the
        // short edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void clearAmbientShadowColor(BottomAppBar bottomAppBar) {
        // Color 0 is fully transparent, so the ambient shadow is hidden.
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void setAlwaysCutoutMode(WindowManager.LayoutParams layoutParams) {
        // 3 is Android's always cutout mode, which lets the window extend into cutouts on every
        // edge.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void clearSpotShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }
}
