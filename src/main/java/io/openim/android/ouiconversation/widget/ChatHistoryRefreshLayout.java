/*
 * Lets the user pull a single scrolling content view downward, once it is at its top, to trigger a
 * refresh callback. Touch handling moves the content's translationY along a damped curve, a spring
 * then carries it to a resting refresh offset or back to zero, and every offset change passes
 * through updateHeader, which places the loader header in the exposed gap, sets its labels and
 * notifies the offset listener. Callers end a refresh with setRefreshing(false); in conversation
 * style the loader stays up at least 400 ms and then shows a completion state for 600 ms.
 */
package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import io.openim.android.ouiconversation.R;

public final class ChatHistoryRefreshLayout extends FrameLayout {
    private final int touchSlop;
    /**
     * Pixel offset a release must reach to refresh, and where the content rests while refreshing;
     * it equals the header height.
     */
    private final float refreshDistance;
    private final float maxDistance;
    private final LinearLayout header;
    private final ProgressBar progress;
    /**
     * Posted to end a refresh late when the 400 ms minimum has not yet passed.
     */
    private final Runnable finishRefresh = () -> setRefreshing(false);
    /**
     * Ends the completion display by springing the content back to zero.
     */
    private final Runnable hideCompletion = () -> {
        this.showingCompletion = false;
        if (this.spring != null) {
            this.spring.animateToFinalPosition(0f);
        }
    };

    private SpringAnimation spring;
    private ImageView stateIcon;
    private TextView stateLabel;
    private View content;
    private OnRefreshListener refreshListener;
    private OnOffsetChangedListener offsetListener;
    private OnChildScrollUpCallback scrollCallback;
    private long refreshStartedAt;
    private float downX;
    private float downY;
    /**
     * Offset the content already had when the current drag began, so a pull that interrupts a
     * settling spring continues from it.
     */
    private float dragStartOffset;
    private int activePointer = -1;
    private boolean refreshing;
    private boolean dragging;
    private boolean conversationStyle;
    private boolean showingCompletion;
    /**
     * Latched for the rest of a gesture once it moves sideways, so that gesture never becomes a
     * pull; cleared on ACTION_DOWN.
     */
    private boolean horizontalGesture;

    /**
     * Returning true means the child can still scroll up, which blocks pulling.
     */
    public interface OnChildScrollUpCallback {
        boolean canChildScrollUp(ChatHistoryRefreshLayout parent, View child);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(float offset);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public ChatHistoryRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        refreshDistance = dp(56);
        maxDistance = dp(132);

