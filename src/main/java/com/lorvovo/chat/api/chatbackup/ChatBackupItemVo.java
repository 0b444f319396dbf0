/*
 * Gson maps one chat backup entry onto this class: its id, the backup time, the file size and the
 * file URL. Setters allow one to be built in code.
 */
package com.lorvovo.chat.api.chatbackup;

import com.google.gson.annotations.SerializedName;

public class ChatBackupItemVo {
    @SerializedName("backupId")
    private Long backupId;

    /**
     * The time is kept as the raw string from the JSON, and no date parsing happens here.
     */
    @SerializedName("backupTime")
    private String backupTime;

    @SerializedName("fileSize")
    private Long fileSize;

    @SerializedName("fileUrl")
    private String fileUrl;

    public Long getBackupId() { return backupId; }
    public String getBackupTime() { return backupTime; }
    public Long getFileSize() { return fileSize; }
    public String getFileUrl() { return fileUrl; }

    public void setBackupId(Long v) { backupId = v; }
    public void setBackupTime(String v) { backupTime = v; }
    public void setFileSize(Long v) { fileSize = v; }
    public void setFileUrl(String v) { fileUrl = v; }
}
