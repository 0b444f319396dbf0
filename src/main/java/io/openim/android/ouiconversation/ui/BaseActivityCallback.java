/*
 * One object serves as an activity-result callback, an IM success listener and a shoot callback.
 * Which interface method the caller invokes decides which activity handler runs. There is no kind
 * field, so the stored activity must be a ShootActivity where this is registered for shooting, and
 * a ChatActivity for the other two roles.
 */
package io.openim.android.ouiconversation.ui;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.im.IMUtil;

import java.util.List;

// Callback shared by several interfaces; each method forwards to the matching activity handler.
public final class BaseActivityCallback implements androidx.activity.result.ActivityResultCallback, IMUtil.OnSuccessListener, camera.ShootCallback {
    public final BaseActivity activity;

    public BaseActivityCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // camera.ShootCallback
    public final void onTriggered() {
        // Throws ClassCastException if the stored activity is not a ShootActivity.
        ShootActivity.onShootCallback((ShootActivity) this.activity);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ChatActivity.onActivityResultReceived((ChatActivity) this.activity, (androidx.activity.result.ActivityResult) obj);
    }

    @Override // io.openim.android.ouicore.im.IMUtil.OnSuccessListener
    public final void onSuccess(Object obj) {
        // The result is cast to a raw List, so the element type is not checked here.
        ChatActivity.onListFetched((ChatActivity) this.activity, (List) obj);
    }
}
