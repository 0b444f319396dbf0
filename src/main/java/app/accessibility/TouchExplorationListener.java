/*
 * Adapts a TouchExplorationCallback to the platform touch-exploration listener. Each state change
 * either hides the search bar's companion view from accessibility services or restores it.
 * Equality and hashing follow the wrapped callback, so two wrappers of the same callback compare
 * equal.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import androidx.activity.o_2;
import androidx.core.view.y0_2;

import widget.SearchBarBinding;

/**
 * 包装一个触摸浏览状态回调，相等性与哈希值取决于被包装的回调。
 */
public final class TouchExplorationListener implements
        AccessibilityManager.TouchExplorationStateChangeListener {

    /**
     * Must be non-null, since equals and hashCode call it directly. For the state change to run,
     * it must also be a y0_2 whose b is a SearchBarBinding.
     */
    public final TouchExplorationCallback delegate;

    public TouchExplorationListener(TouchExplorationCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        SearchBarBinding binding = (SearchBarBinding) ((y0_2) this.delegate).b;
        AutoCompleteTextView textView = binding.autoCompleteTextView;
        if (textView != null && !o_2.z(textView)) {
            // 2 = IMPORTANT_FOR_ACCESSIBILITY_NO, 1 = IMPORTANT_FOR_ACCESSIBILITY_YES
            int mode = enabled ? 2 : 1;
            binding.companionView.setImportantForAccessibility(mode);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TouchExplorationListener)) return false;
        TouchExplorationListener that = (TouchExplorationListener) other;
        return delegate.equals(that.delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
