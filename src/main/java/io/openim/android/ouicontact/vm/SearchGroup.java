/*
 * Holds a group list and filters it by name. search clears searchGroups in place and refills it
 * with every group whose name contains the key, ignoring case. It then republishes the same list
 * so observers refresh. An empty or null key leaves the results empty.
 */
package io.openim.android.ouicontact.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.sdk.models.GroupInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchGroup extends BaseViewModel {

    public MutableLiveData<List<GroupInfo>> groups = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<List<GroupInfo>> searchGroups = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<String> searchKey = new MutableLiveData<>();

    public void search(String key) {
        searchGroups.getValue().clear();

        if (!TextUtils.isEmpty(key)) {
            for (GroupInfo groupInfo : groups.getValue()) {
                // Both sides are upper-cased, so key "dev" matches a group named "Android Devs".
                if (groupInfo.getGroupName().toUpperCase().contains(key.toUpperCase())) {
                    searchGroups.getValue().add(groupInfo);
                }
            }
        }

        // The edits above change the list in place without notifying observers, so setting the
        // same instance again is what triggers the update.
        searchGroups.setValue(searchGroups.getValue());
    }
}
