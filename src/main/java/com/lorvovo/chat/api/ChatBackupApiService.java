/*
 * Declares Retrofit endpoints that upload a chat backup file as multipart and list stored backups
 * page by page. Both responses come wrapped in the AppApiResult envelope.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.chatbackup.ChatBackupListResult;
import com.lorvovo.chat.api.chatbackup.ChatBackupUploadResult;

import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.GET;
import retrofit2.http.Multipart;

import okhttp3.MultipartBody;
import io.reactivex.Observable;

public interface ChatBackupApiService {
    /**
     * The caller supplies the complete part, including its form field name.
     */
    @Multipart
    @POST("app/chat/backup/upload")
    Observable<AppApiResult<ChatBackupUploadResult>> upload(@Part MultipartBody.Part file);

    @GET("app/chat/backup/list")
    Observable<AppApiResult<ChatBackupListResult>> list(
        @Query("pageNum") int pageNum,
        @Query("pageSize") int pageSize
    );
}
