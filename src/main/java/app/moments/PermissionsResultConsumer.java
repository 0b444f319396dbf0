/*
 * Handles loaded MomentPermissions. If the activity is still alive and the data passes isValid, it
 * shows a three-row checkbox dialog; otherwise it toasts that the data is incomplete. One boolean
 * array is shared by the dialog, MultiChoiceListener and the save handler, so saving sees the
 * user's latest ticks.
 */
package app.moments;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lorvovo.chat.api.moment.MomentPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public final class PermissionsResultConsumer implements Consumer {

    public final Activity activity;
    public final CompositeDisposable disposables;
    public final long momentId;
    public final Runnable onSaved;

    public PermissionsResultConsumer(Activity act, CompositeDisposable bag, long id, Runnable task) {
        this.activity = act;
        this.disposables = bag;
        this.momentId = id;
        this.onSaved = task;
    }

    @Override
    public final void accept(Object o) {
        Activity activity = this.activity;
        CompositeDisposable disposables = this.disposables;
        long momentId = this.momentId;
        Runnable onSaved = this.onSaved;
        MomentPermissions perms = (MomentPermissions) o;
        // A response that arrives after the screen is finishing or destroyed is ignored, so no
        // dialog is built on a dead window.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (perms != null && perms.isValid()) {
            // Each row starts ticked when its stored value is 0, and the order matches the item
            // labels. For example, visibility 1, allowComment "0" and allowLike "1" give {false,
            // true, false}.
            boolean[] changed = new boolean[]{perms.visibility.intValue() == 0, "0".equals(perms.allowComment), "0".equals(perms.allowLike)};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("动态权限");
            String[] items = new String[]{"公开可见（取消后仅自己可见）", "允许评论", "允许点赞"};
            builder.setMultiChoiceItems(items, changed, new MultiChoiceListener(changed));
            builder.setNegativeButton("取消", null);
            // The positive button gets a null listener here; its real click handling is attached
            // by the show listener once the dialog is up.
            builder.setPositiveButton("保存", null);
            AlertDialog dlg = builder.create();
            dlg.setOnShowListener(new PermissionDialogShowListener(momentId, activity, dlg, perms,
                    disposables, onSaved, changed));
            dlg.show();
        } else {
            Toast.makeText(activity, "权限数据不完整，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
