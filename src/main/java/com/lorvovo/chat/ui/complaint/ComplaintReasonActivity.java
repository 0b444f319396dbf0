/*
 * Shows a list of complaint reasons fetched from the complaint API and, when one is tapped, opens
 * ComplaintSubmitActivity with that reason plus the complaint type and target ids read from this
 * activity's own intent. onCreate starts two requests. One fills the reasons list, which the
 * nested ReasonAdapter reads directly. The other fills contentList, which the underlined notice
 * link searches for a complaint_notice entry with an H5 URL to open in SimpleWebViewActivity. Both
 * subscriptions are disposed in onDestroy, so no callback touches the views after the screen is
 * gone.
 */
package com.lorvovo.chat.ui.complaint;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.complaint.ComplaintReasonVo;
import com.lorvovo.chat.api.content.ContentItemVo;
import com.lorvovo.chat.databinding.ActivityComplaintReasonBinding;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/** 举报原因选择页：从服务端拉取 reasons */
@Route(path = "/main/ComplaintReasonActivity")
public class ComplaintReasonActivity extends BaseActivity<BaseViewModel, ActivityComplaintReasonBinding> {

    /**
     * Same value as the literal "targetChatUserId" that startComplaintSubmit writes and
     * getTargetChatUserId reads.
     */
    public static final String EXTRA_TARGET_CHAT_USER_ID = "targetChatUserId";
    /**
     * Type value that openComplaintNoticeH5 matches to pick the notice page out of contentList.
     */
    public static final String CONTENT_TYPE_COMPLAINT_NOTICE = "complaint_notice";

