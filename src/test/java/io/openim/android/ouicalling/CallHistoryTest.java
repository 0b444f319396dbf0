/*
 * Hosts the call history fragment in a bare activity and walks through all calls, missed calls,
 * name search, one contact's call detail, bulk delete and picking a friend to call. Records are
 * custom messages that the other account really sends into its chat with the signed-in user. The
 * two accounts are made friends first. Setup reinitialises the IM event hub, empties the activity
 * stack and grants camera and microphone. Teardown fetches the calling service through ARouter and
 * idles before ending the session.
 */
package io.openim.android.ouicalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.main.CallDetailActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.CallListPageFragment;
import com.lorvovo.chat.ui.main.CallRecord;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.ActivityManager;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;

/**
 * The call history (all and missed, search, bulk delete), the calls with one contact, and picking
 * a friend to call. Nothing in the app opens the history yet, so the test hosts it itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CallHistoryTest {
    private final LoggedInApp app = new LoggedInApp();

    @Before
    public void setUp() {
        app.begin();
        IMEvent.getInstance().init();
        // The app's activity stack is emptied so screens left by earlier tests in this JVM are not
        // counted.
        ActivityManager.getActivityStack().clear();
        // Granting camera and microphone up front lets the call started at the end go ahead
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        CallingServiceImp service = (CallingServiceImp) ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();
        CallingServiceImp.y(service);
        app.idle();
        app.end();
    }

    /** Bob, as the caller, writes a call record into his chat with Alice. */
    private void bobRecords(int customType, long durationSeconds) {
        // data carries type audio, the duration in seconds and the other account as initiator.
        // Only customType 901 also gets msg, the trimmed call_time string plus minutes and
        // seconds: 30 gives " 00:30" and 75 gives " 01:15".
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", "audio");
        data.put("duration", durationSeconds);
        data.put("initiatorUserID", app.other.userID);
        if (customType == 901) {
            data.put("msg", RuntimeEnvironment.getApplication().getString(R.string.call_time).trim()
                    + String.format(" %02d:%02d", durationSeconds / 60, durationSeconds % 60));
        }
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("customType", customType);
        root.put("data", data);
        // The other account's client builds the message and sends it to the signed-in user, and
        // each outcome of the send is passed to otherCall's callback.
        Message msg = app.otherClient.messageManager.createCustomMessage(GsonHel.toJson(root), "", "");
        app.<Message>otherCall(cb -> app.otherClient.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
                cb.onError(code, error);
            }

            @Override
            public void onSuccess(Message message) {
                cb.onSuccess(message);
            }
        }, msg, app.me.userID, null, null));
    }

    private static RecyclerView list(CallHistoryFragment history, int page) {
        // Null when the pager has not yet created that page.
        CallListPageFragment p = history.pageFragments.size() > page ? history.pageFragments.get(page) : null;
        return p == null ? null : p.binding.recyclerView;
    }

    private static int rows(CallHistoryFragment history, int page) {
        RecyclerView list = list(history, page);
        // -1 marks a page or adapter that does not exist yet, distinct from an empty list's 0, so
        // a wait for 0 rows cannot pass before the page is built.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void historyDetailAndNewCall() throws Exception {
        // The other account sends a friend request and the signed-in client accepts it, so the
        // contact can later appear in the friend picker.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, app.other.userID, ""));
        bobRecords(902, 0);
        // Idling two seconds puts the records at different times. The all tab then shows one row
        // for the contact, carrying the 30-second call.
        app.start.idle(java.time.Duration.ofSeconds(2));
        bobRecords(901, 30);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        CallHistoryFragment history = new CallHistoryFragment();
        // commitNow attaches the fragment synchronously, so its views and pages exist before the
        // waits start.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();

        // All calls: the latest call with Bob, 30 seconds long.
        assertTrue("no record", app.waitFor(() -> rows(history, 0) == 1));
        CallRecord latest = history.allRecords.get(0);
        assertEquals("Bob", latest.contactName);
        assertEquals("00:30", latest.duration);
        app.start.screenshot(host, "call-history-all");
        // Each tab's underline is as wide as its text.
        android.view.View tab = history.binding.tabLayout.getTabAt(0).getCustomView();
        assertEquals(tab.findViewById(R.id.tabText).getWidth(), tab.findViewById(R.id.tabUnderline).getLayoutParams().width);
        // A call message notice (tag 10008) reloads the records.
        history.allRecords.clear();
        history.refreshPages();
        // Clearing the records and refreshing empties page 0 at once, so the reload that follows
        // can only come from the notice.
        assertEquals(0, rows(history, 0));
        Obs.newMessage(10008);
        assertTrue("not reloaded", app.waitFor(() -> rows(history, 0) == 1));

        // Missed calls: the unanswered one.
        history.binding.callViewPager.setCurrentItem(1, false);
        assertTrue("no missed record", app.waitFor(() -> rows(history, 1) == 1));
        RecyclerView missed = list(history, 1);
        assertTrue(app.waitFor(() -> missed.getChildCount() == 1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.call_unanswered),
                ((TextView) missed.getChildAt(0).findViewById(R.id.statusText)).getText().toString());

        // Search by name.
        history.binding.searchInput.setText("zz");
        // The search filters without a wait. "zz" matches no name, and the lowercase "bo" still
        // matches the contact's capitalised name.
        assertEquals(0, rows(history, 1));
        history.binding.searchInput.setText("bo");
        assertEquals(1, rows(history, 1));

        // The contact's calls: both records from the chat, under their date.
        history.binding.callViewPager.setCurrentItem(0, false);
        RecyclerView all = list(history, 0);
        assertTrue(app.waitFor(() -> all.getChildCount() == 1));
        all.getChildAt(0).findViewById(R.id.btnMore).performClick();
        Intent detailIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(CallDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        CallDetailActivity detail = app.launch(detailIntent);
        assertTrue("calls not loaded", app.waitFor(() -> detail.records.size() == 2));
        // The two records plus one date header make three display rows.
        assertEquals(3, detail.displayList.size());
        app.start.screenshot(detail, "call-detail");
        detail.finish();

        // Bulk delete: edit mode, clear the page shown, confirm.
        history.binding.btnDeleteAll.performClick();
        history.binding.btnClearAll.performClick();
        // Clear-all asks for confirmation first, and only the positive button empties the page
        // shown, page 0.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.waitFor(() -> rows(history, 0) == 0));
        history.binding.btnEditDone.performClick();

        // A new call: pick the friend.
        history.binding.btnNewCall.performClick();
        // The next started intent is read from the host activity, which the fragment is attached
        // to.
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectFriendCallActivity.class.getName(), pick.getComponent().getClassName());
        SelectFriendCallActivity select = app.launch(pick);
        assertTrue("friend not listed", app.waitFor(() -> select.view.recyclerView.getChildCount() == 1));
        app.start.screenshot(select, "call-select-friend");
        select.view.recyclerView.getChildAt(0).performClick();
        // This is the calling service fetched again through ARouter. Its call dialog must be
        // showing and aimed at the other account.
        CallingServiceImp service = (CallingServiceImp) ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();
        assertTrue("no call", app.waitFor(() -> service.callDialog != null && service.callDialog.isShowing()));
        assertEquals(app.other.userID, service.callDialog.peerUserID);
    }
}
