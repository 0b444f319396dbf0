/*
 * Shows a bottom sheet for changing the moments cover and starts the photo capture or pick flow.
 * The constructor registers a result launcher on the activity, so AndroidX requires the helper to
 * be created before the activity reaches the started state. Photo results come back to
 * CoverPhotoPickerCallback, which is given this helper.
 */
package app.moments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners2.AppClickHandler;

import androidx.core.util.Consumer;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.BottomPopDialog;
import com.lorvovo.chat.ui.main.MainPageClickListener;

public final class CoverPickerHelper {
    public final AppCompatActivity activity;
    public final Consumer<String> coverCallback;
    public final ActivityResultLauncher<Intent> pickerLauncher;

    public CoverPickerHelper(
        AppCompatActivity activity,
        Consumer<String> coverCallback) {
        this.activity = activity;
        this.coverCallback = coverCallback;
        // StartActivityForResult hands the raw ActivityResult to the callback.
        this.pickerLauncher =
            activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new CoverPhotoPickerCallback(this));
    }

    public final void showCoverDialog() {
        Activity activity = this.activity;
        View sheet =
            activity.getLayoutInflater().inflate(R.layout.dialog_moments_change_cover, null);
        BottomPopDialog dialog = new BottomPopDialog(activity, sheet);
        // Each of the four sheet controls gets its own listener; the close and cancel listeners
        // receive only the dialog, while the take and choose options also receive this helper.
        sheet.findViewById(R.id.closeCoverPicker)
            .setOnClickListener(new AppClickHandler(dialog, 10));
        sheet.findViewById(R.id.optionCancelCover)
            .setOnClickListener(new BottomPopClickListener(0, dialog));
        sheet.findViewById(R.id.optionTakeCoverPhoto)
            .setOnClickListener(new MainPageClickListener(2, this, dialog));
        sheet.findViewById(R.id.optionChooseCoverPhoto)
            .setOnClickListener(new app.ui.click.ActionClickListener(5, this, dialog));
        dialog.show();
    }

    /** Takes the cover with the camera; the photo comes back through the same picker callback. */
    public final void startCamera() {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .forResultActivity(pickerLauncher);
    }
}
