/*
 * Resolves this module's data-binding layouts. getDataBinder turns a layout resource id into a
 * local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and builds
 * ActivityAppletBindingImpl. getLayoutId does the reverse lookup from a tag string.
 * collectDependencies returns the mappers of the base-adapters library and the ouicore module
 * alongside this one.
 */
package io.openim.android.ouiapplet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouiapplet.databinding.ActivityAppletBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYAPPLET = 1;

    /**
     * SparseIntArray.get returns 0 for absent keys, so local ids start at 1 and 0 means the layout
     * does not belong to this module.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiapplet.R.layout.activity_applet, LAYOUT_ACTIVITYAPPLET);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new io.openim.android.ouicore.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unknown layouts skip the tag check and fall through to null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYAPPLET: {
                    // The root of activity_applet must carry exactly this tag. A view with any
                    // other tag throws rather than returning null.
                    if ("layout/activity_applet_0".equals(tag)) {
                        return new ActivityAppletBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_applet is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Both a null tag and an unregistered tag yield 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-root variant can only throw or return null: it checks the tag of the first
        // view for a known layout but builds no binding.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    public static class InnerBrLookup {
        /**
         * Only "_all" is registered, so every other BR id maps to null.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }

        private InnerBrLookup() {}
    }

    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/activity_applet_0", io.openim.android.ouiapplet.R.layout.activity_applet);
        }

        private InnerLayoutIdLookup() {}
    }


}
