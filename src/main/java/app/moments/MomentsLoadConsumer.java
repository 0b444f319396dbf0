/*
 * Rx consumer that receives one loaded page and applies it to the right screen. Kind 0 passes a
 * MomentsListResult and its page number to MomentsActivity through a UI-thread runnable. Any other
 * kind treats the result as a list of MomentNoticeVo and turns each notice into a UserProfileData
 * row. It then fills or extends the NoticeAdapter of MomentsNoticeActivity and updates that
 * activity's paging state. The page field decides whether the list is replaced or appended to, and
 * which page is requested next.
 */
package app.moments;

import com.lorvovo.chat.api.moment.MomentNoticeVo;
import com.lorvovo.chat.api.moment.MomentsListResult;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.NoticeAdapter;

import io.openim.android.ouicore.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import io.reactivex.functions.Consumer;

import tasks.MomentsActivityRunnable;

/**
 * Consumer for loaded moments list and moment notice pages
 */
public final class MomentsLoadConsumer implements Consumer {
    public final int kind;
    public final BaseActivity activity;
    public final int page;

    /**
     * page counts from 1; the value 1 means a fresh load that replaces the whole notice list.
     */
    public MomentsLoadConsumer(BaseActivity activity, int page, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        int page = this.page;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                MomentsActivity momentsActivity = (MomentsActivity) baseActivity;
                MomentsListResult momentsListResult = (MomentsListResult) obj;
                momentsActivity.getClass();
                // MomentsActivityRunnable receives the page and the result with mode 2 and applies
                // them on the main thread.
                momentsActivity.runOnUiThread(new MomentsActivityRunnable(momentsActivity, page, momentsListResult, 2));
                return;
            default:
                MomentsNoticeActivity momentsNoticeActivity = (MomentsNoticeActivity) baseActivity;
                List<MomentNoticeVo> noticeList = (List<MomentNoticeVo>) obj;
                momentsNoticeActivity.getClass();
                // Unlike kind 0, this path changes the adapter directly inside accept, so it
                // depends on accept being called on the main thread. A null list leaves
                // loadedItems empty, and on page 1 that empties the notice list.
                ArrayList<UserProfileData> loadedItems = new ArrayList<>();
                if (noticeList != null) {
                    for (MomentNoticeVo momentNoticeVo : noticeList) {
                        String createTime = momentNoticeVo.getCreateTime();
                        long createdAt;
                        // createdAt is createTime parsed as yyyy-MM-dd HH:mm:ss in the device's
                        // default locale and time zone. A missing, empty or unparsable value falls
                        // back to the current time, so every row still gets a timestamp.
                        if (createTime != null && !createTime.isEmpty()) {
                            try {
                                // SimpleDateFormat is not thread-safe; building one per notice
                                // keeps each parse independent of every other caller.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                createdAt = simpleDateFormat.parse(createTime).getTime();
                            } catch (Exception e) {
                                createdAt = System.currentTimeMillis();
                            }
                        } else {
                            createdAt = System.currentTimeMillis();
                        }
                        UserProfileData userProfileData = new UserProfileData();
                        // Each nullable field becomes an empty string, or 0 for the media type, so
                        // none of these row fields is null. The momentId becomes its decimal
                        // string.
                        String momentId = momentNoticeVo.getMomentId() != null ? String.valueOf(momentNoticeVo.getMomentId()) : "";
                        String nickname = momentNoticeVo.getOperatorNickname() != null ? momentNoticeVo.getOperatorNickname() : "";
                        String operatorAvatar = momentNoticeVo.getOperatorAvatar() != null ? momentNoticeVo.getOperatorAvatar() : "";
                        String contentThumbnail = momentNoticeVo.getContentThumbnail() != null ? momentNoticeVo.getContentThumbnail() : "";
                        String contentText = momentNoticeVo.getContentText() != null ? momentNoticeVo.getContentText() : "";
                        int mediaType = momentNoticeVo.getContentMediaType() != null ? momentNoticeVo.getContentMediaType().intValue() : 0;
                        // noticeType sets the row's version. A null type or type 1 gives version
                        // 0, type 2 gives version 1 and also carries the comment text, and any
                        // other value gives version 2; for example, type 3 gives version 2.
                        if (momentNoticeVo.getNoticeType() == null) {
                            userProfileData.version = 0;
                            userProfileData.title = nickname;
                            userProfileData.subtitle = operatorAvatar;
                            userProfileData.timestamp = createdAt;
                            userProfileData.iconUrl = contentThumbnail;
                            userProfileData.label = contentText;
                            userProfileData.count = Integer.valueOf(mediaType);
                            userProfileData.remark = momentId;
                        } else if (momentNoticeVo.getNoticeType().intValue() == 1) {
                            userProfileData.version = 0;
                            userProfileData.title = nickname;
                            userProfileData.subtitle = operatorAvatar;
                            userProfileData.timestamp = createdAt;
                            userProfileData.iconUrl = contentThumbnail;
                            userProfileData.label = contentText;
                            userProfileData.count = Integer.valueOf(mediaType);
                            userProfileData.remark = momentId;
                        } else if (momentNoticeVo.getNoticeType().intValue() == 2) {
                            // Only this branch sets url, to the comment text or to an empty string
                            // if there is none; rows of the other versions keep whatever default
                            // url UserProfileData gives.
                            userProfileData.version = 1;
                            userProfileData.title = nickname;
                            userProfileData.subtitle = operatorAvatar;
                            userProfileData.timestamp = createdAt;
                            String referenceType = momentNoticeVo.getCommentText() != null ? momentNoticeVo.getCommentText() : "";
                            userProfileData.url = referenceType;
                            userProfileData.iconUrl = contentThumbnail;
                            userProfileData.label = contentText;
                            userProfileData.count = Integer.valueOf(mediaType);
                            userProfileData.remark = momentId;
                        } else {
                            userProfileData.version = 2;
                            userProfileData.title = nickname;
                            userProfileData.subtitle = operatorAvatar;
                            userProfileData.timestamp = createdAt;
                            userProfileData.iconUrl = contentThumbnail;
                            userProfileData.label = contentText;
                            userProfileData.count = Integer.valueOf(mediaType);
                            userProfileData.remark = momentId;
                        }
                        loadedItems.add(userProfileData);
                    }
                }
                // Page 1 replaces every item and redraws the whole list, while later pages append
                // and announce only the new range.
                if (page == 1) {
                    NoticeAdapter noticeAdapter = momentsNoticeActivity.adapter;
                    ArrayList items = noticeAdapter.items;
                    items.clear();
                    items.addAll(loadedItems);
                    noticeAdapter.notifyDataSetChanged();
                } else {
                    NoticeAdapter noticeAdapter = momentsNoticeActivity.adapter;
                    ArrayList items = noticeAdapter.items;
                    // The size is read before addAll, so it is the position of the first new row.
                    // For example, 20 rows shown plus 20 loaded on page 2 gives index 20, and rows
                    // 20 to 39 are announced.
                    int index = items.size();
                    items.addAll(loadedItems);
                    noticeAdapter.notifyItemRangeInserted(index, loadedItems.size());
                }
                // nextPage is always page + 1, whatever the count: after page 3 it becomes 4. The
                // footer shows only when at least 20 rows arrived, so a page of 19 hides it.
                momentsNoticeActivity.nextPage = page + 1;
                // a full page of 20 means more may follow
                momentsNoticeActivity.adapter.setShowFooter(loadedItems.size() >= 20);
                // canRetry is cleared after a page is applied, and onLoadFinished runs last, after
                // the list and footer are already updated.
                momentsNoticeActivity.canRetry = false;
                momentsNoticeActivity.onLoadFinished();
                return;
        }
    }
}
