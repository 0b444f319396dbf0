package app.callbacks;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.utils.SinkHelper;

/**
 * 共用的视图样式和布局处理工具方法
 */
public final class ViewStyleHelper {

  /**
   * 设置半透明状态栏
   * 
   * @param activity Activity
   * @param titleBarView 标题栏视图（可选，传 null 表示不处理偏移）
   */
  public static void setupTranslucentStatusBar(Activity activity, FrameLayout titleBarView) {
    // 设置半透明状态栏
    Window window = activity.getWindow();
    // Clear the translucent flag first; while it is set the system draws its own scrim and
    // setStatusBarColor has no effect. DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar
    // itself.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT); // 保持透明
    
    // 布局延伸到状态栏下方
    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    
    // 由 SinkHelper 处理标题栏的状态栏适配
    if (titleBarView != null) {
      // The title bar offset is applied only when a title bar is passed. With null, content still
      // extends under the status bar with no offset.
      SinkHelper.get(activity).setTranslucentStatus(titleBarView);
    }
  }

  /**
   * 应用状态栏透明度（用于滚动时渐变）
   * 
   * @param window Window 实例
   * @param colorDrawable ColorDrawable 实例
   * @param alpha 透明度 (0.0 - 1.0)
   * @param isWhiteBackground 为 false 且透明度过半时使用深色状态栏文字/图标
   * @param backgroundColor 背景颜色
   * @param textColor 文字/图标的目标颜色
   * @param backBtn 返回按钮
   * @param titleView 标题视图
   * @param moreBtn 更多按钮（可选）
   * @param shareBtn 分享按钮（可选）
   */
  public static void applyStatusBarAlpha(
      Window window,
      ColorDrawable colorDrawable,
      float alpha,
      boolean isWhiteBackground,
      int backgroundColor,
      int textColor,
      ImageView backBtn,
      TextView titleView,
      ImageView moreBtn,
      ImageView shareBtn) {
    // 计算状态栏颜色透明度
    int alphaValue = Math.min(255, Math.max(0, Math.round(255 * alpha)));
    
    // 设置状态栏背景：设置透明度，保持背景色
    colorDrawable.setColor(backgroundColor);
    // setAlpha must follow setColor, because setColor replaces the drawn color and would drop an
    // earlier alpha. Example: alpha 0.5 gives round(127.5) = 128, which already counts as past
    // half.
    colorDrawable.setAlpha(alphaValue);
    
    // 非白色背景且透明度过半时使用深色状态栏文字/图标，其余情况使用浅色
    boolean shouldUseWhiteText = isWhiteBackground || alphaValue < 128;
    // 保留布局延伸到状态栏下方，只通过 systemUiVisibility 控制文字颜色
    int flags = shouldUseWhiteText ? 
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) : 
        (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    
    // setSystemUiVisibility replaces all flags, so both branches repeat LAYOUT_STABLE and
    // LAYOUT_FULLSCREEN. Dropping them would pull content back below the status bar.
    window.setStatusBarColor(Color.TRANSPARENT); // 保持透明
    window.getDecorView().setSystemUiVisibility(flags);
    
    // 在白色和 textColor 之间按 alpha 插值
    int fromIconColor = Color.WHITE;
    int toIconColor = textColor;
    // Each channel is interpolated linearly and alpha is expected in 0..1. Example: alpha 0.5 with
    // black text gives 255 + (0 - 255) * 0.5 = 127 per colour channel, a mid grey.
    int iconColor = Color.argb(
        (int) (Color.alpha(fromIconColor) + (Color.alpha(toIconColor) - Color.alpha(fromIconColor)) * alpha),
        (int) (Color.red(fromIconColor) + (Color.red(toIconColor) - Color.red(fromIconColor)) * alpha),
        (int) (Color.green(fromIconColor) + (Color.green(toIconColor) - Color.green(fromIconColor)) * alpha),
        (int) (Color.blue(fromIconColor) + (Color.blue(toIconColor) - Color.blue(fromIconColor)) * alpha));
    // backBtn and titleView must be non-null; moreBtn and shareBtn may be null.
    backBtn.setColorFilter(iconColor);
    titleView.setTextColor(iconColor);
    if (moreBtn != null) {
      moreBtn.setColorFilter(iconColor);
    }
    if (shareBtn != null) {
      shareBtn.setColorFilter(iconColor);
    }
  }

  /**
   * 检查是否处于夜间模式
   * 
   * @param activity Activity
   * @return 是否处于夜间模式
   */
  public static boolean isNightMode(Activity activity) {
    // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_UNDEFINED counts as not night.
    return (activity.getResources().getConfiguration().uiMode
        & Configuration.UI_MODE_NIGHT_MASK) == 
        Configuration.UI_MODE_NIGHT_YES;
  }

  /**
   * 调整 RecyclerView 高度
   * 
   * @param recyclerView RecyclerView
   * @param containerHeight 容器高度
   * @param firstItemHeight 缓存的第一个 item 高度（可选）
   * @param heightAdjusted 为 true 时才测量第一个 item 的高度
   * @return 第一个 item 的高度，不满足条件时返回容器高度
   */
  public static int adjustRecyclerHeight(
      RecyclerView recyclerView,
      int containerHeight,
      int[] firstItemHeight,
      boolean heightAdjusted) {
    // 已缓存高度时直接返回
    if (firstItemHeight != null && firstItemHeight.length > 0 && firstItemHeight[0] > 0) {
      // A cached height wins outright; containerHeight and heightAdjusted are not consulted.
      return firstItemHeight[0];
    }
    
    // Nothing is measured unless heightAdjusted is true; the container height is returned instead.
    if (recyclerView != null && heightAdjusted) {
      // The cast requires a LinearLayoutManager or a subclass; any other layout manager throws
      // ClassCastException.
      LinearLayoutManager linearLayoutManager = 
          (LinearLayoutManager) recyclerView.getLayoutManager();
      if (linearLayoutManager != null) {
        // 尝试获取第一个 item 的高度
        View firstItem = linearLayoutManager.findViewByPosition(0);
        // findViewByPosition returns null when position 0 is not laid out, for example before the
        // first layout or after scrolling away.
        if (firstItem != null) {
          // The height is accepted only when it is at least 70% of the container. Example: a
          // container of 1000 needs an item of 700 or more. Smaller items are neither cached nor
          // returned.
          int itemHeight = firstItem.getHeight();
          // item 高度大于0且不小于容器高度的70%时才采用
          if (itemHeight > 0 && itemHeight >= containerHeight * 0.7f) {
            // 保存 item 高度，用于下次使用
            if (firstItemHeight != null && firstItemHeight.length > 0) {
              // Writing slot 0 of the caller's array makes the next call return early.
              firstItemHeight[0] = itemHeight;
            }
            return itemHeight;
          }
        }
      }
    }
    return containerHeight;
  }
}
