/*
 * Drives the mute-duration screen from a GroupVM. It finds the screen's views by slot and shows
 * only the tick whose option number equals GroupVM.muteStatus; no tick is shown when the value is
 * outside 1 to 5. Taps on five rows are routed to GroupVM.selectMute with that row's number. All
 * pending work is kept in one long of dirty bits guarded by synchronized(this): setters and
 * observed changes set bits and request a rebind, and executeBindings takes and clears the bits,
 * then updates only what they cover. Click listeners are attached only on the full pass that
 * invalidateAll schedules.
 */
package io.openim.android.ouigroup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import io.openim.android.ouigroup.R;

/**
 * Implements the callback Listener so each of the five click callbacks can report its own source
 * id back into _internalCallbackOnClick.
 */
public class ActivitySetMuteBindingImpl extends ActivitySetMuteBinding implements io.openim.android.ouigroup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are declared, so mapBindings receives null for them.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots: submit goes to 13 and
        // customize_day to 14, which the private constructor reads back as its TextView and
        // EditText arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit, 13);
        sViewsWithIds.put(R.id.customize_day, 14);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * The back bar is wrapped in its own ViewBackBinding, and is null when slot 12 holds no view
     * after mapping.
     */
    @Nullable
    private final io.openim.android.ouicore.databinding.ViewBackBinding mboundView11;
    @NonNull
    private final io.openim.android.ouicore.widget.InterceptLinearLayout mboundView2;
    @NonNull
    private final io.openim.android.ouicore.widget.InterceptLinearLayout mboundView4;
    @NonNull
    private final io.openim.android.ouicore.widget.InterceptLinearLayout mboundView6;
    @NonNull
    private final io.openim.android.ouicore.widget.InterceptLinearLayout mboundView8;
    // click callbacks
    private final android.view.View.OnClickListener mCallback4;
    /**
     * The five callbacks are final and built once in the constructor; the number each one carries
     * (1 to 5) is the sourceId passed back on click, not the order of declaration.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySetMuteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 15-slot array (indices 0 to 14), which
        // the private constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivitySetMuteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, slot 0 being GroupVM.muteStatus; the other
        // arguments are views taken by slot and cast to the types the parent class expects.
        super(bindingComponent, root, 1
                , (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[10]
                , (android.widget.EditText) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[11]
        );
        // Tags are cleared on each bound view, and setRootTag below marks the root so the binding
        // can be looked up from it.
        this.cancelMute.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 12 is wrapped only when a view was found there; otherwise the nested binding stays
        // null.
        this.mboundView11 = bindings[12] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView2 = (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tick.setTag(null);
        this.tick2.setTag(null);
        this.tick3.setTag(null);
        this.tick4.setTag(null);
        this.tick5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new io.openim.android.ouigroup.generated.callback.OnClickListener(this, 4);
        mCallback2 = new io.openim.android.ouigroup.generated.callback.OnClickListener(this, 2);
        mCallback5 = new io.openim.android.ouigroup.generated.callback.OnClickListener(this, 5);
        mCallback3 = new io.openim.android.ouigroup.generated.callback.OnClickListener(this, 3);
        mCallback1 = new io.openim.android.ouigroup.generated.callback.OnClickListener(this, 1);
        // Sets only the full-pass bit (0x4), replacing the all-ones initial value, and schedules
        // the first executeBindings, which attaches listeners and sets the ticks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped; 0x4 alone still
            // makes executeBindings re-read muteStatus and rewrite every tick and listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example between a setGroupVM call and the scheduled
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the GroupVM variable id is recognised, and any other id returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        if (io.openim.android.ouigroup.BR.GroupVM == variableId) {
            setGroupVM((io.openim.android.ouicore.vm.GroupVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroupVM(@Nullable io.openim.android.ouicore.vm.GroupVM GroupVM) {
        // The field is written before the bit is set, so the next pass sees the new model; bit 0x2
        // makes executeBindings move the slot-0 LiveData registration to that model's muteStatus.
        this.mGroupVM = GroupVM;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(io.openim.android.ouigroup.BR.GroupVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the muteStatus LiveData registered in executeBindings; no other id
            // is registered here, so every other id returns false.
            case 0:
                return onChangeGroupVMMuteStatus((io.openim.android.ouicore.base.vm.State<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupVMMuteStatus(io.openim.android.ouicore.base.vm.State<java.lang.Integer> GroupVMMuteStatus, int fieldId) {
        // Only the whole-object change id BR._all marks bit 0x1 and returns true to ask for a
        // rebind; any other field id is ignored.
        if (fieldId == io.openim.android.ouigroup.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one GroupVM even if setGroupVM runs at the same time.
        io.openim.android.ouicore.vm.GroupVM groupVM = mGroupVM;
        LiveData<java.lang.Integer> groupVMMuteStatus = null;
        java.lang.Integer groupVMMuteStatusValue = null;
        // Defaults to 0, which matches no option, so every tick stays hidden when there is no
        // model or no value.
        int muteStatus = 0;
        int tick1Visibility = 0;
        int tick2Visibility = 0;
        int tick3Visibility = 0;
        int tick4Visibility = 0;
        int tick5Visibility = 0;

        // Any of the three bits (muteStatus changed, GroupVM replaced, full pass) requires the
        // status to be re-read and all five tick visibilities recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (groupVM != null) {
                    // read GroupVM.muteStatus
                    groupVMMuteStatus = groupVM.muteStatus;
                }
                // Runs even when groupVMMuteStatus is null, so setting GroupVM to null drops the
                // observer on the old LiveData and its updates stop reaching this binding.
                updateLiveDataRegistration(0, groupVMMuteStatus);

                if (groupVMMuteStatus != null) {
                    // read GroupVM.muteStatus.getValue()
                    groupVMMuteStatusValue = groupVMMuteStatus.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(GroupVM.muteStatus.getValue())
                muteStatus = ViewDataBinding.safeUnbox(groupVMMuteStatusValue);

                // safeUnbox turned a null value into 0, so then every comparison is false. For
                // example, status 3 makes only muteStatusIs3 true, which later shows tick3 and
                // hides the other four.
                boolean muteStatusIs5 = muteStatus == 5;
                boolean muteStatusIs3 = muteStatus == 3;
                boolean muteStatusIs1 = muteStatus == 1;
                boolean muteStatusIs4 = muteStatus == 4;
                boolean muteStatusIs2 = muteStatus == 2;

                if ((dirtyFlags & 0x7L) != 0) {
                    if (muteStatusIs5) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (muteStatusIs3) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (muteStatusIs1) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (muteStatusIs4) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (muteStatusIs2) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // the tick of the selected mute option is shown, the others are hidden
                tick5Visibility = ((muteStatusIs5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tick3Visibility = ((muteStatusIs3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tick1Visibility = ((muteStatusIs1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tick4Visibility = ((muteStatusIs4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tick2Visibility = ((muteStatusIs2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners depend only on the final callbacks, so they are attached on the full pass (bit
        // 0x4) and not on each status change.
        if ((dirtyFlags & 0x4L) != 0) {
            // Row-to-number pairing: mboundView2 is 1, mboundView4 is 2, mboundView6 is 3,
            // mboundView8 is 4 and cancelMute is 5. On click that number goes to selectMute, and
            // as a muteStatus value it selects which tick is shown.
            this.cancelMute.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // tick1Visibility drives the view named tick, with no suffix; statuses 2 to 5 map to
            // tick2 to tick5.
            this.tick.setVisibility(tick1Visibility);
            this.tick2.setVisibility(tick2Visibility);
            this.tick3.setVisibility(tick3Visibility);
            this.tick4.setVisibility(tick4Visibility);
            this.tick5.setVisibility(tick5Visibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean groupVMNotNull = false;
        // mGroupVM is read at click time, so a click before any GroupVM is set, or after it is
        // cleared, does nothing.
        io.openim.android.ouicore.vm.GroupVM groupVM = mGroupVM;

        // A sourceId outside 1 to 5 matches no case and has no effect.
        switch(sourceId) {
            case 1: {
                groupVMNotNull = (groupVM) != (null);
                if (groupVMNotNull) {
                    groupVM.selectMute(1);
                }
                break;
            }
            case 2: {
                groupVMNotNull = (groupVM) != (null);
                if (groupVMNotNull) {
                    groupVM.selectMute(2);
                }
                break;
            }
            case 3: {
                groupVMNotNull = (groupVM) != (null);
                if (groupVMNotNull) {
                    groupVM.selectMute(3);
                }
                break;
            }
            case 4: {
                groupVMNotNull = (groupVM) != (null);
                if (groupVMNotNull) {
                    groupVM.selectMute(4);
                }
                break;
            }
            case 5: {
                groupVMNotNull = (groupVM) != (null);
                if (groupVMNotNull) {
                    groupVM.selectMute(5);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): GroupVM.muteStatus
        flag 1 (0x2L): GroupVM
        flag 2 (0x4L): null
    flag mapping end*/
}
