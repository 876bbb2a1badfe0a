/*
 * Shows a single WebView that loads the URL passed in the "url" extra, with the root padded down
 * by the system status bar height so the page starts below it. JavaScript and DOM storage are
 * enabled, mixed content is blocked, and pages loaded from files cannot read other files or other
 * origins.
 */
package com.solsatia.lingxiliulanqiapp.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.solsatia.lingxiliulanqiapp.R;

import androidx.viewbinding.ViewBindings;

public final class PrivacyWebAct extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_privacy_web, null, false);
        FrameLayout root = (FrameLayout) view;
        WebView web = ViewBindings.findChildViewById(view, R.id.web);
        if (web == null) {
            String resourceName = view.getResources().getResourceName(R.id.web);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(root);
        // Looks up the platform's status_bar_height dimension by name; when it is not found, the
        // identifier is 0 and no padding is added.
        int identifier = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int dimensionPixelSize = identifier > 0 ? getApplicationContext().getResources().getDimensionPixelSize(identifier) : 0;
        root.setPadding(0, dimensionPixelSize, 0, 0);

        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // An https page will not load any http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");

        // A missing extra loads an empty URL rather than passing null.
        if (url == null) {
            url = "";
        }
        web.loadUrl(url);
    }
}
