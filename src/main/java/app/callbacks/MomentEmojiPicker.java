/*
 * Controls emoji input on a moment screen. It builds an EmojiPopup tied to the activity's content
 * view and an EmojiEditText, fills an in-layout ViewPager with emoji pages, and keeps the face
 * button's icon in step with the panel. The constructor looks up the pager and indicator inside
 * rootView. initEmojiPopup creates the popup by reflection, and initEmojiViewPager attaches the
 * pager adapter once. Each UI step catches its exceptions and logs or ignores them, so a failure
 * leaves a panel missing instead of ending the screen.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.ui.callbacks.CallbackDispatcher;

import com.jieqiunvshen.app.R;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import io.openim.android.ouiconversation.widget.EmojiPageIndicatorHelper;
import io.openim.android.ouiconversation.widget.EmojiPagerAdapter;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.utils.L;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class MomentEmojiPicker {

    public final BaseActivity activity;
    public final EmojiEditText emojiEditText;
    public final View rootView;
    public final ImageView faceButton;

    public ViewPager emojiViewPager;
    public LinearLayout emojiPageIndicator;
    public EmojiPopup emojiPopup;

    public boolean adapterAttached;

    public MomentEmojiPicker(BaseActivity activity,
                             EmojiEditText emojiEditText,
                             FrameLayout rootView,
                             ImageView faceButton) {
        this.activity = activity;
        this.emojiEditText = emojiEditText;
        this.rootView = rootView;
        this.faceButton = faceButton;

        // A null rootView leaves emojiViewPager and emojiPageIndicator null, and
        // initEmojiViewPager then returns without doing anything.
        if (rootView != null) {
            emojiViewPager = rootView.findViewById(R.id.emojiViewPager);
            emojiPageIndicator = rootView.findViewById(R.id.emojiPageIndicator);
        }

        // 初始化为 normal 图标
        try {
            faceButton.setImageResource(R.mipmap.icon_chat_face);
        } catch (Exception ignored) {
        }
    }

    /**
     * Dismisses the popup if it is showing, hides the in-layout panel, then resets the face icon
     * to its normal image.
     */
    public void hide() {
        try {
            if (emojiPopup != null && emojiPopup.isShowing()) {
                emojiPopup.dismiss();
            }
            rootView.setVisibility(View.GONE);
        } catch (Exception e) {
            // On failure the panel is still hidden when rootView exists, but the early return
            // leaves the face icon unchanged.
            L.e("MomentDetailEmojiPicker hide: " + e.getMessage());
            if (rootView != null) rootView.setVisibility(View.GONE);
            return;
        }

        setFaceIcon(false);
    }

    /**
     * 初始化 emoji 弹出面板，依次尝试：
     * 1. static EmojiPopup.create(View, EmojiEditText)
     * 2. com.vanniktech.emoji.EmojiPopup$Builder
     * 3. 遍历 EmojiPopup 的构造器
     */
    public void initEmojiPopup() {
        try {
            // The popup is anchored on the window's content view; if that view is missing, the
            // method returns and emojiPopup keeps whatever value it had before.
            View root = activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            if (root == null) return;

            @SuppressWarnings("unchecked")
            Class<EmojiPopup> clazz = (Class<EmojiPopup>) (Class<?>) EmojiPopup.class;

            // 优先走 create(View, EmojiEditText)
            try {
                // Only a missing create method moves on to the builder attempt. Any other
                // exception from the lookup or from invoke reaches the outer catch, which sets
                // emojiPopup to null.
                Method create = clazz.getMethod(
                        "create",
                        View.class,
                        EmojiEditText.class
                );

                emojiPopup = (EmojiPopup) create.invoke(null, root, emojiEditText);
                return;
            } catch (NoSuchMethodException e) {
                L.e("MomentDetailEmojiPicker create: " + e.getMessage());
            }

            // 兜底：EmojiPopup$Builder
            try {
                // Any failure in this block, including a missing fromRootView or build method, is
                // logged and then falls through to the constructor scan.
                Class<?> builderClass = Class.forName("com.vanniktech.emoji.EmojiPopup$Builder");

                Object builder = builderClass
                        .getMethod("fromRootView", View.class)
                        .invoke(null, root);

                // shown / dismissed 回调单独 try，不影响主流程。
                try {
                    // The shown listener marks the face button selected and switches it to the
                    // selected icon; if the setter is absent, the popup is still built without it.
                    builderClass.getMethod("setOnEmojiPopupShownListener", Runnable.class)
                            .invoke(builder, (Runnable) () -> {
                                if (faceButton != null) {
                                    faceButton.setSelected(true);
                                    setFaceIcon(true);
                                }
                            });
                } catch (Exception ignored) {
                }

                try {
                    builderClass.getMethod("setOnEmojiPopupDismissListener", Runnable.class)
                            .invoke(builder, (Runnable) () -> {
                                if (faceButton != null) {
                                    faceButton.setSelected(false);
                                    setFaceIcon(false);
                                }
                            });
                } catch (Exception ignored) {
                }

                Method build = builderClass
                        .getMethod("build", EmojiEditText.class);

                emojiPopup = (EmojiPopup) build.invoke(builder, emojiEditText);
                return;

            } catch (Exception e) {
                L.e("MomentDetailEmojiPicker Builder: " + e.getMessage());
            }

            // 最后兜底：遍历 EmojiPopup 的构造器自动填参数
            Constructor<EmojiPopup>[] constructors =
                    (Constructor<EmojiPopup>[]) clazz.getDeclaredConstructors();

            // Constructors are tried in the order getDeclaredConstructors returns them, and the
            // first one that instantiates without throwing is used.
            for (Constructor<EmojiPopup> constructor : constructors) {
                try {
                    // Turning off access checks lets non-public constructors be tried as well.
                    constructor.setAccessible(true);

                    Class<?>[] paramTypes = constructor.getParameterTypes();
                    Object[] args = new Object[paramTypes.length];

                    for (int i = 0; i < paramTypes.length; i++) {
                        // Parameters are filled by type only. A primitive parameter also receives
                        // null, which makes newInstance throw, so the loop moves on to the next
                        // constructor.
                        if (View.class.isAssignableFrom(paramTypes[i])) {
                            args[i] = root;
                        } else if (EmojiEditText.class.isAssignableFrom(paramTypes[i])) {
                            args[i] = emojiEditText;
                        } else {
                            // 能识别的才传，识别不了的给 null。
                            args[i] = null;
                        }
                    }

                    emojiPopup = constructor.newInstance(args);
                    return;
                } catch (Exception ignored) {
                }
            }

            // Reached only when no constructor succeeded, leaving the popup null.
            emojiPopup = null;
        } catch (Exception e) {
            L.e("MomentDetailEmojiPicker initEmojiPopup: " + e.getMessage());
            emojiPopup = null;
        }
    }

    public void initEmojiViewPager() {
        // adapterAttached makes this setup happen once; it stays false after a failure, so a later
        // call tries again.
        if (adapterAttached || emojiViewPager == null) return;

        try {
            // The pager's callback is a CallbackDispatcher of kind 12 that points back at this
            // picker.
            EmojiPagerAdapter adapter = new EmojiPagerAdapter(activity, new CallbackDispatcher(this, 12));
            emojiViewPager.setAdapter(adapter);

            // The indicator is sized from the adapter's page count at the moment it is attached.
            EmojiPageIndicatorHelper.attach(
                    activity,
                    emojiViewPager,
                    emojiPageIndicator,
                    adapter.getCount()
            );

            adapterAttached = true;
        } catch (Exception e) {
            L.e("MomentDetailEmojiPicker initEmojiViewPager: " + e.getMessage());
        }
    }

    /**
     * 切换表情图标显示：
     * selected 为 true -> icon_chat_face_selected
     * 否则 -> icon_chat_face
     */
    public void setFaceIcon(boolean selected) {
        // Any error while setting the image, a null faceButton included, is ignored.
        try {
            faceButton.setImageResource(
                    selected ? R.mipmap.icon_chat_face_selected
                            : R.mipmap.icon_chat_face
            );
        } catch (Exception ignored) {
        }
    }
}
