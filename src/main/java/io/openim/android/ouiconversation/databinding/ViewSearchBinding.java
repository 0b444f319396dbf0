/*
 * Binds a layout whose root is itself a SearchView from the core widget package. bind does no id
 * lookup; it casts the given root and stores it as both the root and the searchView field.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.SearchView;

/**
 * Binding for {@code layout/view_search.xml}.
 */
public final class ViewSearchBinding {
    @NonNull
    private final SearchView rootView;

    /**
     * The same object that getRootView returns.
     */
    @NonNull
    public final SearchView searchView;

    private ViewSearchBinding(
            @NonNull SearchView rootView,
            @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public SearchView getRootView() {
        return rootView;
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchBinding bind(@NonNull View rootView) {
        // An explicit null check, even though the parameter is annotated NonNull. A null root
        // fails here with the message rootView instead of at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root of the layout is not this SearchView type.
        SearchView searchView = (SearchView) rootView;
        return new ViewSearchBinding(
                searchView,
                searchView);
    }
}
