/*
 * Checks that the group manage screen counts admins and muted members. The test creates a group
 * with bob and carol as members, raises bob's role level to 60, mutes carol with 600, and then
 * launches GroupManageActivity for that group. Both the admin count view and the mute count view
 * must come to show the group_manage_count string formatted with 1. Each test runs between
 * app.begin and app.end, and tearDown calls Easy.delete on GroupVM before it ends the app.
 */
package io.openim.android.ouigroup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.GroupTestApp;
import io.openim.android.ouigroup.ui.v3.GroupManageActivity;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;

/**
 * Job: the member directory through the IM server's REST API (GroupMemberDirectory): the manage
 * screen counts the admins and the muted members with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class GroupMemberDirectoryTest {
    private final GroupTestApp app = new GroupTestApp();

    @Before
    public void setUp() throws Exception {
        app.begin();
    }

    @After
    public void tearDown() {
        Easy.delete(GroupVM.class);
        app.end();
    }

    @Test
    public void manageScreenCountsAdminsAndMutedMembers() throws Exception {
        GroupInfo group = app.createGroup(OpenIMClient.getInstance(), "Counted", app.bob.userID, app.carol.userID);
        // The test expects role level 60 to make bob the one admin counted, and the mute on carol
        // to make her the one muted member.
        app.<String>call(cb -> OpenIMClient.getInstance().groupManager.setGroupMemberRoleLevel(cb, group.getGroupID(),
                app.bob.userID, 60));
        app.<String>call(cb -> OpenIMClient.getInstance().groupManager.changeGroupMemberMute(cb, group.getGroupID(),
                app.carol.userID, 600));

        GroupManageActivity screen = app.launch(GroupManageActivity.class, group.getGroupID());
        TextView admins = screen.findViewById(io.openim.android.ouigroup.R.id.adminCount);
        TextView muted = screen.findViewById(io.openim.android.ouigroup.R.id.muteCount);
        // Both counts are compared against this single string, which comes from the app module's
        // resources and not from ouigroup's, so changing that format string changes what the test
        // expects.
        String one = screen.getString(com.jieqiunvshen.app.R.string.group_manage_count, 1);
        assertTrue("admins not counted", app.waitFor(() -> one.equals(admins.getText().toString())));
        assertTrue("muted members not counted", app.waitFor(() -> one.equals(muted.getText().toString())));
        assertEquals(one, muted.getText().toString());
    }
}
