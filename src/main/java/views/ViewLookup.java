package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups for the inflated screens, as view binding makes them.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    /**
     * The view with the id among rootView's descendants (rootView itself is not matched), or null.
     */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
