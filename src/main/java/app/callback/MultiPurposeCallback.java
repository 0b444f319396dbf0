/*
 * Packs many small callbacks into one class: each interface method casts target and extra to the
 * types its caller set up and forwards them to the owning screen or helper. Only accept reads
 * kind; the Realm transaction, activity result, selection and finish callbacks ignore it and
 * always use the same handler.
 */
package app.callback;

import android.widget.Toast;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.IdNumberActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.hbb20.CountryCodePicker;
import com.jieqiunvshen.app.R;

import app.chat.export.CountryCodeHelper;
import app.chat.dispatch.UiCallbackTask;
import io.reactivex.functions.Consumer;
import selection.SelectionCallback;
import selection.SelectionItem;
import tasks.MomentDetailTask;

import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.realm.Realm;

import java.util.List;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Callback that implements several listener interfaces; {@code kind} selects the
 * {@code accept} handler, {@code target} and {@code extra} hold the captured values.
 */
public final class MultiPurposeCallback implements Consumer, ActivityResultCallback, Realm.Transaction, SelectionCallback, SelectTargetVM.OnFinishListener {
    /**
     * Read only by accept: 0 is the set-password result, 1 to 3 are UI-thread tasks, 5 is favorite
     * deletion, and every other value handles the country code list.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiPurposeCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onItemChanged(SelectionItem newItem, SelectionItem oldItem, int mode) {
        // extra carries a SelectionCallback that is passed through along with both items and the
        // mode.
        ConversationListFragment.onSelectionChanged((ConversationListFragment) target, (SelectionCallback) extra, newItem, oldItem, mode);
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                SetPasswordActivity activity = (SetPasswordActivity) target;
                String v = (String) extra;
                AppApiResult result = (AppApiResult) value;
                // The wait dialog is dismissed before the result is checked, so it closes on
                // success and failure alike; the string in extra goes to onPasswordSaved.
                activity.waitDialog.dismiss();
                if (result != null && result.isSuccess()) {
                    activity.onPasswordSaved(v);
                } else {
                    // A null result shows a fixed fallback text; an unsuccessful result shows its
                    // own message.
                    activity.toast(result != null ? result.getMsg() : "设置失败");
                }
                return;
            }
            // Cases 1 to 3 only hop to the UI thread, passing a task selector and the value in
            // extra; the accepted value is not used.
            case 1: {
                ((MomentsActivity) target).runOnUiThread(new MomentDetailTask(6, (MomentsActivity) target, (Long) extra));
                return;
            }
            case 2: {
                ((MyMomentsActivity) target).runOnUiThread(new UiCallbackTask(7, (MyMomentsActivity) target, (Long) extra));
                return;
            }
            case 3: {
                ((ChatBackgroundPreviewActivity) target).runOnUiThread(new UiCallbackTask(11, (ChatBackgroundPreviewActivity) target, (Runnable) extra));
                return;
            }
            case 5: {
                MessageFavoriteItemVo item = (MessageFavoriteItemVo) extra;
                MessageFavoriteListActivity activity = (MessageFavoriteListActivity) target;
                AppApiResult result = (AppApiResult) value;
                activity.cancelWaiting();
                // On failure the list is left unchanged, and the toast falls back to the
                // network-unavailable text.
                if (result == null || !result.isSuccess()) {
                    Toast.makeText(activity, result != null && result.getMsg() != null ? result.getMsg() : activity.getString(R.string.network_unavailable_tips), Toast.LENGTH_SHORT).show();
                    return;
                }
                // indexOf matches by equals; if the item is no longer listed, nothing is removed
                // and no adapter update is sent, but the success toast still shows.
                int pos = activity.items.indexOf(item);
                if (pos >= 0) {
                    activity.items.remove(pos);
                    activity.favoriteAdapter.notifyItemRemoved(pos);
                }
                Toast.makeText(activity, activity.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                Runnable v = (Runnable) extra;
                AppApiResult result = (AppApiResult) value;
                List codes = null;
                // Only a successful, non-empty list replaces the cache held in CountryCodeHelper,
                // under its lock, and updates the picker; null, failed or empty results keep the
                // previous codes.
                if (result != null && result.isSuccess()) {
                    codes = (List) result.getData();
                }
                if (codes != null && !codes.isEmpty()) {
                    synchronized (CountryCodeHelper.lock) {
                        CountryCodeHelper.countryCodes = codes;
                    }
                    CountryCodeHelper.applyMasterCountries((CountryCodePicker) target, codes);
                }
                // The optional Runnable in extra runs on every outcome, after any picker update.
                if (v != null) {
                    v.run();
                }
                return;
            }
        }
    }

    @Override
    public final void execute(Realm realm) {
        // Runs inside a Realm transaction, passing extra as a String and target as the renewal
        // listener together with the realm.
        CallingVM.renewCallRecord((String) extra, (CallingVM.OnRenewalDBListener) target, realm);
    }

    @Override
    public final void onActivityResult(Object result) {
        // extra holds a String array that is passed to IdNumberActivity together with the
        // ActivityResult.
        IdNumberActivity.handleModifyIdResult((IdNumberActivity) target, (String[]) extra, (ActivityResult) result);
    }

    @Override
    public final void onFinish() {
        InputExpandFragment.onSelectTargetFinish((InputExpandFragment) target, (SelectTargetVM) extra);
    }

    /**
     * Fixes kind at 8 and takes only the two values that execute needs.
     */
    public MultiPurposeCallback(String extra, CallingVM.OnRenewalDBListener target) {
        kind = 8;
        this.extra = extra;
        this.target = target;
    }
}
