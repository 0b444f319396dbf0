/*
 * Launches ShootActivity with an int result extra, clicks its camera view, and checks that the
 * activity finishes with RESULT_OK and a fileUrl extra naming a non-empty file. dataBindingBuilt
 * is shared with the other screen tests, which call assumeTrue on it so that they skip instead of
 * failing when the generated mapper class is missing from the build.
 */
package io.openim.android.ouiconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import io.openim.android.ouiconversation.ui.ShootActivity;

/** The camera screen: a shot comes back as a picture file under "fileUrl". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ShootScreenTest {
    private final StartApp start = new StartApp();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shotReturnsAPicture() throws Exception {
        assumeTrue("data-binding mapper is not built yet", dataBindingBuilt());
        Activity shoot = start.launch(new Intent(app, ShootActivity.class).putExtra("result", 0x103));
        start.screenshot(shoot, "shoot-01-camera");
        // The camera view is looked up by its id name, and one click on it stands for taking a
        // shot.
        View camera = shoot.findViewById(shoot.getResources().getIdentifier("cameraView", "id", shoot.getPackageName()));
        camera.performClick();
        assertTrue(shoot.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shoot).getResultCode());
        String path = shadowOf(shoot).getResultIntent().getStringExtra("fileUrl");
        assertNotNull(path);
        // A positive length shows the file was written, not merely named.
        assertTrue(new File(path).length() > 0);
    }

    /** The app's data-binding mapper (generated tables); chat layouts inflate only through it. */
    static boolean dataBindingBuilt() {
        try {
            // Only whether the class loads matters: a ClassNotFoundException, when the build has
            // no generated mapper, turns into false.
            Class.forName("androidx.databinding.DataBinderMapperImpl");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
