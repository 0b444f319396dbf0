/*
 * Binds the likes footer and the actions menu button of a moment card, and keeps the currently
 * shown action popup in two static weak references. PopupDismissListener and PopupAttachListener
 * read and clear the same references. dismissCurrentPopup closes the popup and forgets both.
 * bindPostFooter is the entry point: it builds the clickable liker names, shows the likes area
 * only when names exist, then binds the more button.
 */
package app.moments;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.jieqiunvshen.app.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PostPopupHelper {

    // ==================== 状态管理 ====================

    public static WeakReference<PopupWindow> currentPopup = new WeakReference<>(null);
    /**
     * Both references are weak, so a popup or view no longer held elsewhere can be collected.
     * get() may return null at any time.
     */
    public static WeakReference<View> currentAnchor = new WeakReference<>(null);

    // ==================== 复用区域：方法 / 内部类 ====================

    /**
     * 判断操作按钮是否可见且可操作
     */
    public static boolean isActionVisible(View view) {
        // Returns false for a null view, so layouts missing an action button count as having no
        // visible action.
        return view != null
                && view.getVisibility() == View.VISIBLE
                && view.isEnabled();
    }

    /**
     * 刷新点赞名单 + 头像区域的绑定
     */
    public static void bindPostFooter(View root, MomentItem item) {
        // findViewById is called without null checks, so the root must contain all these ids or a
        // NullPointerException follows.
        TextView textNames = root.findViewById(R.id.postLikeNames);
        View gridAvatars = root.findViewById(R.id.postLikesAvatars);

        int likeNamesCount = bindLikeNames(textNames, item);

        // The avatar grid is always hidden here. The whole likes block depends only on the name
        // text being non-empty.
        gridAvatars.setVisibility(View.GONE);
        root.findViewById(R.id.postLikesWrap).setVisibility(
                likeNamesCount != 0 ? View.VISIBLE : View.GONE);

        // 绑定操作区单独处理
        TextView textDelete = root.findViewById(R.id.actionDelete);
        bindActionsMore(root, textDelete, item);
    }


    /**
     * 综合判断"..."按钮显隐 + 绑定点击事件：
     *   1. 单个操作按钮显隐由外部独立控制（.action 按钮自身）
     *   2. "..." 按钮的显隐和点击事件在此处统一管理
     *
     * 显示条件：点赞/评论/删除按钮中，至少有一个对当前用户可见
     */
    public static void bindActionsMore(View root, TextView delBtn, MomentItem item) {
        View moreBtn = root.findViewById(R.id.postActionsMore);
        TextView likeAction = root.findViewById(R.id.actionLike);
        TextView cmtAction = root.findViewById(R.id.actionComment);

        // When a recycled card is rebound, a popup still anchored to its more button would belong
        // to the previous item, so it is dismissed first.
        boolean cancelPopup = (currentAnchor.get() == moreBtn);
        if (cancelPopup) {
            dismissCurrentPopup();
        }

        boolean hasAnyVisible = isActionVisible(likeAction)
                || isActionVisible(cmtAction)
                || isActionVisible(delBtn);

        moreBtn.setVisibility(hasAnyVisible ? View.VISIBLE : View.GONE);

        // A fresh listener is set on every bind so the menu acts on the current item and buttons.
        moreBtn.setOnClickListener(new ActionMenuClickListener(moreBtn, root, likeAction, cmtAction, delBtn, item));

        // The tag keyed by R.id.postActionsMore marks the view, so the attach-state listener is
        // added once per view rather than once per bind.
        if (moreBtn.getTag(R.id.postActionsMore) == null) {
            moreBtn.setTag(R.id.postActionsMore, true);
            moreBtn.addOnAttachStateChangeListener(new PopupAttachListener());
        }
    }

    /**
     * 重要：返回点赞人昵称的字符数，外部用来判断是否该显示点赞区域。
     * 每个昵称可点击，跳转到该用户的朋友圈页面。
     */
    public static int bindLikeNames(TextView likeNamesText, MomentItem item) {
        // Blank or null names are skipped and add no separator. For likers "A", null, "Bo" the
        // text becomes A、Bo and the method returns 4, the character count including separators.
        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (item.likers != null) {
            for (int i = 0; i < item.likers.size(); i++) {
                String name = item.likers.get(i);
                if (name == null || name.trim().isEmpty()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("、");
                }
                int spanStart = sb.length();
                sb.append(name);
                // idx is the index in likers, not in the built text, so the click reads the name
                // at the same list position.
                int idx = i;
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Context ctx = widget.getContext();
                        // The lists are read again at click time, and a stale index after the list
                        // has shrunk does nothing.
                        if (item == null || item.likers == null || idx < 0 || idx >= item.likers.size()) {
                            return;
                        }
                        Intent intent = new Intent(ctx, FriendMomentsActivity.class);
                        intent.putExtra("nickname", item.likers.get(idx));
                        List<String> avatars = item.likerNames;
                        // The avatar extra falls back to an empty string when the list is missing,
                        // too short or holds null.
                        String avatar = (avatars != null && idx < avatars.size()) ? item.likerNames.get(idx) : "";
                        intent.putExtra("avatarUrl", avatar != null ? avatar : "");
                        // chatUserId：点赞人 ID
                        if (item.comments != null && idx < item.comments.size()) {
                            String lid = (String) item.comments.get(idx);
                            if (lid != null && !lid.isEmpty()) {
                                intent.putExtra("chatUserId", lid);
                            }
                        }
                        ctx.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Drawn in a fixed link colour without underline. The transparent
                        // highlight set below removes the press background.
                        ds.setColor(0xFF576B95);
                        ds.setUnderlineText(false);
                    }
                }, spanStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        likeNamesText.setText(sb);
        likeNamesText.setMovementMethod(LinkMovementMethod.getInstance());
        likeNamesText.setHighlightColor(android.graphics.Color.TRANSPARENT);

        return sb.length();
    }

    /**
     * 关闭当前 Popup
     */
    public static void dismissCurrentPopup() {
        // dismiss() fires the popup's OnDismissListener, which may already clear the references.
        // Clearing again here also covers the case where no popup was alive.
        PopupWindow p = currentPopup.get();
        if (p != null) {
            p.dismiss();
        }
        currentPopup.clear();
        currentAnchor.clear();
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(int dp, View anchor) {
        // The result is rounded to the nearest pixel: 3 dp at density 1.5 gives 4.5, which rounds
        // to 5 px.
        float scale = anchor.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

}
