/*
 * Serializable record for one moment, made of public fields plus read helpers that treat missing
 * values leniently.
 */
package app.callbacks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条朋友圈动态
 */
public final class MomentDraft2 implements Serializable {

    public String title;
    public String content;
    public String text;
    public List<String> imageUrls = new ArrayList<>();
    public String nickname;
    public String avatarUrl;
    /** Whose moments these are (MultiClickListener kind 1 opens them for another user). */
    public String chatUserId;
    public String fallbackText;
    public Long momentId;
    /**
     * These boxed flags may be set to null, and the helpers below count null as enabled.
     */
    public Boolean likeEnabled = true;
    public Boolean commentEnabled = true;
    public List<String> comments = new ArrayList<>();
    public String location;
    public List<String> likes = new ArrayList<>();
    public boolean isPinned;
    public boolean isPrivate;
    public ArrayList videos = new ArrayList();
    public ArrayList files = new ArrayList();
    public boolean isLiked;
    public List<String> tags = new ArrayList<>();
    public List<String> mentions = new ArrayList<>();
    public ArrayList attachments = new ArrayList();

    public boolean isLikeEnabled() {
        // Only an explicit false disables liking: both null and true give true.
        return !Boolean.FALSE.equals(likeEnabled);
    }

    public boolean isCommentEnabled() {
        return !Boolean.FALSE.equals(commentEnabled);
    }

    public boolean hasImages() {
        // A null list and an empty list both count as having no images.
        return imageUrls != null && !imageUrls.isEmpty();
    }

    public boolean hasText() {
        // Text counts only when text or fallbackText has a non-whitespace character; for example,
        // text "  " with fallbackText "hi" gives true.
        return (text != null && !text.trim().isEmpty())
                || (fallbackText != null && !fallbackText.trim().isEmpty());
    }
}
