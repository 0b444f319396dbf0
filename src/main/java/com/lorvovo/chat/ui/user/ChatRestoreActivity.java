/*
 * Lists the chat backups stored on the server so that one can be picked for restore. onCreate
 * wires a RecyclerView whose adapter shares the backups list by reference. It then fetches the
 * list once from the backup API and refills that list on the main thread. The adapter formats each
 * entry's time and size and forwards row clicks to the z0_2 listener built with this activity.
 * onDestroy disposes the subscription and shuts down the single-thread executor.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.z0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.chatbackup.ChatBackupItemVo;
import com.lorvovo.chat.api.chatbackup.ChatBackupListResult;
import com.lorvovo.chat.databinding.ActivityChatRestoreBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/** 聊天记录通过备份还原，提供备份列表（时间、大小） */
public class ChatRestoreActivity extends BaseActivity<BaseViewModel, ActivityChatRestoreBinding> {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INT = 0;
    public static final int DEFAULT_FLAG = 0;

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChatRestoreBinding.inflate(getLayoutInflater()));
        sink();

        view.back.getRoot().setOnClickListener(v -> finish());

        // 初始化 RecyclerView
        view.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same ArrayList, so clearing and refilling backups and then
        // calling notifyDataSetChanged refreshes the rows. adapter is assigned here, before the
        // request whose callback uses it.
        adapter = new BackupListAdapter(backups, new z0_2(this, 16));
        view.recycler.setAdapter(adapter);

        // 加载备份列表
        Observable<ChatBackupListResult> call = AppApiClient.getInstance().getChatBackupApi().list(1, 50)
                .compose(ApiResultMapper.unwrap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LambdaObserver<ChatBackupListResult> observer = new LambdaObserver<>(
                result -> {
                    // Clearing before adding keeps a repeated result from duplicating rows; a null
                    // result or null rows leaves the list empty and shows the empty hint.
                    backups.clear();
                    if (result != null && result.getRows() != null) {
                        backups.addAll(result.getRows());
                    }
                    adapter.notifyDataSetChanged();
                    view.emptyHint.setVisibility(backups.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                },
                throwable -> {
                    // On failure the error text, or the download-failure string, is shown and the
                    // empty hint appears, while any rows already in backups stay.
                    toast(throwable.getMessage() != null ? throwable.getMessage() : getString(R.string.chat_restore_download_fail));
                    view.emptyHint.setVisibility(android.view.View.VISIBLE);
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
        );
        call.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onDestroy() {
        // Disposing first stops a pending list result from updating views after the activity is
        // gone.
        disposables.dispose();
        executor.shutdown();
        super.onDestroy();
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public BackupListAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * Owned by the activity and handed to the adapter, which reads it directly.
     */
    public final ArrayList<ChatBackupItemVo> backups = new ArrayList<>();

    public static final class BackupListAdapter extends RecyclerView.Adapter<BackupListAdapter.BackupViewHolder> {

        public final List<ChatBackupItemVo> items;
        public final ItemClickListener itemClickListener;

        public interface ItemClickListener {
            void onItemClicked(ChatBackupItemVo item);
        }

        public BackupListAdapter(ArrayList<ChatBackupItemVo> items, ItemClickListener listener) {
            this.items = items;
            this.itemClickListener = listener;
        }

        @NonNull
        @Override
        public BackupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_restore_backup, parent, false);
            return new BackupViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull BackupViewHolder holder, int position) {
            ChatBackupItemVo item = items.get(position);

            // 格式化时间
            String timeStr = "";
            // A null or empty backup time leaves the label blank.
            if (item.getBackupTime() != null && !item.getBackupTime().isEmpty()) {
                try {
                    // 截取前 19 位，并把 T 替换为空格；不足 19 位时显示原始值
                    String isoTime = item.getBackupTime();
                    timeStr = isoTime;
                    // A value longer than 19 characters, such as one with fractional seconds and a
                    // zone, is cut to date plus seconds and its T separator becomes a space;
                    // shorter values show unchanged.
                    if (isoTime.length() >= 19) {
                        timeStr = isoTime.substring(0, 19).replace("T", " ");
                    }
                } catch (Exception e) {
                    // 解析失败时直接显示原始值
                    timeStr = item.getBackupTime();
                }
            }
            holder.timeView.setText(timeStr);

            // 格式化文件大小
            String sizeStr = "0 B";
            // Null, zero or negative sizes show 0 B. Below 1024 the raw byte count is shown; below
            // 1 MiB the size is divided by 1024, so 1536 gives 1.5 KB; otherwise by 1048576, so
            // 2621440 gives 2.5 MB. The default locale picks the decimal separator.
            if (item.getFileSize() != null && item.getFileSize() > 0) {
                long bytes = item.getFileSize();
                if (bytes < 1024) {
                    sizeStr = bytes + " B";
                } else if (bytes < 1024 * 1024) {
                    sizeStr = String.format(Locale.getDefault(), "%.1f KB", bytes / 1024.0);
                } else {
                    sizeStr = String.format(Locale.getDefault(), "%.1f MB", bytes / (1024.0 * 1024));
                }
            }
            holder.sizeView.setText(sizeStr);

            // 点击事件
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClicked(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the two text views once per inflated row so that binding does not search the
         * layout again.
         */
        public static final class BackupViewHolder extends RecyclerView.ViewHolder {
            public final TextView timeView;
            public final TextView sizeView;

            public BackupViewHolder(@NonNull View itemView) {
                super(itemView);
                timeView = itemView.findViewById(R.id.backupTime);
                sizeView = itemView.findViewById(R.id.backupSize);
            }
        }
    }
}
