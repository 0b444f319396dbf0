/*
 * Runs the parent DebugActivity's onCreate first, then inflates ActivityDebugBinding, keeps it in
 * the view field, and sets its root as the content view.
 */
package io.openim.android.ouiconversation;

import android.os.Bundle;

import io.openim.android.ouiconversation.databinding.ActivityDebugBinding;

public class DebugActivity extends io.openim.android.ouicore.widget.DebugActivity {
    ActivityDebugBinding view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = ActivityDebugBinding.inflate(
                getLayoutInflater());
        setContentView(view.getRoot());

    }
}
