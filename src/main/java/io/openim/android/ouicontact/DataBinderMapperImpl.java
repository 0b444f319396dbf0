/*
 * Resolves the contact module's data-binding layouts: it turns a layout resource id plus the root
 * view's tag into the matching generated binding, turns a tag string back into a layout id, and
 * names variable ids. INTERNAL_LAYOUT_ID_LOOKUP maps each R.layout id to a small local number that
 * getDataBinder switches on. The two nested holder classes keep the reverse tag map and the
 * variable-name table. collectDependencies lists mappers from other packages, while this class
 * answers null or 0 for ids it does not know.
 */
package io.openim.android.ouicontact;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicontact.databinding.ActivityAddRelationBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityAllFriendBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityCreateLabelBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityForwardToBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityFriendRequestDetailBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityGroupMsgSendAssistantBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityGroupMsgSendComposeBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityGroupMsgSendImportGroupFriendsBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityGroupNoticeDetailBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityGroupNoticeListBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityLabelBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityMyGroupBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityNewFriendBindingImpl;
import io.openim.android.ouicontact.databinding.ActivityOfficialAnnouncementBindingImpl;
import io.openim.android.ouicontact.databinding.FragmentForwardFriendBindingImpl;
import io.openim.android.ouicontact.databinding.ItemOfficialAnnouncementBindingImpl;
import io.openim.android.ouicontact.databinding.ViewContactHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 17 with no gaps, and they must stay above zero because
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as "not one of this
   * module's layouts".
   */
  private static final int LAYOUT_ACTIVITYADDRELATION = 1;

  private static final int LAYOUT_ACTIVITYALLFRIEND = 2;

  private static final int LAYOUT_ACTIVITYCREATELABEL = 3;

  private static final int LAYOUT_ACTIVITYFORWARDTO = 4;

  private static final int LAYOUT_ACTIVITYFRIENDREQUESTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYGROUPMSGSENDASSISTANT = 6;

  private static final int LAYOUT_ACTIVITYGROUPMSGSENDCOMPOSE = 7;

  private static final int LAYOUT_ACTIVITYGROUPMSGSENDIMPORTGROUPFRIENDS = 8;

  private static final int LAYOUT_ACTIVITYGROUPNOTICEDETAIL = 9;

  private static final int LAYOUT_ACTIVITYGROUPNOTICELIST = 10;

  private static final int LAYOUT_ACTIVITYLABEL = 11;

  private static final int LAYOUT_ACTIVITYMYGROUP = 12;

  private static final int LAYOUT_ACTIVITYNEWFRIEND = 13;

  private static final int LAYOUT_ACTIVITYOFFICIALANNOUNCEMENT = 14;

  private static final int LAYOUT_FRAGMENTFORWARDFRIEND = 15;

  private static final int LAYOUT_ITEMOFFICIALANNOUNCEMENT = 16;

  private static final int LAYOUT_VIEWCONTACTHEADER = 17;

  /**
   * Sized for the 17 layouts and filled once in the static block below, before any method of this
   * class can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each entry pairs a resource id with its local number; a layout added to the module needs a
    // line here, a constant above, a case in getDataBinder and a tag in InnerLayoutIdLookup, or
    // getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_relation, LAYOUT_ACTIVITYADDRELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_friend, LAYOUT_ACTIVITYALLFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_label, LAYOUT_ACTIVITYCREATELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forward_to, LAYOUT_ACTIVITYFORWARDTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_request_detail, LAYOUT_ACTIVITYFRIENDREQUESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_msg_send_assistant, LAYOUT_ACTIVITYGROUPMSGSENDASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_msg_send_compose, LAYOUT_ACTIVITYGROUPMSGSENDCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_msg_send_import_group_friends, LAYOUT_ACTIVITYGROUPMSGSENDIMPORTGROUPFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_notice_detail, LAYOUT_ACTIVITYGROUPNOTICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_notice_list, LAYOUT_ACTIVITYGROUPNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label, LAYOUT_ACTIVITYLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_group, LAYOUT_ACTIVITYMYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_friend, LAYOUT_ACTIVITYNEWFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_official_announcement, LAYOUT_ACTIVITYOFFICIALANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forward_friend, LAYOUT_FRAGMENTFORWARDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_official_announcement, LAYOUT_ITEMOFFICIALANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_header, LAYOUT_VIEWCONTACTHEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list on each call with three mappers: the data binding base adapters mapper
    // and the mappers of the ouiconversation and ouicore packages, so ids this class does not
    // resolve can be looked up in them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.openim.android.ouiconversation.DataBinderMapperImpl());
    result.add(new io.openim.android.ouicore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the global resource id into the local number; an id from another module yields 0,
    // skips the whole block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be checked against the expected layout name, so it is rejected
      // here before any case is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a root inflated from activity_label arrives with R.layout.activity_label, which
      // maps to 11; case LAYOUT_ACTIVITYLABEL then compares the tag with "layout/activity_label_0"
      // and builds an ActivityLabelBindingImpl on that view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRELATION: {
          // The tag must match exactly, including the _0 suffix; calling equals on the literal
          // means a tag that is not a String simply fails the match and throws below.
          if ("layout/activity_add_relation_0".equals(tag)) {
            return new ActivityAddRelationBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag names some other layout; the message
          // carries the received tag to show which one it was.
          throw new IllegalArgumentException("The tag for activity_add_relation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLFRIEND: {
          if ("layout/activity_all_friend_0".equals(tag)) {
            return new ActivityAllFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATELABEL: {
          if ("layout/activity_create_label_0".equals(tag)) {
            return new ActivityCreateLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORWARDTO: {
          if ("layout/activity_forward_to_0".equals(tag)) {
            return new ActivityForwardToBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forward_to is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDREQUESTDETAIL: {
          if ("layout/activity_friend_request_detail_0".equals(tag)) {
            return new ActivityFriendRequestDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_request_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMSGSENDASSISTANT: {
          if ("layout/activity_group_msg_send_assistant_0".equals(tag)) {
            return new ActivityGroupMsgSendAssistantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_msg_send_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMSGSENDCOMPOSE: {
          if ("layout/activity_group_msg_send_compose_0".equals(tag)) {
            return new ActivityGroupMsgSendComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_msg_send_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMSGSENDIMPORTGROUPFRIENDS: {
          if ("layout/activity_group_msg_send_import_group_friends_0".equals(tag)) {
            return new ActivityGroupMsgSendImportGroupFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_msg_send_import_group_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPNOTICEDETAIL: {
          if ("layout/activity_group_notice_detail_0".equals(tag)) {
            return new ActivityGroupNoticeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_notice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPNOTICELIST: {
          if ("layout/activity_group_notice_list_0".equals(tag)) {
            return new ActivityGroupNoticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_notice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLABEL: {
          if ("layout/activity_label_0".equals(tag)) {
            return new ActivityLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGROUP: {
          if ("layout/activity_my_group_0".equals(tag)) {
            return new ActivityMyGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWFRIEND: {
          if ("layout/activity_new_friend_0".equals(tag)) {
            return new ActivityNewFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFICIALANNOUNCEMENT: {
          if ("layout/activity_official_announcement_0".equals(tag)) {
            return new ActivityOfficialAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_official_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORWARDFRIEND: {
          if ("layout/fragment_forward_friend_0".equals(tag)) {
            return new FragmentForwardFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forward_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFICIALANNOUNCEMENT: {
          if ("layout/item_official_announcement_0".equals(tag)) {
            return new ItemOfficialAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_official_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONTACTHEADER: {
          if ("layout/view_contact_header_0".equals(tag)) {
            return new ViewContactHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_contact_header is invalid. Received: " + tag);
        }
      }
    }
    // Returned for layout ids this module does not know; every local number from 1 to 17 has a
    // case above, so a known id never gets here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; no case here builds a binding from several root
      // views, so a known layout with a tag still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers cannot tell the
    // two apart.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys loads InnerLayoutIdLookup on first use, so its map is built only when a tag is
    // first resolved. Example: "layout/view_contact_header_0" gives R.layout.view_contact_header,
    // while "layout/view_contact_header_1" is absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing entry directly would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so only ids 0 to 4 yield a name: 3 gives
    // "cLv", while 5 or -1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for variable-id names; its table is built when convertBrIdToString first touches sKeys,
   * and the private constructor keeps the class from being instantiated.
   */
  public static class InnerBrLookup {
    /**
     * Holds five entries keyed 0 to 4, the ids convertBrIdToString receives.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ChatVM");
      sKeys.put(2, "ContactVM");
      sKeys.put(3, "cLv");
      sKeys.put(4, "user");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP: keys are the root-view tags checked in getDataBinder
     * and values are R.layout ids, so each string here must equal the literal in the matching
     * case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_add_relation_0", R.layout.activity_add_relation);
      sKeys.put("layout/activity_all_friend_0", R.layout.activity_all_friend);
      sKeys.put("layout/activity_create_label_0", R.layout.activity_create_label);
      sKeys.put("layout/activity_forward_to_0", R.layout.activity_forward_to);
      sKeys.put("layout/activity_friend_request_detail_0", R.layout.activity_friend_request_detail);
      sKeys.put("layout/activity_group_msg_send_assistant_0", R.layout.activity_group_msg_send_assistant);
      sKeys.put("layout/activity_group_msg_send_compose_0", R.layout.activity_group_msg_send_compose);
      sKeys.put("layout/activity_group_msg_send_import_group_friends_0", R.layout.activity_group_msg_send_import_group_friends);
      sKeys.put("layout/activity_group_notice_detail_0", R.layout.activity_group_notice_detail);
      sKeys.put("layout/activity_group_notice_list_0", R.layout.activity_group_notice_list);
      sKeys.put("layout/activity_label_0", R.layout.activity_label);
      sKeys.put("layout/activity_my_group_0", R.layout.activity_my_group);
      sKeys.put("layout/activity_new_friend_0", R.layout.activity_new_friend);
      sKeys.put("layout/activity_official_announcement_0", R.layout.activity_official_announcement);
      sKeys.put("layout/fragment_forward_friend_0", R.layout.fragment_forward_friend);
      sKeys.put("layout/item_official_announcement_0", R.layout.item_official_announcement);
      sKeys.put("layout/view_contact_header_0", R.layout.view_contact_header);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
