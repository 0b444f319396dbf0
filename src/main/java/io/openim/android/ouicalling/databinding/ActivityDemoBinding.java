/*
 * Wraps the activity_demo layout: inflate builds the view tree and then calls bind, which checks
 * that the required text view exists and returns a holder giving direct access to the root
 * LinearLayout and that TextView.
 */
package io.openim.android.ouicalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import io.openim.android.ouicalling.R;

public final class ActivityDemoBinding {
    private final LinearLayout rootView;
    public final TextView textView;

    private ActivityDemoBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    /**
     * The id is kept in a variable so the exception message can name the missing view; a root that
     * is not a LinearLayout throws ClassCastException after the child is found.
     */
    public static ActivityDemoBinding bind(View view) {
        int id = R.id.textView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new ActivityDemoBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityDemoBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent, so LayoutInflater gives the root no layout parameters from any
        // container.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static ActivityDemoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates detached and then adds the view itself when asked, so bind receives the
        // new root; attachToParent true with a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_demo, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }
}
