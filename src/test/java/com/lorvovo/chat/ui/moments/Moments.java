/*
 * Helpers shared by the moments tests. befriend makes the two accounts friends through both IM
 * clients. add writes a moment straight into the server store and returns that same object, so
 * tests can read the likes, favourites, comments and settings the app later writes to it.
 */
package com.lorvovo.chat.ui.moments;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.sdk.OpenIMClient;
import localserver.Store;

/** Moments put straight into the stand-in server's store for the moments tests. */
final class Moments {
    private Moments() {
    }

    /** Bob asks to be the user's friend and the user accepts, so each sees the other's moments. */
    static void befriend(LoggedInApp app) {
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, app.other.userID, ""));
    }

    /**
     * Gives the post a fresh id from the store's nextId, the owner's userID and the current time,
     * and keys it by id in the store's moments map. Call this before launching a screen so the
     * screen's first load sees the post.
     */
    static Store.Moment add(LoggedInApp app, Store.Account owner, String content) {
        Store.Moment post = new Store.Moment();
        post.id = app.server.store().nextId();
        post.userID = owner.userID;
        post.content = content;
        post.createTime = System.currentTimeMillis();
        app.server.store().moments.put(post.id, post);
        return post;
    }
}
