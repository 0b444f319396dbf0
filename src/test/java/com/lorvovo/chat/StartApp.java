/*
 * Shared by the Robolectric tests, with one instance per test class holding the application and
 * the server. startServer must run before an activity is launched so the app reads the local URLs,
 * and stopServer in teardown ends it. Static helpers read the Robolectric shadows for the last
 * started intent and the showing dialog. runUntil advances the paused main looper in app time
 * while giving other threads real time to post their results.
 */
package com.lorvovo.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/**
 * Runs the app under Robolectric against the local stand-in server: starts the server on a free
 * port of 127.0.0.1, points the app's server settings at it, launches the manifest's launcher
 * screen and saves what each screen shows as a PNG under the screens directory.
 */
public final class StartApp {
    /** The app's settings file and keys for the server addresses (see Constants). */
    private static final String SETTINGS = "sharedPreference";

    /**
     * The Robolectric application of the running test; its shared preferences carry the server
     * settings and the consent flag.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the screens.dir system property, or target/screens when it is unset; a relative
     * path resolves against the working directory.
     */
    private final File screensDir = new File(System.getProperty("screens.dir", "target/screens"));
    /**
     * Null until startServer runs; stopServer checks for that, so teardown after a failed start
     * does not throw.
     */
    private LocalServer server;

