package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityChatBackupBinding;
import com.jieqiunvshen.app.R;

import app.chat.export.ChatExporter;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.widget.ProgressDialog;

import java.io.File;

import app.listeners.ChatBackupListener;

import q9.i_2;

import app.moments.MomentsUpdateRunnable;

import tb.t_2;
import tb.u_2;
import tb.y_2;

import y9.g_2;

/** 聊天记录备份：点击「确定」后生成备份文件并上传服务器，有进度提示。 */
public class ChatBackupActivity extends BaseActivity<BaseViewModel, ActivityChatBackupBinding> {

    public final s9.a_2 disposables = new s9.a_2();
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
        // Disabled so a second backup cannot start. Every exit of uploadBackup (missing file,
        // success, failure) enables it again.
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

    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // One dialog is reused across calls. A null message shows as empty text.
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
        // If the exported file is absent, nothing is uploaded; the dialog closes and the button
        // comes back.
        if (!file.exists()) {
            dismissProgress();
            view.btnConfirm.setEnabled(true);
            toast(getString(R.string.chat_backup_error));
            return;
        }
        // The upload body is the exported file, declared as application/zip.
        t_2 mediaType = t_2.a_2.b("application/zip");
        y_2 requestBody = new y_2(file, mediaType);
        u_2.c_2 filePart = u_2.c_2.a(file.getName(), requestBody);
        i_2 call = AppApiClient.getInstance().getChatBackupApi().upload(filePart)
                .b(ApiResultMapper.unwrap())
                .k(ha.a_2.b)
                .i(r9.a_2.a());
        g_2<Object> observer = new g_2<>(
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
                    String msg = throwable.getMessage();
                    // The throwable's message is shown when present, otherwise the generic
                    // upload-failure string.
                    toast(msg != null ? msg : getString(R.string.chat_backup_upload_fail));
                }
        );
        call.a(observer);
        // Tracked in disposables so onDestroy drops a pending upload along with the rest.
        disposables.b(observer);
    }

    @Override
    public final void onDestroy() {
        disposables.e();
        // uploadTask stays null until the first backup, so before that there is no executor to
        // stop.
        if (uploadTask != null) {
            uploadTask.executor.shutdown();
        }
        super.onDestroy();
    }
}
