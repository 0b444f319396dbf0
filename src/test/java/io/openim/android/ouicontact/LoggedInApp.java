/*
 * Sets up a signed-in app for a test and takes it down again. begin starts the local server and
 * resets the app's API client. It creates two accounts, caches the first as the app's login
 * certificate, and installs the ARouter route tables. It then signs the app's shared IM client in
 * as the first user and a new client in as the second. The other helpers run the main looper
 * through StartApp with a ten-second limit. They wait for any IM callback (otherCall), poll
 * conditions, launch activities and collect the messages the second user receives. end logs out,
 * uninitialises the second client and stops the server.
 */
package io.openim.android.ouicontact;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.api.AppApiClient;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.InitConfig;
import localserver.LocalServer;
import localserver.Store;

/**
 * The contacts tests' start: the stand-in server, the app's user ("me") signed in to the app API
 * and to the IM client, and a second user ("other") on a second IM client.
 */
public final class LoggedInApp {
    /**
     * Owns the server and the main-looper stepping that waitFor, idle and launch use.
     */
    public final StartApp start = new StartApp();
    /**
     * server, me, other and otherClient are set by begin and stay null until it has run.
     */
    public LocalServer server;
    public Store.Account me;
    public Store.Account other;
    public OpenIMClient otherClient;

    public LoggedInApp begin() {
        // Each test starts its own server, so its URL and port differ from one test to the next.
        server = start.startServer();
        // The API client is built once per process; each test's server has its own port.
        AppApiClient.resetInstance();
        // Both accounts are made directly in the server's store with a phone number and country
        // code 86; their nicknames are set right after.
        me = server.store().createAccount(null, "13800000001", "86");
        me.nickname = "Alice";
        other = server.store().createAccount(null, "13800000002", "86");
        other.nickname = "Bob";

        Application app = RuntimeEnvironment.getApplication();
        // The certificate is cached on disk and also set on BaseApp, so the app's screens and
        // services find the user already signed in.
        LoginCertificate certificate = new LoginCertificate();
        certificate.userID = me.userID;
        certificate.imToken = me.imToken;
        certificate.chatToken = me.chatToken;
        certificate.nickname = me.nickname;
        certificate.phone = me.phone;
        certificate.cache(app);
        BaseApp.inst().loginCertificate = certificate;

        // Routes are installed before the IM login, so every ARouter lookup made during or after
        // sign-in finds its service.
        routes();
        // The app signs in on the shared instance its screens use; the second user gets a client
        // of its own.
        login(OpenIMClient.getInstance(), me);
        otherClient = new OpenIMClient();
        login(otherClient, other);
        return this;
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, which a JVM test has none of:
     * the tables in the build are added here, with ARouter's own group (its interceptor service),
     * and ARouter's after-init step is run again so that it finds that service. ARouter is set up
     * once per process, so its application is set to this test's.
     */
    private void routes() {
        try {
            // The arouter group holds ARouter's own services, which the route tables in the build
            // do not include.
            ARouter.getInstance().addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$arouter());
            start.registerRoutes();
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            // ARouter keeps the first application it was given; each test has its own.
            java.lang.reflect.Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            // mContext is a static field, hence the null target; without this step ARouter would
            // keep the application of the first test in the process.
            context.set(null, RuntimeEnvironment.getApplication());
            java.lang.reflect.Method afterInit = router.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            // afterInit is static too, and running it again makes ARouter look up its interceptor
            // service from the routes added above.
            afterInit.invoke(null);
        } catch (Exception e) {
            // Any reflection failure stops begin, since routing would not work without these
            // steps.
            throw new IllegalStateException("routes", e);
        }
    }