    /**
     * The same list object is handed to ReasonAdapter, so onReasonsLoaded refills it in place
     * rather than replacing it, and the adapter sees new rows after notifyDataSetChanged.
     */
    private final List<ComplaintReasonVo> reasons = new ArrayList<>();
    /**
     * Empty until the content request succeeds; until then a tap on the notice link shows the
     * not-ready toast.
     */
    private final List<ContentItemVo> contentList = new ArrayList<>();
    private ReasonAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The reasons request is kept here, apart from the content request held in disposables;
     * onDestroy disposes both.
     */
    private Disposable loadDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityComplaintReasonBinding.inflate(getLayoutInflater()));
        sink();

        // setFlags replaces every paint flag, so anti-aliasing has to be passed together with the
        // underline flag or text smoothing would be lost.
        view.noticeLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        view.noticeLink.setOnClickListener(this::onNoticeClicked);
        // Content is requested before the reasons; a tap that arrives before the result falls
        // through to the not-ready toast.
        loadContentListForNotice();

        view.list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadReasons runs, because onReasonsLoaded calls
        // adapter.notifyDataSetChanged.
        adapter = new ReasonAdapter(reasons, this::startComplaintSubmit);
        view.list.setAdapter(adapter);
        loadReasons();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    private void loadReasons() {
        // ApiResultMapper.unwrap turns the API response into the bare list. The request runs on
        // the IO scheduler and delivers on the main thread, so the callbacks can touch the adapter
        // and show toasts.
        Observable<List<ComplaintReasonVo>> request = AppApiClient.getInstance().getComplaintApi().getReasons()
                .compose(ApiResultMapper.unwrap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // A LambdaObserver is itself a Disposable, so it can be kept for onDestroy; completion and
        // subscription callbacks do nothing.
        LambdaObserver<List<ComplaintReasonVo>> observer = new LambdaObserver<>(this::onReasonsLoaded, this::onReasonsLoadError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        loadDisposable = observer;
    }

    private void loadContentListForNotice() {
        Observable<AppApiResult> request = AppApiClient.getInstance().getContentApi().getContents()
                .compose(N.IOMain());
        LambdaObserver<AppApiResult> observer = new LambdaObserver<>(this::onContentListResult, ComplaintReasonActivity::onContentListError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * A null list clears the page to empty instead of failing.
     */
    public void onReasonsLoaded(List<ComplaintReasonVo> list) {
        reasons.clear();
        if (list != null) reasons.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void onReasonsLoadError(Throwable t) {
        toast(t != null && t.getMessage() != null ? t.getMessage() : "加载失败");
    }

    public void onContentListResult(AppApiResult result) {
        // An unsuccessful response or one with null data leaves the previous contentList
        // untouched.
        if (result == null || !result.isSuccess() || result.getData() == null) return;
        contentList.clear();
        // The raw AppApiResult carries no element type, so the data is cast unchecked to a
        // collection of ContentItemVo.
        contentList.addAll((Collection<ContentItemVo>) result.getData());
    }

    /**
     * Errors are ignored, and contentList keeps its earlier contents.
     */
    public static void onContentListError(Throwable t) {
    }

    public void onNoticeClicked(View v) {
        openComplaintNoticeH5();
    }

    /**
     * These extra keys must match the ones ComplaintSubmitActivity reads; reasonValue is what gets
     * submitted, and reasonLabel is only shown as text on that page.
     */
    private void startComplaintSubmit(ComplaintReasonVo item) {
        Intent intent = new Intent(this, ComplaintSubmitActivity.class);
        intent.putExtra("complaintType", getComplaintType());
        intent.putExtra("targetChatUserId", getTargetChatUserId());
        intent.putExtra("targetGroupId", getTargetGroupId());
        intent.putExtra("reasonValue", item.getValue());
        intent.putExtra("reasonLabel", item.getLabel());
        startActivity(intent);
    }

    /**
     * Falls back to 1 when the extra is absent. The submit page requires a chat user id for type 1
     * and a group id for type 2.
     */
    private int getComplaintType() {
        return getIntent() != null && getIntent().hasExtra("complaintType")
                ? getIntent().getIntExtra("complaintType", 1) : 1;
    }

    /**
     * "" is returned only when there is no intent; a missing extra gives null, which the submit
     * page turns into "".
     */
    private String getTargetChatUserId() {
        return getIntent() != null ? getIntent().getStringExtra("targetChatUserId") : "";
    }

    private String getTargetGroupId() {
        return getIntent() != null ? getIntent().getStringExtra("targetGroupId") : "";
    }

    /**
     * The first entry with the notice type and a non-empty URL wins, and its title replaces the
     * string resource only when that title is non-empty. Example: for [{complaint_notice, url ""},
     * {complaint_notice, url "u", title ""}], the second entry is opened under the resource title.
     */
    private void openComplaintNoticeH5() {
        String url = null;
        String title = getString(R.string.complaint_notice);
        for (ContentItemVo item : contentList) {
            if (CONTENT_TYPE_COMPLAINT_NOTICE.equals(item.getType()) && !TextUtils.isEmpty(item.getH5Url())) {
                url = item.getH5Url();
                if (!TextUtils.isEmpty(item.getTitle())) title = item.getTitle();
                break;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            SimpleWebViewActivity.start(this, url, title);
        } else {
            toast(getString(R.string.general_content_not_ready));
        }
    }

    /**
     * Reads the activity's list by reference, binds each label and lets the listener handle a row
     * tap.
     */
    public static final class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {

        public interface ItemClickListener {
            void onItemClick(ComplaintReasonVo item);
        }

        public final List<ComplaintReasonVo> reasons;
        public final ItemClickListener listener;

        public ReasonAdapter(List<ComplaintReasonVo> reasons, ItemClickListener listener) {
            this.reasons = reasons;
            this.listener = listener;
        }

        @NonNull
        @Override
        public final ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_complaint_reason, parent, false);
            return new ReasonViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
            ComplaintReasonVo item = reasons.get(position);
            holder.label.setText(item.getLabel() != null ? item.getLabel() : "");
            if (holder.divider != null) {
                // With 3 reasons, position 2 hides its divider and positions 0 and 1 show theirs;
                // both states are set because holders are recycled.
                holder.divider.setVisibility(position == reasons.size() - 1 ? View.GONE : View.VISIBLE);
            }
            // The item bound at this moment is captured, so the tap reports the reason that row is
            // showing.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
        }

        @Override
        public final int getItemCount() {
            return reasons.size();
        }

        public static final class ReasonViewHolder extends RecyclerView.ViewHolder {
            public final TextView label;
            public final View divider;

            public ReasonViewHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.label);
                // findViewById gives null if the row layout has no divider, which is why
                // onBindViewHolder checks for null.
                divider = itemView.findViewById(R.id.divider);
            }
        }
    }
}
