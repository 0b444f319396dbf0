/*
 * Supplies the concrete binding for dialog_call. A static table assigns each view id a slot, the
 * public constructor has mapBindings walk the root and fill a 30-slot array, and the private
 * constructor casts each slot to its view type and passes it up. The layout declares no variables
 * or observable fields, so the rebinding cycle only tracks one dirty flag. invalidateAll sets the
 * flag and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package io.openim.android.ouicalling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicalling.R;

public class DialogCallBindingImpl extends DialogCallBinding {

    /**
     * Null because the layout has no included sub-layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to its index in the bindings array. Slot 0 is absent because
     * mapBindings puts the root there. Indices 1 through 29 plus the root give the 30 slots
     * requested below. For example, R.id.answer maps to 20, bindings[20] is cast to LinearLayout,
     * and it becomes the first view argument, answer. A new view id needs a fresh unique index and
     * a larger slot count.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home, 1);
        sViewsWithIds.put(R.id.voiceFrostedBg, 2);
        sViewsWithIds.put(R.id.remoteSpeakerVideoView, 3);
        sViewsWithIds.put(R.id.cameraControl, 4);
        sViewsWithIds.put(R.id.closeCamera, 5);
        sViewsWithIds.put(R.id.switchCamera, 6);
        sViewsWithIds.put(R.id.localSpeakerVideoView, 7);
        sViewsWithIds.put(R.id.zoomOut, 8);
        sViewsWithIds.put(R.id.timeTv, 9);
        sViewsWithIds.put(R.id.headTips, 10);
        sViewsWithIds.put(R.id.avatar, 11);
        sViewsWithIds.put(R.id.name, 12);
        sViewsWithIds.put(R.id.callingTips, 13);
        sViewsWithIds.put(R.id.audioCall, 14);
        sViewsWithIds.put(R.id.avatar2, 15);
        sViewsWithIds.put(R.id.name2, 16);
        sViewsWithIds.put(R.id.callingTips2, 17);
        sViewsWithIds.put(R.id.ask, 18);
        sViewsWithIds.put(R.id.reject, 19);
        sViewsWithIds.put(R.id.answer, 20);
        sViewsWithIds.put(R.id.callingMenu, 21);
        sViewsWithIds.put(R.id.micIsOn, 22);
        sViewsWithIds.put(R.id.hangUp, 23);
        sViewsWithIds.put(R.id.speakerIsOn, 24);
        sViewsWithIds.put(R.id.shrink, 25);
        sViewsWithIds.put(R.id.remoteSpeakerVideoView2, 26);
        sViewsWithIds.put(R.id.waiting, 27);
        sViewsWithIds.put(R.id.sAvatar, 28);
        sViewsWithIds.put(R.id.sTips, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 30 must cover the root slot plus the 29 indices in sViewsWithIds, or
        // mapBindings has no room for the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private DialogCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so the indices
        // jump around. The 0 tells the base class there are no observable local fields to watch.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[11]
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (io.livekit.android.renderer.TextureViewRenderer) bindings[7]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (io.livekit.android.renderer.TextureViewRenderer) bindings[3]
            , (io.livekit.android.renderer.TextureViewRenderer) bindings[26]
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[8]
            );
        // Slot 0 holds the layout root, cast to RelativeLayout; changing the root element's type
        // in the layout makes this cast throw ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried while mapBindings was matching views, so setRootTag can
        // then record this binding on the root for later lookups of the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind pass is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock, because rebinding may be
        // requested from one thread and executed on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still pending; only executeBindings brings it
            // back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No field is observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no binding expressions to evaluate, so executing bindings amounts to clearing
        // the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
