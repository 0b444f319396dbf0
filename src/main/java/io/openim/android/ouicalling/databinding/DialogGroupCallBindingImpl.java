/*
 * Supplies the concrete binding for dialog_group_call. A static id-to-slot table drives
 * mapBindings, which fills a 25-slot array from the root. The private constructor then casts each
 * slot and forwards it to the base constructor. With no variables or observed fields, rebinding
 * reduces to a dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports
 * it, and executeBindings clears it.
 */
package io.openim.android.ouicalling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicalling.R;

public class DialogGroupCallBindingImpl extends DialogGroupCallBinding {

    /**
     * Null because no included sub-layouts carry their own bindings here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its array slot. Slot 0 is reserved for the root, so the 24 ids use
     * indices 1 through 24, for 25 slots in total. For example, R.id.memberRecyclerView maps to
     * 12, and bindings[12] is cast to RecyclerView to become the memberRecyclerView argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home, 1);
        sViewsWithIds.put(R.id.zoomOut, 2);
        sViewsWithIds.put(R.id.cameraControl, 3);
        sViewsWithIds.put(R.id.closeCamera, 4);
        sViewsWithIds.put(R.id.switchCamera, 5);
        sViewsWithIds.put(R.id.localSpeakerVideoView, 6);
        sViewsWithIds.put(R.id.viewRenderers, 7);
        sViewsWithIds.put(R.id.headTips, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.tips1, 10);
        sViewsWithIds.put(R.id.tips2, 11);
        sViewsWithIds.put(R.id.memberRecyclerView, 12);
        sViewsWithIds.put(R.id.ask, 13);
        sViewsWithIds.put(R.id.reject, 14);
        sViewsWithIds.put(R.id.answer, 15);
        sViewsWithIds.put(R.id.timeTv, 16);
        sViewsWithIds.put(R.id.callingMenu, 17);
        sViewsWithIds.put(R.id.micIsOn, 18);
        sViewsWithIds.put(R.id.hangUp, 19);
        sViewsWithIds.put(R.id.speakerIsOn, 20);
        sViewsWithIds.put(R.id.shrink, 21);
        sViewsWithIds.put(R.id.waiting, 22);
        sViewsWithIds.put(R.id.sAvatar, 23);
        sViewsWithIds.put(R.id.sTips, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogGroupCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 here must equal one more than the highest index in sViewsWithIds, or mapBindings
        // has no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogGroupCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order; the 0 declares that no observable
        // local fields exist.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (io.livekit.android.renderer.TextureViewRenderer) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[2]
            );
        // Slot 0 is the layout root; a root element other than RelativeLayout makes this cast
        // fail.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's mapping tag before setRootTag lets the root carry this binding
        // instead, so later lookups on the same view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so a rebind pass is scheduled straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the object's lock, since the flag may be set and cleared on different
        // threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a rebind is pending; it stays set until executeBindings runs.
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
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so executing only resets the flag to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
