/*
 * Window insets listener for a ViewPager that gives every page the same insets, so each page can
 * consume them on its own. It first runs the view's default inset handling, then dispatches the
 * result to each child. For each side it keeps the smallest inset any child left unconsumed and
 * returns insets reduced to those values. The Rect is reused across calls instead of being
 * allocated each time.
 */
package app.viewpager.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {

    public final ViewPager viewPager;
    public final Rect rect;

    public PagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.rect = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        final WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(view, windowInsets);
        // Once the insets are consumed, nothing remains for the pages, so they are returned
        // untouched.
        if (insets.isConsumed()) {
            return insets;
        }

        rect.left = insets.getSystemWindowInsetLeft();
        rect.top = insets.getSystemWindowInsetTop();
        rect.right = insets.getSystemWindowInsetRight();
        rect.bottom = insets.getSystemWindowInsetBottom();

        // Let every page consume the insets and keep the smallest value per side
        for (int i = 0, count = viewPager.getChildCount(); i < count; i ++) {
            WindowInsetsCompat pagerInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), insets);
            rect.left = Math.min(pagerInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(pagerInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(pagerInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(pagerInsets.getSystemWindowInsetBottom(), rect.bottom);
        }

        // For example, if the top inset is 72 and one page consumes it to 0 while another leaves
        // 72, the returned top is 0.
        return insets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
}
