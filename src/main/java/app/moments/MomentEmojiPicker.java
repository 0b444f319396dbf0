/*
 * Manages emoji input for a text field in three parts. EmojiPopup is built by reflection, and an
 * in-layout panel holds a paged emoji grid with page dots. A face button's icon shows whether
 * emoji input is active. The constructor finds the pager views inside the panel container.
 * initEmojiPopup and initEmojiViewPager must run before the popup or pager exist, and hide closes
 * both the popup and the panel. Most view calls sit in try blocks that log or drop errors, so a
 * failure leaves the picker partly set up instead of throwing.
 */
package app.moments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jieqiunvshen.app.R;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import io.openim.android.ouiconversation.widget.EmojiPageIndicatorHelper;
import io.openim.android.ouiconversation.widget.EmojiPagerAdapter;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.utils.L;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import app.callback.ResultDispatcher;
import app.tasks.AddPhotoAction;

public final class MomentEmojiPicker {

    public final BaseActivity activity;
    public final EmojiEditText editText;
    public final View container;
    public final ImageView faceButton;
    /**
     * viewPager and pageIndicator stay null when no container is given, and then
     * initEmojiViewPager does nothing.
     */
    public ViewPager viewPager;
    public LinearLayout pageIndicator;
    /**
     * Null until initEmojiPopup finds a working way to build the popup, and reset to null when
     * every way fails.
     */
    public EmojiPopup popup;
    /**
     * Set only after the adapter and indicator are attached, so a failed attempt can be retried.
     */
    public boolean pagerReady;

    public MomentEmojiPicker(BaseActivity activity, EmojiEditText editText,
                      FrameLayout emojiPanelContainer, ImageView faceButton) {
        this.activity = activity;
        this.editText = editText;
        this.container = emojiPanelContainer;
        this.faceButton = faceButton;
        if (emojiPanelContainer != null) {
            viewPager = emojiPanelContainer.findViewById(R.id.emojiViewPager);
            pageIndicator = emojiPanelContainer.findViewById(R.id.emojiPageIndicator);
        }
        // A null face button throws here and the error is ignored, as in the other icon updates.
        try {
            faceButton.setImageResource(R.mipmap.icon_chat_face);
        } catch (Exception ignored) {}
    }

    public final void hide() {
        View c = container;
        try {
            // Copes with a popup that was never created.
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            c.setVisibility(View.GONE);
        } catch (Exception e) {
            L.e("MomentDetailEmojiPicker hide: " + e.getMessage());
            // If the container itself is null, the first try fails here too. This path returns
            // without resetting the face icon.
            if (c != null) c.setVisibility(View.GONE);
            return;
        }
        try {
            faceButton.setImageResource(R.mipmap.icon_chat_face);
        } catch (Exception ignored) {}
    }

    public final void initEmojiPopup() {
        EmojiEditText editText = this.editText;
        try {
            View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            // Only NoSuchMethodException moves on to the builder. Any other failure of the factory
            // call reaches the outer catch and leaves popup null.
            try {
                Method createMethod = EmojiPopup.class.getMethod("create", View.class, EmojiEditText.class);
                popup = (EmojiPopup) createMethod.invoke(null, content, editText);
                return;
            } catch (NoSuchMethodException e) {
                L.e("MomentDetailEmojiPicker create: " + e.getMessage());
            }
            // Fall back to the builder API when the static factory is missing.
            try {
                Class<?> builderClass = Class.forName("com.vanniktech.emoji.EmojiPopup$Builder");
                Method fromRootView = builderClass.getMethod("fromRootView", View.class);
                Object builder = fromRootView.invoke(null, content);
                try {
                    Method setShown = builderClass.getMethod("setOnEmojiPopupShownListener", Runnable.class);
                    // Each listener setter is optional: if the builder lacks one, the popup is
                    // still built without it. The shown listener marks the face icon active.
                    setShown.invoke(builder, (Runnable) () -> updateFaceIcon(true));
                } catch (Exception ignored) {}
                try {
                    Method setDismiss = builderClass.getMethod("setOnEmojiPopupDismissListener", Runnable.class);
                    setDismiss.invoke(builder, new AddPhotoAction(this, 5));
                } catch (Exception ignored) {}
                // A failure anywhere in this block, build included, is logged and the constructor
                // search below is tried.
                Method build = builderClass.getMethod("build", EmojiEditText.class);
                popup = (EmojiPopup) build.invoke(builder, editText);
                return;
            } catch (Exception builderEx) {
                L.e("MomentDetailEmojiPicker Builder: " + builderEx.getMessage());
            }
            // Last resort: try every declared constructor with the views it accepts.
            try {
                Constructor<?>[] allConstructors = EmojiPopup.class.getDeclaredConstructors();
                for (Constructor<?> ctor : allConstructors) {
                    try {
                        // setAccessible lets non-public constructors be tried. The first one that
                        // instantiates wins and ends the search, and any that throws is skipped.
                        ctor.setAccessible(true);
                        Class<?>[] params = ctor.getParameterTypes();
                        Object[] args = new Object[params.length];
                        // Arguments are filled by parameter type: View-typed parameters get the
                        // content root, and types that match neither check get null.
                        for (int i = 0; i < params.length; i++) {
                            if (View.class.isAssignableFrom(params[i])) {
                                args[i] = content;
                            } else if (EmojiEditText.class.isAssignableFrom(params[i])) {
                                args[i] = editText;
                            } else {
                                args[i] = null;
                            }
                        }
                        popup = (EmojiPopup) ctor.newInstance(args);
                        return;
                    } catch (Exception ignored) {}
                }
                // Reached only when no constructor succeeded.
                popup = null;
            } catch (Exception reflectEx) {
                L.e("MomentDetailEmojiPicker initEmojiPopup: " + reflectEx);
                popup = null;
            }
        } catch (Exception e) {
            L.e("MomentDetailEmojiPicker initEmojiPopup: " + e);
            popup = null;
        }
    }

    public final void initEmojiViewPager() {
        BaseActivity a = activity;
        // Repeated calls after a success do nothing, so the adapter is set only once.
        if (pagerReady) return;
        View vp = viewPager;
        if (vp == null) return;
        try {
            ResultDispatcher dispatcher = new ResultDispatcher(this, 8);
            EmojiPagerAdapter adapter = new EmojiPagerAdapter(a, dispatcher);
            ((ViewPager) vp).setAdapter(adapter);
            // The indicator gets the adapter's page count at attach time.
            EmojiPageIndicatorHelper.attach(a, (ViewPager) vp, pageIndicator, adapter.getCount());
            pagerReady = true;
        } catch (Exception e) {
            L.e("MomentDetailEmojiPicker initEmojiViewPager: " + e);
        }
    }

    /**
     * true shows the selected icon and false the plain one. Errors such as a null button are
     * ignored.
     */
    public final void updateFaceIcon(boolean isActive) {
        try {
            faceButton.setImageResource(isActive ? R.mipmap.icon_chat_face_selected : R.mipmap.icon_chat_face);
        } catch (Exception ignored) {}
    }
}
