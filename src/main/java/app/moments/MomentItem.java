package app.moments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 把服务端 MomentVo 映射成 Activity 可渲染的实体。
 */
public final class MomentItem implements Serializable {
    public Long postId;
    public String authorId;
    /** The author's nickname. */
    public String nickname;
    /** The author's chat user id. */
    public String faceUrl;
    /** Kept by the screens that toggle it (like state, or the text's expanded state). */
    public boolean liked;
    /** Result of the check that ran before the post was fetched again (CallbackDispatcher kind 0). */
    public Boolean checkResult;
    public String content;
    public List<String> imageUrls = new ArrayList<>();
    public String coverUrl;
    public String videoUrl;
    public String location;
    public String visibility;
    public String createTime;
    public Boolean commentsEnabled = Boolean.TRUE;
    public boolean hidden;
    public boolean pinned;
    public boolean favorited;
    public boolean deletable;

    public List<String> likers = new ArrayList<>();
    public Boolean visible = Boolean.TRUE;
    public List<String> likerNames = new ArrayList<>();
    public ArrayList comments = new ArrayList<>();
    public ArrayList commentIds = new ArrayList<>();
    public List<String> commentContents = new ArrayList<>();
    public List<String> commentAvatars = new ArrayList<>();
    public ArrayList commentReplies = new ArrayList<>();

    /**
     * True when the cover or video URL has non-blank text. Whitespace-only counts as absent.
     */
    public final boolean hasDescription() {
        return (coverUrl != null && !coverUrl.trim().isEmpty()) || (videoUrl != null && !videoUrl.trim().isEmpty());
    }

    /**
     * Copies only hidden, likers, likerNames, comments and commentIds, each into a new list. Other
     * fields keep their values. A null other does nothing; a null list inside other throws.
     */
    public final void copyFrom(MomentItem other) {
        if (other == null) return;
        this.hidden = other.hidden;
        this.likers = new ArrayList<>(other.likers);
        this.likerNames = new ArrayList<>(other.likerNames);
        this.comments = new ArrayList<>(other.comments);
        this.commentIds = new ArrayList<>(other.commentIds);
    }

    /** 是否允许评论；null 视为允许 */
    public final boolean isVisible() {
        return !Boolean.FALSE.equals(commentsEnabled);
    }

    /**
     * A null visible counts as true. Only Boolean.FALSE returns false.
     */
    public final boolean isAllowed() {
        return !Boolean.FALSE.equals(visible);
    }

    public final boolean hasImages() { return imageUrls != null && !imageUrls.isEmpty(); }
}
