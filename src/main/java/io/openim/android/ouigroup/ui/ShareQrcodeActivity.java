/*
 * Screen that shows a QR code for joining a group and can save that image to the gallery. onCreate
 * reads the group id, closes at once when it is absent, and otherwise asks GroupVM for the group's
 * details. When groupsInfo emits, bindGroupInfo encodes a join link with ZXing into a bitmap,
 * keeps it in qrcode and fills in the avatar and name. The save button writes qrcode through
 * MediaStore, using the ContentResolver stream API on Android Q and later and insertImage before
 * that. A toast reports the outcome.
 */
package io.openim.android.ouigroup.ui;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.databinding.ActivityGroupShareQrcodeBinding;
import io.openim.android.sdk.models.GroupInfo;

import app.listeners.ActionClickListener;
import listeners.CommonClickListener;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;


@Route(path = "/group/ShareQrcodeActivity")
public class ShareQrcodeActivity extends BaseActivity<GroupVM, ActivityGroupShareQrcodeBinding> {

    /**
     * Holds the last encoded bitmap. It is null until group info arrives or after an encoding
     * failure, and saveQrcodeToGallery checks for that.
     */
    private Bitmap qrcode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(GroupVM.class);
        super.onCreate(savedInstanceState);

        // A null or empty group_id ends the screen before the layout is inflated, so no click
        // listeners or observers are attached.
        vm.groupId = getIntent().getStringExtra("group_id");
        if (vm.groupId == null || vm.groupId.isEmpty()) {
            finish();
            return;
        }

        bindViewDataBinding(ActivityGroupShareQrcodeBinding.inflate(getLayoutInflater()));
        sink();

        // This request leads to the groupsInfo update observed below. LiveData also hands an
        // already-held value to an observer registered later.
        vm.getGroupsInfo();

        view.getRoot().findViewById(R.id.back)
                .setOnClickListener(new CommonClickListener(this,21));

        view.saveQrcode.setOnClickListener(new ActionClickListener(this,18));

        // GroupInfoObserver kind 2 calls onGroupInfoChanged, which runs bindGroupInfo.
        vm.groupsInfo.observe(this,new GroupInfoObserver(this,2));
    }

    public static void onSaveClick(ShareQrcodeActivity activity, View v) {
        activity.handleSaveClick(v);
    }

    public static void onGroupInfoChanged(ShareQrcodeActivity activity, GroupInfo groupInfo) {
        activity.bindGroupInfo(groupInfo);
    }

    public static void onBackClick(ShareQrcodeActivity activity, View v) {
        activity.handleBackClick(v);
    }

    private void bindGroupInfo(GroupInfo groupInfo) {
        // A null emission changes nothing on screen.
        if (groupInfo == null) return;

        // 生成二维码
        Bitmap bitmap = generateQRCode("io.openim.app/joinGroup?groupId=" + vm.groupId, 600, 600);
        // The link is built from vm.groupId, not from groupInfo, at 600 by 600 pixels. A null
        // result is stored too, so a failed encode clears any earlier bitmap.
        qrcode = bitmap;
        if (bitmap != null) {
            view.qrImage.setImageBitmap(bitmap);
        }

        view.groupAvatar.loadGroup(groupInfo.getGroupID(), groupInfo.getFaceURL());
        view.groupName.setText(groupInfo.getGroupName() != null ? groupInfo.getGroupName() : "");
    }

    /**
     * 生成二维码
     */
    private Bitmap generateQRCode(String content, int width, int height) {
        try {
            // Sets UTF-8 so non-ASCII content encodes, and a quiet-zone margin of one module.
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            // Pixels are stored row by row at index y*w+x. With w=600, point x=2, y=1 is at index
            // 602.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Set modules become opaque black and unset ones opaque white, in ARGB form.
                    pixels[y * w + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    private void handleBackClick(View v) {
        finish();
    }

    private void handleSaveClick(View v) {
        saveQrcodeToGallery();
    }

    /**
     * 保存二维码图片到相册
     */
    private void saveQrcodeToGallery() {
        // Without a bitmap there is nothing to write, so the failure toast is shown at once.
        if (qrcode == null) {
            Toast.makeText(this, getString(R.string.save_failure), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Adding the current time in milliseconds gives each saved image a distinct display
            // name.
            String fileName = "group_qr_" + System.currentTimeMillis() + ".png";

            // From Android Q on, the image is inserted through MediaStore with a display name and
            // MIME type, and the PNG is streamed into the returned URI. Older versions use
            // insertImage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream os = getContentResolver().openOutputStream(uri)) {
                        // Success requires both an open stream and a successful compress call.
                        // Otherwise control falls through to the failure toast once
                        // try-with-resources has closed the stream.
                        if (os != null && qrcode.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                            Toast.makeText(this, getString(R.string.save_photo_album), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            } else {
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), qrcode, fileName, null);
                if (path != null) {
                    Toast.makeText(this, getString(R.string.save_photo_album), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached by every path that does not return after a success toast.
        Toast.makeText(this, getString(R.string.save_failure), Toast.LENGTH_SHORT).show();
    }

    /** The back button. */
    public static void e(ShareQrcodeActivity activity, View v) {
        // Passes through onBackClick to handleBackClick, which just calls finish.
        onBackClick(activity, v);
    }
}
