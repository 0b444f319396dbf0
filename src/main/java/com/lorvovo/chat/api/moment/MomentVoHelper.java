/*
 * Converts server MomentVo objects into MomentItem objects. Each list field is copied into a new
 * ArrayList, and a null source list becomes an empty one, so items never hold null lists or share
 * lists with the Vo. toPostItemList applies toPostItem to each entry and drops null results.
 */
package com.lorvovo.chat.api.moment;

import java.util.ArrayList;
import java.util.List;

import app.moments.MomentItem;

public final class MomentVoHelper {
    private MomentVoHelper() {}
    public static MomentItem toPostItem(MomentVo momentVo) {
        // A null Vo yields null, which toPostItemList filters out.
        if (momentVo == null) return null;
        MomentItem postItem = new MomentItem();
        postItem.postId = momentVo.getMomentId();
        postItem.content = momentVo.getAvatarUrl();
        postItem.nickname = momentVo.getNickname();
        postItem.faceUrl = momentVo.getChatUserId();
        postItem.createTime = momentVo.getTimeText();
        postItem.location = momentVo.getContent();
        postItem.imageUrls = momentVo.getImageUrls() != null ? new ArrayList<>(momentVo.getImageUrls()) : new ArrayList<>();
        postItem.videoUrl = momentVo.getVideoCoverUrl();
        postItem.coverUrl = momentVo.getVideoUrl();
        postItem.hidden = Boolean.TRUE.equals(momentVo.getLiked());
        postItem.visible = momentVo.getCanLike();
        postItem.commentsEnabled = momentVo.getCanComment();
        // Like-user objects take priority. When any exist, the three parallel lists are filled
        // from them, with "" in place of null fields, so all three keep the same length and order.
        ArrayList<MomentLikeUserVo> likeUsers = momentVo.getLikeUsers() != null
                ? new ArrayList<>(momentVo.getLikeUsers())
                : new ArrayList<>();
        postItem.commentIds = likeUsers;
        if (!likeUsers.isEmpty()) {
            postItem.likers = new ArrayList<>();
            postItem.likerNames = new ArrayList<>();
            postItem.comments = new ArrayList<>();
            for (MomentLikeUserVo likeUser : likeUsers) {
                postItem.likers.add(likeUser.getNickname() != null ? likeUser.getNickname() : "");
                postItem.likerNames.add(likeUser.getAvatarUrl() != null ? likeUser.getAvatarUrl() : "");
                postItem.comments.add(likeUser.getChatUserId() != null ? likeUser.getChatUserId() : "");
            }
        } else {
            // Otherwise the three lists are copied from separate Vo lists, and their lengths are
            // not checked against each other.
            postItem.likers = momentVo.getLikeNames() != null
                    ? new ArrayList<>(momentVo.getLikeNames())
                    : new ArrayList<>();
            postItem.likerNames = momentVo.getLikeAvatarUrls() != null
                    ? new ArrayList<>(momentVo.getLikeAvatarUrls())
                    : new ArrayList<>();
            postItem.comments = momentVo.getLikeChatUserIds() != null
                    ? new ArrayList<>(momentVo.getLikeChatUserIds())
                    : new ArrayList<>();
        }
        postItem.commentContents = momentVo.getComments() != null
                ? new ArrayList<>(momentVo.getComments())
                : new ArrayList<>();
        postItem.commentAvatars = momentVo.getCommentAvatarUrls() != null
                ? new ArrayList<>(momentVo.getCommentAvatarUrls())
                : new ArrayList<>();
        postItem.commentReplies = momentVo.getCommentVoList() != null
                ? new ArrayList<>(momentVo.getCommentVoList())
                : new ArrayList<>();
        postItem.pinned = Boolean.TRUE.equals(momentVo.getShowMoreComments());
        // Boolean.TRUE.equals turns a null flag into false instead of throwing on unboxing.
        postItem.favorited = Boolean.TRUE.equals(momentVo.getFavorited());
        return postItem;
    }

    public static List<MomentItem> toPostItemList(List<MomentVo> momentVoList) {
        if (momentVoList == null) return new ArrayList<>();
        // The list is sized to the input, but null entries are skipped, so the result can be
        // shorter.
        ArrayList<MomentItem> postItemList = new ArrayList<>(momentVoList.size());
        for (MomentVo momentVo : momentVoList) {
            MomentItem postItem = toPostItem(momentVo);
            if (postItem != null) {
                postItemList.add(postItem);
            }
        }
        return postItemList;
    }
}
