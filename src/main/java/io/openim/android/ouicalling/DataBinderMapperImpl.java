/*
 * Maps the two call-dialog layouts of this module to their binding classes. A layout resource ID
 * is translated to a local constant, the root view's tag is checked against the expected tag
 * string, and the matching binding implementation is constructed. collectDependencies lists two
 * further mappers, and the inner lookups resolve tags to layout IDs and binding IDs to names.
 */
package io.openim.android.ouicalling;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicalling.databinding.DialogCallBindingImpl;
import io.openim.android.ouicalling.databinding.DialogGroupCallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGCALL = 1;

  private static final int LAYOUT_DIALOGGROUPCALL = 2;

  /**
   * A SparseIntArray returns 0 for missing keys, which is why the local constants start at 1 and
   * callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_call, LAYOUT_DIALOGCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_group_call, LAYOUT_DIALOGGROUPCALL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base-adapters mapper and the core module's mapper to the list returned here.
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.openim.android.ouicore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is registered ("_all"); any other ID yields null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The inflated root must carry the expected tag, for example "layout/dialog_call_0" for
      // dialog_call. A missing tag throws RuntimeException, and a different tag throws
      // IllegalArgumentException rather than building a binding over the wrong view.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_DIALOGCALL) {
        if (!"layout/dialog_call_0".equals(tag)) {
          throw new IllegalArgumentException(
              "The tag for dialog_call is invalid. Received: " + tag);
        }
        return new DialogCallBindingImpl(component, view);
      }
      if (localizedLayoutId == LAYOUT_DIALOGGROUPCALL) {
        if (!"layout/dialog_group_call_0".equals(tag)) {
          throw new IllegalArgumentException(
              "The tag for dialog_group_call is invalid. Received: " + tag);
        }
        return new DialogGroupCallBindingImpl(component, view);
      }
    }
    // Reached for any layout ID that is not one of this module's two.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0, the same not-found value the SparseIntArray lookup uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // After a tag check on the first view, this multi-view variant returns null for both layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(2);

    static {
      sKeys.put("layout/dialog_call_0", R.layout.dialog_call);
      sKeys.put("layout/dialog_group_call_0", R.layout.dialog_group_call);
    }

    private InnerLayoutIdLookup() {
    }
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }
}
