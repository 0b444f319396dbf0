/*
 * Shows a one-item delete menu as a full-width popup above an anchor view, with a small arrow
 * under the menu pointing at the anchor's centre. The menu and the arrow are each centred on the
 * anchor and then clamped to stay 10dp inside the root view's edges. The layout's own arrow is
 * hidden and replaced by one placed directly below the menu. Tapping the menu closes the popup,
 * then runs the delete callback.
 */
package io.openim.android.ouicontact.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.utils.Common;

public final class GroupBroadcastHistoryDeletePopup {

    private GroupBroadcastHistoryDeletePopup() {
    }

    public static void show(View anchor, Runnable onDelete) {
        Context context = anchor.getContext();
        // Inflated without a parent; layout params are supplied when the view is added to the
        // container.
        View content = LayoutInflater.from(context).inflate(R.layout.popup_group_broadcast_delete_menu, null);
        View root = content.findViewById(R.id.deleteMenuRoot);
        View menuArrow = content.findViewById(R.id.menu_arrow);
        if (menuArrow != null) {
            menuArrow.setVisibility(View.GONE);
        }
        // Measured unconstrained to get the menu's natural size before it is placed.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int menuWidth = content.getMeasuredWidth();
        int menuHeight = content.getMeasuredHeight();
        int gap = Common.dp2px(8);
        int arrowWidth = Common.dp2px(12);
        int arrowHeight = Common.dp2px(6);

        // Window coordinates minus the root view's position give offsets relative to the root,
        // which is where the popup is shown.
        int[] anchorPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        int anchorCenterX = anchorPos[0] + anchor.getWidth() / 2;
        int anchorTopY = anchorPos[1];

        View decor = anchor.getRootView();
        int[] decorPos = new int[2];
        decor.getLocationInWindow(decorPos);

        int anchorCenterXInRoot = anchorCenterX - decorPos[0];
        int anchorTopYInRoot = anchorTopY - decorPos[1];
        int screenPadding = Common.dp2px(10);
        // Math.max keeps the limit at the padding or more when the menu is nearly as wide as the
        // root. Example: root 1080, menu 300, padding 30 gives maxLeft 750, so an anchor centred
        // at 1000 (left 850) is clamped to 750.
        int maxLeft = Math.max(screenPadding, decor.getWidth() - menuWidth - screenPadding);
        int menuContainerLeft = anchorCenterXInRoot - menuWidth / 2;
        if (menuContainerLeft < screenPadding) menuContainerLeft = screenPadding;
        if (menuContainerLeft > maxLeft) menuContainerLeft = maxLeft;

        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(decor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams menuLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuLp.leftMargin = menuContainerLeft;
        menuLp.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
        container.addView(content, menuLp);

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(io.openim.android.ouiconversation.R.drawable.bg_msg_single_longpress_arrow);
        arrow.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams arrowLp = new FrameLayout.LayoutParams(arrowWidth, arrowHeight);
        // The arrow is clamped on its own, so it can still point at an anchor near an edge when
        // the menu is pushed inward.
        int arrowLeft = anchorCenterXInRoot - arrowWidth / 2;
        int arrowMaxLeft = Math.max(screenPadding, decor.getWidth() - arrowWidth - screenPadding);
        if (arrowLeft < screenPadding) arrowLeft = screenPadding;
        if (arrowLeft > arrowMaxLeft) arrowLeft = arrowMaxLeft;
        arrowLp.leftMargin = arrowLeft;
        // A top margin equal to the menu height places the arrow directly below the menu.
        arrowLp.topMargin = menuHeight;
        arrowLp.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
        container.addView(arrow, arrowLp);

        // Measured at no more than the root's width to get the combined height of menu and arrow.
        container.measure(
                View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.UNSPECIFIED);
        int innerHeight = container.getMeasuredHeight();
        // Subtracting 8dp and then adding 8dp cancel out, so the arrow's bottom edge lands on the
        // anchor's top edge.
        int popupY = anchorTopYInRoot - innerHeight - gap;
        popupY += Common.dp2px(8);

        // The popup spans the root's width and is shown at x 0, so the left margins alone set the
        // horizontal position. Focusable true lets it take touch and key input while open.
        PopupWindow popup = new PopupWindow(container, decor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popup.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
        popup.setElevation(Common.dp2px(6));
        // The popup is dismissed before the callback runs, so the host reacts after the menu is
        // gone.
        root.setOnClickListener(v -> {
            popup.dismiss();
            onDelete.run();
        });
        popup.showAtLocation(decor, android.view.Gravity.TOP | android.view.Gravity.START, 0, popupY);
    }
}
