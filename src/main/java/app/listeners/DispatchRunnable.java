/*
 * Runnable with three loosely typed slots (target, extra and argument) that run casts according to
 * kind, so one class can queue unrelated calls. Kind 0 hands an upload save result to
 * ChatBackgroundActivity. Kinds 1 and 2 forward to GroupBroadcastSendHelper.a and
 * _PutFileCallback.e, and any other kind forwards to VideoFileRenderer.d.
 */
package app.listeners;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;

import io.openim.android.ouicore.im.GroupBroadcastSendHelper;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.sdk.listener._PutFileCallback;

import livekit.org.webrtc.VideoFileRenderer;
import livekit.org.webrtc.VideoFrame;

/** Runs one of several deferred calls, selected by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; every value other than 0, 1 and 2 takes the video renderer
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object argument;

    /**
     * Taking argument as a String fits kinds 0 to 2, whose branches cast it to String. The default
     * branch casts it to VideoFrame, so it needs the Object constructor below.
     */
    public DispatchRunnable(int kind, Object target, Object extra, String argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                ChatBackgroundActivity activity = (ChatBackgroundActivity) target;
                // The static handler takes the result first, then the activity, then the string,
                // unlike the field order.
                ChatBackgroundActivity.onUploadSaveResult((AppApiResult) extra, activity, (String) argument);
                break;
            case 1:
                GroupBroadcastSendHelper.a((ImSessionScope) target, (String) argument, (GroupBroadcastSendHelper.BroadcastSendCallback) extra);
                break;
            case 2:
                _PutFileCallback.e((_PutFileCallback) target, (String) argument, (String) extra);
                break;
            default:
                VideoFileRenderer.d((VideoFileRenderer) target, (VideoFrame.I420Buffer) extra, (VideoFrame) argument);
                break;
        }
    }

    /**
     * Sets the same fields in a different parameter order, with kind third. Because argument is an
     * Object here, it can carry the VideoFrame that the default branch needs.
     */
    public DispatchRunnable(Object target, Object extra, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.argument = argument;
    }
}
