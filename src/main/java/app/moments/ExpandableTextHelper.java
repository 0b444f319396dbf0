/*
 * Adds a fold toggle below a moment's text and reads the fold state from item.liked. The toggle is
 * created once per container and found again by tag when a recycled row is rebound. The line check
 * is handed to MomentsUpdateRunnable mode 1, and taps go to ActionClickListener mode 4.
 */
package app.moments;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.click.ActionClickListener;

/**
 * 长文本展开/收起
 *
 * 默认最多显示 6 行，超过 6 行时显示“全文/收起”按钮。
 */
public final class ExpandableTextHelper {

    /**
     * 绑定一个 TextView 的展开/收起能力。
     *
     * @param textView 需要展示多行文本的控件
     * @param item     当前数据项（用 item.liked 记忆展开状态）
     */
    public static void bindExpandToggle(final TextView textView, final MomentItem item) {
        // 该 TextView 与“全文/收起”按钮都在同一个 LinearLayout 内。
        LinearLayout container = (LinearLayout) textView.getParent();
        // Looking the toggle up by tag means a second bind reuses it instead of stacking another
        // view into the same container.
        TextView toggle = (TextView) container.findViewWithTag("moments.expandContent");
        if (toggle == null) {
            toggle = new TextView(textView.getContext());
            toggle.setTag("moments.expandContent");
            toggle.setTextColor(0xFF0066CC);
            toggle.setTextSize(14f);
            float density = textView.getResources().getDisplayMetrics().density;
            // The minimum height is 44dp in pixels; at density 2.0 that gives 88 px.
            toggle.setMinHeight((int) (44f * density));
            toggle.setGravity(Gravity.CENTER_VERTICAL);
            // The toggle goes directly after the text, so the TextView must be a direct child of a
            // LinearLayout or the cast above throws.
            int idx = container.indexOfChild(textView);
            container.addView(toggle, idx + 1, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // 绑定 item，避免 RecyclerView 复用错位
        textView.setTag(item);

        // 默认应用当前状态
        applyCollapsedState(textView, item);
        // The label follows the same liked flag that applyCollapsedState uses, so text and label
        // stay in step.
        toggle.setText(item.liked ? "收起" : "全文");

        // 默认隐藏按钮，待测得宽度后根据实际换行再决定是否显示
        toggle.setVisibility(View.GONE);

        toggle.setOnClickListener(new ActionClickListener(4, item, textView));

        // 布局完成后再根据断行数决定“全文”是否显示
        Runnable r = new MomentsUpdateRunnable(textView, item, 1, toggle);
        // A width of 0 means the view has not been laid out yet, so the check is posted to run
        // after layout; a view that is already measured is checked at once.
        if (textView.getWidth() > 0) {
            r.run();
        } else {
            textView.post(r);
        }
    }

    private static void applyCollapsedState(TextView textView, MomentItem item) {
        boolean expanded = item.liked;
        final int defaultMax = 6;
        // Integer.MAX_VALUE lifts the line cap and a null ellipsize turns off end truncation, so
        // expanded text shows in full.
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : defaultMax);
        textView.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }

}
