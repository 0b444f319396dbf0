/*
 * Handles two kinds of click on the favourites list screen: type 0 applies a fixed type filter to
 * the activity, and any other type forwards the selected favourites. Forwarding reads the
 * activity's selectedIds and items and keeps, in list order, the items whose favoriteId is
 * selected. It then opens a bottom dialog whose three buttons get listeners that share that dialog
 * and the selected list.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.main.DispatchClickListener;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.BottomPopDialog;

import java.util.ArrayList;
import java.util.HashSet;

import app.moments.BottomPopDismissListener;
import app.moments.ForwardClickListener;

// ==========================================================================================
// 收藏列表点击监听器
// type == 0: 设置类型筛选 (104)
// type != 0: 转发选中的收藏 (弹出转发方式选择)
// ==========================================================================================
public final class FavoriteActionClickListener implements View.OnClickListener {
    public final int type;
    public final MessageFavoriteListActivity activity;

    public FavoriteActionClickListener(MessageFavoriteListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int tp = this.type;
        MessageFavoriteListActivity a = this.activity;
        // Any type other than 0 takes the forwarding path; there is no separate handling per
        // value.
        switch (tp) {
            case 0:
                a.setTypeFilter(104);
                break;
            default:
                // 转发选中的收藏
                HashSet selIds = a.selectedIds;
                // An empty selection shows a toast and opens no menu.
                if (selIds.isEmpty()) {
                    Toast.makeText(a, a.getString(R.string.message_favorite_forward_coming_soon),
                            Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<MessageFavoriteItemVo> selected = new ArrayList<MessageFavoriteItemVo>();
                    // The result follows the order of items, not the set; items with a null
                    // favoriteId are skipped even if the set were to hold null.
                    for (MessageFavoriteItemVo vo : a.items) {
                        if (vo.getFavoriteId() != null && selIds.contains(vo.getFavoriteId())) {
                            selected.add(vo);
                        }
                    }
                    // If no selected id matches a loaded item, nothing is shown and no toast
                    // appears.
                    if (!selected.isEmpty()) {
                        View menuView = LayoutInflater.from(a)
                                .inflate(R.layout.layout_forward_type_menu, null);
                        BottomPopDialog dialog = new BottomPopDialog(a, menuView);
                        dialog.show();
                        // Both forward options get the same activity, dialog, code 3 and selected
                        // list, so either one works on exactly the items collected above.
                        menuView.findViewById(R.id.forward_one_by_one)
                                .setOnClickListener(new DispatchClickListener(a, dialog, 3, selected));
                        menuView.findViewById(R.id.forward_merge)
                                .setOnClickListener(new ForwardClickListener(a, dialog, 3, selected));
                        // Cancel only closes the dialog through the dismiss listener.
                        menuView.findViewById(R.id.forward_cancel)
                                .setOnClickListener(new BottomPopDismissListener(1, dialog));
                    }
                }
                break;
        }
    }
}
