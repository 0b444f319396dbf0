/*
 * Builds the shared state for group tests. begin starts the local server, registers ARouter
 * routes, creates three accounts in the server store, and caches a login certificate for me. It
 * then signs all three users into IM clients: the shared OpenIMClient instance for me and new
 * clients for bob and carol. Tests then use call to run an IM request and wait for its answer,
 * befriend and createGroup to build state through those clients, and launch, settle and row to
 * drive screens. begin must come first; end logs out the shared client, uninitialises the other
 * two and stops the server.
 */
package io.openim.android.ouigroup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.api.AppApiClient;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.InitConfig;
import localserver.LocalServer;
import localserver.Store;

/**
 * The group tests' start: the stand-in server, the app's user ("me", Alice) signed in to the app
 * and to the IM client, and two other users (Bob, Carol) on IM clients of their own.
 */
public final class GroupTestApp {
    public final StartApp start = new StartApp();
    public LocalServer server;
    public Store.Account me;
    public Store.Account bob;
    public Store.Account carol;
    public OpenIMClient bobClient;
    public OpenIMClient carolClient;

    public GroupTestApp begin() throws Exception {
        // Data-binding layouts inflate through the app's mapper, which the data binding compiler
        // would write; until it is in the build the group screens cannot open.
        org.junit.Assume.assumeTrue("androidx.databinding.DataBinderMapperImpl is not built yet",
                classExists("androidx.databinding.DataBinderMapperImpl"));
        server = start.startServer();
        routes();
        // Resets AppApiClient's single instance before any account or screen work, so that an
        // instance left from a previous test is not used.
        AppApiClient.resetInstance();
        me = account("13800000001", "Alice");
        bob = account("13800000002", "Bob");
        carol = account("13800000003", "Carol");

        // The certificate is both cached in the application and set on BaseApp, so code reading
        // either place finds me signed in with my IM and chat tokens.
        LoginCertificate certificate = new LoginCertificate();
        certificate.userID = me.userID;
        certificate.imToken = me.imToken;
        certificate.chatToken = me.chatToken;
        certificate.nickname = me.nickname;
        certificate.cache(RuntimeEnvironment.getApplication());
        BaseApp.inst().loginCertificate = certificate;

        // me uses the shared instance, while bob and carol get clients of their own so they can
        // act as separate users.
        login(OpenIMClient.getInstance(), me);
        bobClient = login(new OpenIMClient(), bob);
        carolClient = login(new OpenIMClient(), carol);
        return this;
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, which a JVM test has none of:
     * the tables in the build are added with ARouter's own group (its interceptor service), and
     * ARouter's after-init step is run again so that it finds that service.
     */
    private void routes() throws Exception {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$arouter());
        start.registerRoutes();
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        // ARouter keeps the first application it was given; each test has its own.
        java.lang.reflect.Field context = router.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // afterInit is private and static, so it is invoked reflectively, and only after mContext
        // has been replaced so that it runs with this test's application.
        java.lang.reflect.Method afterInit = router.getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }

    public void end() {
        // The logout result is ignored, and end does not wait for it before uninitialising the
        // other clients and stopping the server.
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
            }
        });
        bobClient.unInit();
        carolClient.unInit();
        start.stopServer();
    }

    private static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private Store.Account account(String phone, String nickname) {
        // Creates the account in the server store with a null first argument and country code 86,
        // then sets the nickname on the returned account.
        Store.Account account = server.store().createAccount(null, phone, "86");
        account.nickname = nickname;
        return account;
    }

    private OpenIMClient login(OpenIMClient client, Store.Account account) {
        Application app = RuntimeEnvironment.getApplication();
        String url = server.url();
        // The IM API URL is the server URL plus im/ and the websocket URL swaps the http scheme
        // for ws and adds ws/; each account's data directory is im-<userID> under the files
        // directory, so the three clients keep separate storage.
        client.initSDK(app, new InitConfig(url + "im/", url.replace("http://", "ws://") + "ws/",
                new File(app.getFilesDir(), "im-" + account.userID).getPath()), new OnConnListener() { });
        // Login goes through call, so begin returns only after each client has signed in, and it
        // throws on an error or on no answer.
        this.<String>call(cb -> client.login(cb, account.userID, account.imToken));
        return client;
    }

    /** An IM call, waited for; its answer (an IllegalStateException for an error answer). */
    public <T> T call(Consumer<OnBase<T>> call) {
        // Holds the answer, an empty-string marker for a null answer, or the error as an
        // exception; null means no answer has come yet, which is why a null success cannot be
        // stored as null.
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
        // Waits up to 10 seconds; if no callback has arrived by then, it throws "no answer".
        if (!waitFor(() -> result.get() != null)) {
            throw new IllegalStateException("no answer");
        }
        if (result.get() instanceof IllegalStateException) {
            throw (IllegalStateException) result.get();
        }
        // The empty-string marker turns back into null, so a real empty-string answer also comes
        // back as null.
        @SuppressWarnings("unchecked") T value = "".equals(result.get()) ? null : (T) result.get();
        return value;
    }

    /** friend asks me for friendship and I accept. */
    public void befriend(OpenIMClient friend) {
        // friend sends me a request with the message "hi", then my shared client accepts it by
        // friend's logged-in ID; both steps are waited for.
        this.<String>call(cb -> friend.friendshipManager.addFriend(cb, me.userID, "hi", null));
        String friendId = friend.getLoginUserID();
        this.<String>call(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, friendId, "ok"));
    }

    /** owner creates a group "name" with the given members. */
    public GroupInfo createGroup(OpenIMClient owner, String name, String... memberIds) {
        GroupInfo info = new GroupInfo();
        info.setGroupName(name);
        List<String> members = Arrays.asList(memberIds);
        // Passes the given member IDs, an empty second list, the group info and the creating
        // client's own user ID, and returns the GroupInfo from the answer.
        return call(cb -> owner.groupManager.createGroup(cb, members, java.util.Collections.emptyList(), info,
                owner.getLoginUserID()));
    }

    /** Lets the screen's pending work run and lays it out again (list rows appear). */
    public void settle(Activity activity) {
        // Idles 200 ms, forces an exact 720x1560 px layout of the decor view, which is 360x780 dp
        // at the xhdpi factor of 2, then idles 100 ms more so that rows created by that layout are
        // bound.
        start.idle(java.time.Duration.ofMillis(200));
        android.view.View decor = activity.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1560, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1560);
        start.idle(java.time.Duration.ofMillis(100));
    }

    /** The list row at position, laid out. */
    public android.view.View row(Activity activity, androidx.recyclerview.widget.RecyclerView list, int position) {
        settle(activity);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A missing holder means the row was not laid out, and the message gives the adapter
        // count, for example "no row 5 of 3".
        if (holder == null) {
            throw new IllegalStateException("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    public boolean waitFor(BooleanSupplier condition) {
        // Runs StartApp's loop until the condition holds or 10,000 ms pass; false means the
        // condition never held.
        return start.runUntil(condition, 10_000);
    }

    public <A extends Activity> A launch(Intent intent) {
        // Unchecked cast: if the caller's expected type differs from the launched activity's
        // class, the ClassCastException surfaces at the caller's assignment.
        @SuppressWarnings("unchecked") A activity = (A) start.launch(intent);
        return activity;
    }

    public <A extends Activity> A launch(Class<A> cls, String groupId) {
        // Passes the group ID as the group_id extra on an intent for the given activity class.
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("group_id", groupId));
    }
}
