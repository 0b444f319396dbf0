/*
 * Gives static access to EasyInstance for storing, finding and deleting BaseVM instances by class
 * and optional tag. It also provides installVM, which reuses or creates an instance. Without a
 * ViewModelStoreOwner, the instance lives in EasyInstance until it is deleted. With an owner,
 * ViewModelProvider keeps it in that owner's store.
 */
package io.openim.android.ouicore.base.vm.injection;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.Objects;

public class Easy {
    /**
     * Add alias (vm that currently points to this alias)
     */
    public static <T extends BaseVM> T putAlias(Class<T> cls, T vm) {
        return EasyInstance.inst().putAlias(cls, vm);
    }

    public static <T extends BaseVM> T find(Class<T> cls) {
        return find(cls, null);
    }

    public static <T extends BaseVM> Boolean delete(Class<T> cls) {
        return delete(cls, null);
    }

    public static <T extends BaseVM> T put(T vm) {
        return put(vm, null);
    }

    public static <T extends BaseVM> T installVM(Class<T> cls) {
        return installVM(null, cls, null);
    }

    public static <T extends BaseVM> T installVM(Class<T> cls, String tag) {
        return installVM(null, cls, tag);
    }

    public static <T extends BaseVM> Boolean delete(Class<T> cls, String tag) {
        return EasyInstance.inst().delete(cls, tag);
    }

    public static <T extends BaseVM> T find(Class<T> cls, String tag) {
        return EasyInstance.inst().find(cls, tag);
    }

    public static <T extends BaseVM> T put(T vm, String tag) {
        return EasyInstance.inst().put(vm, tag);
    }

    /**
     * Install vm and not threaten the survival time of vm
     */
    public static <T extends BaseVM> T installVM(ViewModelStoreOwner lifecycleOwner, Class<T> cls) {
        return installVM(lifecycleOwner,cls,null);
    }
    public static <T extends BaseVM> T installVM(ViewModelStoreOwner lifecycleOwner,
                                                 Class<T> cls, String clsSimpleName) {
        T vm;
        if (Objects.isNull(lifecycleOwner)) {
            try {
                // A thrown lookup is the signal to create a new instance. That instance is stored
                // under the same tag, so the next call finds it.
                vm = find(cls, clsSimpleName);
                return vm;
            } catch (Exception inner) {
                try {
                    // Requires an accessible no-argument constructor. Reflection failures are
                    // rethrown unchecked.
                    vm = cls.newInstance();
                    put(vm, clsSimpleName);
                    return vm;
                } catch (IllegalAccessException | InstantiationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // With no key, the provider uses its default key derived from the class, so one instance
        // exists per class per owner. A tag lets several instances of the same class sit side by
        // side in one store.
        if (null == clsSimpleName) {
            vm = new ViewModelProvider(lifecycleOwner).get(cls);
        } else
            vm = new ViewModelProvider(lifecycleOwner)
                    .get(clsSimpleName, cls);
        return vm;
    }
}
