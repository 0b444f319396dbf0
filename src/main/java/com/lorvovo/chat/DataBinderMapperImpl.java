/*
 * Turns an inflated layout into its typed binding object for the 76 layouts this module owns, and
 * converts between layout tags, layout resource ids and binding property names. A resource id from
 * R.layout is first turned into a small local number (1 to 76) through INTERNAL_LAYOUT_ID_LOOKUP,
 * and that number picks a switch case that checks the root view's tag before building the matching
 * binding class. getLayoutId runs the other way, from tag text back to the resource id, and
 * convertBrIdToString reads the property-name table. collectDependencies hands back eight more
 * mappers, so the data binding library can ask them about layouts this one does not know.
 */
package com.lorvovo.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvovo.chat.databinding.ActivityAboutUsBindingImpl;
import com.lorvovo.chat.databinding.ActivityAccountSecurityBindingImpl;
import com.lorvovo.chat.databinding.ActivityAccountSettingBindingImpl;
import com.lorvovo.chat.databinding.ActivityAddFriendBindingImpl;
import com.lorvovo.chat.databinding.ActivityBlackListBindingImpl;
import com.lorvovo.chat.databinding.ActivityCallDetailBindingImpl;
import com.lorvovo.chat.databinding.ActivityCallHistoryActicityBindingImpl;
import com.lorvovo.chat.databinding.ActivityChangePasswordBindingImpl;
import com.lorvovo.chat.databinding.ActivityChangePhoneBindNewBindingImpl;
import com.lorvovo.chat.databinding.ActivityChangePhoneCurrentBindingImpl;
import com.lorvovo.chat.databinding.ActivityChangePhoneSuccessBindingImpl;
import com.lorvovo.chat.databinding.ActivityChangePhoneVerifyNewBindingImpl;
import com.lorvovo.chat.databinding.ActivityChangePhoneVerifyOldBindingImpl;
import com.lorvovo.chat.databinding.ActivityChatBackgroundBindingImpl;
import com.lorvovo.chat.databinding.ActivityChatBackgroundPreviewBindingImpl;
import com.lorvovo.chat.databinding.ActivityChatBackupBindingImpl;
import com.lorvovo.chat.databinding.ActivityChatOnlyAddFriendsBindingImpl;
import com.lorvovo.chat.databinding.ActivityChatOnlyFriendsBindingImpl;
import com.lorvovo.chat.databinding.ActivityChatRestoreBindingImpl;
import com.lorvovo.chat.databinding.ActivityComplaintReasonBindingImpl;
import com.lorvovo.chat.databinding.ActivityComplaintSubmitBindingImpl;
import com.lorvovo.chat.databinding.ActivityDarkModeSettingsBindingImpl;
import com.lorvovo.chat.databinding.ActivityDeregisterBindingImpl;
import com.lorvovo.chat.databinding.ActivityDeviceLockBindingImpl;
import com.lorvovo.chat.databinding.ActivityDeviceLockCloseBindingImpl;
import com.lorvovo.chat.databinding.ActivityDeviceLockSuccessBindingImpl;
import com.lorvovo.chat.databinding.ActivityDeviceLockVerifyCodeBindingImpl;
import com.lorvovo.chat.databinding.ActivityEditTextBindingImpl;
import com.lorvovo.chat.databinding.ActivityForgotPasswordBindingImpl;
import com.lorvovo.chat.databinding.ActivityFriendMomentsBindingImpl;
import com.lorvovo.chat.databinding.ActivityFriendMomentsPermissionBindingImpl;
import com.lorvovo.chat.databinding.ActivityGeneralSettingsBindingImpl;
import com.lorvovo.chat.databinding.ActivityIdNumberBindingImpl;
import com.lorvovo.chat.databinding.ActivityInvitationCodeBindingImpl;
import com.lorvovo.chat.databinding.ActivityLanguageSettingBindingImpl;
import com.lorvovo.chat.databinding.ActivityLoginBindingImpl;
import com.lorvovo.chat.databinding.ActivityLoginPasswordBindingImpl;
import com.lorvovo.chat.databinding.ActivityMainBindingImpl;
import com.lorvovo.chat.databinding.ActivityMessageFavoriteDetailBindingImpl;
import com.lorvovo.chat.databinding.ActivityMessageFavoriteListBindingImpl;
import com.lorvovo.chat.databinding.ActivityMessageNotificationBindingImpl;
import com.lorvovo.chat.databinding.ActivityMomentDetailBindingImpl;
import com.lorvovo.chat.databinding.ActivityMomentsBindingImpl;
import com.lorvovo.chat.databinding.ActivityMomentsNoticeBindingImpl;
import com.lorvovo.chat.databinding.ActivityMoreDataBindingImpl;
import com.lorvovo.chat.databinding.ActivityMutualGroupChatsBindingImpl;
import com.lorvovo.chat.databinding.ActivityMyCollectionBindingImpl;
import com.lorvovo.chat.databinding.ActivityMyMomentsBindingImpl;
import com.lorvovo.chat.databinding.ActivityMyQrcodeBindingImpl;
import com.lorvovo.chat.databinding.ActivityOneClickLoginBindingImpl;
import com.lorvovo.chat.databinding.ActivityOneClickVerifyBindingImpl;
import com.lorvovo.chat.databinding.ActivityOtherPhoneBindingImpl;
import com.lorvovo.chat.databinding.ActivityPersonDetailBindingImpl;
import com.lorvovo.chat.databinding.ActivityPersonInfoBindingImpl;
import com.lorvovo.chat.databinding.ActivityPersonalInfoBindingImpl;
import com.lorvovo.chat.databinding.ActivityPostMomentBindingImpl;
import com.lorvovo.chat.databinding.ActivityPrivacyProtectionBindingImpl;
import com.lorvovo.chat.databinding.ActivityRealNameAuditingBindingImpl;
import com.lorvovo.chat.databinding.ActivityRealNameBindingImpl;
import com.lorvovo.chat.databinding.ActivityRealNameFailedBindingImpl;
import com.lorvovo.chat.databinding.ActivityRealNameSuccessBindingImpl;
import com.lorvovo.chat.databinding.ActivityRegisterBindingImpl;
import com.lorvovo.chat.databinding.ActivityResetPasswordBindingImpl;
import com.lorvovo.chat.databinding.ActivitySearchPersonBindingImpl;
import com.lorvovo.chat.databinding.ActivitySelectFriendCallBindingImpl;
import com.lorvovo.chat.databinding.ActivitySendVerifyBindingImpl;
import com.lorvovo.chat.databinding.ActivitySetIdNumberBindingImpl;
import com.lorvovo.chat.databinding.ActivitySetPasswordBindingImpl;
import com.lorvovo.chat.databinding.ActivitySetRegionBindingImpl;
import com.lorvovo.chat.databinding.ActivitySimpleWebviewBindingImpl;
import com.lorvovo.chat.databinding.ActivitySupplementInfoBindingImpl;
import com.lorvovo.chat.databinding.ActivityVcLoginBindingImpl;
import com.lorvovo.chat.databinding.ActivityVerificationCodeBindingImpl;
import com.lorvovo.chat.databinding.FragmentCallHistoryBindingImpl;
import com.lorvovo.chat.databinding.FragmentCallListPageBindingImpl;
import com.lorvovo.chat.databinding.LayoutLoginBindingImpl;
import com.jieqiunvshen.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the application's layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 76 in alphabetical order of layout name, one per layout.
   * Zero is left unused on purpose: INTERNAL_LAYOUT_ID_LOOKUP returns 0 for an id it does not
   * hold, so a layout numbered 0 could not be told apart from an unknown one. Adding a layout
   * means a new constant here, a put in both lookup tables, and a case in the matching switch of
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTSETTING = 3;

  private static final int LAYOUT_ACTIVITYADDFRIEND = 4;

  private static final int LAYOUT_ACTIVITYBLACKLIST = 5;

  private static final int LAYOUT_ACTIVITYCALLDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCALLHISTORYACTICITY = 7;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYCHANGEPHONEBINDNEW = 9;

  private static final int LAYOUT_ACTIVITYCHANGEPHONECURRENT = 10;

  private static final int LAYOUT_ACTIVITYCHANGEPHONESUCCESS = 11;

  private static final int LAYOUT_ACTIVITYCHANGEPHONEVERIFYNEW = 12;

  private static final int LAYOUT_ACTIVITYCHANGEPHONEVERIFYOLD = 13;

  private static final int LAYOUT_ACTIVITYCHATBACKGROUND = 14;

  private static final int LAYOUT_ACTIVITYCHATBACKGROUNDPREVIEW = 15;

  private static final int LAYOUT_ACTIVITYCHATBACKUP = 16;

  private static final int LAYOUT_ACTIVITYCHATONLYADDFRIENDS = 17;

  private static final int LAYOUT_ACTIVITYCHATONLYFRIENDS = 18;

  private static final int LAYOUT_ACTIVITYCHATRESTORE = 19;

  private static final int LAYOUT_ACTIVITYCOMPLAINTREASON = 20;

  private static final int LAYOUT_ACTIVITYCOMPLAINTSUBMIT = 21;

  private static final int LAYOUT_ACTIVITYDARKMODESETTINGS = 22;

  private static final int LAYOUT_ACTIVITYDEREGISTER = 23;

  private static final int LAYOUT_ACTIVITYDEVICELOCK = 24;

  private static final int LAYOUT_ACTIVITYDEVICELOCKCLOSE = 25;

  private static final int LAYOUT_ACTIVITYDEVICELOCKSUCCESS = 26;

  private static final int LAYOUT_ACTIVITYDEVICELOCKVERIFYCODE = 27;

  private static final int LAYOUT_ACTIVITYEDITTEXT = 28;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 29;

  private static final int LAYOUT_ACTIVITYFRIENDMOMENTS = 30;

  private static final int LAYOUT_ACTIVITYFRIENDMOMENTSPERMISSION = 31;

  private static final int LAYOUT_ACTIVITYGENERALSETTINGS = 32;

  private static final int LAYOUT_ACTIVITYIDNUMBER = 33;

  private static final int LAYOUT_ACTIVITYINVITATIONCODE = 34;

  private static final int LAYOUT_ACTIVITYLANGUAGESETTING = 35;

  private static final int LAYOUT_ACTIVITYLOGIN = 36;

  private static final int LAYOUT_ACTIVITYLOGINPASSWORD = 37;

  private static final int LAYOUT_ACTIVITYMAIN = 38;

  private static final int LAYOUT_ACTIVITYMESSAGEFAVORITEDETAIL = 39;

  private static final int LAYOUT_ACTIVITYMESSAGEFAVORITELIST = 40;

  private static final int LAYOUT_ACTIVITYMESSAGENOTIFICATION = 41;

  private static final int LAYOUT_ACTIVITYMOMENTDETAIL = 42;

  private static final int LAYOUT_ACTIVITYMOMENTS = 43;

  private static final int LAYOUT_ACTIVITYMOMENTSNOTICE = 44;

  private static final int LAYOUT_ACTIVITYMOREDATA = 45;

  private static final int LAYOUT_ACTIVITYMUTUALGROUPCHATS = 46;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 47;

  private static final int LAYOUT_ACTIVITYMYMOMENTS = 48;

  private static final int LAYOUT_ACTIVITYMYQRCODE = 49;

  /**
   * The number 50 is the last value served by the first switch in getDataBinder. Renumbering
   * across this line changes which switch must hold the case, and a case left in the wrong switch
   * is never reached.
   */
  private static final int LAYOUT_ACTIVITYONECLICKLOGIN = 50;

  /**
   * From 51 on, layouts are served by the second block in getDataBinder, the one guarded by
   * localizedLayoutId > 50. The first block still runs for these numbers, but its switch has no
   * case for them and falls through.
   */
  private static final int LAYOUT_ACTIVITYONECLICKVERIFY = 51;

  private static final int LAYOUT_ACTIVITYOTHERPHONE = 52;

  private static final int LAYOUT_ACTIVITYPERSONDETAIL = 53;

  private static final int LAYOUT_ACTIVITYPERSONINFO = 54;

  private static final int LAYOUT_ACTIVITYPERSONALINFO = 55;

  private static final int LAYOUT_ACTIVITYPOSTMOMENT = 56;

  private static final int LAYOUT_ACTIVITYPRIVACYPROTECTION = 57;

  private static final int LAYOUT_ACTIVITYREALNAME = 58;

  private static final int LAYOUT_ACTIVITYREALNAMEAUDITING = 59;

  private static final int LAYOUT_ACTIVITYREALNAMEFAILED = 60;

  private static final int LAYOUT_ACTIVITYREALNAMESUCCESS = 61;

  private static final int LAYOUT_ACTIVITYREGISTER = 62;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 63;

  private static final int LAYOUT_ACTIVITYSEARCHPERSON = 64;

  private static final int LAYOUT_ACTIVITYSELECTFRIENDCALL = 65;

  private static final int LAYOUT_ACTIVITYSENDVERIFY = 66;

  private static final int LAYOUT_ACTIVITYSETIDNUMBER = 67;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 68;

  private static final int LAYOUT_ACTIVITYSETREGION = 69;

  private static final int LAYOUT_ACTIVITYSIMPLEWEBVIEW = 70;

  private static final int LAYOUT_ACTIVITYSUPPLEMENTINFO = 71;

  private static final int LAYOUT_ACTIVITYVCLOGIN = 72;

  private static final int LAYOUT_ACTIVITYVERIFICATIONCODE = 73;

  private static final int LAYOUT_FRAGMENTCALLHISTORY = 74;

  private static final int LAYOUT_FRAGMENTCALLLISTPAGE = 75;

  /**
   * The highest local number is 76, which matches the capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_LAYOUTLOGIN = 76;

  /**
   * Maps each R.layout resource id to the local number defined above. It is public and static, so
   * any code can read it, and also change it, because SparseIntArray has no read-only form.
   * Lookups use a binary search over the sorted int keys. A missing key gives the array's default
   * of 0, which the getDataBinder methods read as "not this mapper's layout".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Runs once when the class is first loaded, before any method can read the table.
    // SparseIntArray keeps its keys sorted and inserts each put at its sorted place, so the
    // alphabetical order of these calls does not need to match the numeric order of the resource
    // ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_setting, LAYOUT_ACTIVITYACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_friend, LAYOUT_ACTIVITYADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_list, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_detail, LAYOUT_ACTIVITYCALLDETAIL);
    // The key and the constant use the layout name exactly as it is spelled in R.layout. The tag
    // text in getDataBinder and in InnerLayoutIdLookup spells it the same way, so all three must
    // change together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_history_acticity, LAYOUT_ACTIVITYCALLHISTORYACTICITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_bind_new, LAYOUT_ACTIVITYCHANGEPHONEBINDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_current, LAYOUT_ACTIVITYCHANGEPHONECURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_success, LAYOUT_ACTIVITYCHANGEPHONESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_verify_new, LAYOUT_ACTIVITYCHANGEPHONEVERIFYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_verify_old, LAYOUT_ACTIVITYCHANGEPHONEVERIFYOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_background, LAYOUT_ACTIVITYCHATBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_background_preview, LAYOUT_ACTIVITYCHATBACKGROUNDPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_backup, LAYOUT_ACTIVITYCHATBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_only_add_friends, LAYOUT_ACTIVITYCHATONLYADDFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_only_friends, LAYOUT_ACTIVITYCHATONLYFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_restore, LAYOUT_ACTIVITYCHATRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_reason, LAYOUT_ACTIVITYCOMPLAINTREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_submit, LAYOUT_ACTIVITYCOMPLAINTSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dark_mode_settings, LAYOUT_ACTIVITYDARKMODESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deregister, LAYOUT_ACTIVITYDEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_lock, LAYOUT_ACTIVITYDEVICELOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_lock_close, LAYOUT_ACTIVITYDEVICELOCKCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_lock_success, LAYOUT_ACTIVITYDEVICELOCKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_lock_verify_code, LAYOUT_ACTIVITYDEVICELOCKVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_text, LAYOUT_ACTIVITYEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_moments, LAYOUT_ACTIVITYFRIENDMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_moments_permission, LAYOUT_ACTIVITYFRIENDMOMENTSPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_general_settings, LAYOUT_ACTIVITYGENERALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_id_number, LAYOUT_ACTIVITYIDNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation_code, LAYOUT_ACTIVITYINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_setting, LAYOUT_ACTIVITYLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_password, LAYOUT_ACTIVITYLOGINPASSWORD);
    // Worked example: R.layout.activity_main is stored against 38, so getDataBinder with that id
    // reaches the LAYOUT_ACTIVITYMAIN case in the first switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_favorite_detail, LAYOUT_ACTIVITYMESSAGEFAVORITEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_favorite_list, LAYOUT_ACTIVITYMESSAGEFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_notification, LAYOUT_ACTIVITYMESSAGENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moment_detail, LAYOUT_ACTIVITYMOMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moments, LAYOUT_ACTIVITYMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moments_notice, LAYOUT_ACTIVITYMOMENTSNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_data, LAYOUT_ACTIVITYMOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mutual_group_chats, LAYOUT_ACTIVITYMUTUALGROUPCHATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_moments, LAYOUT_ACTIVITYMYMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_qrcode, LAYOUT_ACTIVITYMYQRCODE);
    // Number 50, the last entry the first switch handles.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_click_login, LAYOUT_ACTIVITYONECLICKLOGIN);
    // Number 51, the first entry handled by the second block of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_click_verify, LAYOUT_ACTIVITYONECLICKVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_phone, LAYOUT_ACTIVITYOTHERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_detail, LAYOUT_ACTIVITYPERSONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info, LAYOUT_ACTIVITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_moment, LAYOUT_ACTIVITYPOSTMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_protection, LAYOUT_ACTIVITYPRIVACYPROTECTION);
    // activity_real_name gets 58 and activity_real_name_auditing gets 59. The shorter name sorts
    // first, and both tables and both switches keep that same order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name, LAYOUT_ACTIVITYREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_auditing, LAYOUT_ACTIVITYREALNAMEAUDITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_failed, LAYOUT_ACTIVITYREALNAMEFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_success, LAYOUT_ACTIVITYREALNAMESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_person, LAYOUT_ACTIVITYSEARCHPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_friend_call, LAYOUT_ACTIVITYSELECTFRIENDCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_verify, LAYOUT_ACTIVITYSENDVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_id_number, LAYOUT_ACTIVITYSETIDNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_region, LAYOUT_ACTIVITYSETREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_webview, LAYOUT_ACTIVITYSIMPLEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supplement_info, LAYOUT_ACTIVITYSUPPLEMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vc_login, LAYOUT_ACTIVITYVCLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_code, LAYOUT_ACTIVITYVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_history, LAYOUT_FRAGMENTCALLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_list_page, LAYOUT_FRAGMENTCALLLISTPAGE);
    // Last of the 76 entries. A layout left out here makes both getDataBinder overloads return
    // null for it, even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login, LAYOUT_LAYOUTLOGIN);
  }

  /**
   * Builds a new list of eight other mappers on every call and never caches it. The order is fixed
   * by the add calls below. The data binding library asks these mappers about layouts and property
   * ids that this class does not know.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity is exactly the eight entries added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The first dependency is the base-adapters mapper from the androidx data binding library. The
    // other seven come from the packages named in each add call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    result.add(new io.openim.android.ouiapplet.DataBinderMapperImpl());
    result.add(new io.openim.android.ouicalling.DataBinderMapperImpl());
    result.add(new io.openim.android.ouicontact.DataBinderMapperImpl());
    result.add(new io.openim.android.ouiconversation.DataBinderMapperImpl());
    result.add(new io.openim.android.ouicore.DataBinderMapperImpl());
    result.add(new io.openim.android.ouigroup.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList that it may change without affecting later calls.
    return result;
  }

  /**
   * Builds the binding for a layout whose root is the single view passed in. The resource id is
   * turned into a local number, the view's tag is checked against the one expected text for that
   * layout, and the matching BindingImpl constructor is called with component and view. Outcomes:
   * null for an id this mapper does not own, RuntimeException for a known layout whose view has no
   * tag, and IllegalArgumentException when the tag text does not match.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0, so localizedLayoutId is 0 for layouts owned by other
    // mappers and 1 to 76 for this mapper's own layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every known layout enters this block, including numbers above 50, because the guard is only
    // greater than 0. For 51 to 76 the switch below finds no case and control drops through to the
    // second block.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be this mapper's, so views from other
      // modules' layouts are never touched.
      final Object tag = view.getTag();
      // A known layout with no tag fails with an unchecked exception here, not with the
      // IllegalArgumentException used below for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a binding or throws, so no case falls into the next one. Only numbers 1
      // to 50 have a case in this switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // Calling equals on the literal means the comparison works for any tag object, including
          // one that is not a String. A non-String tag never matches and ends in the exception
          // below.
          if ("layout/activity_about_us_0".equals(tag)) {
            // The BindingImpl constructor receives the component and the root view, and the
            // resulting binding is returned unchanged.
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message includes the tag that was actually found, using its toString value.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
          if ("layout/activity_account_security_0".equals(tag)) {
            return new ActivityAccountSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSETTING: {
          if ("layout/activity_account_setting_0".equals(tag)) {
            return new ActivityAccountSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDFRIEND: {
          if ("layout/activity_add_friend_0".equals(tag)) {
            return new ActivityAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLACKLIST: {
          if ("layout/activity_black_list_0".equals(tag)) {
            return new ActivityBlackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLDETAIL: {
          if ("layout/activity_call_detail_0".equals(tag)) {
            return new ActivityCallDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_detail is invalid. Received: " + tag);
        }
        // The tag text carries the layout name exactly as written in R.layout, so it has to match
        // character for character.
        case  LAYOUT_ACTIVITYCALLHISTORYACTICITY: {
          if ("layout/activity_call_history_acticity_0".equals(tag)) {
            return new ActivityCallHistoryActicityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_history_acticity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONEBINDNEW: {
          if ("layout/activity_change_phone_bind_new_0".equals(tag)) {
            return new ActivityChangePhoneBindNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_bind_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONECURRENT: {
          if ("layout/activity_change_phone_current_0".equals(tag)) {
            return new ActivityChangePhoneCurrentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_current is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONESUCCESS: {
          if ("layout/activity_change_phone_success_0".equals(tag)) {
            return new ActivityChangePhoneSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONEVERIFYNEW: {
          if ("layout/activity_change_phone_verify_new_0".equals(tag)) {
            return new ActivityChangePhoneVerifyNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_verify_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONEVERIFYOLD: {
          if ("layout/activity_change_phone_verify_old_0".equals(tag)) {
            return new ActivityChangePhoneVerifyOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_verify_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATBACKGROUND: {
          if ("layout/activity_chat_background_0".equals(tag)) {
            return new ActivityChatBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_background is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATBACKGROUNDPREVIEW: {
          if ("layout/activity_chat_background_preview_0".equals(tag)) {
            return new ActivityChatBackgroundPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_background_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATBACKUP: {
          if ("layout/activity_chat_backup_0".equals(tag)) {
            return new ActivityChatBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATONLYADDFRIENDS: {
          if ("layout/activity_chat_only_add_friends_0".equals(tag)) {
            return new ActivityChatOnlyAddFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_only_add_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATONLYFRIENDS: {
          if ("layout/activity_chat_only_friends_0".equals(tag)) {
            return new ActivityChatOnlyFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_only_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATRESTORE: {
          if ("layout/activity_chat_restore_0".equals(tag)) {
            return new ActivityChatRestoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_restore is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINTREASON: {
          if ("layout/activity_complaint_reason_0".equals(tag)) {
            return new ActivityComplaintReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINTSUBMIT: {
          if ("layout/activity_complaint_submit_0".equals(tag)) {
            return new ActivityComplaintSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDARKMODESETTINGS: {
          if ("layout/activity_dark_mode_settings_0".equals(tag)) {
            return new ActivityDarkModeSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dark_mode_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEREGISTER: {
          if ("layout/activity_deregister_0".equals(tag)) {
            return new ActivityDeregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deregister is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELOCK: {
          if ("layout/activity_device_lock_0".equals(tag)) {
            return new ActivityDeviceLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELOCKCLOSE: {
          if ("layout/activity_device_lock_close_0".equals(tag)) {
            return new ActivityDeviceLockCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_lock_close is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELOCKSUCCESS: {
          if ("layout/activity_device_lock_success_0".equals(tag)) {
            return new ActivityDeviceLockSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_lock_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELOCKVERIFYCODE: {
          if ("layout/activity_device_lock_verify_code_0".equals(tag)) {
            return new ActivityDeviceLockVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_lock_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITTEXT: {
          if ("layout/activity_edit_text_0".equals(tag)) {
            return new ActivityEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDMOMENTS: {
          if ("layout/activity_friend_moments_0".equals(tag)) {
            return new ActivityFriendMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_moments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDMOMENTSPERMISSION: {
          if ("layout/activity_friend_moments_permission_0".equals(tag)) {
            return new ActivityFriendMomentsPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_moments_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERALSETTINGS: {
          if ("layout/activity_general_settings_0".equals(tag)) {
            return new ActivityGeneralSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_general_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDNUMBER: {
          if ("layout/activity_id_number_0".equals(tag)) {
            return new ActivityIdNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_id_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITATIONCODE: {
          if ("layout/activity_invitation_code_0".equals(tag)) {
            return new ActivityInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESETTING: {
          if ("layout/activity_language_setting_0".equals(tag)) {
            return new ActivityLanguageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPASSWORD: {
          if ("layout/activity_login_password_0".equals(tag)) {
            return new ActivityLoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_password is invalid. Received: " + tag);
        }
        // Worked example: for LAYOUT_ACTIVITYMAIN (38) a view tagged "layout/activity_main_0" gets
        // an ActivityMainBindingImpl. A view with any other tag text makes this case throw
        // IllegalArgumentException.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEFAVORITEDETAIL: {
          if ("layout/activity_message_favorite_detail_0".equals(tag)) {
            return new ActivityMessageFavoriteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_favorite_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEFAVORITELIST: {
          if ("layout/activity_message_favorite_list_0".equals(tag)) {
            return new ActivityMessageFavoriteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_favorite_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGENOTIFICATION: {
          if ("layout/activity_message_notification_0".equals(tag)) {
            return new ActivityMessageNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOMENTDETAIL: {
          if ("layout/activity_moment_detail_0".equals(tag)) {
            return new ActivityMomentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOMENTS: {
          if ("layout/activity_moments_0".equals(tag)) {
            return new ActivityMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOMENTSNOTICE: {
          if ("layout/activity_moments_notice_0".equals(tag)) {
            return new ActivityMomentsNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moments_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREDATA: {
          if ("layout/activity_more_data_0".equals(tag)) {
            return new ActivityMoreDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUTUALGROUPCHATS: {
          if ("layout/activity_mutual_group_chats_0".equals(tag)) {
            return new ActivityMutualGroupChatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mutual_group_chats is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECTION: {
          if ("layout/activity_my_collection_0".equals(tag)) {
            return new ActivityMyCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMOMENTS: {
          if ("layout/activity_my_moments_0".equals(tag)) {
            return new ActivityMyMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_moments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYQRCODE: {
          if ("layout/activity_my_qrcode_0".equals(tag)) {
            return new ActivityMyQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_qrcode is invalid. Received: " + tag);
        }
        // Last case of the first switch (50). Numbers 51 to 76 leave this switch without a match
        // and reach the second block.
        case  LAYOUT_ACTIVITYONECLICKLOGIN: {
          if ("layout/activity_one_click_login_0".equals(tag)) {
            return new ActivityOneClickLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_click_login is invalid. Received: " + tag);
        }
      }
    }
    // Handles local numbers 51 to 76. Worked example: R.layout.activity_register maps to 62. The
    // first block passes its greater-than-0 guard, reads the tag and finds no case, then this
    // guard passes (62 > 50) and the case for 62 builds ActivityRegisterBindingImpl. Numbers 1 to
    // 50 never get here, because every case in the first switch either returns or throws.
    if(localizedLayoutId > 50) {
      // The tag is read a second time here. Its earlier null check has already passed, so for
      // these numbers this check repeats the same test on the same view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case here returns or throws. A number outside 51 to 76 cannot reach this switch with
      // a match, because the table only holds 1 to 76.
      switch(localizedLayoutId) {
        // Number 51, the first layout served by this block.
        case  LAYOUT_ACTIVITYONECLICKVERIFY: {
          if ("layout/activity_one_click_verify_0".equals(tag)) {
            return new ActivityOneClickVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_click_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERPHONE: {
          if ("layout/activity_other_phone_0".equals(tag)) {
            return new ActivityOtherPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONDETAIL: {
          if ("layout/activity_person_detail_0".equals(tag)) {
            return new ActivityPersonDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONINFO: {
          if ("layout/activity_person_info_0".equals(tag)) {
            return new ActivityPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFO: {
          if ("layout/activity_personal_info_0".equals(tag)) {
            return new ActivityPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTMOMENT: {
          if ("layout/activity_post_moment_0".equals(tag)) {
            return new ActivityPostMomentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPROTECTION: {
          if ("layout/activity_privacy_protection_0".equals(tag)) {
            return new ActivityPrivacyProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_protection is invalid. Received: " + tag);
        }
        // Number 58. The table puts LAYOUT_ACTIVITYREALNAME before
        // LAYOUT_ACTIVITYREALNAMEAUDITING, and this switch keeps the same order.
        case  LAYOUT_ACTIVITYREALNAME: {
          if ("layout/activity_real_name_0".equals(tag)) {
            return new ActivityRealNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMEAUDITING: {
          if ("layout/activity_real_name_auditing_0".equals(tag)) {
            return new ActivityRealNameAuditingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_auditing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMEFAILED: {
          if ("layout/activity_real_name_failed_0".equals(tag)) {
            return new ActivityRealNameFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMESUCCESS: {
          if ("layout/activity_real_name_success_0".equals(tag)) {
            return new ActivityRealNameSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHPERSON: {
          if ("layout/activity_search_person_0".equals(tag)) {
            return new ActivitySearchPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFRIENDCALL: {
          if ("layout/activity_select_friend_call_0".equals(tag)) {
            return new ActivitySelectFriendCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_friend_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDVERIFY: {
          if ("layout/activity_send_verify_0".equals(tag)) {
            return new ActivitySendVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETIDNUMBER: {
          if ("layout/activity_set_id_number_0".equals(tag)) {
            return new ActivitySetIdNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_id_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETREGION: {
          if ("layout/activity_set_region_0".equals(tag)) {
            return new ActivitySetRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLEWEBVIEW: {
          if ("layout/activity_simple_webview_0".equals(tag)) {
            return new ActivitySimpleWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLEMENTINFO: {
          if ("layout/activity_supplement_info_0".equals(tag)) {
            return new ActivitySupplementInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supplement_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVCLOGIN: {
          if ("layout/activity_vc_login_0".equals(tag)) {
            return new ActivityVcLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vc_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFICATIONCODE: {
          if ("layout/activity_verification_code_0".equals(tag)) {
            return new ActivityVerificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification_code is invalid. Received: " + tag);
        }
        // Number 74. The fragment layouts go through the same tag check as the activity layouts.
        case  LAYOUT_FRAGMENTCALLHISTORY: {
          if ("layout/fragment_call_history_0".equals(tag)) {
            return new FragmentCallHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLLISTPAGE: {
          if ("layout/fragment_call_list_page_0".equals(tag)) {
            return new FragmentCallListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_list_page is invalid. Received: " + tag);
        }
        // Number 76, the highest local number and the last case of this switch.
        case  LAYOUT_LAYOUTLOGIN: {
          if ("layout/layout_login_0".equals(tag)) {
            return new LayoutLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_login is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning the resource id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP. Returning null tells the caller that this mapper does not handle
    // the layout.
    return null;
  }

  /**
   * The overload for layouts that inflate into several root views. For this mapper it never
   * returns a binding. It returns null for a null or empty array and for unknown layouts, and for
   * a known layout it returns null after checking that the first view has a tag. Its only other
   * outcome is a RuntimeException when that first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table lookup as the single-view overload, where 0 means the layout is not owned
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read, and only for a layout this mapper owns. The other
      // views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so a known layout with a tagged first view still
    // yields null from this overload.
    return null;
  }

  /**
   * Turns tag text such as "layout/activity_main_0" back into the R.layout id through
   * InnerLayoutIdLookup. A return of 0 means the tag is unknown to this mapper.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. HashMap itself would accept a null key, but
    // the map holds no entry for it.
    if (tag == null) {
      return 0;
    }
    // Keys are whole tag strings. A tag with any other text, even a different suffix after the
    // layout name, gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null lookup turns into 0. Without this check, unboxing the null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name stored for a binding property id, or null when the id is not in
   * InnerBrLookup, for example 12 or any negative value.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so for ids outside 0 to 11 this method
    // returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Worked example: localId 5 returns "MainVM" and localId 11 returns "vm".
    return tmpVal;
  }

  /**
   * Holds the id-to-name table used by convertBrIdToString, in a nested class of its own. The
   * static block below fills the table the first time the class is used.
   */
  public static final class InnerBrLookup {
    /**
     * The capacity 12 fits the ids 0 to 11 put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 is "_all". In the data binding library, BR._all is the id that notifyChange uses to
      // mean every property has changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "ChatVM");
      sKeys.put(2, "ContactVM");
      sKeys.put(3, "GroupVM");
      // "LoginVM" (4) and "loginVM" (8) are separate names under separate ids, because the strings
      // differ in case. The same holds for "SearchVM" (6) and "searchVM" (9).
      sKeys.put(4, "LoginVM");
      sKeys.put(5, "MainVM");
      sKeys.put(6, "SearchVM");
      // Names are stored exactly as written, and convertBrIdToString returns them with no change.
      sKeys.put(7, "cLv");
      sKeys.put(8, "loginVM");
      sKeys.put(9, "searchVM");
      sKeys.put(10, "user");
      // Id 11, the highest. Ids must stay matched to the names the bindings use, so adding a name
      // means adding a new id here.
      sKeys.put(11, "vm");
    }
  }

  /**
   * Holds the tag-to-resource-id table behind getLayoutId, in a nested class so that it is filled
   * only the first time getLayoutId reads it. The table runs the opposite way to
   * INTERNAL_LAYOUT_ID_LOOKUP and skips the local number, mapping tag text straight to the
   * R.layout id.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * A capacity of 76 rounds up to a table of 128 buckets, with a resize threshold of 96 (0.75
     * times 128). The 76 puts below therefore never cause a rehash. Like the other public tables,
     * this map is mutable.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(76);

    static {
      // Each key is "layout/" followed by the layout name and "_0", the same text that
      // getDataBinder compares against the view's tag. The two must be changed together.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_account_security_0", R.layout.activity_account_security);
      sKeys.put("layout/activity_account_setting_0", R.layout.activity_account_setting);
      sKeys.put("layout/activity_add_friend_0", R.layout.activity_add_friend);
      sKeys.put("layout/activity_black_list_0", R.layout.activity_black_list);
      sKeys.put("layout/activity_call_detail_0", R.layout.activity_call_detail);
      sKeys.put("layout/activity_call_history_acticity_0", R.layout.activity_call_history_acticity);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_change_phone_bind_new_0", R.layout.activity_change_phone_bind_new);
      sKeys.put("layout/activity_change_phone_current_0", R.layout.activity_change_phone_current);
      sKeys.put("layout/activity_change_phone_success_0", R.layout.activity_change_phone_success);
      sKeys.put("layout/activity_change_phone_verify_new_0", R.layout.activity_change_phone_verify_new);
      sKeys.put("layout/activity_change_phone_verify_old_0", R.layout.activity_change_phone_verify_old);
      sKeys.put("layout/activity_chat_background_0", R.layout.activity_chat_background);
      sKeys.put("layout/activity_chat_background_preview_0", R.layout.activity_chat_background_preview);
      sKeys.put("layout/activity_chat_backup_0", R.layout.activity_chat_backup);
      sKeys.put("layout/activity_chat_only_add_friends_0", R.layout.activity_chat_only_add_friends);
      sKeys.put("layout/activity_chat_only_friends_0", R.layout.activity_chat_only_friends);
      sKeys.put("layout/activity_chat_restore_0", R.layout.activity_chat_restore);
      sKeys.put("layout/activity_complaint_reason_0", R.layout.activity_complaint_reason);
      sKeys.put("layout/activity_complaint_submit_0", R.layout.activity_complaint_submit);
      sKeys.put("layout/activity_dark_mode_settings_0", R.layout.activity_dark_mode_settings);
      sKeys.put("layout/activity_deregister_0", R.layout.activity_deregister);
      sKeys.put("layout/activity_device_lock_0", R.layout.activity_device_lock);
      sKeys.put("layout/activity_device_lock_close_0", R.layout.activity_device_lock_close);
      sKeys.put("layout/activity_device_lock_success_0", R.layout.activity_device_lock_success);
      sKeys.put("layout/activity_device_lock_verify_code_0", R.layout.activity_device_lock_verify_code);
      sKeys.put("layout/activity_edit_text_0", R.layout.activity_edit_text);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_friend_moments_0", R.layout.activity_friend_moments);
      sKeys.put("layout/activity_friend_moments_permission_0", R.layout.activity_friend_moments_permission);
      sKeys.put("layout/activity_general_settings_0", R.layout.activity_general_settings);
      sKeys.put("layout/activity_id_number_0", R.layout.activity_id_number);
      sKeys.put("layout/activity_invitation_code_0", R.layout.activity_invitation_code);
      sKeys.put("layout/activity_language_setting_0", R.layout.activity_language_setting);
      // Worked example: getLayoutId("layout/activity_login_0") returns R.layout.activity_login. A
      // tag with any other text returns 0.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_password_0", R.layout.activity_login_password);
      // Worked example: "layout/activity_main_0" maps to R.layout.activity_main, and getDataBinder
      // maps that id to local number 38.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_favorite_detail_0", R.layout.activity_message_favorite_detail);
      sKeys.put("layout/activity_message_favorite_list_0", R.layout.activity_message_favorite_list);
      sKeys.put("layout/activity_message_notification_0", R.layout.activity_message_notification);
      sKeys.put("layout/activity_moment_detail_0", R.layout.activity_moment_detail);
      sKeys.put("layout/activity_moments_0", R.layout.activity_moments);
      sKeys.put("layout/activity_moments_notice_0", R.layout.activity_moments_notice);
      sKeys.put("layout/activity_more_data_0", R.layout.activity_more_data);
      sKeys.put("layout/activity_mutual_group_chats_0", R.layout.activity_mutual_group_chats);
      sKeys.put("layout/activity_my_collection_0", R.layout.activity_my_collection);
      sKeys.put("layout/activity_my_moments_0", R.layout.activity_my_moments);
      sKeys.put("layout/activity_my_qrcode_0", R.layout.activity_my_qrcode);
      sKeys.put("layout/activity_one_click_login_0", R.layout.activity_one_click_login);
      sKeys.put("layout/activity_one_click_verify_0", R.layout.activity_one_click_verify);
      sKeys.put("layout/activity_other_phone_0", R.layout.activity_other_phone);
      sKeys.put("layout/activity_person_detail_0", R.layout.activity_person_detail);
      sKeys.put("layout/activity_person_info_0", R.layout.activity_person_info);
      sKeys.put("layout/activity_personal_info_0", R.layout.activity_personal_info);
      sKeys.put("layout/activity_post_moment_0", R.layout.activity_post_moment);
      sKeys.put("layout/activity_privacy_protection_0", R.layout.activity_privacy_protection);
      sKeys.put("layout/activity_real_name_0", R.layout.activity_real_name);
      sKeys.put("layout/activity_real_name_auditing_0", R.layout.activity_real_name_auditing);
      sKeys.put("layout/activity_real_name_failed_0", R.layout.activity_real_name_failed);
      sKeys.put("layout/activity_real_name_success_0", R.layout.activity_real_name_success);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_search_person_0", R.layout.activity_search_person);
      sKeys.put("layout/activity_select_friend_call_0", R.layout.activity_select_friend_call);
      sKeys.put("layout/activity_send_verify_0", R.layout.activity_send_verify);
      sKeys.put("layout/activity_set_id_number_0", R.layout.activity_set_id_number);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_set_region_0", R.layout.activity_set_region);
      sKeys.put("layout/activity_simple_webview_0", R.layout.activity_simple_webview);
      sKeys.put("layout/activity_supplement_info_0", R.layout.activity_supplement_info);
      sKeys.put("layout/activity_vc_login_0", R.layout.activity_vc_login);
      sKeys.put("layout/activity_verification_code_0", R.layout.activity_verification_code);
      sKeys.put("layout/fragment_call_history_0", R.layout.fragment_call_history);
      sKeys.put("layout/fragment_call_list_page_0", R.layout.fragment_call_list_page);
      // Last of the 76 entries. Its key matches the tag tested for LAYOUT_LAYOUTLOGIN in
      // getDataBinder.
      sKeys.put("layout/layout_login_0", R.layout.layout_login);
    }
  }
}
