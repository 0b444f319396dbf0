/*
 * Shows a group's avatar and offers a bottom sheet with four options: take a photo, pick one from
 * the album, save the current avatar to the gallery, or cancel. A camera or album result is passed
 * to goCrop, which resolves it to a local file and starts uCrop. uCrop writes a square image of at
 * most 500x500 to a temp file in the cache directory. The cropped file's path is uploaded with
 * OpenIMClient, the returned "url" is handed to the view model, and the group info is fetched
 * again. cropOutputUri is the state shared across these steps: first it holds the camera output,
 * then the crop output, and it is saved across activity recreation.
 */
package io.openim.android.ouigroup.ui;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Constants;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.GlideEngine;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.ouigroup.databinding.ActivityGroupAvatarBinding;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnFileUploadProgressListener;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.PutArgs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;


/**
 * Group avatar. Menu opens options; avatar tap opens options too.
 */
@Route(path = "/group/GroupAvatarActivity")
public class GroupAvatarActivity extends BaseActivity<GroupVM, ActivityGroupAvatarBinding> {

    /**
     * The one sheet currently in use; showOptionsSheet will not open a second one while this one
     * is showing, and onDestroy dismisses it.
     */
    private BottomPopDialog optionsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is bound and the group id is read before super.onCreate. When the
        // "group_id" extra is missing, super.onCreate still runs before finish, because Android
        // requires it on every onCreate path.
        bindVM(GroupVM.class);
        vm.groupId = getIntent().getStringExtra("group_id");
        if (TextUtils.isEmpty(vm.groupId)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        // Restores a pending camera or crop target, so a result that arrives after the activity is
        // recreated still finds its file.
        if (savedInstanceState != null) {
            cropOutputUri = savedInstanceState.getParcelable(STATE_CROP_OUTPUT_URI);
        }
        bindViewDataBinding(ActivityGroupAvatarBinding.inflate(getLayoutInflater()));
        sink();
        vm.getGroupsInfo();
        view.getRoot().findViewById(io.openim.android.ouicore.R.id.back)
                .setOnClickListener(v -> finish());
        view.menuMore.setOnClickListener(this::onMenuMoreTapped);
        view.groupAvatar.setOnClickListener(this::onAvatarTapped);
        vm.groupsInfo.observe(this, this::bindGroupInfo);
        // Launchers must be registered before the activity reaches STARTED, so registration
        // happens here in onCreate and not on demand.
        initPhotoLaunchers();
    }

    private void bindGroupInfo(GroupInfo g) {
        // A null value from the observer leaves the current avatar unchanged.
        if (g == null) {
            return;
        }
        view.groupAvatar.loadGroup(g.getGroupID(), g.getFaceURL());
    }

    private void onMenuMoreTapped(View v) {
        showOptionsSheet();
    }

    private void onAvatarTapped(View v) {
        showOptionsSheet();
    }

