/*
 * Checks the whole life of a contact label. The test makes the two users friends, gives
 * CreateLabelActivity a name and a member list as JSON extras, and reads the label back from the
 * result the screen returns. It saves that label through LabelVM the way the contacts' label list
 * would, and checks it on LabelActivity. Finally it hosts ContactLabelListFragment in a plain
 * activity, opens the label's editor from its list, deletes the label there, and hands the
 * editor's result back to the host by hand.
 */
package io.openim.android.ouicontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.StartApp;

import org.robolectric.Robolectric;

import io.openim.android.ouicontact.ui.CreateLabelActivity;
import io.openim.android.ouicontact.ui.fragment.ContactLabelListFragment;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicontact.ui.LabelActivity;
import io.openim.android.ouicontact.vm.LabelVM;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.FriendInfo;

/** A label made on the create-label screen is saved with its member and listed on the labels screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class LabelTest {
    /**
     * A fresh LoggedInApp for each test method.
     */
    private final LoggedInApp app = new LoggedInApp();

    @Before
    public void setUp() {
        app.begin();
    }

    @After
    public void tearDown() {
        app.end();
    }

    @Test
    public void createdLabelIsListed() throws Exception {
        // The label member must be a friend, so the friendship is made first: request from the
        // second user, acceptance on the app's client.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, app.other.userID, ""));

        // The member picker hands its choice back as JSON; here it is given to the screen directly.
        String members = "[{\"userID\":\"" + app.other.userID + "\",\"nickname\":\"Bob\",\"faceURL\":\"\"}]";
        // The extras stand for the member picker's answer and the label's name, so the screen
        // opens ready to save without the picker.
        CreateLabelActivity create = app.launch(new Intent(RuntimeEnvironment.getApplication(), CreateLabelActivity.class)
                .putExtra("is_manage_group", true).putExtra("group_index", -1)
                .putExtra("name", "Hiking").putExtra("group_members_json", members));
        app.start.screenshot(create, "contact-create-label");
        // Save, the name's hint and the add-members row can be read.
        assertTrue(create.view.submit.getText().length() > 0 && create.view.name.getHint().length() > 0
                && create.view.addMember.getHeight() > 0);
        // Submitting finishes the screen with RESULT_OK, the label name under "name", and the
        // members as JSON under "result".
        create.view.submit.performClick();
        assertTrue(create.isFinishing());
        Intent result = shadowOf(create).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals("Hiking", result.getStringExtra("name"));

        // What the contacts' label list does with the result.
        List<FriendInfo> picked = GsonHel.getGson().fromJson(result.getStringExtra("result"),
                new TypeToken<List<FriendInfo>>() { }.getType());
        // Only the user IDs from the result's FriendInfo list are passed to createTag.
        List<String> ids = new ArrayList<>();
        for (FriendInfo f : picked) ids.add(f.getUserID());
        LabelVM vm = new LabelVM();
        boolean[] saved = new boolean[1];
        // The callback's flag is kept in an array so the lambda can set it; the wait below ends
        // when it reports success.
        vm.createTag(result.getStringExtra("name"), ids, ok -> saved[0] = ok);
        assertTrue("not saved", app.waitFor(() -> saved[0]));

        LabelActivity labels = app.launch(new Intent(RuntimeEnvironment.getApplication(), LabelActivity.class));
        assertTrue("label not listed", app.waitFor(() -> labels.view.recyclerView.getChildCount() == 1));
        app.start.screenshot(labels, "contact-labels");
        // The first label in userLabels must be the saved one, and its first member's user name
        // must be the friend's nickname.
        assertEquals("Hiking", labels.vm.userLabels.getValue().get(0).getTagName());
        assertEquals("Bob", labels.vm.userLabels.getValue().get(0).getUserList().get(0).getUserName());

        // Contacts' label list: a tap on the header opens the label editor, whose delete removes the label.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        // commitNow adds the fragment right away, so its RecyclerView can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ContactLabelListFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Once the saved label is loaded, the list is expected to hold three children.
        assertTrue("header not shown", app.waitFor(() -> list.getChildCount() == 3));
        app.start.screenshot(host, "contact-label-list");
        list.getChildAt(1).performClick();
        // The tap starts the editor for a result; Robolectric records that intent without opening
        // anything, so the editor is launched from it.
        Intent edit = shadowOf(host).getNextStartedActivityForResult().intent;
        CreateLabelActivity editor = app.launch(edit);
        assertTrue(editor.view.deleteGroupBtn.getText().length() > 0);
        editor.view.deleteGroupBtn.performClick();
        ((CommonDialog) StartApp.showingDialog()).getMainView().confirm.performClick();
        // Robolectric does not deliver activity results on its own, so the editor's code and
        // intent are passed to the host, which then reloads its list.
        shadowOf(host).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue("label not deleted", app.waitFor(() -> list.getChildCount() == 1));
        // A new LabelVM reads the labels again, and the list it loads must be empty.
        LabelVM after = new LabelVM();
        after.getUserTags();
        assertTrue(after.userLabels.getValue().isEmpty());
    }
}
