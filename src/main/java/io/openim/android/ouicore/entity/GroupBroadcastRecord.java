/*
 * Holds one broadcast sent to several targets: the message as JSON with a preview, optional image
 * details, creation and revoke state, and one GroupBroadcastTarget per recipient. The count
 * methods read each target's deliveryState, skipping null targets and treating a null list as
 * empty.
 */
package io.openim.android.ouicore.entity;

import java.util.ArrayList;
import java.util.List;

public class GroupBroadcastRecord {
    public String recordId;
    public int contentType;
    public String messageJson;
    public String previewText;
    public String imageLocalPath;
    public String imagePreviewUrl;
    public int imageWidth;
    public int imageHeight;
    public long createTime;
    public boolean revoked;
    public long revokeTime;
    public List<GroupBroadcastTarget> targets = new ArrayList<>();

    /**
     * Counts targets not yet confirmed as sent, e.g. 2 pending plus 1 awaiting confirmation gives
     * 3, while SENT targets are excluded.
     */
    public int remainingCount() {
        return countTargets(GroupBroadcastTarget.PENDING)
                + unconfirmedCount();
    }

    public int unconfirmedCount() {
        return countTargets(GroupBroadcastTarget.AWAITING_CONFIRMATION);
    }

    private int countTargets(int deliveryState) {
        int count = 0;
        if (targets == null) {
            return count;
        }
        for (GroupBroadcastTarget target : targets) {
            if (target != null && target.deliveryState == deliveryState) {
                count++;
            }
        }
        return count;
    }
}
