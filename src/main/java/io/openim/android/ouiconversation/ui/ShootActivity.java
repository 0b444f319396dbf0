/*
 * Runs a JCameraView capture screen and returns its output to the caller. Photos arrive as bitmaps
 * and are written as JPEGs into the cache's shoot folder; videos are recorded into that folder by
 * the camera view itself. Both paths end in finishWith, which builds the result intent and closes,
 * while the back button closes with RESULT_CANCELED. The camera view's onResume and onPause follow
 * the activity's.
 */
package io.openim.android.ouiconversation.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.openim.android.ouiconversation.databinding.ActivityShootBinding;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

/**
 * Takes a picture or records a video. The "result" extra picks what the shutter may do
 * (JCameraView.BUTTON_STATE_*); the screen answers RESULT_OK with "fileUrl" (the file) and, for a
 * video, "firstFrameUrl".
 */
@Route(path = "/conversation/ShootActivity")
public class ShootActivity extends BaseActivity<BaseViewModel, ActivityShootBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityShootBinding.inflate(getLayoutInflater()));
        File dir = new File(getCacheDir(), "shoot");
        // The folder must exist before the camera view records into it and before save writes
        // there; mkdirs does nothing when it is already present.
        dir.mkdirs();
        // With no extra, the shutter allows both photo and video.
        view.cameraView.setFeatures(getIntent().getIntExtra("result", JCameraView.BUTTON_STATE_BOTH));
        view.cameraView.setSaveVideoPath(dir.getAbsolutePath());
        view.cameraView.setLeftClickListener(() -> onLeftClick(this));
        view.cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                String path = save(bitmap, "photo");
                // If writing the photo fails, no result is set and the screen stays open.
                if (path != null) {
                    finishWith(path, null);
                }
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // The video is returned even when its first frame could not be saved;
                // firstFrameUrl is then left out.
                finishWith(url, firstFrame == null ? null : save(firstFrame, "frame"));
            }
        });
    }

    /** The camera bar's back button: leaves without a result. */
    public static void onLeftClick(ShootActivity activity) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    private String save(Bitmap bitmap, String prefix) {
        // Names are the prefix, an underscore and the current time in milliseconds, in the same
        // folder onCreate created.
        File file = new File(new File(getCacheDir(), "shoot"), prefix + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private void finishWith(String fileUrl, String firstFrameUrl) {
        Intent data = new Intent().putExtra("fileUrl", fileUrl);
        if (firstFrameUrl != null) {
            data.putExtra("firstFrameUrl", firstFrameUrl);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        view.cameraView.onResume();
    }

    @Override
    public void onPause() {
        // The camera is paused before the base class's onPause runs, the reverse of the order in
        // onResume.
        view.cameraView.onPause();
        super.onPause();
    }
}
