/*
 * Backs up chat history to the server. Pressing confirm disables the button, shows a progress
 * dialog and runs a MomentsUpdateRunnable on a new ChatExporter's executor, with a
 * ChatBackupListener built on this activity. uploadBackup takes a file path, switches the dialog
 * text and posts the file as a multipart zip to the chat backup API. On success or failure it
 * closes the dialog, re-enables the button and shows a toast. The upload subscription is kept in
 * disposables and the exporter's executor is shut down in onDestroy.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.chatbackup.ChatBackupUploadResult;
import com.lorvovo.chat.databinding.ActivityChatBackupBinding;
import com.jieqiunvshen.app.R;

import app.chat.export.ChatExporter;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.widget.ProgressDialog;

import java.io.File;

import app.listeners.ChatBackupListener;

import app.moments.MomentsUpdateRunnable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** 聊天记录备份：点击「确定」后生成备份文件并上传服务器，有进度提示。 */
public class ChatBackupActivity extends BaseActivity<BaseViewModel, ActivityChatBackupBinding> {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INT = 0;

    /**
     * Holds the upload subscription so that onDestroy can cancel it before its callbacks reach
     * destroyed views.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept so that onDestroy can shut down its executor; replaced on every backup run.
     */
    public ChatExporter uploadTask;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChatBackupBinding.inflate(getLayoutInflater()));
        sink();

        view.back.getRoot().setOnClickListener(v -> finish());
        view.btnConfirm.setOnClickListener(v -> startBackup());
    }

    public final void startBackup() {
        // Disabled so a second tap cannot start a parallel export; every exit path of uploadBackup
        // enables it again.
        view.btnConfirm.setEnabled(false);
        showProgress(getString(R.string.chat_backup_progress_prepare));
        uploadTask = new ChatExporter();
        MomentsUpdateRunnable task = new MomentsUpdateRunnable(
                uploadTask,
                new ChatBackupListener(this),
                3,
                this);
        uploadTask.executor.execute(task);
    }

    /**
     * One dialog is reused for the life of the activity; a null message shows empty text.
     */
    public final void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setInfo(message != null ? message : "");
        progressDialog.show();
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void uploadBackup(String filePath) {
        String message = getString(R.string.chat_backup_progress_upload);
        // 进度框仍在显示时才更新提示文字
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setInfo(message != null ? message : "");
        }
        File file = new File(filePath);
        // A missing file ends the run with the same UI reset as a failed upload.
        if (!file.exists()) {
            dismissProgress();
            view.btnConfirm.setEnabled(true);
            toast(getString(R.string.chat_backup_error));
            return;
        }
        MediaType mediaType = MediaType.get("application/zip");
        RequestBody requestBody = RequestBody.create(mediaType, file);
        // The file is sent under the form field name file, with the application/zip media type set
        // above.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the callbacks touch views.
        Observable<ChatBackupUploadResult> call = AppApiClient.getInstance().getChatBackupApi().upload(filePart)
                .compose(ApiResultMapper.unwrap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LambdaObserver<Object> observer = new LambdaObserver<>(
                result -> {
                    dismissProgress();
                    view.btnConfirm.setEnabled(true);
                    Toast toast = Toast.makeText(ChatBackupActivity.this, getString(R.string.chat_backup_success), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                },
                throwable -> {
                    dismissProgress();
                    view.btnConfirm.setEnabled(true);
                    // Shows the error's own message when present, else the generic upload-failure
                    // string.
                    String msg = throwable.getMessage();
                    toast(msg != null ? msg : getString(R.string.chat_backup_upload_fail));
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
        );
        call.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onDestroy() {
        disposables.dispose();
        if (uploadTask != null) {
            // shutdown stops the executor from taking new tasks but does not interrupt a task that
            // is already running.
            uploadTask.executor.shutdown();
        }
        super.onDestroy();
    }
}
