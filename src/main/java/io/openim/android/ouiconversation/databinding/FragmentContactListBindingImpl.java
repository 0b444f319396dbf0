/*
 * Implements the contact list binding by keeping the nickname label and the connection banner in
 * step with a UserLogic. Views are resolved once in the constructor. user.info and
 * user.connectStatus are watched as LiveData under local slots 0 and 1. Each of their changes,
 * like setUser or invalidateAll, ORs a bit into mDirtyFlags and leads to a rebind. executeBindings
 * then takes and clears those bits under the lock and rewrites only the views that depend on them:
 * the nickname, and the banner's background, text, text colour and icon, chosen from the status
 * ordinal.
 */
package io.openim.android.ouiconversation.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import androidx.core.content.ContextCompat;
import io.openim.android.ouiconversation.BR;
import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.sdk.models.UserInfo;

import androidx.appcompat.content.res.AppCompatResources;

public class FragmentContactListBindingImpl extends FragmentContactListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view that has an id but no binding expression to a fixed slot, 5 to 12, in the
        // array that mapBindings fills. Slots 0 to 4 hold the views with expressions, which are
        // found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.searchEntryBar, 7);
        sViewsWithIds.put(R.id.searchInput, 8);
        sViewsWithIds.put(R.id.searchClear, 9);
        sViewsWithIds.put(R.id.swipeRefresh, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.searchDirectory, 12);
    }

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView4;

    public FragmentContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count: the five tagged views plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: one slot each for user.info and user.connectStatus, as
        // later passed to updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (io.openim.android.ouicore.widget.AvatarImage) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (io.openim.android.ouicore.widget.MainTabTitleBar) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.EditText) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout) bindings[10]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.connectStatus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the bound views get values even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone falls inside both masks 0x19 and 0x1a, so it
                // redoes the nickname and the status banner.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id. Returns false for ids this layout does not declare, so callers can tell
     * the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.cLv == variableId) {
            setCLv((io.openim.android.ouicore.vm.ContactListVM) variable);
        }
        else if (BR.user == variableId) {
            setUser((io.openim.android.ouicore.vm.UserLogic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCLv(io.openim.android.ouicore.vm.ContactListVM CLv) {
        this.mCLv = CLv;
    }
    @Override
    public void setUser(io.openim.android.ouicore.vm.UserLogic User) {
        this.mUser = User;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x1a, so a new user refreshes the nickname and the banner
            // and re-registers both LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for user.info, 1 for
        // user.connectStatus. A true return signals that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((io.openim.android.ouicore.base.vm.State<io.openim.android.sdk.models.UserInfo>) object, fieldId);
            case 1 :
                return onChangeUserConnectStatus((io.openim.android.ouicore.base.vm.State<io.openim.android.ouicore.vm.UserLogic.ConnectStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(io.openim.android.ouicore.base.vm.State<io.openim.android.sdk.models.UserInfo> UserInfo, int fieldId) {
        // Only BR._all marks the binding dirty; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserConnectStatus(io.openim.android.ouicore.base.vm.State<io.openim.android.ouicore.vm.UserLogic.ConnectStatus> UserConnectStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means changes that arrive during this pass set fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserLogic user = mUser;
        // Starts true so that ordinal 2 keeps it. For every other ordinal, the branch further down
        // replaces it with the ordinal-4 test.
        boolean connectStatusOrdinalIs2Or4 = true;
        // Stays 0 when there is no user, LiveData or value. Ordinal 0 matches none of the cases,
        // giving warning text colour, the sync-error icon, the non-warning background and null
        // text.
        int connectStatusOrdinal = 0;
        String userInfoNickname = null;
        String connectStatusValue = null;
        boolean connectStatusOrdinalIs2 = false;
        boolean connectStatusOrdinalIs1 = false;

        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        LiveData<UserInfo> userInfo = null;
                        if (user != null) {
                            // read user.info
                            userInfo = user.info;
                        }
                        // Re-registers slot 0 on each pass, so a replaced user or LiveData moves
                        // the observer, and null removes it.
                        updateLiveDataRegistration(0, userInfo);

                        UserInfo userInfoValue = null;
                        if (userInfo != null) {
                            // read user.info.value
                            userInfoValue = userInfo.getValue();
                        }

                        if (userInfoValue != null) {
                            // read user.info.value.nickname
                            userInfoNickname = userInfoValue.getNickname();
                        }
                }

                if ((dirtyFlags & 0x1aL) != 0) {

                        LiveData<UserLogic.ConnectStatus> userConnectStatus = null;
                        if (user != null) {
                            // read user.connectStatus
                            userConnectStatus = user.connectStatus;
                        }
                        updateLiveDataRegistration(1, userConnectStatus);

                        UserLogic.ConnectStatus userConnectStatusValue = null;
                        if (userConnectStatus != null) {
                            // read user.connectStatus.value
                            userConnectStatusValue = userConnectStatus.getValue();
                        }

                        if (userConnectStatusValue != null) {
                            // read user.connectStatus.value.ordinal()
                            connectStatusOrdinal = userConnectStatusValue.ordinal();
                            // read user.connectStatus.value.value
                            connectStatusValue = userConnectStatusValue.value;
                        }

                        connectStatusOrdinalIs2 = connectStatusOrdinal == 2;
                        connectStatusOrdinalIs1 = connectStatusOrdinal == 1;

                        // The bit pairs 0x4000/0x2000 and 0x40/0x20 record which side of each test
                        // was taken. Only 0x2000 and 0x20 are read below, to gate the ordinal-4
                        // and ordinal-3 tests.
                        if ((dirtyFlags & 0x1aL) != 0) {
                                if (connectStatusOrdinalIs2) {
                                        dirtyFlags |= 0x4000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000L;
                                }
                        }
                        if ((dirtyFlags & 0x1aL) != 0) {
                                if (connectStatusOrdinalIs1) {
                                        dirtyFlags |= 0x40L;
                                }
                                else {
                                        dirtyFlags |= 0x20L;
                                }
                        }
                }
        }
        // Ordinal 4 counts only when the ordinal-2 test failed, and ordinal 3 only when the
        // ordinal-1 test failed. Outside a status pass both gating bits are clear, so both stay
        // false.
        boolean connectStatusOrdinalIs4 = (dirtyFlags & 0x2000L) != 0 && connectStatusOrdinal == 4;
        boolean connectStatusOrdinalIs1Or3 = (dirtyFlags & 0x20L) != 0 && connectStatusOrdinal == 3;
        int mboundView4TextColor = 0;
        Drawable connectStatusBackground = null;

        if ((dirtyFlags & 0x1aL) != 0) {

                // ordinal 1 or 3: themed text and loading icon, otherwise warning text and error icon
                if (connectStatusOrdinalIs1) {
                        connectStatusOrdinalIs1Or3 = true;
                }
                // ordinal 2 or 4: warning background
                if (!connectStatusOrdinalIs2) {
                        connectStatusOrdinalIs2Or4 = connectStatusOrdinalIs4;
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                        // 0x1400 carries 0x1000, so the loading icon is fetched below; 0xa00
                        // carries 0x800, for the sync-error icon. At most one of the two drawables
                        // is loaded per pass.
                        dirtyFlags |= connectStatusOrdinalIs1Or3 ? 0x1400L : 0xa00L;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        dirtyFlags |= connectStatusOrdinalIs2Or4 ? 0x100L : 0x80L;
                }

                // Example: ordinal 1 sets the flag true, giving theme colour and the loading icon.
                // The ordinal-2 test fails and the ordinal is not 4, so the non-warning background
                // is used. Ordinal 4 instead gives warning colour, the sync-error icon and the
                // warning background.
                mboundView4TextColor = getColorFromResource(mboundView4,
                        connectStatusOrdinalIs1Or3 ? io.openim.android.ouicore.R.color.theme : io.openim.android.ouicore.R.color.txt_warning);
                connectStatusBackground = AppCompatResources.getDrawable(this.connectStatus.getContext(),
                        connectStatusOrdinalIs2Or4 ? io.openim.android.ouicore.R.drawable.sty_radius_6_33warning
                        : io.openim.android.ouicore.R.drawable.sty_radius_6_330089ff);
        }
        else {
                // Keeps the icon choice off when the status was not part of this pass; the banner
                // views are not touched then anyway.
                connectStatusOrdinalIs1Or3 = false;
        }

        Drawable syncErrDrawable = null;
        if ((dirtyFlags & 0x800L) != 0) {

                Context context = getRoot().getContext();
                syncErrDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_sync_err);
        }
        Drawable loadingDrawable = null;
        if ((dirtyFlags & 0x1000L) != 0) {

                Context context = getRoot().getContext();
                loadingDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_loading);
        }

        Drawable statusDrawable = null;
        if ((dirtyFlags & 0x1aL) != 0) {
                statusDrawable = connectStatusOrdinalIs1Or3 ? loadingDrawable : syncErrDrawable;
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

                // Written only when the status, the user or everything changed, so a nickname-only
                // change leaves the banner as it is.
                ViewBindingAdapter.setBackground(this.connectStatus, connectStatusBackground);
                TextViewBindingAdapter.setText(this.mboundView4, connectStatusValue);
                this.mboundView4.setTextColor(mboundView4TextColor);
                ImageViewBindingAdapter.setImageDrawable(this.status, statusDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // Sets null text when no user, value or nickname is available, which clears the
                // label.
                TextViewBindingAdapter.setText(this.name, userInfoNickname);
        }
    }
    // dirty flags: 0x1 user.info, 0x2 user.connectStatus, 0x8 user, 0x10 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
