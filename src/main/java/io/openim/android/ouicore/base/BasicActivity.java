/*
 * Serves as the base for screens without a view model: viewBinding shows a binding's root and
 * keeps the binding, and toBack closes the screen.
 */
package io.openim.android.ouicore.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * A screen without a view model: only its view binding (view).
 */
public class BasicActivity<T extends ViewBinding> extends AppCompatActivity {
    public T view;

    /** Shows the binding's root as the content of this screen. */
    public void viewBinding(T binding) {
        view = binding;
        // Call once per screen, normally from onCreate, before anything reads view.
        setContentView(binding.getRoot());
    }

    /** The back button's click (view_back's onClick), as in BaseActivity. */
    public void toBack(View view) {
        finish();
    }
}
