/*
 * Gson maps a backup upload reply onto this class: the backup id, its file size and the URL of the
 * stored file.
 */
package com.lorvovo.chat.api.chatbackup;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天记录备份上传结果。
 */
public class ChatBackupUploadResult {
    /**
     * These boxed Long fields stay null when the reply leaves them out, rather than reading as 0.
     */
    @SerializedName("backupId")
    private Long backupId;

    @SerializedName("fileSize")
    private Long fileSize;

    @SerializedName("fileUrl")
    private String fileUrl;

    public Long getBackupId() { return backupId; }
    public Long getFileSize() { return fileSize; }
    public String getFileUrl() { return fileUrl; }

    public void setBackupId(Long v) { backupId = v; }
    public void setFileSize(Long v) { fileSize = v; }
    public void setFileUrl(String v) { fileUrl = v; }
}
