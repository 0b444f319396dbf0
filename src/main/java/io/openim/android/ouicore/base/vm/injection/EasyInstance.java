/*
 * Keeps the VMs in a process-wide registry under a key built from class name and optional tag. put
 * and putAlias register, find looks up and throws when nothing is there, and delete removes and
 * then calls removed. Every map access is synchronized on the single instance.
 */
package io.openim.android.ouicore.base.vm.injection;

import java.util.HashMap;
import java.util.Map;

/**
 * The process-wide VM registry behind Easy: one VM per class and tag.
 */
public class EasyInstance {
    /**
     * Created eagerly, so inst() always returns the same registry.
     */
    private static final EasyInstance INSTANCE = new EasyInstance();
    private final Map<String, BaseVM> vms = new HashMap<>();

    public static EasyInstance inst() {
        return INSTANCE;
    }

    private static String key(Class<?> cls, String tag) {
        // With tag "a", pkg.ChatVM gives "pkg.ChatVM#a"; with a null tag it gives just
        // "pkg.ChatVM". Tagged and untagged VMs of one class therefore never collide.
        return tag == null ? cls.getName() : cls.getName() + "#" + tag;
    }

    public synchronized <T extends BaseVM> T put(T vm, String tag) {
        // The key uses the VM's runtime class, so a VM put this way is found by its own class, not
        // by a parent class.
        vms.put(key(vm.getClass(), tag), vm);
        return vm;
    }

    /** Registers vm under cls as well, so that find(cls) returns it. */
    public synchronized <T extends BaseVM> T putAlias(Class<T> cls, T vm) {
        // Example: a subclass VM put here under its parent class is returned by find(parentClass,
        // null).
        vms.put(key(cls, null), vm);
        return vm;
    }

    /** Throws when no VM is registered for cls and tag. */
    public synchronized <T extends BaseVM> T find(Class<T> cls, String tag) {
        // Throws rather than returning null, so callers do not null-check. An unregistered pair
        // such as pkg.ChatVM with tag "a" fails with "pkg.ChatVM#a is not installed".
        BaseVM vm = vms.get(key(cls, tag));
        if (vm == null) {
            throw new IllegalStateException(key(cls, tag) + " is not installed");
        }
        return cls.cast(vm);
    }

    /**
     * Returns false when nothing was registered under that key.
     */
    public <T extends BaseVM> Boolean delete(Class<T> cls, String tag) {
        BaseVM vm;
        synchronized (this) {
            vm = vms.remove(key(cls, tag));
        }
        if (vm == null) {
            return false;
        }
        // removed runs after the lock is released, so it cannot block other registry calls.
        vm.removed();
        return true;
    }
}