    public void end() {
        // The logout result is ignored and not waited for; stopServer runs right after it.
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
            }
        });
        // otherClient is null if begin failed before creating it.
        if (otherClient != null) {
            otherClient.unInit();
        }
        start.stopServer();
    }

    private void login(OpenIMClient client, Store.Account account) {
        Application app = RuntimeEnvironment.getApplication();
        String url = server.url();
        client.initSDK(app, new InitConfig(url + "im/", url.replace("http://", "ws://") + "ws/",
                new File(app.getFilesDir(), "im-" + account.userID).getPath()),
                // The app's own client reports its connection to the app's send gate, as the app's IM start does.
                client == OpenIMClient.getInstance() ? IMEvent.getInstance().createConnectionListenerForNewGeneration() : new OnConnListener() { });
        // A null result means no answer yet, and the callback sets either "ok" or the error text.
        AtomicReference<String> result = new AtomicReference<>();
        client.login(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                result.set("error " + code + " " + error);
            }

            @Override
            public void onSuccess(String data) {
                result.set("ok");
            }
        }, account.userID, account.imToken);
        // Fails with the SDK's error text, or with null when ten seconds pass with no answer at
        // all.
        if (!start.runUntil(() -> result.get() != null, 10_000) || !"ok".equals(result.get())) {
            throw new IllegalStateException("IM login of " + account.userID + ": " + result.get());
        }
    }

    /** The second user's IM call, waited for; its answer. */
    public <T> T otherCall(java.util.function.Consumer<OnBase<T>> call) {
        // Holds the delivered value, an exception for an error, or null while nothing has arrived;
        // null data is stored as "" because null already means no answer.
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new OnBase<T>() {
            @Override
            public void onError(int code, String error) {
                result.set(new IllegalStateException(code + " " + error));
            }

            @Override
            public void onSuccess(T data) {
                result.set(data == null ? "" : data);
            }
        });
        if (!start.runUntil(() -> result.get() != null, 10_000)) {
            throw new IllegalStateException("no answer");
        }
        // An error reported through the callback is thrown here, on the test's thread.
        if (result.get() instanceof IllegalStateException) {
            throw (IllegalStateException) result.get();
        }
        // "" is turned back into null, so a call whose real result is an empty string also returns
        // null; for example, otherCall on a callback answering "" gives null.
        @SuppressWarnings("unchecked") T value = result.get() instanceof String && "".equals(result.get()) ? null : (T) result.get();
        return value;
    }

    /**
     * Skips the test (with the layout's name) while the build's data-binding mapper does not bind
     * a layout yet: the app module's mapper joins the merged one last.
     */
    public void assumeBound(int... layouts) {
        Application app = RuntimeEnvironment.getApplication();
        for (int layout : layouts) {
            boolean bound;
            try {
                // Inflating through DataBindingUtil returns null, or throws, when the merged
                // mapper has no binding for the layout, and either case counts as not bound.
                bound = androidx.databinding.DataBindingUtil.inflate(android.view.LayoutInflater.from(app), layout, null, false) != null;
            } catch (RuntimeException e) {
                bound = false;
            }
            // The skip message names the layout by its resource entry name.
            org.junit.Assume.assumeTrue(app.getResources().getResourceEntryName(layout) + " is not bound in the build yet", bound);
        }
    }

    public boolean waitFor(BooleanSupplier condition) {
        // Runs the main looper until the condition holds, returning false after ten seconds
        // instead of throwing.
        return start.runUntil(condition, 10_000);
    }

    public void idle() {
        // A short 100 ms step that lets posted work run.
        start.idle(Duration.ofMillis(100));
    }

    public <A extends Activity> A launch(Intent intent) {
        // The cast is unchecked, so a mismatch between the declared type and the launched activity
        // shows up as a ClassCastException where the result is used.
        @SuppressWarnings("unchecked") A activity = (A) start.launch(intent);
        return activity;
    }

    /** The messages the other user receives from now on that pass the filter. */
    public List<Message> otherReceives(Predicate<Message> filter) {
        // A copy-on-write list, so tests can iterate it while the listener keeps adding to it.
        List<Message> got = new CopyOnWriteArrayList<>();
        otherClient.messageManager.setAdvancedMsgListener(new OnAdvanceMsgListener() {
            @Override
            public void onRecvNewMessage(Message msg) {
                // Only messages passing the filter are kept, in the order they arrive.
                if (filter.test(msg)) got.add(msg);
            }
        });
        return got;
    }
}
