package app.runnables;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.search.GroupListAdapter;

/**
 * Posted action on a target and a payload; kind selects it. Only the kind the app posts is here:
 * 5, the group's members could not be read, so its row (while it still shows that group) gets the
 * default group picture, as a group whose avatar could not be composed does.
 */
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ToastRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                String groupId = (String) target;
                GroupListAdapter.GroupViewHolder holder = (GroupListAdapter.GroupViewHolder) payload;
                // Rows are recycled: the avatar's tag says which group it shows now.
                if (groupId.equals(holder.avatar.getTag())) {
                    holder.avatar.setImageResource(R.mipmap.icon_default_list_long);
                }
                return;
            }
        }
    }
}
