/*
 * Click listener for the message favourite list. Type 0 closes the screen, type 1 reloads all
 * tabs, and any other value starts forwarding the selected favourites. Forwarding collects the
 * items whose favoriteId is in the activity's selectedIds, keeping the order of favoriteItems. It
 * then shows a bottom menu whose three buttons forward one by one, forward as one merged message,
 * or cancel.
 */
package app.listeners2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.main.ForwardMergeClickListener;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import app.callback.PopDialogClickListener;
import app.callbacks.MomentActionClick;

import io.openim.android.ouicore.widget.BottomPopDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class MessageFavoriteClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final MessageFavoriteListActivity activity;

    public MessageFavoriteClickListener(MessageFavoriteListActivity messageFavoriteListActivity, int i) {
        this.type = i;
        this.activity = messageFavoriteListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        MessageFavoriteListActivity messageFavoriteListActivity = this.activity;
        switch (i) {
            case 0:
                i = MessageFavoriteListActivity.defaultFilter;
                messageFavoriteListActivity.finish();
                return;
            case 1:
                MessageFavoriteListActivity.reloadAllTab(messageFavoriteListActivity);
                return;
            default:
                HashSet hashSet = messageFavoriteListActivity.selectedIds;
                // With nothing selected, only a toast is shown and no menu opens.
                if (hashSet.isEmpty()) {
                    Toast.makeText(messageFavoriteListActivity, messageFavoriteListActivity.getString(R.string.message_favorite_forward_coming_soon), Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList arrayList = new ArrayList();
                Iterator it = messageFavoriteListActivity.favoriteItems.iterator();
                while (it.hasNext()) {
                    MessageFavoriteItemVo messageFavoriteItemVo = (MessageFavoriteItemVo) it.next();
                    Long favoriteId = messageFavoriteItemVo.getFavoriteId();
                    // Items with a null id are skipped, and selected ids missing from
                    // favoriteItems are ignored. For example, selecting ids 4 and 9 when only 4 is
                    // listed forwards one item.
                    if (favoriteId != null && hashSet.contains(favoriteId)) {
                        arrayList.add(messageFavoriteItemVo);
                    }
                }
                // If no listed item matches the selection, the click does nothing.
                if (arrayList.isEmpty()) {
                    return;
                }
                View menuView = LayoutInflater.from(messageFavoriteListActivity).inflate(R.layout.layout_forward_type_menu, null);
                BottomPopDialog bottomPopDialog = new BottomPopDialog(messageFavoriteListActivity, menuView);
                bottomPopDialog.show();
                // Each button handler receives the dialog, and the two forward handlers also
                // receive the matched item list.
                menuView.findViewById(R.id.forward_one_by_one).setOnClickListener(new MomentActionClick(messageFavoriteListActivity, bottomPopDialog, 3, arrayList));
                menuView.findViewById(R.id.forward_merge).setOnClickListener(new ForwardMergeClickListener(messageFavoriteListActivity, bottomPopDialog, arrayList, 5));
                menuView.findViewById(R.id.forward_cancel).setOnClickListener(new PopDialogClickListener(bottomPopDialog, 2));
                return;
        }
    }
}
