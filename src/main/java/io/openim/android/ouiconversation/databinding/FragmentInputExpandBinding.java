/*
 * Wraps the view inflated from the fragment_input_expand layout, whose root is itself a
 * RecyclerView, so callers get it already typed. Both inflate overloads end in bind, which
 * null-checks the view and casts it; the one-argument inflate creates a detached view.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.R;

public final class FragmentInputExpandBinding {

    @NonNull
    private final RecyclerView rootView;

    private FragmentInputExpandBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentInputExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInputExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView still lets the parent supply
        // layout params; when attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_input_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInputExpandBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is not a RecyclerView.
        return new FragmentInputExpandBinding((RecyclerView) rootView);
    }
}
