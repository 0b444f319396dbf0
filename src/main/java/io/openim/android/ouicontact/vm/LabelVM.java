/*
 * Keeps the labels as one JSON array in a SharedPreferences file named after the logged-in user,
 * always read and written whole. Creating or updating a label first asks the friendship manager
 * for the members' info, stores their names and pictures in the label, then saves, and the caller
 * learns the outcome through its callback. The observable userLabels is refilled from storage by
 * getUserTags and trimmed in place by removeTag.
 */
package io.openim.android.ouicontact.vm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.entity.UserLabel;
import io.openim.android.ouicore.entity.UserLabelChild;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.UserInfo;

/**
 * The user's labels (named groups of friends). They are kept on the device, one list per account.
 */
public class LabelVM extends BaseViewModel<IView> {
    /**
     * Starts as an empty list, not null, so observers can read it before the first load.
     */
    public final State<List<UserLabel>> userLabels = new State<>(new ArrayList<>());

    public void getUserTags() {
        userLabels.setValue(read());
    }

    public void createTag(String name, List<String> userIDs, Consumer<Boolean> callback) {
        UserLabel label = new UserLabel();
        // A random UUID makes the id unique without asking any server.
        label.setTagID(UUID.randomUUID().toString());
        label.setTagName(name);
        withMembers(label, userIDs, callback, true);
    }

    public void updateTag(String tagID, String name, List<String> userIDs, Consumer<Boolean> callback) {
        UserLabel label = new UserLabel();
        // The caller's tag id selects which stored label gets replaced.
        label.setTagID(tagID);
        label.setTagName(name);
        withMembers(label, userIDs, callback, false);
    }

    /** Deletes the label; {@code reload} reads the list again afterwards. */
    public void removeTag(UserLabel label, boolean reload) {
        List<UserLabel> labels = read();
        // Removes every stored label with this id, so duplicates would all go.
        labels.removeIf(item -> item.getTagID().equals(label.getTagID()));
        write(labels);
        // A filtered copy is set, so observers receive a new list; a null current value counts as
        // empty.
        List<UserLabel> shown = new ArrayList<>(userLabels.val() == null ? new ArrayList<>() : userLabels.val());
        shown.removeIf(item -> item.getTagID().equals(label.getTagID()));
        userLabels.setValue(shown);
        // With reload the list is read again from storage, which no longer holds the label.
        if (reload) {
            getUserTags();
        }
    }

    /** Fills the members' names and pictures from the friend list, then saves the label. */
    private void withMembers(UserLabel label, List<String> userIDs, Consumer<Boolean> callback, boolean isNew) {
        OpenIMClient.getInstance().friendshipManager.getFriendsInfo(new OnBase<List<UserInfo>>() {
            @Override
            public void onError(int code, String error) {
                // A failed lookup saves nothing and reports false.
                callback.accept(false);
            }

            @Override
            public void onSuccess(List<UserInfo> data) {
                // Only users the lookup returns become members; a null result stores the label
                // with no members.
                List<UserLabelChild> members = new ArrayList<>();
                if (data != null) {
                    for (UserInfo info : data) {
                        UserLabelChild child = new UserLabelChild();
                        child.setUserID(info.getUserID());
                        child.setUserName(info.getNickname());
                        child.setFaceURL(info.getFaceURL());
                        members.add(child);
                    }
                }
                label.setUserList(members);
                // Read fresh at save time rather than taken from userLabels, so it reflects what
                // is stored now.
                List<UserLabel> labels = read();
                if (!isNew) {
                    // An update replaces every stored label with a matching id in place, keeping
                    // its position; a new label is appended at the end.
                    for (int i = 0; i < labels.size(); i++) {
                        if (labels.get(i).getTagID().equals(label.getTagID())) {
                            labels.set(i, label);
                        }
                    }
                } else {
                    labels.add(label);
                }
                write(labels);
                // Called after write; apply has already updated the in-memory preferences, so a
                // read made from the callback sees the change.
                callback.accept(true);
            }
        }, userIDs, false);
    }

    private static SharedPreferences preferences() {
        // One file per account, user_labels_ followed by the user id, so switching accounts
        // switches lists; with no login certificate the suffix is empty.
        String account = BaseApp.inst().loginCertificate == null ? "" : BaseApp.inst().loginCertificate.userID;
        return BaseApp.inst().getSharedPreferences("user_labels_" + account, Context.MODE_PRIVATE);
    }

    private static List<UserLabel> read() {
        // A missing key gives null, and JSON that parses to null also ends as an empty list, so
        // callers always get a list they can change.
        String json = preferences().getString("labels", null);
        List<UserLabel> labels = json == null ? null
                : GsonHel.getGson().fromJson(json, new TypeToken<List<UserLabel>>() { }.getType());
        return labels == null ? new ArrayList<>() : labels;
    }

    private static void write(List<UserLabel> labels) {
        // The whole list is serialized on each write; apply finishes the disk write in the
        // background.
        preferences().edit().putString("labels", GsonHel.toJson(labels)).apply();
    }
}