    /**
     * Registers the route tables in com.alibaba.android.arouter.routes with ARouter. On a device
     * ARouter.init finds them by scanning the app's dex files, which a JVM host does not have.
     */
    public void registerRoutes() throws IOException {
        String pkg = "com/alibaba/android/arouter/routes";
        // getResources returns every classpath root that holds this package, so tables split
        // across modules are all found.
        Enumeration<URL> dirs = StartApp.class.getClassLoader().getResources(pkg);
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            // Only folders on disk are listed; a package inside a jar URL is skipped.
            if (!"file".equals(dir.getProtocol())) {
                continue;
            }
            // The URL path is percent-decoded so a folder with spaces maps to a real file; list
            // returns null when it is not a folder, which the loop treats as empty.
            String[] names = new File(URLDecoder.decode(dir.getPath(), "UTF-8")).list();
            for (String name : names == null ? new String[0] : names) {
                // Keeps only group tables named ARouter$$Group$$ followed by a group name and
                // .class, and drops names containing $1, which are nested anonymous classes.
                if (!name.startsWith("ARouter$$Group$$") || !name.endsWith(".class") || name.contains("$1")) {
                    continue;
                }
                try {
                    // Strips the 6 characters of .class and turns the path into a package name, so
                    // ARouter$$Group$$login.class becomes
                    // com.alibaba.android.arouter.routes.ARouter$$Group$$login, then builds it
                    // with its no-argument constructor.
                    Object group = Class.forName(pkg.replace('/', '.') + "." + name.substring(0, name.length() - 6))
                            .getConstructor().newInstance();
                    ARouter.getInstance().addRouteGroup((IRouteGroup) group);
                } catch (ReflectiveOperationException e) {
                    // A table that cannot be built fails setup at once, naming the file.
                    throw new IllegalStateException("route table " + name, e);
                }
            }
        }
    }

    public LocalServer startServer() {
        // Port 0 lets the server take a free port, so parallel runs do not collide.
        server = LocalServer.start(0);
        String url = server.url();
        app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit()
                .putString("APP_API_URL", url)
                .putString("IM_API_URL", url + "im/")
                .putString("IM_WS_URL", url.replace("http://", "ws://") + "ws/")
                .commit();
        return server;
    }

    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Records the privacy consent as the consent dialog's agree button does. */
    public void giveConsent() {
        // commit rather than apply, so the flag is stored before the next launch reads it.
        app.getSharedPreferences("lorvovo_privacy", Context.MODE_PRIVATE).edit()
                .putBoolean("privacy_policy_accepted_v1", true).commit();
    }

    /** The launcher intent the manifest declares, or null. */
    public Intent launcherIntent() {
        // Resolved from the manifest as Robolectric parsed it; null when no activity has the
        // launcher category.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The class an intent names, or null when that class is not built. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Loading by name lets tests compile and skip when an activity is missing; the
            // unchecked cast takes the named class to be an Activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Creates, starts, resumes and shows the screen an intent names. */
    public Activity launch(Intent intent) {
        // activityClass must not be null here, which is why callers check it first with
        // assumeTrue.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        // setup runs create, start, post-create, resume and post-resume; visible attaches the
        // window so views get a size.
        controller.setup().visible();
        // 50 ms of app time lets work posted during creation run before the caller inspects the
        // screen.
        idle(Duration.ofMillis(50));
        return controller.get();
    }

    /** Lets the main thread run what is due within the given time. */
    public void idle(Duration duration) {
        // The paused main looper runs only tasks due within the given span and moves the clock
        // forward by that span.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Runs the main thread in steps of 100 ms (app time) until condition holds; worker threads get
     * real time in between. False after maxMillis of app time.
     */
    public boolean runUntil(BooleanSupplier condition, long maxMillis) {
        // Each pass moves app time by 100 ms, so a limit of 10_000 allows 101 checks, at 0, 100
        // and so on up to 10 000 ms.
        for (long t = 0; t <= maxMillis; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(Duration.ofMillis(100));
            try {
                // The 20 ms real sleep gives threads outside the looper a chance to post their
                // results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, so an interrupted test stops waiting.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // A loaded machine may need more real time for the worker threads: up to 5 s more, app time held.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) {
                return true;
            }
            // Duration.ZERO runs only what is already due, without moving the clock.
            idle(Duration.ZERO);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the deadline, so a result that arrived during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }

    /** Waits until from has started screen; fails with the last toast if it never does. */
    public Intent waitForStart(Activity from, Class<?> screen) {
        // A one-element array lets the lambda keep the match, because a local it captures must be
        // effectively final.
        Intent[] found = new Intent[1];
        boolean ok = runUntil(() -> {
            Intent next = nextStarted(from);
            // Only an intent whose component class equals screen is kept, and once found it stays
            // found.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        }, 15_000);
        // The text of the latest toast goes into the failure message to show what the screen
        // reported.
        org.junit.Assert.assertTrue(screen.getSimpleName() + " was not opened (last toast: "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")", ok);
        return found[0];
    }

    /** A validated network, as on a device: NetObserver counts an unvalidated one as offline. */
    public static void markNetworkValidated(Context context) {
        android.net.ConnectivityManager connectivity = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to whatever getActiveNetwork returns, so later queries on
        // that network see both the internet and the validated flag.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps);
    }

    /** The screen an activity started last, or null. */
    public static Intent nextStarted(Activity activity) {
        // Peeking leaves the intent in the shadow's queue, so repeated calls keep returning it.
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so a closed consent dialog reads as null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Saves the screen, with its showing dialog (if any) drawn over it, as name.png. */
    public File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The layout pass the next frame would make, so that a view just shown is drawn at its size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
        // ARGB_8888 keeps full colour and alpha; the bitmap takes the decor's current size in
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // A dark scrim at alpha 0x99, which is 153 of 255 or 60 percent, covers the screen the
            // way a dialog's dim would.
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            canvas.save();
            // Centres the dialog: with a 720-pixel-wide bitmap and a 600-pixel-wide dialog, the
            // shift is (720 - 600) / 2 = 60 pixels.
            canvas.translate((bitmap.getWidth() - dialogDecor.getWidth()) / 2f,
                    (bitmap.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            // Removes the translation so the canvas is back at its origin.
            canvas.restore();
        }
        // mkdirs creates any missing parent folders and does nothing when they already exist.
        screensDir.mkdirs();
        File out = new File(screensDir, name + ".png");
        // try-with-resources closes the file even when encoding fails.
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false on
            // failure, which becomes an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("could not write " + out);
            }
        }
        return out;
    }
}