    private void dismissOptions() {
        // Safe to call at any time: does nothing when no sheet exists or it is already hidden.
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    private void cancelOptions(View v) {
        dismissOptions();
    }

    private void saveImageFromOptions(View v) {
        dismissOptions();
        saveAvatarToGallery();
    }

    private void takePhotoFromOptions(View v) {
        dismissOptions();
        launchTakePhoto();
    }

    private void albumFromOptions(View v) {
        dismissOptions();
        launchAlbum();
    }

    /**
     * Runs only through the camera rationale helper, which receives the capture step as a
     * callback.
     */
    private void launchTakePhoto() {
        PermissionRationaleHelper.runWithCameraRationale(this, () -> {
            File file = new File(Constants.PICTURE_DIR);
            // Because && binds tighter than ||, the code falls back to the cache dir when
            // PICTURE_DIR is missing and cannot be created, or when it exists but is not writable.
            if (!file.isDirectory() && !file.mkdirs() || !file.canWrite()) {
                file = getUsableCacheDir();
            }
            if (file == null) {
                Toast.makeText(this, getString(io.openim.android.ouicore.R.string.camera_punch_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            // The file is named by the current time in milliseconds, for example
            // 1700000000000.jpg.
            File photoFile = new File(file, System.currentTimeMillis() + ".jpg");
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The authority packageName + ".fileProvider" must match a FileProvider declared
                // in the manifest; otherwise getUriForFile throws IllegalArgumentException, which
                // the catch below handles.
                cropOutputUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileProvider", photoFile);
                // Putting the output URI in ClipData lets the read/write grant flags reach the
                // camera app for the EXTRA_OUTPUT URI.
                takePhotoIntent.setClipData(
                        ClipData.newRawUri("camera-output", cropOutputUri));
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
                takePhotoLauncher.launch(takePhotoIntent);
            } catch (RuntimeException e) {
                // Cleared so that a later result callback does not crop a URI whose launch failed.
                cropOutputUri = null;
                Toast.makeText(this, getString(io.openim.android.ouicore.R.string.camera_punch_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void launchAlbum() {
        PermissionRationaleHelper.runWithImageGalleryRationale(this, () -> {
            // Asks the selector for a single image with no camera tile, and delivers the result to
            // albumLauncher; any exception from the selector is swallowed.
            try {
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .isDisplayCamera(false)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .forResult(albumLauncher);
            } catch (Exception ignored) {
            }
        });
    }

    private static void deleteQuietly(File f) {
        // The result of delete is ignored; a file that cannot be deleted is simply left behind.
        if (f != null && f.exists()) {
            //noinspection ResultOfMethodCallIgnored
            f.delete();
        }
    }

    /** Temp copy for uCrop when the album URI is not a stable file. */
    private File temporaryCropSourceFile;
    /**
     * Holds the FileProvider content URI of the pending camera shot after launchTakePhoto, or the
     * file URI of the crop result after goCrop. It is null when nothing is pending and is written
     * to the instance state.
     */
    private Uri cropOutputUri;

    private void deleteTemporaryCropSource() {
        // Also resets the field, so calling this twice is harmless.
        deleteQuietly(temporaryCropSourceFile);
        temporaryCropSourceFile = null;
    }

    private static void deleteUriFile(Uri u) {
        if (u == null || !"file".equalsIgnoreCase(u.getScheme())) {
            return;
        }
        String p = u.getPath();
        if (p == null || p.isEmpty()) {
            return;
        }
        deleteQuietly(new File(p));
    }

    private File getUsableCacheDir() {
        // Prefers the external cache and falls back to internal storage. Returns null when neither
        // directory exists or can be created.
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }
        if (dir == null) {
            return null;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private void goCrop(Uri uri) {
        // Deletes any temp source left over from an earlier crop before a new one is resolved.
        deleteTemporaryCropSource();
        // The URI is resolved to a local File through PhotographAlbumDialog.uriToFileApiQ; a null
        // result aborts the crop with a failure toast.
        File bm = PhotographAlbumDialog.uriToFileApiQ(uri, GroupAvatarActivity.this);
        if (bm == null) {
            Toast.makeText(this, getString(io.openim.android.ouicore.R.string.save_failure), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only for content URIs, which includes the camera's FileProvider URI, is the resolved
        // file kept as a temporary source. That file is deleted when the crop returns; files from
        // file-scheme album paths are not deleted.
        if (uri != null && "content".equalsIgnoreCase(uri.getScheme())) {
            temporaryCropSourceFile = bm;
        }
        File outCacheDir = getUsableCacheDir();
        if (outCacheDir == null) {
            deleteTemporaryCropSource();
            Toast.makeText(this, getString(io.openim.android.ouicore.R.string.save_failure), Toast.LENGTH_SHORT).show();
            return;
        }
        // Declared outside the try, so the catch can delete a temp file that was created before
        // uCrop failed to start.
        File resultOut = null;
        try {
            // Produces a name such as group-crop-result-<random>.jpg in the cache dir.
            resultOut = File.createTempFile("group-crop-result-", ".jpg", outCacheDir);
            // From here on, cropOutputUri points at the crop result, and the camera URI is no
            // longer referenced.
            cropOutputUri = Uri.fromFile(resultOut);
            // A 1:1 crop with a 500x500 cap: a 4000x3000 photo is cut to a square by the user and
            // then scaled down to at most 500x500.
            UCrop.of(Uri.fromFile(bm), cropOutputUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(500, 500)
                    .start(GroupAvatarActivity.this, cropLauncher);
        } catch (IOException | RuntimeException e) {
            // Rolls back every step: the empty result file, the pending URI and the temp source.
            deleteQuietly(resultOut);
            cropOutputUri = null;
            deleteTemporaryCropSource();
            Toast.makeText(this, getString(io.openim.android.ouicore.R.string.save_failure), Toast.LENGTH_SHORT).show();
        }
    }

    private void initPhotoLaunchers() {
        takePhotoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled capture does nothing; on success the camera file at cropOutputUri goes
            // to the crop.
            if (result.getResultCode() != RESULT_OK) {
                return;
            }
            if (cropOutputUri != null) {
                goCrop(cropOutputUri);
            }
        });

        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // The temp source is deleted first, whatever the outcome, because uCrop no longer
            // needs it.
            deleteTemporaryCropSource();
            if (result.getResultCode() != RESULT_OK) {
                // On cancel, the empty crop result file is deleted and the pending URI is cleared.
                deleteUriFile(cropOutputUri);
                cropOutputUri = null;
                return;
            }
            // The result URI is turned into an absolute path for the upload; a null or empty path
            // ends with a failure toast.
            String trailPath = GetFilePathFromUri.getFileAbsolutePath(this, cropOutputUri);
            if (trailPath != null && !trailPath.isEmpty()) {
                uploadAndUpdateAvatar(trailPath);
            } else {
                Toast.makeText(this, getString(io.openim.android.ouicore.R.string.save_failure), Toast.LENGTH_SHORT).show();
            }
        });

        albumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != RESULT_OK) {
                return;
            }
            try {
                // Only the first selected item is used; its available path is parsed into a URI
                // for goCrop, and any exception is swallowed.
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                if (selectList != null && !selectList.isEmpty()) {
                    goCrop(Uri.parse(selectList.get(0).getAvailablePath()));
                }
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Assigned in initPhotoLaunchers during onCreate; null before that.
     */
    private androidx.activity.result.ActivityResultLauncher<Intent> takePhotoLauncher;
    private androidx.activity.result.ActivityResultLauncher<Intent> cropLauncher;
    private androidx.activity.result.ActivityResultLauncher<Intent> albumLauncher;

    private void saveAvatarToGallery() {
        GroupInfo g = vm.groupsInfo.getValue();
        // Saving needs a non-empty face URL from the latest group info; otherwise it fails at once
        // with a toast.
        if (g == null || g.getFaceURL() == null || g.getFaceURL().isEmpty()) {
            Toast.makeText(this, getString(io.openim.android.ouicore.R.string.save_failure),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String url = g.getFaceURL();
        com.bumptech.glide.RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap()
                .load(url);
        // Glide delivers the bitmap asynchronously to this target. onLoadCleared is empty because
        // the bitmap is used only inside onResourceReady.
        builder.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(GroupAvatarActivity.this, getString(io.openim.android.ouicore.R.string.save_failure),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                saveBitmapToGallery(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void saveBitmapToGallery(Bitmap bitmap) {
        try {
            // Names the file by time, for example group_avatar_1700000000000.png.
            String displayName = "group_avatar_" + System.currentTimeMillis() + ".png";
            // From Android Q on, a MediaStore row is inserted and the PNG is written through its
            // stream. The quality value 100 is ignored for lossless PNG.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                Uri uri = getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream fos = getContentResolver().openOutputStream(uri)) {
                        if (fos != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                            Toast.makeText(GroupAvatarActivity.this,
                                    getString(io.openim.android.ouicore.R.string.save_photo_album),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            } else {
                // Before Q, the legacy insertImage call stores the bitmap; a null return means the
                // save failed.
                String savedUrl = MediaStore.Images.Media.insertImage(
                        getContentResolver(), bitmap, displayName, null);
                if (savedUrl != null) {
                    Toast.makeText(GroupAvatarActivity.this,
                            getString(io.openim.android.ouicore.R.string.save_photo_album),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached by every path that did not return early: a null URI or stream, a failed
        // compress, a null insertImage result, or an exception.
        Toast.makeText(GroupAvatarActivity.this, getString(io.openim.android.ouicore.R.string.save_failure),
                Toast.LENGTH_SHORT).show();
    }

    private void showOptionsSheet() {
        // Keeps repeated taps on the menu or avatar from stacking sheets.
        if (optionsDialog != null && optionsDialog.isShowing()) {
            return;
        }
        // A new sheet view and dialog are built on each open; every option first dismisses the
        // sheet, then acts.
        View sheet = LayoutInflater.from(this)
                .inflate(io.openim.android.ouigroup.R.layout.dialog_group_avatar_options, null);
        optionsDialog = new BottomPopDialog(this, sheet);

        sheet.findViewById(io.openim.android.ouigroup.R.id.optionTakePhoto)
                .setOnClickListener(this::takePhotoFromOptions);
        sheet.findViewById(io.openim.android.ouigroup.R.id.optionChooseAlbum)
                .setOnClickListener(this::albumFromOptions);
        sheet.findViewById(io.openim.android.ouigroup.R.id.optionSaveImage)
                .setOnClickListener(this::saveImageFromOptions);
        sheet.findViewById(io.openim.android.ouigroup.R.id.optionCancel)
                .setOnClickListener(this::cancelOptions);

        optionsDialog.show();
    }

    /**
     * Bundle key under which cropOutputUri is saved and restored.
     */
    private static final String STATE_CROP_OUTPUT_URI = "crop_output_uri";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uri is Parcelable, so a pending camera or crop target survives recreation and is read
        // back in onCreate.
        outState.putParcelable(STATE_CROP_OUTPUT_URI, cropOutputUri);
    }

    @Override
    public void onDestroy() {
        // Dismissed before destruction so the sheet's window does not outlive the activity.
        dismissOptions();
        super.onDestroy();
    }

    /** Entry points of the screen's click and result dispatchers. */
    public static void onMenuMoreClicked(GroupAvatarActivity activity, View v) {
        // Takes the same path as tapping the menu button.
        activity.onMenuMoreTapped(v);
    }

    public static void onCancelOptionsClicked(GroupAvatarActivity activity, View v) {
        activity.cancelOptions(v);
    }

    public static void onBackClicked(GroupAvatarActivity activity, View v) {
        // Same effect as the toolbar back button.
        activity.finish();
    }

    public static void onTakePhotoOption(GroupAvatarActivity activity, View v) {
        activity.takePhotoFromOptions(v);
    }

    public static void onChooseAlbumClicked(GroupAvatarActivity activity, View v) {
        activity.albumFromOptions(v);
    }

    public static void onTakePhotoResult(GroupAvatarActivity activity, androidx.activity.result.ActivityResult result) {
        // Matches the takePhotoLauncher callback: crops only on RESULT_OK with a pending camera
        // URI.
        if (result.getResultCode() == RESULT_OK && activity.cropOutputUri != null) {
            activity.goCrop(activity.cropOutputUri);
        }
    }

    public static void onAlbumResult(GroupAvatarActivity activity, androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        // Unlike the albumLauncher callback, this has no try/catch, so exceptions from the
        // selector reach the caller.
        List<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
        if (selectList != null && !selectList.isEmpty()) {
            activity.goCrop(Uri.parse(selectList.get(0).getAvailablePath()));
        }
    }

    private void uploadAndUpdateAvatar(String filePath) {
        // A wait dialog stays up until the upload reports success or error.
        WaitDialog dialog = new WaitDialog(this);
        dialog.show();
        PutArgs putArgs = new PutArgs(filePath);
        OpenIMClient.getInstance().uploadFile(new OnFileUploadProgressListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                dialog.dismiss();
                // Shows the SDK's error message as it is; the crop file is kept.
                Toast.makeText(GroupAvatarActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                try {
                    dialog.dismiss();
                    // The success string is parsed as JSON into a Map; a missing "url" key passes
                    // null.
                    Map map = GsonHel.fromJson(s, Map.class);
                    String url = map != null ? (String) map.get("url") : null;
                    // The uploaded url is the only non-null value besides the group id, passed in
                    // the third position.
                    vm.UPDATEGroup(vm.groupId, null, url, null, null, null);
                    Toast.makeText(GroupAvatarActivity.this, getString(io.openim.android.ouicore.R.string.save_succ),
                            Toast.LENGTH_SHORT).show();
                    // Group info is fetched again after 500 ms, so the observer reloads the avatar
                    // with the new URL.
                    view.getRoot().postDelayed(() -> vm.getGroupsInfo(), 500);
                } catch (Exception e) {
                    // Any failure while parsing or updating only closes the dialog, with no toast.
                    dialog.dismiss();
                }
            }

            @Override
            public void onProgress(long l) {

            }
        }, null, putArgs);
    }
}
