/*
 * Handles the result of one media upload in a chain. A non-empty URL is appended to the shared
 * media list and the activity is asked to go on with the next index. A null or empty URL stops the
 * chain.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.PostMomentActivity;

import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class MediaUploadCallback implements Consumer {
    public final PostMomentActivity activity; public final String content; public final String title;
    public final String extra; public final List mediaItems; public final int index; public final List paths;
    public MediaUploadCallback(PostMomentActivity a, List list, int i, List p, String c, String t, String e) {
        activity = a; mediaItems = list; index = i; paths = p; content = c; title = t; extra = e;
    }
    @Override
    public final void accept(Object obj) {
        List list = mediaItems; List paths = this.paths; String c = content; String t = title; String e = extra;
        String publicUrl = (String)obj; PostMomentActivity a = activity;
        if(publicUrl != null && !publicUrl.isEmpty()) {
            // Each entry is a map holding mediaType "0" and the uploaded url. mediaItems is the
            // same list handed on below, so entries build up across steps.
            HashMap item = new HashMap<>(); item.put("mediaType", "0"); item.put("url", publicUrl); mediaItems.add(item);
        }
        if (publicUrl != null && !publicUrl.isEmpty()) {
            // For example, success at index 2 continues with index 3.
            a.uploadAndPublish(index + 1, paths, c, t, list, e);
            return;
        }
        // On failure the waiting state is cleared before the failure toast is shown.
        a.cancelWaiting();
        a.toast("图片上传失败，请重试");
    }
}
