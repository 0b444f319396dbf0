/*
 * Builds a row of page dots for the emoji ViewPager. attach clears the row and hides it for zero
 * or one page. Otherwise it creates one dot per page with the first drawn as selected, registers a
 * page-change listener that reruns a refresh runnable, and runs that runnable once right away.
 * updateDots colours each dot by comparing its index with the pager's current item, and
 * refreshDots exposes that step.
 */
package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import io.openim.android.ouiconversation.R;

import app.listeners.ViewDispatchRunnable;

/**
 * Dot indicator row for the emoji picker {@link ViewPager}.
 */
public final class EmojiPageIndicatorHelper {
    private EmojiPageIndicatorHelper() {
    }

    public static void refreshDots(ViewPager vpEmoji, int totalPages, View[] dots) {
        updateDots(vpEmoji, totalPages, dots);
    }

    /**
     * Hides the indicator when there is only one page; otherwise creates dots and keeps selection in sync.
     */
    public static void attach(Context context,
                                     ViewPager vpEmoji,
                                     LinearLayout indicator,
                                     int totalPages) {
        // If the indicator, pager or context is missing, nothing is changed.
        if (indicator == null || vpEmoji == null || context == null) {
            return;
        }

        // Earlier dots are cleared, so a repeated attach does not leave duplicates in the row.
        indicator.removeAllViews();
        if (totalPages <= 1) {
            indicator.setVisibility(View.GONE);
            return;
        }
        indicator.setVisibility(View.VISIBLE);

        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest: at density 2.75, 6dp is 16.5 + 0.5 = 17
        // px and 4dp is 11 + 0.5, truncated to 11 px.
        int sizePx = (int) (6 * density + 0.5f);
        int marginHorizontalPx = (int) (4 * density + 0.5f);

        View[] dots = new View[totalPages];
        for (int i = 0; i < totalPages; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sizePx, sizePx);
            lp.setMargins(marginHorizontalPx, 0, marginHorizontalPx, 0);
            dot.setLayoutParams(lp);
            dot.setBackgroundResource(i == 0 ? R.drawable.emoji_indicator_dot_selected
                    : R.drawable.emoji_indicator_dot_normal);
            indicator.addView(dot);
            dots[i] = dot;
        }

        ViewDispatchRunnable refresh = new ViewDispatchRunnable(vpEmoji, totalPages, dots);
        Runnable ref = refresh;

        vpEmoji.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ref.run();
            }
        });
        refresh.run();
    }

    private static void updateDots(ViewPager vpEmoji, int totalPages, View[] dots) {
        int currentPage = vpEmoji.getCurrentItem();
        // dots must hold at least totalPages entries; a current item outside 0..totalPages-1
        // leaves every dot in the normal state.
        for (int i = 0; i < totalPages; i++) {
            dots[i].setBackgroundResource(i == currentPage ? R.drawable.emoji_indicator_dot_selected
                    : R.drawable.emoji_indicator_dot_normal);
        }
    }
}
