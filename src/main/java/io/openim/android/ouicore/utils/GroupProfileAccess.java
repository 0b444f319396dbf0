/*
 * Decides whether one group member may see another member's profile or user ID from the role
 * levels in the member list. A role level of 100 or 60 counts as manager. Access is allowed to
 * oneself, to an actor who is a manager, or toward a target who is a manager.
 */
package io.openim.android.ouicore.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.List;
import java.util.Locale;

public final class GroupProfileAccess {
    private GroupProfileAccess() {
    }

    public static boolean isManager(int roleLevel) {
        return roleLevel == 100 || roleLevel == 60;
    }

    public static boolean allows(boolean actorIsManager, int targetRoleLevel, boolean sameUser) {
        return sameUser || actorIsManager || isManager(targetRoleLevel);
    }

    public static boolean canView(@Nullable String actorId, @Nullable String targetId,
                                  @Nullable List<GroupMembersInfo> members) {
        if (actorId == null || actorId.isEmpty() || targetId == null || targetId.isEmpty()) {
            return false;
        }
        // Matching IDs grant access even when neither ID appears in members.
        if (actorId.equals(targetId)) {
            return true;
        }

        GroupMembersInfo actor = null;
        GroupMembersInfo target = null;
        if (members != null) {
            // Scans the whole list, and with duplicate user IDs the last entry wins; if the actor
            // or the target is missing, access is denied.
            for (GroupMembersInfo member : members) {
                if (member == null) {
                    continue;
                }
                if (actorId.equals(member.getUserID())) {
                    actor = member;
                }
                if (targetId.equals(member.getUserID())) {
                    target = member;
                }
            }
        }
        return actor != null && target != null
                && allows(isManager(actor.getRoleLevel()), target.getRoleLevel(), false);
    }

    public static boolean matchesSearch(@NonNull GroupMembersInfo member,
                                        @NonNull String normalizedNeedle,
                                        @Nullable String actorId,
                                        boolean actorIsManager) {
        // The caller must pass the needle already lowercased with Locale.ROOT; an empty needle
        // matches every member.
        if (normalizedNeedle.isEmpty()) {
            return true;
        }
        String nickname = member.getNickname();
        if (nickname != null
                && nickname.toLowerCase(Locale.ROOT).contains(normalizedNeedle)) {
            return true;
        }
        String userId = member.getUserID();
        // Nickname matches are open to everyone, but a user ID matches only under the canView
        // rule. For example, a non-manager finds an ordinary member by nickname but not by ID, yet
        // finds a manager by either.
        if (actorId == null || actorId.isEmpty() || userId == null
                || !allows(actorIsManager, member.getRoleLevel(), userId.equals(actorId))) {
            return false;
        }
        return userId.toLowerCase(Locale.ROOT).contains(normalizedNeedle);
    }
}
