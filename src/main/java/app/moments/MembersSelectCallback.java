/*
 * Carries captured arguments for one of two callbacks, depending on which constructor built it.
 * When built with a PostMomentActivity, accept takes the emitted String and calls publishMoment
 * with the stored index, two strings, list and int array. When built with a SelectTargetVM,
 * onResult passes the loaded member list, together with the stored activity, bottom sheet, list,
 * set and index, to GroupMsgSendImportGroupBottomSheet.onGroupFriendsLoaded.
 */
package app.moments;

import android.app.Activity;

import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.openim.android.ouicontact.ui.GroupMsgSendImportGroupBottomSheet;
import io.openim.android.ouicontact.util.GroupMsgSendHelper;
import io.openim.android.ouicore.vm.SelectTargetVM;

import java.util.List;
import java.util.Set;
import io.reactivex.functions.Consumer;

public final class MembersSelectCallback implements Consumer, GroupMsgSendHelper.MembersCallback {
    /**
     * The Object fields are shared by both uses: owner holds the activity or view model, primary
     * the first string or the Activity, secondary the second string or the dialog, and selection
     * the int array or the Set. Calling the other callback on an instance throws
     * ClassCastException.
     */
    public final Object owner;
    public final Object primary;
    public final List list;
    public final Object secondary;
    public final int index;
    public final Object selection;

    @Override
    public final void onResult(List list) {
        GroupMsgSendImportGroupBottomSheet.onGroupFriendsLoaded((SelectTargetVM) this.owner, (Activity) this.primary,
                (com.google.android.material.bottomsheet.BottomSheetDialog) this.secondary, this.list, (Set) this.selection, this.index, list);
    }

    @Override
    public final void accept(Object obj) {
        ((PostMomentActivity) this.owner).publishMoment(this.index, (String) this.primary, (String) this.secondary,
                (String) obj, this.list, (int[]) this.selection);
    }

    public MembersSelectCallback(int i, PostMomentActivity postMomentActivity, String str, String str2, List list, int[] iArr) {
        this.owner = postMomentActivity;
        this.primary = str;
        this.list = list;
        this.secondary = str2;
        this.index = i;
        this.selection = iArr;
    }

    public MembersSelectCallback(Activity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog, List list, Set set, SelectTargetVM selectTargetVM, int i) {
        this.owner = selectTargetVM;
        this.primary = activity;
        this.secondary = dialog;
        this.list = list;
        this.selection = set;
        this.index = i;
    }
}