        // Keep the loader outside list content so history messages never overlap it.
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setOrientation(LinearLayout.HORIZONTAL);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setIndeterminate(true);
        header.addView(progress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        // The header height equals refreshDistance, which updateHeader relies on to centre it in
        // the exposed gap.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56), Gravity.TOP));
        header.setVisibility(INVISIBLE);
        setClipChildren(true);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) continue;
            // Exactly one child besides the header is accepted; a second one or none throws.
            if (content != null) throw new IllegalStateException("History refresh requires one content view");
            content = child;
        }
        if (content == null) throw new IllegalStateException("Missing history list");
        spring = new SpringAnimation(content, DynamicAnimation.TRANSLATION_Y);
        SpringForce spring = new SpringForce(0f);
        // A damping ratio below 1 lets the content overshoot slightly before settling.
        spring.setStiffness(500f);
        spring.setDampingRatio(0.72f);
        this.spring.setSpring(spring);
        DynamicAnimation.OnAnimationUpdateListener updateListener = (animation, value, velocity) -> updateHeader(value);
        this.spring.addUpdateListener(updateListener);
        // After an uncancelled settle with nothing holding the content open, snap to exactly zero
        // so the header hides and the offset listener gets a final 0.
        DynamicAnimation.OnAnimationEndListener endListener = (animation, canceled, value, velocity) -> {
            if (!canceled && !refreshing && !showingCompletion && !dragging) setOffset(0f);
        };
        this.spring.addEndListener(endListener);
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(finishRefresh);
        removeCallbacks(hideCompletion);
        showingCompletion = false;
        if (spring != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
            }
            if (spring.isRunning()) spring.cancel();
        }
        dragging = false;
        // Cleared directly rather than through setRefreshing, so no completion display or delayed
        // finish gets scheduled.
        refreshing = false;
        activePointer = -1;
        if (content != null) setOffset(0f);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == header && content != null) {
            // At an offset of 40 px only the header's top 40 px are drawn; at zero or below, none
            // of it.
            int save = canvas.save();
            // Clip the header to the gap above the translated content.
            canvas.clipRect(0f, 0f, getWidth(), Math.max(0f, content.getTranslationY()));
            boolean more = super.drawChild(canvas, child, drawingTime);
            canvas.restoreToCount(save);
            return more;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once a pull has started, all remaining events of the gesture go to onTouchEvent.
        if (dragging) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointer = event.getPointerId(0);
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                horizontalGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointer);
                // A negative index means the tracked pointer is missing from this event, as when
                // no ACTION_DOWN was seen.
                if (index < 0 || horizontalGesture) return false;
                float x = event.getX(index) - downX;
                float y = event.getY(index) - downY;
                // Let horizontal gestures and ordinary upward scrolling pass to children.
                if (Math.abs(x) > touchSlop && Math.abs(x) > Math.abs(y)) {
                    horizontalGesture = true;
                    return false;
                }
                // While the list can still scroll up, downY follows the finger, so a later pull is
                // measured from where the list reached its top.
                if (!canPull()) {
                    downY = event.getY(index);
                    return false;
                }
                if (y > touchSlop && y > Math.abs(x)) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
                    }
                    if (spring.isRunning()) spring.cancel();
                    dragStartOffset = Math.max(0f, content.getTranslationY());
                    // Backing downY off by touchSlop makes the first drag delta touchSlop rather
                    // than zero.
                    downY = event.getY(index) - touchSlop;
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                replacePointer(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointer = -1;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointer);
                if (index < 0) {
                    finishDrag(false);
                    break;
                }
                // Movement above the origin clamps to zero, so the offset never falls below
                // dragStartOffset.
                float delta = Math.max(0f, event.getY(index) - downY);
                // Damped pull distance, capped at maxDistance.
                float rubber = (1f
                        - (float) Math.exp(-delta * 0.55f / maxDistance))
                        * maxDistance
                        + dragStartOffset;
                // With maxDistance 132 px and no start offset, 132 px of travel gives (1 -
                // e^-0.55) * 132, about 56 px, and 264 px about 88 px; the min only matters when
                // dragStartOffset pushes the sum past the cap.
                setOffset(Math.min(maxDistance, rubber));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                replacePointer(event);
                break;
            case MotionEvent.ACTION_UP:
                finishDrag(content.getTranslationY() >= refreshDistance);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(false);
                break;
        }
        return true;
    }

    /**
     * When the tracked finger lifts, tracking passes to index 1 if index 0 lifted and to index 0
     * otherwise, rebasing origin and start offset so the content does not jump; untracked lifts
     * are ignored.
     */
    private void replacePointer(MotionEvent event) {
        int removed = event.getActionIndex();
        if (event.getPointerId(removed) != activePointer) return;
        int replacement = removed == 0 ? 1 : 0;
        if (replacement >= event.getPointerCount()) return;
        activePointer = event.getPointerId(replacement);
        downX = event.getX(replacement);
        downY = event.getY(replacement);
        dragStartOffset = content == null ? 0f : Math.max(0f, content.getTranslationY());
    }

    private void finishDrag(boolean refresh) {
        dragging = false;
        activePointer = -1;
        getParent().requestDisallowInterceptTouchEvent(false);
        // canPull is checked before refreshing becomes true, since it fails afterwards; the flag
        // is set before onRefresh so the listener sees isRefreshing() true.
        if (refresh && canPull()) {
            setRefreshing(true);
            refreshListener.onRefresh();
        } else setRefreshing(false);
    }

    public void setRefreshing(boolean refreshing) {
        // Dropping a pending finish first lets a newer call replace it, so setRefreshing(true)
        // within the minimum window keeps the refresh going.
        removeCallbacks(finishRefresh);
        // Keep the conversation-style loading state visible for at least 400 ms.
        if (conversationStyle && this.refreshing && !refreshing) {
            // Started at 1000 ms and ended at 1150 ms leaves 250 ms, so finishRefresh reruns this
            // at 1400 ms, where nothing remains and the end proceeds.
            long remaining = 400 - (SystemClock.uptimeMillis() - refreshStartedAt);
            if (remaining > 0) {
                postDelayed(finishRefresh, remaining);
                return;
            }
        }
        boolean wasRefreshing = this.refreshing;
        if (refreshing && !wasRefreshing) {
            refreshStartedAt = SystemClock.uptimeMillis();
        }
        removeCallbacks(hideCompletion);
        this.refreshing = refreshing;
        if (content == null) return;
        if (conversationStyle && wasRefreshing && !refreshing) {
            // An ending conversation-style refresh springs the content to refreshDistance with the
            // done state, and hideCompletion closes it 600 ms later.
            showingCompletion = true;
            spring.animateToFinalPosition(refreshDistance);
            updateHeader(content.getTranslationY());
            postDelayed(hideCompletion, 600);
            return;
        }
        showingCompletion = false;
        // While a finger is down the drag owns the offset, so no spring target is set.
        if (!dragging) spring.animateToFinalPosition(refreshing ? refreshDistance : 0f);
        updateHeader(content.getTranslationY());
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Runs once; adds an icon and a label after the progress bar, which updateHeader then shows
     * only while refreshing.
     */
    public void useConversationRefreshStyle() {
        if (conversationStyle) return;
        conversationStyle = true;
        progress.setVisibility(GONE);
        int textColor = io.openim.android.ouicore.R.color.text_ui_secondary;
        progress.setIndeterminateTintList(ColorStateList.valueOf(
                ContextCompat.getColor(getContext(), textColor)));
        stateIcon = new ImageView(getContext());
        stateIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        header.addView(stateIcon, new LinearLayout.LayoutParams(dp(20), dp(20)));
        stateLabel = new TextView(getContext());
        stateLabel.setTextSize(14f);
        stateLabel.setTextColor(ContextCompat.getColor(getContext(), textColor));
        stateLabel.setIncludeFontPadding(false);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
        labelParams.leftMargin = dp(12);
        header.addView(stateLabel, labelParams);
        updateHeader(content == null ? 0f : content.getTranslationY());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnChildScrollUpCallback(OnChildScrollUpCallback callback) {
        scrollCallback = callback;
    }

    public void setOnOffsetChangedListener(OnOffsetChangedListener listener) {
        offsetListener = listener;
        if (listener != null && content != null) listener.onOffsetChanged(content.getTranslationY());
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && !showingCompletion && content != null && refreshListener != null
                && (scrollCallback != null ? !scrollCallback.canChildScrollUp(this, content) : !content.canScrollVertically(-1));
    }

    private void setOffset(float pixels) {
        content.setTranslationY(pixels);
        updateHeader(pixels);
    }

    private void updateHeader(float offset) {
        // Below half a pixel the header stays hidden, so spring residue near zero never shows it.
        header.setVisibility(offset > 0.5f ? VISIBLE : INVISIBLE);
        // With the header refreshDistance tall, its centre lands at half the offset: at offset 80
        // px and refreshDistance 112 px it moves up 16 px and centres at 40 px.
        header.setTranslationY((Math.max(0f, offset) - refreshDistance) / 2f);
        if (conversationStyle) {
            progress.setVisibility(refreshing ? VISIBLE : GONE);
            // The arrow turns 180 degrees once the offset reaches refreshDistance; the done icon
            // never rotates.
            stateIcon.setVisibility(refreshing ? GONE : VISIBLE);
            stateIcon.setImageResource(showingCompletion ? R.drawable.conversation_refresh_done : R.drawable.conversation_refresh_arrow);
            stateIcon.setRotation(showingCompletion || offset < refreshDistance ? 0f : 180f);
            stateLabel.setText(showingCompletion ? R.string.conversation_refresh_complete
                    : refreshing ? R.string.conversation_refresh_loading
                    : offset >= refreshDistance ? R.string.conversation_refresh_release : R.string.conversation_refresh_pull);
        }
        // In conversation style this choice is unused; the visible label text becomes the progress
        // bar's content description instead.
        int labelResId = refreshing ? R.string.chat_history_loading
                : offset >= refreshDistance ? R.string.chat_history_release_to_load : R.string.chat_history_pull_to_load;
        CharSequence label = conversationStyle ? stateLabel.getText() : getResources().getText(labelResId);
        if (!TextUtils.equals(progress.getContentDescription(), label)) progress.setContentDescription(label);
        invalidate();
        // Fires on every header update, including each spring frame.
        if (offsetListener != null) offsetListener.onOffsetChanged(offset);
    }

}
