/*
 * Resolves this module's data-binding layouts to their generated binding classes, in both
 * directions. getDataBinder turns an R.layout ID into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected "layout/<name>_0"
 * string, and then builds the matching binding. getLayoutId goes the other way, from a tag string
 * to an R.layout ID, through InnerLayoutIdLookup. collectDependencies names two further mappers,
 * so layouts outside these fourteen are resolved by them rather than here. Every static table is
 * filled once when its class loads and is only read afterwards.
 */
package io.openim.android.ouiconversation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouiconversation.databinding.ActivityChatBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivityChatInfoBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivityChatSearchByDateBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivityChatSearchByMemberBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivityChatSearchContentBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivityChatSearchMediaBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivityCustomEmojiManageBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivityMergeChatHistoryBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivityMsgReadStatusBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivityPreviewBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivitySearchBindingImpl;
import io.openim.android.ouiconversation.databinding.ActivityShootBindingImpl;
import io.openim.android.ouiconversation.databinding.FragmentContactListBindingImpl;
import io.openim.android.ouiconversation.databinding.LayoutInputCoteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 14 and never use 0, because SparseIntArray.get returns 0 for
   * a missing key, and getDataBinder reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYCHATINFO = 2;

  private static final int LAYOUT_ACTIVITYCHATSEARCHBYDATE = 3;

  private static final int LAYOUT_ACTIVITYCHATSEARCHBYMEMBER = 4;

  private static final int LAYOUT_ACTIVITYCHATSEARCHCONTENT = 5;

  private static final int LAYOUT_ACTIVITYCHATSEARCHMEDIA = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMEMOJIMANAGE = 7;

  private static final int LAYOUT_ACTIVITYMERGECHATHISTORY = 8;

  private static final int LAYOUT_ACTIVITYMSGREADSTATUS = 9;

  private static final int LAYOUT_ACTIVITYPREVIEW = 10;

  private static final int LAYOUT_ACTIVITYSEARCH = 11;

  private static final int LAYOUT_ACTIVITYSHOOT = 12;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 13;

  private static final int LAYOUT_LAYOUTINPUTCOTE = 14;

  /**
   * Keyed by R.layout resource ID, with one of the local constants above as the value; the
   * capacity of 14 equals the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_chat_info, LAYOUT_ACTIVITYCHATINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_chat_search_by_date, LAYOUT_ACTIVITYCHATSEARCHBYDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_chat_search_by_member, LAYOUT_ACTIVITYCHATSEARCHBYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_chat_search_content, LAYOUT_ACTIVITYCHATSEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_chat_search_media, LAYOUT_ACTIVITYCHATSEARCHMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_custom_emoji_manage, LAYOUT_ACTIVITYCUSTOMEMOJIMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_merge_chat_history, LAYOUT_ACTIVITYMERGECHATHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_msg_read_status, LAYOUT_ACTIVITYMSGREADSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.activity_shoot, LAYOUT_ACTIVITYSHOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.openim.android.ouiconversation.R.layout.layout_input_cote, LAYOUT_LAYOUTINPUTCOTE);
  }

  /**
   * Builds a new two-element list on each call: the base-adapters mapper and the ouicore module's
   * mapper, each freshly constructed.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.openim.android.ouicore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: layoutId R.layout.activity_chat gives local constant 1, the tag must then equal
   * "layout/activity_chat_0", and an ActivityChatBindingImpl over the view is returned; a layoutId
   * not in the table gives 0 and falls through to return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts registered in INTERNAL_LAYOUT_ID_LOOKUP pass this check, so the tag is never
    // read for other IDs.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag cannot be matched to any binding variant,
      // so this fails at once with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHAT: {
          // Each case accepts only the "_0" tag for its layout; any other tag value for a
          // registered layout throws IllegalArgumentException with the received tag in the
          // message.
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATINFO: {
          if ("layout/activity_chat_info_0".equals(tag)) {
            return new ActivityChatInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSEARCHBYDATE: {
          if ("layout/activity_chat_search_by_date_0".equals(tag)) {
            return new ActivityChatSearchByDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_search_by_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSEARCHBYMEMBER: {
          if ("layout/activity_chat_search_by_member_0".equals(tag)) {
            return new ActivityChatSearchByMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_search_by_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSEARCHCONTENT: {
          if ("layout/activity_chat_search_content_0".equals(tag)) {
            return new ActivityChatSearchContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_search_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSEARCHMEDIA: {
          if ("layout/activity_chat_search_media_0".equals(tag)) {
            return new ActivityChatSearchMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_search_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMEMOJIMANAGE: {
          if ("layout/activity_custom_emoji_manage_0".equals(tag)) {
            return new ActivityCustomEmojiManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_emoji_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERGECHATHISTORY: {
          if ("layout/activity_merge_chat_history_0".equals(tag)) {
            return new ActivityMergeChatHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merge_chat_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGREADSTATUS: {
          if ("layout/activity_msg_read_status_0".equals(tag)) {
            return new ActivityMsgReadStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_read_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOOT: {
          if ("layout/activity_shoot_0".equals(tag)) {
            return new ActivityShootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shoot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTLIST: {
          if ("layout/fragment_contact_list_0".equals(tag)) {
            return new FragmentContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINPUTCOTE: {
          if ("layout/layout_input_cote_0".equals(tag)) {
            return new LayoutInputCoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_input_cote is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for IDs missing from the lookup, because every registered case either returns a
    // binding or throws.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to an R.layout ID; a null tag returns 0 without touching
   * the map.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag yields a null Integer, which is turned into 0 here so that it is never
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts bound over several root views: a null or empty array returns null, and the
   * tag is read only from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered layout whose first view has a tag still ends at
      // return null; only a missing tag makes this method throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns the name stored for localId in InnerBrLookup, or null when that ID has no entry, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Holds four names under IDs 0 through 3; any other ID has no entry and maps to null in
     * convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ChatVM");
      sKeys.put(2, "cLv");
      sKeys.put(3, "user");
    }

    /**
     * A private constructor keeps the class from being created, so it only serves as a holder for
     * its static table.
     */
    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are R.layout
     * IDs; this table and INTERNAL_LAYOUT_ID_LOOKUP list the same fourteen layouts, so an ID
     * returned by getLayoutId is always one that getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_chat_0", io.openim.android.ouiconversation.R.layout.activity_chat);
      sKeys.put("layout/activity_chat_info_0", io.openim.android.ouiconversation.R.layout.activity_chat_info);
      sKeys.put("layout/activity_chat_search_by_date_0", io.openim.android.ouiconversation.R.layout.activity_chat_search_by_date);
      sKeys.put("layout/activity_chat_search_by_member_0", io.openim.android.ouiconversation.R.layout.activity_chat_search_by_member);
      sKeys.put("layout/activity_chat_search_content_0", io.openim.android.ouiconversation.R.layout.activity_chat_search_content);
      sKeys.put("layout/activity_chat_search_media_0", io.openim.android.ouiconversation.R.layout.activity_chat_search_media);
      sKeys.put("layout/activity_custom_emoji_manage_0", io.openim.android.ouiconversation.R.layout.activity_custom_emoji_manage);
      sKeys.put("layout/activity_merge_chat_history_0", io.openim.android.ouiconversation.R.layout.activity_merge_chat_history);
      sKeys.put("layout/activity_msg_read_status_0", io.openim.android.ouiconversation.R.layout.activity_msg_read_status);
      sKeys.put("layout/activity_preview_0", io.openim.android.ouiconversation.R.layout.activity_preview);
      sKeys.put("layout/activity_search_0", io.openim.android.ouiconversation.R.layout.activity_search);
      sKeys.put("layout/activity_shoot_0", io.openim.android.ouiconversation.R.layout.activity_shoot);
      sKeys.put("layout/fragment_contact_list_0", io.openim.android.ouiconversation.R.layout.fragment_contact_list);
      sKeys.put("layout/layout_input_cote_0", io.openim.android.ouiconversation.R.layout.layout_input_cote);
    }

    /**
     * A private constructor keeps the class from being created, so only the static map is used.
     */
    private InnerLayoutIdLookup() {}
  }
}
