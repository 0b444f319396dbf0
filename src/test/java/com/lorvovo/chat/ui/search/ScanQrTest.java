/*
 * Tests QR scanning with ZXing. A user ID is encoded into a PNG in the cache directory. The test
 * then walks the chain ScanQrActivity, PortraitCaptureActivity, and back, handing on each activity
 * result itself. The scan page navigates through ARouter, and those navigations start from the
 * application rather than from a screen. scan therefore drains the application's queue of started
 * activities until the expected target shows up. My-QR-card scanning reuses the bitmap that
 * MyQrcodeActivity renders.
 */
package com.lorvovo.chat.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import io.openim.android.ouicontact.LoggedInApp;

/** Scan a user's QR code from a gallery image: the app checks the code and opens the friend request. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ScanQrTest {
    private final LoggedInApp app = new LoggedInApp();

    @Before
    public void setUp() {
        app.begin();
        // With the camera permission granted, the scan page goes straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The generated route table of the "main" group is not in the build yet: the routes these jobs take.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/main/SendVerifyActivity",
                RouteMeta.build(RouteType.ACTIVITY, SendVerifyActivity.class, "/main/sendverifyactivity", "main", null, -1, Integer.MIN_VALUE)));
        // Both paths are added by hand to the "main" route group with their activity classes, so
        // ARouter can resolve the scan page's navigation to SendVerifyActivity or
        // PersonDetailActivity.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/main/PersonDetailActivity",
                RouteMeta.build(RouteType.ACTIVITY, PersonDetailActivity.class, "/main/persondetailactivity", "main", null, -1, Integer.MIN_VALUE)));
    }

    @After
    public void tearDown() {
        app.end();
    }

    private Uri qrImage(String text) throws Exception {
        // The ZXing matrix is 300 by 300, the same size as the bitmap. Each module is copied as
        // one pixel, black where the matrix bit is set and white otherwise.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return saved(bitmap);
    }

    private static Uri saved(Bitmap bitmap) throws Exception {
        // The file always has the same name, so each call overwrites the previous image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the code decodes exactly
            // as drawn.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Scan: the scanner reads the gallery image, the scan page takes its result; the screen it opens next. */
    private Intent scan(Uri image, Class<?> next) throws Exception {
        ScanQrActivity scan = app.launch(new Intent(RuntimeEnvironment.getApplication(), ScanQrActivity.class));
        Intent capture = StartApp.nextStarted(scan);
        assertNotNull("the scanner did not open", capture);
        assertEquals(PortraitCaptureActivity.class.getName(), capture.getComponent().getClassName());

        PortraitCaptureActivity scanner = app.launch(capture);
        app.start.screenshot(scanner, "contact-scan-qr");
        // The image Uri is handed straight to the scanner as an activity result. The scanner has
        // to decode it and finish, leaving the decoded text in its result intent.
        scanner.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(image));
        assertTrue("the image was not read", scanner.isFinishing());
        Intent scanned = shadowOf(scanner).getResultIntent();

        // The scanner's result goes back to the scan page under ZXing's
        // IntentIntegrator.REQUEST_CODE, which is the code that page checks.
        scan.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned);
        // Routes without a screen to start from start from the application.
        Intent[] request = new Intent[1];
        assertTrue("no " + next.getSimpleName(), app.waitFor(() -> {
            Intent started;
            // Each poll empties the whole queue and keeps the last start that matches the target.
            // Unrelated starts are thrown away, so they never block the match.
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getName().equals(started.getComponent().getClassName())) {
                    request[0] = started;
                }
            }
            return request[0] != null;
        }));
        return request[0];
    }

    @Test
    public void galleryQrOpensFriendRequest() throws Exception {
        Intent request = scan(qrImage(app.other.userID), SendVerifyActivity.class);
        assertEquals(app.other.userID, request.getStringExtra("Id"));
        // A missing friend_add_source extra would read as the default 0, so this check needs the
        // extra to be present and equal to 2.
        assertEquals(2, request.getIntExtra("friend_add_source", 0));
    }

    @Test
    public void myQrCardScansAsMe() throws Exception {
        MyQrcodeActivity card = app.launch(new Intent(RuntimeEnvironment.getApplication(), MyQrcodeActivity.class));
        // The card draws its QR bitmap asynchronously, so the test waits for it before saving and
        // scanning it.
        assertTrue("no QR shown", app.waitFor(() -> card.qrBitmap != null));
        app.start.screenshot(card, "my-qr-card");
        // Scanning one's own code opens one's own profile.
        Intent profile = scan(saved(card.qrBitmap), PersonDetailActivity.class);
        assertEquals(app.me.userID, profile.getStringExtra("Id"));
    }
}
