/*
 * Hosts a portrait barcode scanner and hands the decoded text back to whoever started it. onCreate
 * inflates the layout, puts a DecoratedBarcodeView into the surface container and gives it to a
 * CaptureManager, which reads the launch intent and starts a single decode. The lifecycle
 * overrides forward to that same manager. Overlay controls go on top: a back arrow and a title
 * added to the content root, plus torch, my-QR and album buttons found in the layout. The album
 * path decodes a picked image with ZXing and answers with the same SCAN_RESULT extra that a live
 * scan produces.
 */
package com.lorvovo.chat.ui.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jieqiunvshen.app.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.InputStream;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 竖屏扫码 Activity，用于二维码/条形码扫描。
 * 支持从相册选择二维码图片解析，以及切换闪光灯。使用 ZXing CaptureManager 进行扫码。
 * 由 {@link ScanQrActivity#onCreate} 通过 IntentIntegrator 启动。
 */
public class PortraitCaptureActivity extends AppCompatActivity {
    public static final int defaultCode = 0;

    public static final int NO_RESULT_CODE = 0;
    /**
     * Created in onCreate only when the surface container exists; the torch listener can use it
     * unchecked because that listener is attached after creation.
     */
    public DecoratedBarcodeView barcodeView;
    /**
     * Stays null when the layout lacks the surface container, which is why every lifecycle
     * override checks it before forwarding.
     */
    public CaptureManager captureManager;
    /**
     * Starts off and is flipped before each setTorchOn or setTorchOff call, so the icon and the
     * camera stay in step.
     */
    public boolean torchOn = false;
    public ImageView flashlightView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait_capture);

        FrameLayout container = findViewById(R.id.zxing_barcode_surface_container);
        // Without the container there is nowhere to put the scanner, so no overlays or buttons are
        // wired either.
        if (container == null) return;

        barcodeView = new DecoratedBarcodeView(this);
        // Index 0 places the scanner beneath any children already in the container, so they stay
        // visible over the preview.
        container.addView(barcodeView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        captureManager = new CaptureManager(this, barcodeView);
        // Reads the scan options the integrator put in the launch intent and restores saved state
        // on recreation; this has to happen before decode starts.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts one decode; on a hit the manager sets the activity result and finishes, so the
        // caller receives the text in its onActivityResult.
        captureManager.decode();

        // Hide the ZXing status text
        if (barcodeView.getStatusView() != null) {
            barcodeView.getStatusView().setVisibility(View.GONE);
        }

        // Top-left: back arrow
        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ImageView backView = new ImageView(this);
            backView.setImageResource(R.mipmap.icon_left);
            backView.setContentDescription(getString(R.string.back));
            backView.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
            backView.setOnClickListener(v -> finish());
            FrameLayout.LayoutParams backLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            backLp.gravity = Gravity.TOP | Gravity.START;
            // getIdentifier returns 0 when the system dimension is missing, so the top margin
            // falls back to 24dp.
            int statusHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
            backLp.topMargin = statusHeight > 0 ? getResources().getDimensionPixelSize(statusHeight) : dpToPx(24);
            backLp.leftMargin = dpToPx(4);
            backView.setLayoutParams(backLp);
            TypedValue outValue = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)) {
                backView.setBackgroundResource(outValue.resourceId);
            }
            ((ViewGroup) content).addView(backView);
        }

        // Top center: title, 30px below the status bar, bold
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            TextView titleView = new TextView(this);
            titleView.setText(R.string.scan_title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(18);
            titleView.getPaint().setFakeBoldText(true);
            FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            titleLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            int statusHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int backBtnTop = statusHeight > 0 ? getResources().getDimensionPixelSize(statusHeight) : dpToPx(24);
            // The 30 is raw pixels, not dp: with a 72 px status bar the title sits 102 px from the
            // top.
            titleLp.topMargin = backBtnTop + 30;
            titleView.setLayoutParams(titleLp);
            ((ViewGroup) contentView).addView(titleView);
        }

        // Flashlight (on/off toggle)
        flashlightView = findViewById(R.id.scan_flashlight);
        if (flashlightView != null) {
            flashlightView.setOnClickListener(v -> {
                torchOn = !torchOn;
                if (torchOn) {
                    barcodeView.setTorchOn();
                    flashlightView.setImageResource(R.mipmap.flashlight_on);
                } else {
                    barcodeView.setTorchOff();
                    flashlightView.setImageResource(R.mipmap.flashlight_off);
                }
            });
        }

        // My QR code
        View myQr = findViewById(R.id.scan_my_qr);
        if (myQr != null) {
            myQr.setOnClickListener(v -> {
                ARouter.getInstance().build("/main/QRCodeActivity").navigation();
            });
        }

        // Album — parse QR from selected image
        View albumBtn = findViewById(R.id.scan_album);
        if (albumBtn != null) {
            albumBtn.setOnClickListener(v -> pickImageFromAlbumAndParse());
        }
    }

    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    /**
     * Rounds to the nearest pixel: 12dp at density 2.75 is 33.0, plus 0.5 is 33.5, truncated to
     * 33; 24dp at density 3 gives 72.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Opens system gallery to pick a QR code image, then parses it like a scan. */
    private void pickImageFromAlbumAndParse() {
        // ACTION_GET_CONTENT with an image MIME filter lets any content provider supply the
        // picture; the answer comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick that carries a URI is handled here; other request codes and
        // cancelled picks fall through to super at the end.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            try {
                InputStream in = getContentResolver().openInputStream(imageUri);
                if (in == null) {
                    Toast.makeText(this, getString(R.string.scan_qr_invalid_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                // decodeStream returns null for data that is not a decodable image, which is
                // reported as an invalid code.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (bitmap == null) {
                    Toast.makeText(this, getString(R.string.scan_qr_invalid_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // getPixels fills one ARGB int per pixel with a row stride equal to width, the
                // layout RGBLuminanceSource expects.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // The pixel array now holds its own copy, so the bitmap's memory is released
                // before decoding.
                bitmap.recycle();
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                // HybridBinarizer thresholds locally, which suits photos with uneven light; with
                // no hints given, MultiFormatReader tries every format it supports.
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                MultiFormatReader reader = new MultiFormatReader();
                Result result = null;
                try {
                    // decode throws when no barcode is found, leaving result null, so the else
                    // branch shows the invalid tip and the scanner stays open for another try.
                    result = reader.decode(binaryBitmap);
                } catch (Exception e) {
                    // No barcode found in the image
                }
                if (result != null && result.getText() != null && !result.getText().isEmpty()) {
                    Intent resultIntent = new Intent();
                    // SCAN_RESULT is the key IntentIntegrator.parseActivityResult reads, so
                    // ScanQrActivity treats a picked image exactly like a live scan.
                    resultIntent.putExtra("SCAN_RESULT", result.getText());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.scan_qr_invalid_tip), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any failure while opening or reading the URI ends in the same tip as an
                // undecodable image.
                Toast.makeText(this, getString(R.string.scan_qr_invalid_tip), Toast.LENGTH_SHORT).show();
            }
            // Returning here keeps a handled pick from also reaching super.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (captureManager != null) {
            captureManager.onResume();
        }
    }

    @Override
    public final void onPause() {
        // The manager pauses the camera before the framework pause, and in onDestroy it is torn
        // down before super.
        if (captureManager != null) {
            captureManager.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (captureManager != null) {
            captureManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so the manager's state goes into the same bundle that
        // initializeFromIntent reads back in onCreate.
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }
}
