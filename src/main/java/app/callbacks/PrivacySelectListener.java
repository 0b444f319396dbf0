/*
 * Handles a privacy choice by index. It stores the index as PostMomentActivity.permissionType and
 * shows the matching label from options in privacyValue.
 */
package app.callbacks;

import com.lorvovo.chat.databinding.ActivityPostMomentBinding;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

import java.util.ArrayList;

/** Stores the chosen privacy option and shows its label. */
public final class PrivacySelectListener implements r2.b_2 {

    private final PostMomentActivity activity;
    private final ArrayList<String> options;

    public PrivacySelectListener(PostMomentActivity activity, ArrayList<String> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void a(int i) {
        PostMomentActivity activity = this.activity;
        activity.permissionType = i;
        ActivityPostMomentBinding binding = (ActivityPostMomentBinding) PostMomentActivity.getBinding(activity);
        // The index reads options directly, so it must lie between 0 and size minus 1 or get
        // throws. With three options, an index of 2 shows the last label.
        binding.privacyValue.setText(this.options.get(i));
    }
}
