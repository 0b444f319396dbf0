/*
 * Covers the group detail screen for an outsider and then for a member, the owner's avatar change
 * through the album picker and the crop screen, the bulletin screen for owner and member, the
 * notice detail and the QR share screen. Groups are made through the fixture with either bob's
 * client or the current user's own client (OpenIMClient.getInstance()), which decides whether the
 * user is owner, member or outsider. Every result is checked by reading the group back through
 * bob's client with the info helper, after polling with app.waitFor. Activity results the screens
 * wait for are fed in through Robolectric shadows, and one test recreates the avatar screen
 * between its start of the crop and the crop's result.
 */
package io.openim.android.ouigroup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvovo.chat.StartApp;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.openim.android.ouigroup.GroupTestApp;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;

/** Job: group detail and joining, the group avatar, the bulletin and the group's QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class GroupDetailTest {
    private final GroupTestApp app = new GroupTestApp();

    @Before
    public void setUp() throws Exception {
        app.begin();
    }

    @After
    public void tearDown() {
        app.end();
    }

    /**
     * Asks for one id and returns the first entry; if the answer list is empty, get(0) throws
     * IndexOutOfBoundsException and the test fails there.
     */
    private GroupInfo info(String groupId) {
        List<GroupInfo> list = app.call(cb -> app.bobClient.groupManager.getGroupsInfo(cb, Collections.singletonList(groupId)));
        return list.get(0);
    }

    @Test
    public void detailShowsMembershipOnceInvited() throws Exception {
        // Bob creates the group with only carol, so the current user starts as an outsider.
        GroupInfo group = app.createGroup(app.bobClient, "Chess", app.carol.userID);
        GroupDetailActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("group_id", group.getGroupID()).putExtra("name", "Chess"));
        // An outsider sees the invitation notice and no open-chat button.
        assertTrue("not shown as outsider", app.waitFor(() -> screen.view.invitationNotice.getVisibility() == View.VISIBLE
                && screen.view.openGroupChat.getVisibility() == View.GONE));
        app.start.screenshot(screen, "group-detail");

        // After bob's invite, the screen is launched a second time rather than refreshed, so its
        // membership check runs again.
        app.<String>call(cb -> app.bobClient.groupManager.inviteUserToGroup(cb, group.getGroupID(),
                Collections.singletonList(app.me.userID), ""));
        GroupDetailActivity again = app.launch(new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("group_id", group.getGroupID()).putExtra("name", "Chess"));
        // The chat button is enabled only when the membership check answers "joined".
        assertTrue("not shown as member", app.waitFor(() -> again.view.openGroupChat.isEnabled()));
        assertEquals(View.VISIBLE, again.view.openGroupChat.getVisibility());
        assertEquals(View.GONE, again.view.invitationNotice.getVisibility());
    }

    @Test
    public void ownerCropsAndSetsAvatar() throws Exception {
        // The current user's own client creates the group, so the user owns it and may change the
        // avatar.
        GroupInfo group = app.createGroup(OpenIMClient.getInstance(), "Photos", app.bob.userID, app.carol.userID);
        // The media read permissions are granted up front, so the album picker is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        GroupAvatarActivity screen = app.launch(GroupAvatarActivity.class, group.getGroupID());
        app.start.screenshot(screen, "group-avatar");

        // A 300 by 200 picture that is not square, written to the cache directory, so the final
        // size check can show the crop happened.
        File picture = new File(screen.getCacheDir(), "picked.png");
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the avatar shows a bottom sheet; its album option is what starts the gallery.
        screen.view.groupAvatar.performClick();
        Dialog sheet = StartApp.showingDialog();
        sheet.findViewById(io.openim.android.ouigroup.R.id.optionChooseAlbum).performClick();
        Intent gallery = StartApp.nextStarted(screen);
        LocalMedia media = new LocalMedia();
        media.setPath(Uri.fromFile(picture).toString());
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(media));
        // The picked media travel under PictureConfig.EXTRA_RESULT_SELECTION as a list holding the
        // one LocalMedia whose path is the file's URI.
        Intent result = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        // nextStarted may return null, and the same result then goes straight into onAlbumResult,
        // so both paths reach the crop step.
        if (gallery != null) {
            shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, result);
        } else {
            // The gallery library could not open on this host: its answer goes in as the album launcher's.
            GroupAvatarActivity.onAlbumResult(screen, new androidx.activity.result.ActivityResult(Activity.RESULT_OK, result));
        }

        // Handling the album result must start UCropActivity for the picked picture.
        Intent crop = StartApp.nextStarted(screen);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // setup() runs the crop screen to its result with no user input; its result intent is then
        // handed back to the avatar screen as the answer to the crop intent.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The group's faceURL is only set once the cropped picture has been uploaded and saved on
        // the group, so it is polled through bob's client.
        assertTrue("avatar not set", app.waitFor(() -> info(group.getGroupID()).getFaceURL() != null));
        byte[] uploaded;
        // The uploaded picture is fetched back from faceURL over the network and decoded to check
        // its size.
        try (java.io.InputStream in = new java.net.URL(info(group.getGroupID()).getFaceURL()).openStream()) {
            uploaded = in.readAllBytes();
        }
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // A 300 by 200 source that comes back as 200 by 200 means a square the length of the
        // shorter side was cropped and uploaded.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
    }

    @Test
    public void avatarAndBulletinWithoutGroupIdClose() {
        // Neither screen gets a group_id extra, and each must already be finishing when launch
        // returns.
        GroupAvatarActivity avatar = app.launch(new Intent(RuntimeEnvironment.getApplication(), GroupAvatarActivity.class));
        assertTrue(avatar.isFinishing());
        GroupBulletinActivity bulletin = app.launch(new Intent(RuntimeEnvironment.getApplication(), GroupBulletinActivity.class));
        assertTrue(bulletin.isFinishing());
    }

    @Test
    public void avatarIsSetWhenCropEndsAfterRecreation() throws Exception {
        GroupInfo group = app.createGroup(OpenIMClient.getInstance(), "Turned", app.bob.userID, app.carol.userID);
        // Built through an ActivityController rather than app.launch, because only the controller
        // can recreate the activity later.
        ActivityController<GroupAvatarActivity> controller = Robolectric.buildActivity(GroupAvatarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupAvatarActivity.class)
                        .putExtra("group_id", group.getGroupID())).setup().visible();
        GroupAvatarActivity screen = controller.get();
        File picture = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(Uri.fromFile(picture).toString());
        // The album answer is handed straight to onAlbumResult, so the test does not depend on the
        // gallery opening.
        GroupAvatarActivity.onAlbumResult(screen, new androidx.activity.result.ActivityResult(Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                        new ArrayList<>(Collections.singletonList(media)))));
        // The started-for-result record keeps the request code, which the recreated instance needs
        // to match the crop's answer.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The screen is recreated (a rotation) while the crop screen is in front.
        controller.recreate();
        // The crop result goes to controller.get(), the new instance made by recreate(); the
        // avatar must still be uploaded, so the pending crop has to survive the recreation.
        shadowOf(controller.get()).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertTrue("avatar not set", app.waitFor(() -> info(group.getGroupID()).getFaceURL() != null));
    }

    @Test
    public void ownerEditsBulletinMemberReadsIt() throws Exception {
        // The current user owns Club, so the bulletin screen must show its edit panel.
        GroupInfo group = app.createGroup(OpenIMClient.getInstance(), "Club", app.bob.userID, app.carol.userID);
        GroupBulletinActivity edit = app.launch(GroupBulletinActivity.class, group.getGroupID());
        assertTrue("no edit panel", app.waitFor(() -> edit.view.editPanel.getVisibility() == View.VISIBLE));
        edit.view.bulletinEdit.setText("Meet at 8");
        app.start.screenshot(edit, "group-bulletin-edit");
        // Tapping complete saves the text and finishes the screen; the saved notification is then
        // read back through bob's client.
        edit.view.btnComplete.performClick();
        assertTrue("not saved", app.waitFor(edit::isFinishing));
        assertEquals("Meet at 8", info(group.getGroupID()).getNotification());

        // Bob owns this group and the current user is only a member, so the bulletin must be
        // read-only.
        GroupInfo other = app.createGroup(app.bobClient, "Bob's", app.me.userID, app.carol.userID);
        // The GroupInfo passed to setGroupInfo carries only the group id and the new notification.
        app.<String>call(cb -> {
            GroupInfo change = new GroupInfo();
            change.setGroupID(other.getGroupID());
            change.setNotification("Read only");
            app.bobClient.groupManager.setGroupInfo(cb, change);
        });
        GroupBulletinActivity read = app.launch(GroupBulletinActivity.class, other.getGroupID());
        assertTrue("not shown", app.waitFor(() -> "Read only".equals(read.view.bulletinContent.getText().toString())));
        // For a member the edit panel stays hidden while the content is shown.
        assertEquals(View.GONE, read.view.editPanel.getVisibility());

        // The notice detail takes body, sender and time from the extras; only body and sender are
        // checked against the views.
        NoticeDetailActivity notice = app.launch(new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class)
                .putExtra("announcementBody", "Read only").putExtra("announcementSender", "Bob")
                .putExtra("announcementTime", 1700000000000L));
        assertEquals("Read only", notice.view.content.getText().toString());
        assertEquals("Bob", notice.view.name.getText().toString());
    }

    @Test
    public void sharesGroupQrCode() throws Exception {
        // Bob owns the group; the share screen must still show its name once it is loaded.
        GroupInfo group = app.createGroup(app.bobClient, "QR", app.me.userID, app.carol.userID);
        ShareQrcodeActivity screen = app.launch(ShareQrcodeActivity.class, group.getGroupID());
        assertTrue("no name", app.waitFor(() -> "QR".equals(screen.view.groupName.getText().toString())));
        assertTrue(screen.view.qrImage.getDrawable() instanceof BitmapDrawable);
        // Large enough to scan off the screen.
        assertTrue(screen.view.qrImage.getWidth() >= 200 * screen.getResources().getDisplayMetrics().density);
        app.start.screenshot(screen, "group-qrcode");
    }
}
