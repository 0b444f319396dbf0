/*
 * Resolves the core module's four data-binding layouts: a layout resource id is first narrowed to
 * a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag must match the
 * expected "layout/<name>_0" string before the matching binding class is built.
 * InnerLayoutIdLookup holds the same four tags in the reverse direction for getLayoutId, and
 * InnerBrLookup names the single binding variable id. A return of null or 0 means the layout or
 * tag is not one of this module's, so a caller holding several mappers can try the next one.
 * collectDependencies adds the base adapters mapper for the caller to consult as well.
 */
package io.openim.android.ouicore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.databinding.DialogProgressBindingImpl;
import io.openim.android.ouicore.databinding.LayoutBurnAfterReadingBindingImpl;
import io.openim.android.ouicore.databinding.OftenRecyclerViewBindingImpl;
import io.openim.android.ouicore.databinding.TransparentDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the core module's data-binding layouts to their binding classes; the other modules' mappers
 * list this one among their dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get yields 0 for an unknown key, and
     * getDataBinder treats anything not above 0 as a layout from elsewhere.
     */
    private static final int LAYOUT_DIALOGPROGRESS = 1;
    private static final int LAYOUT_LAYOUTBURNAFTERREADING = 2;
    private static final int LAYOUT_OFTENRECYCLERVIEW = 3;
    private static final int LAYOUT_TRANSPARENTDIALOG = 4;

    /**
     * Keyed by R.layout id and valued by the local constants above; the initial capacity of 4
     * matches the entries the static block adds.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouicore.R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouicore.R.layout.layout_burn_after_reading, LAYOUT_LAYOUTBURNAFTERREADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouicore.R.layout.often_recycler_view, LAYOUT_OFTENRECYCLERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouicore.R.layout.transparent_dialog, LAYOUT_TRANSPARENTDIALOG);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.often_recycler_view gives 3 and reaches the OFTENRECYCLERVIEW
        // case, while a layout from another module gives 0 and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout whose root has no tag cannot be checked, so this throws instead
            // of returning null, which would let another mapper try it.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGPROGRESS: {
                    // The tag must match this string exactly; any other tag on a view of this
                    // layout raises IllegalArgumentException naming the received value.
                    if ("layout/dialog_progress_0".equals(tag)) {
                        return new DialogProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTBURNAFTERREADING: {
                    if ("layout/layout_burn_after_reading_0".equals(tag)) {
                        return new LayoutBurnAfterReadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_burn_after_reading is invalid. Received: " + tag);
                }
                case  LAYOUT_OFTENRECYCLERVIEW: {
                    if ("layout/often_recycler_view_0".equals(tag)) {
                        return new OftenRecyclerViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for often_recycler_view is invalid. Received: " + tag);
                }
                case  LAYOUT_TRANSPARENTDIALOG: {
                    if ("layout/transparent_dialog_0".equals(tag)) {
                        return new TransparentDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for transparent_dialog is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below is never read
        // from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For one of the four layouts, only the first view's tag is checked for null; no case here
        // builds a binding, so the method returns null whatever the tag is.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown tag, so callers get one result for no
        // match.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holds only id 0, named "_all"; convertBrIdToString returns null for any other id because
     * SparseArray.get yields null for a missing key.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * The reverse of the tags tested in getDataBinder; each key here must equal the string tested
     * there for the same layout, or getLayoutId and getDataBinder disagree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/dialog_progress_0", io.openim.android.ouicore.R.layout.dialog_progress);
            sKeys.put("layout/layout_burn_after_reading_0", io.openim.android.ouicore.R.layout.layout_burn_after_reading);
            sKeys.put("layout/often_recycler_view_0", io.openim.android.ouicore.R.layout.often_recycler_view);
            sKeys.put("layout/transparent_dialog_0", io.openim.android.ouicore.R.layout.transparent_dialog);
        }
    }
}
