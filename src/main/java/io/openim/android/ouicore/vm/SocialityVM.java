/*
 * Loads the friend list and joined groups from the IM SDK into observed State. getAllFriend gives
 * each friend an index letter, sorts friends and letters with the nested comparators, and caches
 * the sorted list in allFriends. showFriends then publishes either that list or the matches for
 * the trimmed search keyword, so changing the keyword needs no reload. Only success is handled, so
 * a failed load leaves the last values shown.
 */
package io.openim.android.ouicore.vm;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;

/**
 * Friends (sorted under index letters, with a search keyword) and joined groups.
 */
public class SocialityVM extends BaseViewModel<IView> {
    /** The friends shown: all of them, or those matching the search keyword. */
    public final State<List<ExUserInfo>> exUserInfo = new State<>(new ArrayList<>());
    /** The index letters of all friends, "#" last. */
    public final State<List<String>> letters = new State<>(new ArrayList<>());
    public final State<List<GroupInfo>> groups = new State<>(new ArrayList<>());

    /**
     * Replaced whole on each load and never changed in place; with no active search the published
     * list is this very object.
     */
    private List<ExUserInfo> allFriends = new ArrayList<>();
    private String friendSearchKeyword = "";

    public void getAllFriend() {
        OpenIMClient.getInstance().friendshipManager.getFriendList(new OnBase<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> data) {
                List<ExUserInfo> friends = new ArrayList<>();
                // Distinct letters in first-seen order, sorted afterwards; at most 27 exist (A to
                // Z and "#"), so the linear contains check stays cheap.
                List<String> found = new ArrayList<>();
                if (data != null) {
                    for (UserInfo info : data) {
                        ExUserInfo ex = new ExUserInfo();
                        ex.userInfo = info;
                        ex.sortLetter = letterOf(info.getNickname());
                        friends.add(ex);
                        if (!found.contains(ex.sortLetter)) {
                            found.add(ex.sortLetter);
                        }
                    }
                }
                Collections.sort(friends, new PinyinComparator());
                Collections.sort(found, new LettersPinyinComparator());
                // Cached before showFriends, which reads it, so an active keyword is applied again
                // to the fresh list.
                allFriends = friends;
                letters.setValue(found);
                showFriends();
            }
        }, true);
    }

    public boolean isFriendSearchActive() {
        return !TextUtils.isEmpty(friendSearchKeyword);
    }

    public void setFriendSearchKeyword(String keyword) {
        // Null becomes empty and spaces are trimmed, so a keyword of only spaces ends the search
        // and shows every friend.
        friendSearchKeyword = keyword == null ? "" : keyword.trim();
        showFriends();
    }

    private void showFriends() {
        if (!isFriendSearchActive()) {
            exUserInfo.setValue(allFriends);
            return;
        }
        // The keyword is lowercased once with Locale.ROOT and each field the same way. For
        // example, "ALI" matches nickname "Alice", and it also matches a remark or user ID
        // containing "ali", all by substring.
        String lower = friendSearchKeyword.toLowerCase(Locale.ROOT);
        List<ExUserInfo> matching = new ArrayList<>();
        for (ExUserInfo ex : allFriends) {
            UserInfo info = ex.userInfo;
            if (contains(info.getNickname(), lower) || contains(info.getRemark(), lower)
                    || contains(info.getUserID(), lower)) {
                matching.add(ex);
            }
        }
        exUserInfo.setValue(matching);
    }

    private static boolean contains(String text, String lowerKeyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerKeyword);
    }

    public void getAllGroup() {
        OpenIMClient.getInstance().groupManager.getJoinedGroupList(new OnBase<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> data) {
                groups.setValue(data == null ? new ArrayList<>() : data);
            }
        });
    }

    /** The upper-case first letter of a name, "#" when it does not start with a Latin letter. */
    private static String letterOf(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        // Only the first character counts: "bob" gives "B", while "1abc" or "émile" give "#",
        // since 'É' is outside A to Z.
        char first = Character.toUpperCase(name.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /** Index letters in alphabetical order, "#" last. */
    public static class LettersPinyinComparator implements Comparator<String> {
        @Override
        public int compare(String a, String b) {
            // The equality check comes first, so "#" against "#" gives 0 rather than 1 and the
            // order stays consistent for sorting.
            if (a.equals(b)) {
                return 0;
            }
            if ("#".equals(a)) {
                return 1;
            }
            if ("#".equals(b)) {
                return -1;
            }
            // Plain String order for the letters, e.g. "B" before "C".
            return a.compareTo(b);
        }
    }

    /** Users by index letter ("#" last), then by name. */
    public static class PinyinComparator implements Comparator<ExUserInfo> {
        private final LettersPinyinComparator letters = new LettersPinyinComparator();

        @Override
        public int compare(ExUserInfo a, ExUserInfo b) {
            // A null letter sorts as "#". Ties on the letter fall to nickname ignoring case, and a
            // missing nickname counts as empty, so it sorts first within its letter.
            int byLetter = letters.compare(a.sortLetter == null ? "#" : a.sortLetter, b.sortLetter == null ? "#" : b.sortLetter);
            if (byLetter != 0) {
                return byLetter;
            }
            String nameA = a.userInfo == null || a.userInfo.getNickname() == null ? "" : a.userInfo.getNickname();
            String nameB = b.userInfo == null || b.userInfo.getNickname() == null ? "" : b.userInfo.getNickname();
            return nameA.compareToIgnoreCase(nameB);
        }
    }
}
