/*
 * Sends one file as the "file" form part through the common API's upload call and emits the URL
 * from the unwrapped reply. upload is static and reads no state, so it needs no instance.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.common.UploadResult;

import io.openim.android.ouicore.net.RXRetrofit.N;

import io.reactivex.Observable;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads one local file to the app server (app/common/upload) and emits the URL it is served
 * at, on the main thread.
 */
public final class FileUploader {
    private static final FileUploader INSTANCE = new FileUploader();

    private FileUploader() {
    }

    public static FileUploader getInstance() {
        return INSTANCE;
    }

    public static Observable<String> upload(String path) {
        File file = new File(path);
        // The type is guessed from the file extension. An unknown extension gives null, so
        // application/octet-stream is used instead.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(file, MediaType.get(type != null ? type : "application/octet-stream"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // A null URL becomes an empty string, because an RxJava 2 map must not return null.
        return AppApiClient.getInstance().getCommonApi().upload(part)
                .compose(ApiResultMapper.<UploadResult>unwrap())
                .map(result -> result.getUrl() == null ? "" : result.getUrl())
                .compose(N.IOMain());
    }
}
