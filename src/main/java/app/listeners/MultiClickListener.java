/*
 * Click listener shared by several screens. The selector chosen at construction decides which type
 * the stored target is cast to and what runs. Several cases just finish an activity. Others reload
 * the first favorites page, open general settings from the personal fragment, or open the nickname
 * editor. Cases 11, 14, 15 and 16 hand the target and the clicked view to static helpers.
 * Selectors with no case, such as 8 to 10 or 12, do nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.lorvovo.chat.ui.user.PersonDataActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.RealNameFailedActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.widget.InlineSearchBar;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.SearchView;

public final class MultiClickListener implements View.OnClickListener {
    public final int selector;
    /**
     * Held as Object. The caller must pass the type its selector's case casts to, or the click
     * throws ClassCastException.
     */
    public final Object target;

    public MultiClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            case 0:
                MessageFavoriteListActivity favoriteListActivity = (MessageFavoriteListActivity) target;
                // Page 1 restarts the list from its first page.
                favoriteListActivity.loadPage(1);
                return;
            case 1:
                MyQrcodeActivity qrcodeActivity = (MyQrcodeActivity) target;
                qrcodeActivity.finish();
                return;
            case 2:
                PersonDataActivity personDataActivity = (PersonDataActivity) target;
                personDataActivity.finish();
                return;
            case 3:
                PersonalFragment personalFragment = (PersonalFragment) target;
                // The fragment's host activity is the Intent's context, while the launch goes
                // through the fragment itself.
                Intent intent = new Intent(personalFragment.getActivity(), GeneralSettingsActivity.class);
                personalFragment.startActivity(intent);
                return;
            case 4:
                // The cast to PersonalInfoActivity happens at the call, so a wrong target fails
                // before the editor opens.
                PersonalInfoActivity.openNicknameEditor((PersonalInfoActivity) target);
                return;
            case 5:
                RealNameActivity realNameActivity = (RealNameActivity) target;
                realNameActivity.finish();
                return;
            case 6:
                RealNameFailedActivity realNameFailedActivity = (RealNameFailedActivity) target;
                realNameFailedActivity.finish();
                return;
            case 7:
                SimpleWebViewActivity webViewActivity = (SimpleWebViewActivity) target;
                webViewActivity.finish();
                return;
            case 11:
                // Passes both the target and the clicked view on unchanged.
                PreviewMediaActivity.i((PreviewMediaActivity) target, view);
                return;
            case 14:
                InlineSearchBar.c((EditText) target, view);
                return;
            case 15:
                PhotographAlbumDialog.c((PhotographAlbumDialog) target, view);
                return;
            case 16:
                SearchView.a((SearchView) target, view);
                // Any selector not listed falls out of the switch with no effect.
                return;
        }
    }
}
