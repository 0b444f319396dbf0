/*
 * Holds form fields captured for one of two flows, and the constructor decides which flow applies.
 * Built with a ComplaintSubmitActivity, it is the upload callback: when the first image batch is
 * done, it starts uploading the activity's chatImages. It then hands every stored field plus the
 * first batch's result list to ComplaintChatUploadCallback. Built with a PostMomentActivity, it is
 * an RxJava Consumer that calls publishMoment with the stored fields.
 */
package app.ui.callbacks;

import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.openim.android.ouicore.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 投诉提交页的图片上传完成回调，以及动态发布页的失败回调。
 */
public final class MomentPostCallback implements ComplaintSubmitActivity.UploadCallback, Consumer {
    public final BaseActivity activity;
    public final String title;
    /**
     * items and images are typed loosely because the complaint flow stores Strings here, while the
     * moment flow stores a List and an int array.
     */
    public final Object items;
    public final String content;
    public final int count;
    public final Serializable images;
    /**
     * 第一批图片上传完成后，继续上传 chatImages。
     */
    @Override
    public final void onUploaded(List list) {
        // The casts below assume the ComplaintSubmitActivity constructor. An instance built for
        // the moment flow fails here with ClassCastException.
        ComplaintSubmitActivity activity = (ComplaintSubmitActivity) this.activity;
        int count = this.count;
        String title = this.title;
        String content = this.content;
        String items = (String) this.items;
        String images = (String) this.images;
        ArrayList chatImages = activity.chatImages;
        // The first batch's list travels inside the new callback, so both upload results are
        // available when the chat image upload completes.
        activity.uploadImages(new ComplaintChatUploadCallback(count, activity, title, content, items, images, list), chatImages);
    }

    @Override
    public final void accept(Object o) {
        // These casts assume the PostMomentActivity constructor. They mirror the ones in
        // onUploaded.
        PostMomentActivity activity = (PostMomentActivity) this.activity;
        String title = this.title;
        List items = (List) this.items;
        String content = this.content;
        int count = this.count;
        int[] images = (int[]) this.images;
        Throwable error = (Throwable) o;
        // The Throwable is not inspected. Every stored field is passed through, with null as the
        // fourth argument.
        activity.publishMoment(count, title, content, null, items, images);
    }
    public MomentPostCallback(int count, PostMomentActivity activity, String title, String content, List items, int[] images) {
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.content = content;
        this.count = count;
        this.images = images;
    }
    public MomentPostCallback(ComplaintSubmitActivity activity, int count, String title, String content, String items, String images) {
        this.activity = activity;
        this.count = count;
        this.title = title;
        this.content = content;
        this.items = items;
        this.images = images;
    }
}
