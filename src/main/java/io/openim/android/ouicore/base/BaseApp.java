/*
 * Holds the application's shared state. This covers the global instance, the signed-in user's
 * certificate, a cache of screen VMs keyed by class name, and a flag for IM SDK readiness.
 * onCreate sets the instance and routes undeliverable RxJava errors to a. notifySessionEnd calls
 * the registered handler and then clears the VM cache through b. The loader getters and
 * stopImKeepAlive do nothing here, so a subclass supplies them.
 */
package io.openim.android.ouicore.base;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import io.openim.android.ouicore.api.SessionEndHandler;
import io.openim.android.ouicore.base.vm.injection.BaseVM;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.utils.L;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: the signed-in user's certificate, screen VMs kept across screens, and the
 * hooks the app fills in (session end, IM readiness, loaders).
 */
public class BaseApp extends Application {
    /**
     * Set in onCreate, so inst() returns null before the application object is created.
     */
    private static BaseApp instance;

    /** The signed-in user, or null. */
    public LoginCertificate loginCertificate;

    /**
     * Holds one VM per class, keyed by class name. Every access locks on the map itself.
     */
    private final Map<String, BaseVM> vmCache = new HashMap<>();
    private SessionEndHandler sessionEndHandler;
    /**
     * volatile, so a value set on one thread is seen by readers on other threads.
     */
    private volatile boolean imSdkReady;

    public static BaseApp inst() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Installed at start, so undeliverable errors go to a instead of RxJava's default handler,
        // which rethrows them and crashes the app.
        RxJavaPlugins.setErrorHandler(BaseApp::a);
    }

    /** Errors RxJava could not deliver (the stream was already disposed) are logged, not thrown. */
    public static void a(Throwable error) {
        L.e("BaseApp", "undeliverable rx error: " + error);
    }

    /** Drops the screen VMs kept for the ended session. */
    public static void b(BaseApp app) {
        synchronized (app.vmCache) {
            app.vmCache.clear();
        }
    }

    public void putVM(BaseVM vm) {
        synchronized (vmCache) {
            // A second VM of the same class replaces the first, without removed being called on
            // the first.
            vmCache.put(vm.getClass().getName(), vm);
        }
    }

    public <T extends BaseVM> T getVMByCache(Class<T> cls) {
        synchronized (vmCache) {
            BaseVM vm = vmCache.get(cls.getName());
            // Null when nothing is cached for that class.
            return vm == null ? null : cls.cast(vm);
        }
    }

    public void removeCacheVM(Class<? extends BaseVM> cls) {
        BaseVM vm;
        synchronized (vmCache) {
            // removed runs outside the lock, so it cannot hold up other cache calls.
            vm = vmCache.remove(cls.getName());
        }
        if (vm != null) {
            vm.removed();
        }
    }

    public void setSessionEndHandler(SessionEndHandler handler) {
        this.sessionEndHandler = handler;
    }

    /** Tells the session-end handler that the signed-in user leaves. */
    public void notifySessionEnd() {
        // Both fields are read once into locals, so the null check and the call use the same
        // values.
        LoginCertificate certificate = loginCertificate;
        SessionEndHandler handler = sessionEndHandler;
        if (handler != null) {
            handler.onSessionEnd(this, certificate == null ? null : certificate.userID);
        }
        // The cache is cleared only after the handler has run, so the handler can still reach
        // cached VMs.
        b(this);
    }

    public void setImSdkReady(boolean ready) {
        imSdkReady = ready;
    }

    /** True once the IM SDK has been initialised, so that a login can be made. */
    public boolean isImSdkReadyForLogin() {
        return imSdkReady;
    }

    /** Stops the service that keeps the IM connection alive; the app supplies it. */
    public void stopImKeepAlive() {
    }

    /** The app supplies the announcement loader. */
    public OfficialAnnouncementLoader getOfficialAnnouncementLoader() {
        // Null in this class, so callers must handle a null loader.
        return null;
    }

    /** The app supplies the favourites handler. */
    public MessageFavoriteHandler getMessageFavoriteHandler() {
        return null;
    }
}
