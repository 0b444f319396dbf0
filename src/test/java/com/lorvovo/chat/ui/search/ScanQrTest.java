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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The generated route table of the "main" group is not in the build yet: the one route this job takes.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/main/SendVerifyActivity",
                RouteMeta.build(RouteType.ACTIVITY, SendVerifyActivity.class, "/main/sendverifyactivity", "main", null, -1, Integer.MIN_VALUE)));
    }

    @After
    public void tearDown() {
        app.end();
    }

    private Uri qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void galleryQrOpensFriendRequest() throws Exception {
        ScanQrActivity scan = app.launch(new Intent(RuntimeEnvironment.getApplication(), ScanQrActivity.class));
        Intent capture = StartApp.nextStarted(scan);
        assertNotNull("the scanner did not open", capture);
        assertEquals(PortraitCaptureActivity.class.getName(), capture.getComponent().getClassName());

        PortraitCaptureActivity scanner = app.launch(capture);
        app.start.screenshot(scanner, "contact-scan-qr");
        scanner.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(qrImage(app.other.userID)));
        assertTrue("the image was not read", scanner.isFinishing());
        Intent scanned = shadowOf(scanner).getResultIntent();
        assertEquals(app.other.userID, scanned.getStringExtra("SCAN_RESULT"));

        scan.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned);
        // Routes without a screen to start from start from the application.
        Intent[] request = new Intent[1];
        assertTrue("no friend request screen", app.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (SendVerifyActivity.class.getName().equals(next.getComponent().getClassName())) {
                    request[0] = next;
                }
            }
            return request[0] != null;
        }));
        assertEquals(SendVerifyActivity.class.getName(), request[0].getComponent().getClassName());
        assertEquals(app.other.userID, request[0].getStringExtra("Id"));
        assertEquals(2, request[0].getIntExtra("friend_add_source", 0));
    }
}
