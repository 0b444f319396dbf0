/*
 * Per-message display state: the time header, selection, revoke text, upload progress, group read
 * count and avatars, a send failure blocked by the peer, and voice playback.
 */
package io.openim.android.ouicore.entity;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

public class MsgExpand {
    public boolean isShowTime;
    public String revokerDisplayText;
    public boolean isChoice;
    /**
     * transient keeps this span out of Java serialization and out of Gson's default output.
     */
    public transient SpannableStringBuilder sequence;
    public boolean sendFailedBlockedByPeer;
    public int uploadProgress = -1;
    /** 群消息已读人数 */
    public int serverGroupReadCount = -1;
    /** 群消息已读成员头像 url 预览 */
    public ArrayList<String> serverGroupReadPreviewAvatars;
    public boolean voicePlayed;

}
