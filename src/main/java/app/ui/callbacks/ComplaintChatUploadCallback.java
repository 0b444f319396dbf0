/*
 * Holds the complaint form's values while the chat screenshots upload. It then hands them, with
 * the returned chat addresses, to the screen's submit step in one call. The account addresses were
 * gathered before this callback was created, so the submit receives both uploads' results.
 */
package app.ui.callbacks;

import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;

import java.util.List;

/**
 * The complaint's chat screenshots are uploaded: the complaint is submitted with both lists of
 * addresses and the stored fields.
 */
public final class ComplaintChatUploadCallback implements ComplaintSubmitActivity.UploadCallback {
    public final int count;
    public final ComplaintSubmitActivity activity;
    public final String title;
    public final String content;
    public final String items;
    public final String images;
    public final List accountUrls;

    public ComplaintChatUploadCallback(int count, ComplaintSubmitActivity activity, String title, String content,
                                       String items, String images, List accountUrls) {
        this.count = count;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.items = items;
        this.images = images;
        this.accountUrls = accountUrls;
    }

    @Override
    public final void onUploaded(List<String> chatUrls) {
        // The argument order differs from the field order: the account list comes first and count
        // second.
        activity.submitComplaint(accountUrls, count, title, content, items, images, chatUrls);
    }
}
