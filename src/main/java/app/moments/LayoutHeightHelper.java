/*
 * Sets the photo container and interaction panel heights from a like-list flag, converting dp to
 * pixels with density. Without the list the photo is 409dp and the panel wraps with no minimum.
 * With it the photo is 480dp, the panel gets a 100dp minimum, and a DeferredViewUpdater is posted
 * with a 340dp value.
 */
package app.moments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 根据开关调整图片容器与交互面板的高度，尺寸按 density 换算为像素。
 */
public final class LayoutHeightHelper {

    public static void applyHeights(View photoContainer, LinearLayout interactionPanel,
                                    boolean showLikeList, float density) {
        if (photoContainer == null || interactionPanel == null) return;

        // The panel's parent must use FrameLayout.LayoutParams, or this cast fails.
        FrameLayout.LayoutParams panelParams =
                (FrameLayout.LayoutParams) interactionPanel.getLayoutParams();
        ViewGroup.LayoutParams imageParams = photoContainer.getLayoutParams();

        if (!showLikeList) {
            interactionPanel.setMinimumHeight(0);
            panelParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            interactionPanel.setLayoutParams(panelParams);
            // Adding 0.5 before truncation rounds to the nearest pixel: at density 2.75, 409dp is
            // 1124.75 + 0.5, truncated to 1125.
            imageParams.height = (int) (409 * density + 0.5f);
            photoContainer.setLayoutParams(imageParams);
        } else {
            interactionPanel.setMinimumHeight((int) (100 * density + 0.5f));
            panelParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            interactionPanel.setLayoutParams(panelParams);
            imageParams.height = (int) (480 * density + 0.5f);
            photoContainer.setLayoutParams(imageParams);
            final int minHeight = (int) (340 * density + 0.5f);
            final View pc = photoContainer;
            final LinearLayout ip = interactionPanel;
            pc.post(new DeferredViewUpdater(ip, minHeight, pc));
        }
    }
}
