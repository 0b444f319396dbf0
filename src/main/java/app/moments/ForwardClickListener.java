/*
 * Performs one of eight click actions picked by an integer code, reading the owner, payload and
 * extra slots as types that depend on that code. Code 0 deletes a moment through the API and code
 * 1 opens the ID-number editor. Codes 2 and 3 prepare a ForwardVM to forward one favourite or to
 * merge several, then open the forward target picker. The remaining codes pass the slots plus the
 * clicked view to static helpers, and wrong slot types surface as ClassCastException at click
 * time.
 */
package app.moments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.user.IdNumberActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.SetIdNumberActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.OpenIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network.RequestManager;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public final class ForwardClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public ForwardClickListener(Object owner, Object payload, int action, Object extra) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MomentsActivity momentsActivity = (MomentsActivity) this.owner;
                CommonDialog commonDialog = (CommonDialog) this.payload;
                MomentItem momentItem = (MomentItem) this.extra;
                momentsActivity.getClass();
                commonDialog.dismiss();
                Long postId = momentItem.postId;
                momentsActivity.showWaiting();
                RequestManager apiClient = RequestManager.getInstance();
                // Unboxing requires postId to be non-null; a null id throws NullPointerException
                // before any request is made.
                long id = postId;
                // The request is composed with ApiResultMapper.unwrapVoid, subscribed on the io
                // scheduler and observed on the main thread, so the success and error callbacks
                // run where views may be touched.
                Observable request = apiClient.api.delete(id).compose(ApiResultMapper.unwrapVoid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                CallbackDispatcher onSuccess = new CallbackDispatcher(1, momentsActivity, postId);
                MomentsListErrorConsumer onError = new MomentsListErrorConsumer(momentsActivity);
                // Success goes to CallbackDispatcher with code 1 and the post id, and errors go to
                // MomentsListErrorConsumer; completion and subscription use empty handlers.
                LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                request.subscribe(observer);
                // Adding the observer to the activity's disposables lets the activity dispose of
                // it, cancelling a delete that is still in flight.
                momentsActivity.disposables.add(observer);
                return;
            }
            case 1: {
                IdNumberActivity idNumberActivity = (IdNumberActivity) this.owner;
                String[] ids = (String[]) this.payload;
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.extra;
                idNumberActivity.getClass();
                // Only the first element of ids is sent as currentId, so an empty array throws
                // ArrayIndexOutOfBoundsException; the launcher delivers the editor's result to its
                // registered callback.
                launcher.launch(new Intent(idNumberActivity, SetIdNumberActivity.class).putExtra("currentId", ids[0]));
                return;
            }
            case 2: {
                MessageFavoriteListActivity messageFavoriteListActivity = (MessageFavoriteListActivity) this.owner;
                PopupWindow popupWindow = (PopupWindow) this.payload;
                MessageFavoriteItemVo messageFavoriteItemVo = (MessageFavoriteItemVo) this.extra;
                messageFavoriteListActivity.getClass();
                popupWindow.dismiss();
                ForwardVM forwardVM = Easy.installVM(ForwardVM.class);
                LinkedHashMap payloadMap = MessageFavoriteListActivity.toPayloadMap(messageFavoriteItemVo);
                // reset() comes before the list, tips and message are assigned, and the one-by-one
                // list holds exactly this one item.
                forwardVM.reset();
                forwardVM.setForwardItemListForOneByOne(Collections.singletonList(payloadMap));
                String contentText = messageFavoriteItemVo.getContentText();
                // A null or empty text becomes the literal "[消息]", so the tips and the text
                // message are never empty.
                if (contentText == null || contentText.isEmpty()) {
                    contentText = "[消息]";
                }
                // Texts over 50 characters are cut to 47 plus "...", giving exactly 50: a
                // 60-character text becomes its first 47 characters followed by the ellipsis.
                if (contentText.length() > 50) {
                    contentText = contentText.substring(0, 47) + "...";
                }
                forwardVM.tips = contentText;
                // The forwarded message is a plain text message built from this trimmed preview,
                // not from the favourite's original content.
                forwardVM.forwardMsg = OpenIMClient.getInstance().messageManager.createTextMessage(contentText);
                messageFavoriteListActivity.launchForwardSelectPage();
                return;
            }
            case 3: {
                MessageFavoriteListActivity messageFavoriteListActivity = (MessageFavoriteListActivity) this.owner;
                BottomPopDialog bottomPopDialog = (BottomPopDialog) this.payload;
                List list = (List) this.extra;
                messageFavoriteListActivity.getClass();
                bottomPopDialog.dismiss();
                ForwardVM forwardVM = Easy.installVM(ForwardVM.class);
                ArrayList<Map<String, Object>> forwardItems = new ArrayList<>();
                ArrayList<String> summaryLines = new ArrayList<>();
                // Each selected favourite yields one entry in forwardItems and one in
                // summaryLines, in list order; an empty list leaves both empty.
                for (MessageFavoriteItemVo favoriteItem : (List<MessageFavoriteItemVo>) list) {
                    MessageFavoriteListActivity.ParsedMergeContent parseMergeContent = MessageFavoriteListActivity.parseMergeContent(favoriteItem.getContentJson(), favoriteItem.getContentText());
                    String contentText = "";
                    Map itemMap;
                    if (parseMergeContent != null) {
                        List<String> mergeSummaryLines = parseMergeContent.summaryLines;
                        List<Map<String, Object>> mergeItems = parseMergeContent.items;
                        // The merge_forward form is used only when the parsed content has items or
                        // summary lines; a result with neither, or no parse result at all, falls
                        // back to the plain payload map.
                        if ((mergeItems != null && !mergeItems.isEmpty()) || (mergeSummaryLines != null && !mergeSummaryLines.isEmpty())) {
                            itemMap = new LinkedHashMap<>();
                            itemMap.put("type", "merge_forward");
                            itemMap.put("nickname", favoriteItem.getSenderNickname() != null ? favoriteItem.getSenderNickname() : "");
                            itemMap.put("faceUrl", favoriteItem.getSenderFaceUrl() != null ? favoriteItem.getSenderFaceUrl() : "");
                            // A missing sender name or avatar becomes an empty string and a
                            // missing send time becomes 0, so every key is always present.
                            itemMap.put("sendTime", favoriteItem.getOriginalSendTime() != null ? favoriteItem.getOriginalSendTime().longValue() : 0L);
                            String title = parseMergeContent.title;
                            if (title == null) {
                                title = "";
                            }
                            itemMap.put("mergeTitle", title);
                            // Null lists are replaced by empty ones, so readers of the map always
                            // find a list under both keys.
                            if (mergeSummaryLines == null) {
                                mergeSummaryLines = new ArrayList<>();
                            }
                            itemMap.put("mergeSummaryLines", mergeSummaryLines);
                            if (mergeItems == null) {
                                mergeItems = new ArrayList<>();
                            }
                            itemMap.put("mergeItems", mergeItems);
                        } else {
                            itemMap = MessageFavoriteListActivity.toPayloadMap(favoriteItem);
                        }
                    } else {
                        itemMap = MessageFavoriteListActivity.toPayloadMap(favoriteItem);
                    }
                    forwardItems.add(itemMap);
                    String nickname = favoriteItem.getSenderNickname() != null ? favoriteItem.getSenderNickname() : "";
                    if (favoriteItem.getContentText() != null) {
                        contentText = favoriteItem.getContentText();
                    }
                    // Summary lines join nickname and text with a colon and are capped at 28
                    // characters: "Alice" with a 30-character text gives 36 characters, which is
                    // cut to the first 25 plus "...".
                    String summary = nickname + ":" + contentText;
                    if (summary.length() > 28) {
                        summary = summary.substring(0, 25) + "...";
                    }
                    summaryLines.add(summary);
                }
                // reset() precedes the assignments, and the merge message is created only after
                // the title, lines and items are in place.
                forwardVM.reset();
                forwardVM.mergeTitle = messageFavoriteListActivity.getString(R.string.message_favourite);
                forwardVM.mergeSummaryLines = summaryLines;
                forwardVM.mergeForwardItems = forwardItems;
                forwardVM.createMergeForwardMessageFromStoredItems();
                messageFavoriteListActivity.launchForwardSelectPage();
                return;
            }
            // Codes 4 to 6 and the default pass the slots and the clicked view to static helpers
            // on other classes; any code above 6 or below 0 takes the default.
            case 4:
                MessageViewHolder.MsgViewHolder.l((MessageViewHolder.MsgViewHolder) this.owner, (PopupWindow) this.payload, (Context) this.extra, view);
                return;
            case 5:
                MessageViewHolder.MsgViewHolder.b((MessageViewHolder.MsgViewHolder) this.owner, (MsgExpand) this.payload, (CheckBox) this.extra, view);
                return;
            case 6:
                IMUtil.e((AppCompatActivity) this.owner, (View.OnKeyListener) this.payload, (BottomPopDialog) this.extra, view);
                return;
            default:
                PermissionRationaleHelper.b((AppCompatActivity) this.owner, (String[]) this.payload, (Runnable) this.extra, view);
                return;
        }
    }
}
