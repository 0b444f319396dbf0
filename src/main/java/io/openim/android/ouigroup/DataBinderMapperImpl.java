/*
 * Resolves data-binding objects for this module's layouts. It turns a layout resource id plus an
 * inflated view into a binding, turns a root tag string back into a layout resource id, and turns
 * a variable id into its name. Three static tables drive it: INTERNAL_LAYOUT_ID_LOOKUP maps
 * resource ids to local ids 1 to 20 for the switch in getDataBinder, InnerLayoutIdLookup maps tag
 * strings to resource ids for getLayoutId, and InnerBrLookup maps variable ids to names. All three
 * are filled in static initializers when the class loads and are only read afterwards. For layouts
 * outside these tables, getDataBinder gives null and getLayoutId gives 0, and collectDependencies
 * hands back two further mappers.
 */
package io.openim.android.ouigroup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouigroup.databinding.ActivityAddAdminBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityCreateGroupBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityCreateGroupV3BindingImpl;
import io.openim.android.ouigroup.databinding.ActivityGroupAvatarBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityGroupBlacklistBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityGroupBulletinBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityGroupDetailBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityGroupInviteApplyBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityGroupManageBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityGroupMaterialBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityGroupMemberBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityGroupMemberMuteListBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityGroupShareQrcodeBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityInitiateGroupBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityNoticeDetailBindingImpl;
import io.openim.android.ouigroup.databinding.ActivitySelectedMemberBindingImpl;
import io.openim.android.ouigroup.databinding.ActivitySetMuteBindingImpl;
import io.openim.android.ouigroup.databinding.ActivitySuperGroupMemberBindingImpl;
import io.openim.android.ouigroup.databinding.ActivityTransferOwnerBindingImpl;
import io.openim.android.ouigroup.databinding.ItemGroupMutedMemberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are consecutive from 1 to 20, one per layout. None may be 0, because
   * SparseIntArray.get yields 0 for an unknown key and getDataBinder treats any value not above 0
   * as a layout this module does not handle.
   */
  private static final int LAYOUT_ACTIVITYADDADMIN = 1;

  private static final int LAYOUT_ACTIVITYCREATEGROUP = 2;

  private static final int LAYOUT_ACTIVITYCREATEGROUPV3 = 3;

  private static final int LAYOUT_ACTIVITYGROUPAVATAR = 4;

  private static final int LAYOUT_ACTIVITYGROUPBLACKLIST = 5;

  private static final int LAYOUT_ACTIVITYGROUPBULLETIN = 6;

  private static final int LAYOUT_ACTIVITYGROUPDETAIL = 7;

  private static final int LAYOUT_ACTIVITYGROUPINVITEAPPLY = 8;

  private static final int LAYOUT_ACTIVITYGROUPMANAGE = 9;

  private static final int LAYOUT_ACTIVITYGROUPMATERIAL = 10;

  private static final int LAYOUT_ACTIVITYGROUPMEMBER = 11;

  private static final int LAYOUT_ACTIVITYGROUPMEMBERMUTELIST = 12;

  private static final int LAYOUT_ACTIVITYGROUPSHAREQRCODE = 13;

  private static final int LAYOUT_ACTIVITYINITIATEGROUP = 14;

  private static final int LAYOUT_ACTIVITYNOTICEDETAIL = 15;

  private static final int LAYOUT_ACTIVITYSELECTEDMEMBER = 16;

  private static final int LAYOUT_ACTIVITYSETMUTE = 17;

  private static final int LAYOUT_ACTIVITYSUPERGROUPMEMBER = 18;

  private static final int LAYOUT_ACTIVITYTRANSFEROWNER = 19;

  private static final int LAYOUT_ITEMGROUPMUTEDMEMBER = 20;

  /**
   * Keyed by R.layout resource id and valued by the local ids above. The initial capacity of 20
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each put pairs one layout resource with its local id. Adding a layout needs a new constant,
    // a put here, a matching case in getDataBinder and a tag entry in InnerLayoutIdLookup; without
    // them, lookups for that layout fall through to null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_add_admin, LAYOUT_ACTIVITYADDADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_create_group, LAYOUT_ACTIVITYCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_create_group_v3, LAYOUT_ACTIVITYCREATEGROUPV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_group_avatar, LAYOUT_ACTIVITYGROUPAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_group_blacklist, LAYOUT_ACTIVITYGROUPBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_group_bulletin, LAYOUT_ACTIVITYGROUPBULLETIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_group_detail, LAYOUT_ACTIVITYGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_group_invite_apply, LAYOUT_ACTIVITYGROUPINVITEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_group_manage, LAYOUT_ACTIVITYGROUPMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_group_material, LAYOUT_ACTIVITYGROUPMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_group_member, LAYOUT_ACTIVITYGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_group_member_mute_list, LAYOUT_ACTIVITYGROUPMEMBERMUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_group_share_qrcode, LAYOUT_ACTIVITYGROUPSHAREQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_initiate_group, LAYOUT_ACTIVITYINITIATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_notice_detail, LAYOUT_ACTIVITYNOTICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_selected_member, LAYOUT_ACTIVITYSELECTEDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_set_mute, LAYOUT_ACTIVITYSETMUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_super_group_member, LAYOUT_ACTIVITYSUPERGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.activity_transfer_owner, LAYOUT_ACTIVITYTRANSFEROWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouigroup.R.layout.item_group_muted_member, LAYOUT_ITEMGROUPMUTEDMEMBER);
  }

  /**
   * Builds a new two-element list on every call: the androidx base adapters mapper first, then the
   * ouicore module's mapper. This lets binding lookups also reach layouts and ids defined in those
   * modules.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.openim.android.ouicore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up only in InnerBrLookup, which holds ids 0, 1 and 2. SparseArray.get returns
   * null for any other id, so an id of 5, for example, yields null rather than a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for one inflated root view. For example, for R.layout.activity_set_mute the
   * lookup gives 17 and the switch picks that case. Only if the view's tag equals
   * "layout/activity_set_mute_0" is an ActivitySetMuteBindingImpl returned; any other tag throws
   * IllegalArgumentException naming the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id that was never put in the static table comes back as 0, which skips the whole
    // block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is required and compared by string equality. A null tag is rejected with
      // RuntimeException before the switch, so a view inflated without its tag fails here instead
      // of producing a binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, built from the layout name with a layout/ prefix
      // and a _0 suffix. A view of the right layout carrying any other tag throws rather than
      // matching.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDADMIN: {
          if ("layout/activity_add_admin_0".equals(tag)) {
            return new ActivityAddAdminBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEGROUP: {
          if ("layout/activity_create_group_0".equals(tag)) {
            return new ActivityCreateGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEGROUPV3: {
          if ("layout/activity_create_group_v3_0".equals(tag)) {
            return new ActivityCreateGroupV3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_group_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPAVATAR: {
          if ("layout/activity_group_avatar_0".equals(tag)) {
            return new ActivityGroupAvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPBLACKLIST: {
          if ("layout/activity_group_blacklist_0".equals(tag)) {
            return new ActivityGroupBlacklistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_blacklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPBULLETIN: {
          if ("layout/activity_group_bulletin_0".equals(tag)) {
            return new ActivityGroupBulletinBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_bulletin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPDETAIL: {
          if ("layout/activity_group_detail_0".equals(tag)) {
            return new ActivityGroupDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPINVITEAPPLY: {
          if ("layout/activity_group_invite_apply_0".equals(tag)) {
            return new ActivityGroupInviteApplyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_invite_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMANAGE: {
          if ("layout/activity_group_manage_0".equals(tag)) {
            return new ActivityGroupManageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMATERIAL: {
          if ("layout/activity_group_material_0".equals(tag)) {
            return new ActivityGroupMaterialBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMEMBER: {
          if ("layout/activity_group_member_0".equals(tag)) {
            return new ActivityGroupMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMEMBERMUTELIST: {
          if ("layout/activity_group_member_mute_list_0".equals(tag)) {
            return new ActivityGroupMemberMuteListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_member_mute_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPSHAREQRCODE: {
          if ("layout/activity_group_share_qrcode_0".equals(tag)) {
            return new ActivityGroupShareQrcodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_share_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINITIATEGROUP: {
          if ("layout/activity_initiate_group_0".equals(tag)) {
            return new ActivityInitiateGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_initiate_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICEDETAIL: {
          if ("layout/activity_notice_detail_0".equals(tag)) {
            return new ActivityNoticeDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTEDMEMBER: {
          if ("layout/activity_selected_member_0".equals(tag)) {
            return new ActivitySelectedMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_selected_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETMUTE: {
          if ("layout/activity_set_mute_0".equals(tag)) {
            return new ActivitySetMuteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_mute is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPERGROUPMEMBER: {
          if ("layout/activity_super_group_member_0".equals(tag)) {
            return new ActivitySuperGroupMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFEROWNER: {
          if ("layout/activity_transfer_owner_0".equals(tag)) {
            return new ActivityTransferOwnerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_owner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPMUTEDMEMBER: {
          if ("layout/item_group_muted_member_0".equals(tag)) {
            return new ItemGroupMutedMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_group_muted_member is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP. Every stored local id
    // from 1 to 20 has a case above, and each case either returns a binding or throws.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it maps a tag such as
   * "layout/activity_group_detail_0" to R.layout.activity_group_detail. A null tag and a tag
   * missing from InnerLayoutIdLookup both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missed HashMap lookup returns null, and unboxing that null into int would throw
    // NullPointerException, so the miss is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant that takes several root views. It returns null for a null or empty array. For a known
   * layout it reads only the first view's tag and throws when that tag is null. In every other
   * case, including a known layout whose first view has a tag, it returns null, because no branch
   * here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view method; an unknown id gives 0 and skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Names for variable ids, read only by convertBrIdToString. It has three entries: 0 is _all, 1
   * is GroupVM and 2 is vm, so only those ids resolve to a name.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "GroupVM");
      sKeys.put(2, "vm");
    }

    /**
     * The private constructor blocks instances from outside this file; the data is reached through
     * the static sKeys field.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps each root tag string to its layout resource id for getLayoutId. The 20 keys are the same
   * strings getDataBinder compares against, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Keys must match root tags exactly, including the layout/ prefix and the _0 suffix, because
      // HashMap finds them by String equality. A tag differing by one character yields 0 from
      // getLayoutId.
      sKeys.put("layout/activity_add_admin_0", io.openim.android.ouigroup.R.layout.activity_add_admin);
      sKeys.put("layout/activity_create_group_0", io.openim.android.ouigroup.R.layout.activity_create_group);
      sKeys.put("layout/activity_create_group_v3_0", io.openim.android.ouigroup.R.layout.activity_create_group_v3);
      sKeys.put("layout/activity_group_avatar_0", io.openim.android.ouigroup.R.layout.activity_group_avatar);
      sKeys.put("layout/activity_group_blacklist_0", io.openim.android.ouigroup.R.layout.activity_group_blacklist);
      sKeys.put("layout/activity_group_bulletin_0", io.openim.android.ouigroup.R.layout.activity_group_bulletin);
      sKeys.put("layout/activity_group_detail_0", io.openim.android.ouigroup.R.layout.activity_group_detail);
      sKeys.put("layout/activity_group_invite_apply_0", io.openim.android.ouigroup.R.layout.activity_group_invite_apply);
      sKeys.put("layout/activity_group_manage_0", io.openim.android.ouigroup.R.layout.activity_group_manage);
      sKeys.put("layout/activity_group_material_0", io.openim.android.ouigroup.R.layout.activity_group_material);
      sKeys.put("layout/activity_group_member_0", io.openim.android.ouigroup.R.layout.activity_group_member);
      sKeys.put("layout/activity_group_member_mute_list_0", io.openim.android.ouigroup.R.layout.activity_group_member_mute_list);
      sKeys.put("layout/activity_group_share_qrcode_0", io.openim.android.ouigroup.R.layout.activity_group_share_qrcode);
      sKeys.put("layout/activity_initiate_group_0", io.openim.android.ouigroup.R.layout.activity_initiate_group);
      sKeys.put("layout/activity_notice_detail_0", io.openim.android.ouigroup.R.layout.activity_notice_detail);
      sKeys.put("layout/activity_selected_member_0", io.openim.android.ouigroup.R.layout.activity_selected_member);
      sKeys.put("layout/activity_set_mute_0", io.openim.android.ouigroup.R.layout.activity_set_mute);
      sKeys.put("layout/activity_super_group_member_0", io.openim.android.ouigroup.R.layout.activity_super_group_member);
      sKeys.put("layout/activity_transfer_owner_0", io.openim.android.ouigroup.R.layout.activity_transfer_owner);
      sKeys.put("layout/item_group_muted_member_0", io.openim.android.ouigroup.R.layout.item_group_muted_member);
    }

    /**
     * Same private constructor pattern as InnerBrLookup; callers use the static sKeys map
     * directly.
     */
    private InnerLayoutIdLookup() {}
  }
}
