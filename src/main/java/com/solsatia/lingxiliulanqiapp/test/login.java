/*
 * Inflates a layout that must contain a WebView with id login, throwing an exception that names
 * the id if it is absent, then shows the layout's root; nothing is loaded into that WebView here.
 */
package com.solsatia.lingxiliulanqiapp.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.solsatia.lingxiliulanqiapp.R;

import androidx.viewbinding.ViewBindings;

public final class login extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_login2, null, false);
        WebView webView = ViewBindings.findChildViewById(view, R.id.login);
        if (webView == null) {
            String resourceName = view.getResources().getResourceName(R.id.login);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        FrameLayout root = (FrameLayout) view;
        setContentView(root);
    }
}
