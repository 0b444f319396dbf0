/*
 * Turns OpenIM SDK messages and notification JSON into display text for conversation previews,
 * chat lines, favorites and offline pushes, and builds and parses the JSON payloads used by calls
 * and pushes. Many parsers read the same JSON twice: once as a loose Map that keeps raw key names,
 * and once into a typed entity. They try key after key and return null when nothing fits, so
 * getMsgParse can fall back to a generic label. Two pieces of static state are shared:
 * GROUP_ALLOW_TYPE_CACHE keeps each group's last look/apply values so 1520 changes can be
 * classified by difference, and a capped, lock-guarded set remembers call invites already
 * auto-shown. The push helpers write an ex JSON tagged with OFFLINE_PUSH_EX_SCHEMA, and
 * parseOfflinePushRouteFromPayload reads it back into an OfflinePushRoute.
 */
package io.openim.android.ouicore.im;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson2.JSONObject;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.databinding.LayoutBottompopV3Binding;
import io.openim.android.ouicore.entity.JoinKickedGroupNotification;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.entity.MessageFavoriteItem;
import io.openim.android.ouicore.entity.MsgConversation;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.entity.MuteMemberNotification;
import io.openim.android.ouicore.entity.NotificationContent;
import io.openim.android.ouicore.entity.NotificationHead;
import io.openim.android.ouicore.entity.NotificationMsg;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.services.CallingService;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.GroupAllowTypeUtil;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.utils.L;
import io.openim.android.ouicore.utils.MediaPlayerUtil;
import io.openim.android.ouicore.utils.NotificationUtil;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;
import io.openim.android.ouicore.utils.TeenModeHelper;
import io.openim.android.ouicore.utils.TimeUtil;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.WebViewActivity;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.MergeElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.SignalingInfo;
import io.openim.android.sdk.models.SignalingInvitationInfo;
import io.openim.android.sdk.models.TextElem;
import io.openim.android.sdk.models.VideoElem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

/**
 * @ClassName IMUtil
 * sdk工具
 */
public class IMUtil {
	private static final String TAG = "IMUtil";
	/**
	 * Upper bound on AUTO_SHOWN_CALL_INVITE_CLIENT_MSG_IDS;
	 * markAutoShownCallInviteFromConversationList drops the oldest IDs until the set holds at most
	 * this many, so the 65th distinct ID evicts the first one added.
	 */
	private static final int AUTO_SHOWN_CALL_INVITE_ID_CAP = 64;

	/**
	 * Logcat tag used only by logUnsupportedMessageType, so unrecognised messages can be filtered
	 * apart from the general TAG output.
	 */
	public static final String TAG_UNSUPPORTED_MSG_TYPE = "UnsupportedMsgType";

	/**
	 * Passes 0 as the explicit type, so the group-name default of the two-argument form does not
	 * apply. A detail that opType, ex and keys cannot decide therefore reaches the cache
	 * comparison, which also rewrites GROUP_ALLOW_TYPE_CACHE.
	 */
	public static int get1520ChangeType(String detailJson) {
		return get1520ChangeType(detailJson, 0);
	}

	/**
	 * Passes 0 as the explicit type, so an undecided change is not shown as a rename.
	 */
	public static CharSequence get1520GroupChangeDisplayText(String detailJson) {
		return get1520GroupChangeDisplayText(detailJson, 0);
	}

	/**
	 * @param explicitContentType 为 1520 时，未识别出其它变更类型则按改群名处理
	 */
	public static int get1520ChangeType(String detailJson, int explicitContentType) {
		// Decides which group setting a 1520 detail changed, in a fixed order. It checks an
		// explicit opType/changeType first, then an ex that holds only a background key, then the
		// group-name default when explicitContentType is 1520, then which allow key is present,
		// and last a comparison with the cached previous values. Empty input and any parse
		// exception give unknown.
		if (TextUtils.isEmpty(detailJson)) {
			return GROUP_CHANGE_UNKNOWN;
		}
		try {
			// The loose Map read keeps raw key names and value types, which the typed
			// NotificationMsg read below would lose.
			Map<?, ?> raw = GsonHel.fromJson(detailJson, Map.class);
			if (raw != null) {
				// opType wins over changeType; changeType is only read when opType is absent.
				Object opType = raw.get("opType");
				if (opType == null) {
					opType = raw.get("changeType");
				}
				// A numeric code maps to the constant of the same value, e.g. opType 4 gives
				// GROUP_CHANGE_APPLY_MEMBER_FRIEND. A number outside 2 to 6 falls through to the
				// string checks, where its text matches no name.
				if (opType instanceof Number) {
					int op = ((Number) opType).intValue();
					if (op == 2) {
						return GROUP_CHANGE_GROUP_NAME;
					}
					if (op == 3) {
						return GROUP_CHANGE_AVATAR;
					}
					if (op == 4) {
						return GROUP_CHANGE_APPLY_MEMBER_FRIEND;
					}
					if (op == 5) {
						return GROUP_CHANGE_CHAT_BACKGROUND_ONLY;
					}
					if (op == 6) {
						return GROUP_CHANGE_LOOK_MEMBER_INFO;
					}
				}
				// String spellings are compared ignoring case, so "GroupName", "NAME", "FaceURL"
				// or "groupEx" are all accepted.
				if (opType != null) {
					String s = opType.toString();
					if ("groupName".equalsIgnoreCase(s) || "name".equalsIgnoreCase(s)) {
						return GROUP_CHANGE_GROUP_NAME;
					}
					if ("faceURL".equalsIgnoreCase(s) || "avatar".equalsIgnoreCase(s)) {
						return GROUP_CHANGE_AVATAR;
					}
					if ("applyMemberFriend".equalsIgnoreCase(s)) {
						return GROUP_CHANGE_APPLY_MEMBER_FRIEND;
					}
					if ("lookMemberInfo".equalsIgnoreCase(s)) {
						return GROUP_CHANGE_LOOK_MEMBER_INFO;
					}
					if ("ex".equalsIgnoreCase(s) || "groupEx".equalsIgnoreCase(s)) {
						return GROUP_CHANGE_CHAT_BACKGROUND_ONLY;
					}
				}
			}
			// Reached when opType and changeType decide nothing. Every later step needs nm.group,
			// so a detail without a group object ends as unknown.
			NotificationMsg nm = GsonHel.fromJson(detailJson, NotificationMsg.class);
			if (nm != null && nm.group != null) {
				// ex 仅含聊天背景字段时视为换背景
				if (!TextUtils.isEmpty(nm.group.ex) && isExJsonOnlyChatBackground(nm.group.ex)) {
					return GROUP_CHANGE_CHAT_BACKGROUND_ONLY;
				}
				// Prefers the raw "group" map from the root read. When the root read failed or
				// holds no map there, the typed group is serialized and re-read as a Map, which
				// then carries only the fields NotificationMsg knows.
				Map<?, ?> gRaw = get1520GroupRawMap(detailJson, raw);
				if (gRaw != null) {
					// ex may arrive as a JSON string or as a nested object; an object is
					// serialized back to text so isExJsonOnlyChatBackground sees the same shape
					// either way.
					Object exEarly = gRaw.get("ex");
					if (exEarly != null) {
						String exStr = exEarly instanceof String ? (String) exEarly : GsonHel.toJson(exEarly);
						if (isExJsonOnlyChatBackground(exStr)) {
							return GROUP_CHANGE_CHAT_BACKGROUND_ONLY;
						}
					}
				}
				// Only callers passing 1520 get this default. It sits before the key and cache
				// checks, so for such calls those never run and the cache is not touched.
				if (explicitContentType == CONTENT_TYPE_GROUP_NAME_SET) {
					return GROUP_CHANGE_GROUP_NAME;
				}
				// Key-presence inference: e.g. a group map {groupID, lookMemberInfo} gives
				// GROUP_CHANGE_LOOK_MEMBER_INFO without looking at the value.
				int inferredFromKeys = infer1520AllowTypeFromGroupKeys(gRaw);
				if (inferredFromKeys != 0) {
					return inferredFromKeys;
				}
				// Typed fields are read first, then the raw map, so a value sent as text such as
				// "1" is still read; a missing value counts as 0 in the comparison.
				Integer look = nm.group.lookMemberInfo;
				if (look == null && gRaw != null) {
					look = getAllowTypeFromMap(gRaw, "lookMemberInfo");
				}
				Integer apply = nm.group.applyMemberFriend;
				if (apply == null && gRaw != null) {
					apply = getAllowTypeFromMap(gRaw, "applyMemberFriend");
				}
				int lookVal = look != null ? look : 0;
				int applyVal = apply != null ? apply : 0;
				// Each call that reaches here rewrites the cached pair for this group. Asking
				// twice about the same detail therefore yields unknown the second time, because
				// the stored values now match.
				int cacheType = detect1520AllowTypeFromCache(nm.group.groupID, lookVal, applyVal);
				if (cacheType != GROUP_CHANGE_UNKNOWN) {
					return cacheType;
				}
				return GROUP_CHANGE_UNKNOWN;
			}
		} catch (Exception e) {
			L.e(TAG, "get1520ChangeType: " + e.getMessage());
		}
		return GROUP_CHANGE_UNKNOWN;
	}

	/**
	 * Builds the chat-line text for a 1520 detail from get1520ChangeType and the operator name. It
	 * returns null for empty input, unparseable JSON, a detail without a group, or a
	 * background-only change, so callers can hide the line or fall back. An unknown type yields
	 * the generic group_info_updated string.
	 */
	public static CharSequence get1520GroupChangeDisplayText(String detailJson, int explicitContentType) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			NotificationMsg nm = GsonHel.fromJson(detailJson, NotificationMsg.class);
			if (nm == null || nm.group == null) {
				return null;
			}
			// Operator name: the trimmed nickname, else ownerUserID, else an empty string passed
			// into the format.
			String opName = nm.opUser != null && nm.opUser.nickname != null ? nm.opUser.nickname.trim() : "";
			if (opName.isEmpty() && nm.opUser != null && nm.opUser.ownerUserID != null) {
				opName = nm.opUser.ownerUserID;
			}
			int changeType = get1520ChangeType(detailJson, explicitContentType);
			switch (changeType) {
				case GROUP_CHANGE_CHAT_BACKGROUND_ONLY:
					return null;
				case GROUP_CHANGE_GROUP_NAME:
					// A missing groupName is formatted as an empty string rather than "null".
					return BaseApp.inst().getString(R.string.edit_group_name,
							opName, nm.group.groupName != null ? nm.group.groupName : "");
				case GROUP_CHANGE_AVATAR:
					return BaseApp.inst().getString(R.string.group_change_avatar, opName);
				case GROUP_CHANGE_APPLY_MEMBER_FRIEND: {
					// Only an explicit value of 1 selects the _on text; null or any other number
					// selects _off.
					boolean allow =
							nm.group.applyMemberFriend != null
									&& nm.group.applyMemberFriend == 1;
					return allow
							? BaseApp.inst().getString(R.string.group_change_apply_member_friend_on, opName)
							: BaseApp.inst().getString(R.string.group_change_apply_member_friend_off, opName);
				}
				case GROUP_CHANGE_LOOK_MEMBER_INFO: {
					boolean allow =
							nm.group.lookMemberInfo != null
									&& nm.group.lookMemberInfo == 1;
					return allow
							? BaseApp.inst().getString(R.string.group_change_look_member_info_off, opName)
							: BaseApp.inst().getString(R.string.group_change_look_member_info_on, opName);
				}
				default:
					return BaseApp.inst().getString(R.string.group_info_updated);
			}
		} catch (Exception e) {
			L.e(TAG, "get1520GroupChangeDisplayText: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Returns the "group" object of the root Map when it is a Map. Otherwise it reparses
	 * detailJson as NotificationMsg and converts its group to a Map, or returns null when neither
	 * exists.
	 */
	private static Map<?, ?> get1520GroupRawMap(String detailJson, Map<?, ?> rawRoot) {
		if (rawRoot != null) {
			Object g = rawRoot.get("group");
			if (g instanceof Map) {
				return (Map<?, ?>) g;
			}
		}
		NotificationMsg nm = GsonHel.fromJson(detailJson, NotificationMsg.class);
		if (nm != null && nm.group != null) {
			return GsonHel.fromJson(GsonHel.toJson(nm.group), Map.class);
		}
		return null;
	}

	/**
	 * 仅根据 group 中出现的 lookMemberInfo / applyMemberFriend 键推断变更项。
	 */
	private static int infer1520AllowTypeFromGroupKeys(Map<?, ?> groupMap) {
		if (groupMap == null) {
			return GROUP_CHANGE_UNKNOWN;
		}
		boolean hasLook = groupMap.containsKey("lookMemberInfo");
		boolean hasApply = groupMap.containsKey("applyMemberFriend");
		if (!hasLook && !hasApply) {
			return GROUP_CHANGE_UNKNOWN;
		}
		// 字段较少且只含其中一项时才判定
		if (groupMap.size() <= 5) {
			// Example: {groupID, groupName, applyMemberFriend} has three entries and only the
			// apply key, giving GROUP_CHANGE_APPLY_MEMBER_FRIEND. A six-entry map, or one carrying
			// both keys, stays unknown and leaves the decision to the cache comparison.
			if (hasLook && !hasApply) {
				return GROUP_CHANGE_LOOK_MEMBER_INFO;
			}
			if (hasApply && !hasLook) {
				return GROUP_CHANGE_APPLY_MEMBER_FRIEND;
			}
		}
		return GROUP_CHANGE_UNKNOWN;
	}

	/** 与本地缓存的上次取值比较，判断变更的是哪一项；同时更新缓存。 */
	private static int detect1520AllowTypeFromCache(String groupId, int look, int apply) {
		// Without a group id there is no cache slot, so nothing is stored and unknown is returned.
		if (TextUtils.isEmpty(groupId)) {
			return GROUP_CHANGE_UNKNOWN;
		}
		// The new pair is stored before comparing, so the cache holds the latest values even when
		// the result is unknown.
		int[] prev = GROUP_ALLOW_TYPE_CACHE.get(groupId);
		GROUP_ALLOW_TYPE_CACHE.put(groupId, new int[] {look, apply});
		// The first notification seen for a group has nothing to compare with and yields unknown,
		// unless rememberGroupAllowTypes seeded the slot earlier.
		if (prev == null) {
			return GROUP_CHANGE_UNKNOWN;
		}
		// Look is checked before apply, so if both changed the result is LOOK_MEMBER_INFO.
		// Example: cached {0,1} with new look=1 and apply=1 gives LOOK_MEMBER_INFO.
		if (prev[0] != look) {
			return GROUP_CHANGE_LOOK_MEMBER_INFO;
		}
		if (prev[1] != apply) {
			return GROUP_CHANGE_APPLY_MEMBER_FRIEND;
		}
		return GROUP_CHANGE_UNKNOWN;
	}

	/**
	 * Seeds GROUP_ALLOW_TYPE_CACHE from a loaded GroupInfo. Each setting is stored after passing
	 * through GroupAllowTypeUtil, so a later 1520 detail for this group has a previous pair to
	 * compare against instead of returning unknown on first sight.
	 */
	public static void rememberGroupAllowTypes(GroupInfo groupInfo) {
		if (groupInfo == null || TextUtils.isEmpty(groupInfo.getGroupID())) {
			return;
		}
		int[] values = {
				GroupAllowTypeUtil.toAllowTypeValue(GroupAllowTypeUtil.isAllowed(groupInfo.getLookMemberInfo())),
				GroupAllowTypeUtil.toAllowTypeValue(GroupAllowTypeUtil.isAllowed(groupInfo.getApplyMemberFriend()))};
		GROUP_ALLOW_TYPE_CACHE.put(groupInfo.getGroupID(), values);
	}

	/**
	 * Reads an int from a loosely typed map value. A Number is truncated with intValue; anything
	 * else is parsed as text, so "2" gives 2, while "2.0", "yes" or a missing key give null.
	 */
	private static Integer getAllowTypeFromMap(Map<?, ?> map, String key) {
		if (map == null) {
			return null;
		}
		Object v = map.get(key);
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		if (v != null) {
			try {
				return Integer.parseInt(v.toString());
			} catch (NumberFormatException ignored) {
				return null;
			}
		}
		return null;
	}

	/**
	 * True only when ex parses to a map with exactly one key, named chatBackground or chatBgUrl.
	 * {"chatBackground":"x","other":1} is false, as are empty input, an empty object and invalid
	 * JSON.
	 */
	private static boolean isExJsonOnlyChatBackground(String exJson) {
		if (TextUtils.isEmpty(exJson)) {
			return false;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(exJson, Map.class);
			if (map == null || map.isEmpty()) {
				return false;
			}
			if (map.size() != 1) {
				return false;
			}
			Object key = map.keySet().iterator().next();
			String k = key != null ? String.valueOf(key) : "";
			return "chatBackground".equals(k) || "chatBgUrl".equals(k);
		} catch (Exception ignored) {
			return false;
		}
	}

	/**
	 * Uses the one-argument classifier, so this check can update GROUP_ALLOW_TYPE_CACHE as a side
	 * effect.
	 */
	public static boolean is1520AllowTypeSettingNotification(String detailJson) {
		int changeType = get1520ChangeType(detailJson);
		return changeType == GROUP_CHANGE_LOOK_MEMBER_INFO || changeType == GROUP_CHANGE_APPLY_MEMBER_FRIEND;
	}

	public static final String EXTRA_GETUI_TRANSMIT_TASK_ID = "getui_transmit_taskid";
	public static final String EXTRA_GETUI_TRANSMIT_MESSAGE_ID = "getui_transmit_messageid";
	/**
	 * clientMsgIDs of call invites already auto-shown from the conversation list. Insertion order
	 * lets the oldest be evicted first, and every access locks on the set itself.
	 */
	private static final LinkedHashSet<String> AUTO_SHOWN_CALL_INVITE_CLIENT_MSG_IDS =
			new LinkedHashSet<>();
	public static final String AT_ALL = "AtAllTag";
	/**
	 * Classifier results for 1520 details. The values 2 to 6 equal the numeric opType codes that
	 * map to them, and 0 means undecided.
	 */
	private static final int GROUP_CHANGE_UNKNOWN = 0;
	private static final int GROUP_CHANGE_GROUP_NAME = 2;
	private static final int GROUP_CHANGE_AVATAR = 3;
	private static final int GROUP_CHANGE_APPLY_MEMBER_FRIEND = 4;
	private static final int GROUP_CHANGE_CHAT_BACKGROUND_ONLY = 5;
	private static final int GROUP_CHANGE_LOOK_MEMBER_INFO = 6;

	/**
	 * Written as platformID into every invitation built here and into the fallback data map.
	 */
	public static final int PLATFORM_ID = 2;

	/**
	 * Content type that, when passed as explicitContentType, makes get1520ChangeType default to a
	 * group-name change.
	 */
	private static final int CONTENT_TYPE_GROUP_NAME_SET = 1520;

	/**
	 * Per-group pair [lookMemberInfo, applyMemberFriend] of the last seen values, keyed by
	 * groupID. It is held in memory only, so it starts empty in each process, and it is concurrent
	 * so different threads can read and write it.
	 */
	private static final Map<String, int[]> GROUP_ALLOW_TYPE_CACHE = new ConcurrentHashMap<>();

	/**
	 * Accepts 1521 as a Number (via intValue, so 1521.0 also matches), the literal
	 * "group_bulletin", or the digit string "1521". Text is not trimmed, so " 1521" fails to parse
	 * and gives false.
	 */
	public static boolean isCustomGroupBulletinMessageType(Object typeRaw) {
		if (typeRaw == null) {
			return false;
		}
		if (typeRaw instanceof Number) {
			return ((Number) typeRaw).intValue() == 1521;
		}
		String s = String.valueOf(typeRaw);
		if ("group_bulletin".equals(s)) {
			return true;
		}
		try {
			return Integer.parseInt(s) == 1521;
		} catch (NumberFormatException ignored) {
			return false;
		}
	}

	/** 群公告自定义消息 JSON：{@code announcement} 优先，其次 {@code notification}。 */
	public static String getCustomGroupBulletinBody(Map<?, ?> map) {
		if (map == null) {
			return "";
		}
		// An announcement key wins even when its value is an empty string; notification is only
		// read when announcement is absent.
		Object ann = map.get("announcement");
		if (ann != null) {
			return String.valueOf(ann);
		}
		Object noti = map.get("notification");
		return noti != null ? String.valueOf(noti) : "";
	}

	/**
	 * Preview for a 1521 custom payload: the bulletin label, then a space and the body when the
	 * body is non-empty. Other types and bad JSON give null, so getMsgParse keeps trying other
	 * parsers.
	 */
	public static CharSequence getCustomGroupBulletinPreview(String customElemData) {
		if (TextUtils.isEmpty(customElemData)) {
			return null;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(customElemData, Map.class);
			if (map == null) {
				return null;
			}
			if (!isCustomGroupBulletinMessageType(map.get("type"))) {
				return null;
			}
			String body = getCustomGroupBulletinBody(map);
			return BaseApp.inst().getString(R.string.group_bulletin_at_all)
					+ (body.isEmpty() ? "" : " " + body);
		} catch (Exception e) {
			L.e(TAG, "getCustomGroupBulletinPreview: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Same type test as the preview, without building text; invalid JSON gives false.
	 */
	public static boolean isCustomGroupBulletinMessageData(String customElemData) {
		if (TextUtils.isEmpty(customElemData)) {
			return false;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(customElemData, Map.class);
			return map != null && isCustomGroupBulletinMessageType(map.get("type"));
		} catch (Exception ignored) {
			return false;
		}
	}

	/**
	 * Preview without the sender prefix, as used for favorites.
	 */
	public static CharSequence getMsgParse(Message msg) {
		return getMsgParse(msg, false);
	}

	/**
	 * Works in two passes. The first tries dedicated parsers per content type and returns their
	 * text at once, never with a sender prefix. If none applies, or one throws, the second pass
	 * builds the string from a switch, and only there adds "nickname: " when asked. Deletion
	 * control messages and signaling payloads give an empty string, so they never show as a
	 * preview.
	 */
	public static CharSequence getMsgParse(Message msg, boolean prefixSenderNickname) {
		try {
			if (msg != null
					&& (isDeleteMsgInstructionMessage(msg)
							|| isDeleteUserMsgInstructionMessage(msg)
							|| isDeleteFriendInstructionMessage(msg))) {
				return "";
			}
			if (msg != null && isSignalingMsg(msg)) {
				return "";
			}
			// Each dedicated parser returns null when its detail does not fit, so the chain moves
			// on to the next check and finally to the generic switch.
			if (msg.getContentType() == 1501
					&& msg.getNotificationElem() != null) {
				String create = getCreateGroupDisplayText(msg.getNotificationElem().getDetail());
				if (create != null) {
					return create;
				}
			}
			if (msg.getContentType() == 1509
					&& msg.getNotificationElem() != null) {
				String invite = getMemberInviteDisplayText(msg.getNotificationElem().getDetail());
				if (invite != null) {
					return invite;
				}
			}
			if (msg.getContentType() == 1507
					&& msg.getNotificationElem() != null) {
				String transfer = getTransferOwnerDisplayText(msg.getNotificationElem().getDetail());
				if (transfer != null) {
					return transfer;
				}
			}
			// 1502 group-info notifications are hidden entirely; the early return leaves no system
			// label.
			if (is1502GroupInfoSetNotification(msg.getContentType())) {
				return "";
			}
			// A 1520 detail that only changes the background is hidden. Otherwise its change text
			// is used, and anything unreadable becomes the generic last_msg_system label. Passing
			// 1520 here makes an undecided change read as a rename.
			if (msg.getContentType() == 1520) {
				if (msg.getNotificationElem() != null
						&& !TextUtils.isEmpty(msg.getNotificationElem().getDetail())) {
					String detail = msg.getNotificationElem().getDetail();
					if (is1520HiddenInChatNotification(detail)) {
						return "";
					}
					CharSequence changed = get1520GroupChangeDisplayText(detail, 1520);
					if (changed != null && changed.length() > 0) {
						return changed;
					}
				}
				return BaseApp.inst().getString(R.string.last_msg_system);
			}
			// A 1519 detail with a non-empty group.notification is shown as the bulletin label
			// plus the text; otherwise the second pass shows last_msg_system.
			if (msg.getContentType() == 1519
					&& msg.getNotificationElem() != null) {
				NotificationMsg nm =
						GsonHel.fromJson(msg.getNotificationElem().getDetail(), NotificationMsg.class);
				if (nm != null && nm.group != null && !TextUtils.isEmpty(nm.group.notification)) {
					return BaseApp.inst().getString(R.string.group_bulletin_at_all) + " "
							+ nm.group.notification;
				}
			}
			if (msg.getContentType() == 1201
					&& msg.getNotificationElem() != null) {
				String fa = getFriendAcceptedDisplayText(msg.getNotificationElem().getDetail());
				if (fa != null) {
					return fa;
				}
			}
			// Mute-all notices with a detail get operator-aware text; without a notification
			// element, the next two checks give the plain on/off strings.
			if (msg.getContentType() == 1514
					&& msg.getNotificationElem() != null) {
				return getGroupMuteAllDisplayText(msg.getNotificationElem().getDetail(), true);
			}
			if (msg.getContentType() == 1515
					&& msg.getNotificationElem() != null) {
				return getGroupMuteAllDisplayText(msg.getNotificationElem().getDetail(), false);
			}
			if (msg.getContentType() == 1514) {
				return BaseApp.inst().getString(R.string.group_mute_on_notification);
			}
			if (msg.getContentType() == 1515) {
				return BaseApp.inst().getString(R.string.group_mute_off_notification);
			}
			if (msg.getContentType() == 1512
					&& msg.getNotificationElem() != null) {
				CharSequence mm = getMemberMutedDisplayText(msg.getNotificationElem().getDetail());
				if (mm != null) {
					return mm;
				}
			}
			if (msg.getContentType() == 1513
					&& msg.getNotificationElem() != null) {
				CharSequence am = getMemberUnmuteDisplayText(msg.getNotificationElem().getDetail());
				if (am != null) {
					return am;
				}
			}
			if (msg.getContentType() == 1510
					&& msg.getNotificationElem() != null) {
				CharSequence jn = getMemberJoinDisplayText(msg.getNotificationElem().getDetail());
				if (jn != null) {
					return jn;
				}
			}
			if (msg.getContentType() == 1504
					&& msg.getNotificationElem() != null) {
				CharSequence q = getMemberQuitDisplayText(msg.getNotificationElem().getDetail());
				if (q != null) {
					return q;
				}
			}
			if (msg.getContentType() == 1511
					&& msg.getNotificationElem() != null) {
				CharSequence disbanded = getGroupDisbandDisplayText(msg.getNotificationElem().getDetail());
				if (disbanded != null) {
					return disbanded;
				}
			}
			// A 1511 notice is never left unlabeled: when the parser found no operator name, the
			// fallback string is returned here.
			if (msg.getContentType() == 1511) {
				return BaseApp.inst().getString(R.string.group_disbanded_fallback);
			}
			if (msg.getContentType() == 1508
					&& msg.getNotificationElem() != null) {
				CharSequence k = getMemberKickedDisplayText(msg.getNotificationElem().getDetail());
				if (k != null) {
					return k;
				}
			}
			// 110 custom payloads are only tried as group bulletins here; other custom kinds are
			// decided in the second pass.
			if (msg.getContentType() == 110 && msg.getCustomElem() != null) {
				CharSequence bulletinPreview = getCustomGroupBulletinPreview(msg.getCustomElem().getData());
				if (bulletinPreview != null) {
					return bulletinPreview;
				}
			}
			if (msg.getContentType() == 2101
					&& msg.getNotificationElem() != null) {
				String r = getRevokeDisplayTextFromDetail(msg.getNotificationElem().getDetail());
				if (r != null) {
					return r;
				}
			}
		} catch (Exception e) {
			L.e(e.getMessage());
		}

		// The prefix is built even for cases that later replace s entirely, such as 1502 and the
		// screenshot notice.
		String s = prefixSenderNickname ? msg.getSenderNickname() + ": " : "";

		try {
			// Fallback labels. Media types become bracketed labels, and notifications reuse their
			// parser or an unsupported_type label. Each unsupported outcome is logged with the
			// full message JSON.
			switch (msg.getContentType()) {
				case 101:
					s = s + msg.getTextElem().getContent();
					break;
				case 106:
					// 106 appends nothing when the @ element or its text is missing, leaving just
					// the prefix.
					if (msg.getAtTextElem() != null && msg.getAtTextElem().getText() != null) {
						s = s + msg.getAtTextElem().getText();
					}
					break;
				case 102:
					s = s + "[" + BaseApp.inst().getString(R.string.picture) + "]";
					break;
				case 103:
					s = s + "[" + BaseApp.inst().getString(R.string.voice) + "]";
					break;
				case 104:
					s = s + "[" + BaseApp.inst().getString(R.string.video) + "]";
					break;
				case 107:
					s = s + BaseApp.inst().getString(R.string.chat_message_label);
					break;
				case 108:
					// Card: the nickname, when present, followed by the business-card label in
					// brackets; a card without a nickname shows the bracketed label alone.
					s =
							s + (msg.getCardElem() != null && !TextUtils.isEmpty(msg.getCardElem().getNickname()) ? msg.getCardElem().getNickname() : "")
									+ "[" + BaseApp.inst().getString(R.string.business_card) + "]";
					break;
				case 1502:
					// 1502 drops the prefix too, giving an empty preview.
					s = "";
					break;
				case 1519:
				case 1520:
					s = s + BaseApp.inst().getString(R.string.last_msg_system);
					break;
				case 1201: {
					String friendAccepted =
							getFriendAcceptedDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null);
					if (friendAccepted == null) {
						logUnsupportedMessageType("getMsgParse:friendApproved", msg);
					}
					s = s + (friendAccepted != null
							? friendAccepted
							: ("[" + BaseApp.inst().getString(R.string.unsupported_type) + "]"));
					break;
				}
				case 1507: {
					String transfer1507 =
							getTransferOwnerDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null);
					if (transfer1507 == null) {
						logUnsupportedMessageType("getMsgParse:transfer1507", msg);
					}
					s = s + (transfer1507 != null
							? transfer1507
							: ("[" + BaseApp.inst().getString(R.string.unsupported_type) + "]"));
					break;
				}
				case 1508: {
					CharSequence kick =
							getMemberKickedDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null);
					if (kick == null) {
						logUnsupportedMessageType("getMsgParse:kick1508", msg);
					}
					s = s + (kick != null
							? kick
							: ("[" + BaseApp.inst().getString(R.string.unsupported_type) + "]"));
					break;
				}
				case 1509: {
					String inviteFlow =
							getMemberInviteDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null);
					if (inviteFlow == null) {
						logUnsupportedMessageType("getMsgParse:invite1509", msg);
					}
					s = s + (inviteFlow != null
							? inviteFlow
							: ("[" + BaseApp.inst().getString(R.string.unsupported_type) + "]"));
					break;
				}
				case 1510: {
					CharSequence join =
							getMemberJoinDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null);
					// 1510 never shows unsupported: with no readable detail it falls back to the
					// self-join text.
					s = s + (join != null
							? join
							: BaseApp.inst().getString(R.string.member_join_group_chat_self));
					break;
				}
				case 1504: {
					CharSequence quit =
							getMemberQuitDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null);
					if (quit == null) {
						logUnsupportedMessageType("getMsgParse:quit1504", msg);
					}
					s = s + (quit != null
							? quit
							: ("[" + BaseApp.inst().getString(R.string.unsupported_type) + "]"));
					break;
				}
				case 1511: {
					CharSequence disband =
							getGroupDisbandDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null);
					// 1511 likewise falls back to the generic disbanded string instead of
					// unsupported.
					s = s + (disband != null
							? disband
							: BaseApp.inst().getString(R.string.group_disbanded_fallback));
					break;
				}
				case 1514:
					s =
							s + getGroupMuteAllDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null,
									true);
					break;
				case 1515:
					s =
							s + getGroupMuteAllDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null,
									false);
					break;
				case 1512: {
					CharSequence mm =
							getMemberMutedDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null);
					// With no readable detail, the muted line is built with "you" as the member
					// and the group label as the operator.
					s = s + (mm != null
							? mm
							: BaseApp.inst().getString(R.string.member_muted_by,
							BaseApp.inst().getString(R.string.you),
							BaseApp.inst().getString(R.string.group)));
					break;
				}
				case 1513: {
					CharSequence am =
							getMemberUnmuteDisplayText(
									msg.getNotificationElem() != null ? msg.getNotificationElem().getDetail() : null);
					s = s + (am != null
							? am
							: BaseApp.inst().getString(R.string.member_unmuted_by,
							BaseApp.inst().getString(R.string.you),
							BaseApp.inst().getString(R.string.group)));
					break;
				}
				case 110:
					// A custom payload whose text contains merge_forward anywhere is shown as the
					// chat-record label; this substring test runs before any JSON parsing.
					if (msg.getCustomElem() != null && !TextUtils.isEmpty(msg.getCustomElem().getData())
							&& msg.getCustomElem().getData().contains("merge_forward")) {
							s = s + BaseApp.inst().getString(R.string.chat_message_label);
						break;
					}
					{
						CharSequence groupBulletin =
								getCustomGroupBulletinPreview(
										msg.getCustomElem() != null ? msg.getCustomElem().getData() : null);
						if (groupBulletin != null) {
							s = s + groupBulletin;
							break;
						}
					}
					// The screenshot notice replaces s, dropping any prefix. It uses the self
					// wording when sendID equals the logged-in user id, and otherwise names the
					// sender via getScreenshotNotifySenderName.
					if (isScreenshotNotifyMessage(msg)) {
						boolean mine = BaseApp.inst().loginCertificate != null
								&& msg.getSendID() != null
								&& msg.getSendID().equals(BaseApp.inst().loginCertificate.userID);
						if (mine) {
							s = BaseApp.inst().getString(R.string.screenshot_notify_self);
						} else {
							s = BaseApp.inst().getString(R.string.screenshot_notify_other,
									getScreenshotNotifySenderName(msg));
						}
					} else {
						// A call record returns its bracketed voice or video label directly, also
						// without the prefix.
						CharSequence missedCall = parseCallMissedLastMsg(msg);
						if (missedCall != null) {
							return missedCall;
						}
						logUnsupportedMessageType("getMsgParse:custom", msg);
						s = s + "[" + BaseApp.inst().getString(R.string.unsupported_type) + "]";
					}
					break;
				default:
					logUnsupportedMessageType("getMsgParse:default", msg);
					s = s + "[" + BaseApp.inst().getString(R.string.unsupported_type) + "]";
					break;
			}

		}catch (Exception e){
			L.e(e.getMessage());
		}
		return s;
	}

	/**
	 * Two-argument form: no latest message is passed on to the mention policy.
	 */
	public static CharSequence getPrefixTag(CharSequence sequence, ConversationInfo conversationInfo) {
		return getPrefixTag(sequence, conversationInfo, null);
	}

	/** 会话列表：按 @ 类型在预览前加标签 */
	public static CharSequence getPrefixTag(CharSequence sequence, ConversationInfo conversationInfo,
											Message latestMsg) {
		// Returns the preview unchanged when there is no conversation or no mention; otherwise it
		// prepends a colored tag.
		if (conversationInfo == null) {
			return sequence;
		}
		// Type 4, the bulletin tag, is taken from the conversation as is. Any other value is
		// recomputed by GroupMentionPolicy.unreadAtType from the conversation, the latest message
		// and the current user id, and may become 0, which drops the tag.
		int groupAtType = conversationInfo.getGroupAtType();
		if (groupAtType != 4) {
			LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
			groupAtType = GroupMentionPolicy.unreadAtType(conversationInfo, latestMsg,
					loginCertificate == null ? null : loginCertificate.userID);
		}
		if (groupAtType == 0) {
			return sequence;
		}
		try {
			// Types 1 to 3 use the at-me color; type 4 keeps the theme color. Unknown types return
			// the text without a tag.
			int color = R.color.theme;
			String tag;
			switch (groupAtType) {
				case 1:
					tag = "[" + BaseApp.inst().getString(R.string.a_person_at_you) + "]";
					color = R.color.conv_list_at_me_tag;
					break;
				case 2:
					tag = "[" + BaseApp.inst().getString(R.string.at_all) + "]";
					color = R.color.conv_list_at_me_tag;
					break;
				case 3:
					tag = BaseApp.inst().getString(R.string.at_all_at_me);
					color = R.color.conv_list_at_me_tag;
					break;
				case 4:
					tag = "[" + BaseApp.inst().getString(R.string.group_bulletin) + "]";
					break;
				default:
					return sequence;
			}
			if (TextUtils.isEmpty(tag)) {
				return sequence;
			}
			// The tag starts the new builder, so indexOf finds it at index 0; no click span is
			// attached.
			return buildClickAndColorSpannable(new SpannableStringBuilder(tag).append(sequence), tag, color, null);
		} catch (Exception e) {
			L.e(e.getMessage());
			return sequence;
		}
	}

	/**
	 * Classifies a 110 call-record payload as "video" or "audio", or returns null when it is not a
	 * call record. Parsing uses fastjson, and any failure, such as a non-numeric customType
	 * string, is logged and gives null.
	 */
	public static String getCallMessageMediaType(Message msg) {
		try {
			if (msg == null || msg.getCustomElem() == null) {
				return null;
			}
			String customElemData = msg.getCustomElem().getData();
			if (TextUtils.isEmpty(customElemData)) {
				return null;
			}
			Map<?, ?> map = JSON.parseObject(customElemData, Map.class);
			if (map == null) {
				return null;
			}
			Object customTypeObj = map.get("customType");
			if (customTypeObj == null) {
				return null;
			}
			int ct;
			if (customTypeObj instanceof Number) {
				ct = ((Number) customTypeObj).intValue();
			} else {
				ct = Integer.parseInt(String.valueOf(customTypeObj));
			}
			// For 901 to 905, only a data.type equal to video (trimmed, any case) gives video;
			// everything else, including a missing data map, is audio.
			boolean videoCallType =
					ct == 901
							|| ct == 902
							|| ct == 903
							|| ct == 904
							|| ct == 905;
			if (videoCallType) {
				if (map.get("data") instanceof Map) {
					Object typeObj = ((Map<?, ?>) map.get("data")).get("type");
					if (typeObj != null && "video".equalsIgnoreCase(typeObj.toString().trim())) {
						return "video";
					}
				}
				return "audio";
			}
			// Legacy types trust data.type when it says video or audio. Otherwise -110 and -111
			// count as video, and -108, -109 and -112 as audio.
			if (isLegacyCallRecordCustomType(ct)) {
				if (map.get("data") instanceof Map) {
					Object typeObj = ((Map<?, ?>) map.get("data")).get("type");
					if (typeObj != null && "video".equalsIgnoreCase(typeObj.toString().trim())) {
						return "video";
					}
					if (typeObj != null && "audio".equalsIgnoreCase(typeObj.toString().trim())) {
						return "audio";
					}
				}
				if (ct == -110 || ct == -111) {
					return "video";
				}
				return "audio";
			}
		} catch (Exception e) {
			L.e(e.getMessage());
		}
		return null;
	}

	/**
	 * Legacy call-record codes: -108, -109, -110, -111 and -112.
	 */
	private static boolean isLegacyCallRecordCustomType(int customType) {
		return (customType >= -111 && customType <= -108) || customType == -112;
	}

	/**
	 * Recognizes the call-history shape by the presence of both failedState and incomingCall keys,
	 * whatever their values.
	 */
	private static boolean isCallHistoryRealmShape(Map<?, ?> top) {
		return top != null
				&& top.containsKey("failedState")
				&& top.containsKey("incomingCall");
	}

	/**
	 * Reads success, duration and type from top.data. success may be a Boolean or its text;
	 * duration may be a Number or parsable text, and bad text counts as 0.
	 */
	private static String displayTextFromCallHistoryDataMap(Map<?, ?> top) {
		if (top == null) {
			return null;
		}
		Object dataObj = top.get("data");
		if (!(dataObj instanceof Map)) {
			return null;
		}
		Map<?, ?> data = (Map<?, ?>) dataObj;
		boolean success = false;
		Object succObj = data.get("success");
		if (succObj instanceof Boolean) {
			success = (Boolean) succObj;
		} else if (succObj != null) {
			success = Boolean.parseBoolean(succObj.toString());
		}
		long duration = 0;
		Object durObj = data.get("duration");
		if (durObj instanceof Number) {
			duration = ((Number) durObj).longValue();
		} else if (durObj != null) {
			try {
				duration = Long.parseLong(durObj.toString());
			} catch (NumberFormatException e) {
				duration = 0;
			}
		}
		boolean audioType = true;
		Object typeObj = data.get("type");
		if (typeObj != null && "video".equalsIgnoreCase(typeObj.toString().trim())) {
			audioType = false;
		}
		// duration is taken as milliseconds: 125000 gives 125 seconds, formatted as 02:05 after
		// the call_time label. A failed call or a zero duration shows the voice or video missed
		// string.
		if (success && duration > 0) {
			int totalSeconds = (int) (duration / 1000);
			int minutes = totalSeconds / 60;
			int seconds = totalSeconds % 60;
			String timeStr = String.format("%02d:%02d", minutes, seconds);
			return BaseApp.inst().getString(R.string.call_time).trim() + " " + timeStr;
		}
		return BaseApp.inst().getString(audioType ? R.string.voice_call_missed : R.string.video_call_missed);
	}

	/**
	 * True for both current (901 to 905) and legacy call records, since only those produce a media
	 * type.
	 */
	public static boolean isAvCallRecordMessage(Message msg) {
		return getCallMessageMediaType(msg) != null;
	}

	/**
	 * Replaces the current user's own id with the localized "you"; other ids get the trimmed
	 * nickname. Needs a logged-in certificate and a non-null nickname.
	 */
	public static String getSelfName(String id, String nickName) {
		if (id.equals(BaseApp.inst().loginCertificate.userID)) {
			return BaseApp.inst().getString(R.string.you);
		}
		return nickName.trim();
	}

	/**
	 * Colors the first occurrence of finalNickname in text and adds a click that opens the person
	 * detail page; opUserId goes into the Id extra and id into the group_id extra.
	 */
	public static CharSequence getSingleSequence(String id, String finalNickname,
												 String opUserId,
												 String text) {
		return buildClickAndColorSpannable(new SpannableStringBuilder(text),
				finalNickname,
				new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						toPersonDetail(opUserId, id);
					}
				});
	}
	/**
	 * Applies one color and click span per choice to s in place, so s must be a
	 * SpannableStringBuilder. Each span covers only the first occurrence of the name, so two equal
	 * names, such as both being "you", share one range.
	 */
	private static CharSequence getMultipleSequence(CharSequence s,
													List<MultipleChoice> multipleChoices) {
		for (MultipleChoice multipleChoice : multipleChoices) {
			buildClickAndColorSpannable((SpannableStringBuilder) s,
					multipleChoice.name,
					new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							toPersonDetail(multipleChoice.key, multipleChoice.groupId);
						}
					});
		}
		return s;
	}

	/** 撤回提示：撤回者与原发送者两个昵称均可点击 */
	public static CharSequence twoPeopleRevoker(Message msg, RevokedInfo revokedInfo, String text) {
		// Revoker first, original sender second. Both names go through getSelfName, so the current
		// user appears as "you", and both clicks carry the message's group id.
		List<MultipleChoice> multipleChoices = new ArrayList<>();
		MultipleChoice revoker = new MultipleChoice(revokedInfo.getRevokerID());
		revoker.name = getSelfName(revokedInfo.getRevokerID(), revokedInfo.getRevokerNickname());
		revoker.groupId = msg.getGroupID();
		multipleChoices.add(revoker);
		MultipleChoice sourceSender = new MultipleChoice(revokedInfo.getSourceMessageSendID());
		sourceSender.name = getSelfName(revokedInfo.getSourceMessageSendID(),
				revokedInfo.getSourceMessageSenderNickname());
		sourceSender.groupId = msg.getGroupID();
		multipleChoices.add(sourceSender);
		return getMultipleSequence(new SpannableStringBuilder(text), multipleChoices);
	}

	/**
	 * Theme-color shorthand.
	 */
	public static CharSequence buildClickAndColorSpannable(SpannableStringBuilder spannableString,
														   String tag, ClickableSpan clickableSpan) {
		return buildClickAndColorSpannable(spannableString, tag, R.color.theme, clickableSpan);
	}

	/**
	 * Colors, and optionally makes clickable, the first occurrence of tag in the builder. If tag
	 * is absent, indexOf gives -1 and setSpan throws; the exception is swallowed and the builder
	 * comes back without spans. A null clickable span adds color only.
	 */
	public static CharSequence buildClickAndColorSpannable(SpannableStringBuilder spannableString,
														   String tag, int colorId,
														   ClickableSpan clickableSpan) {
		try {
			ForegroundColorSpan colorSpan =
					new ForegroundColorSpan(BaseApp.inst().getResources().getColor(colorId));
			int start = spannableString.toString().indexOf(tag);
			int end = spannableString.toString().indexOf(tag) + tag.length();
			// The click span is EXCLUSIVE_INCLUSIVE, so text inserted right after the tag would
			// join the clickable range; the color span does not grow.
			if (clickableSpan != null) {
				spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception ignored) {
		}
		return spannableString;
	}

	/**
	 * Opens the person detail route with id as Id and id1 as group_id.
	 */
	private static void toPersonDetail(String id, String id1) {
		ARouter.getInstance().build("/main/PersonDetailActivity")
				.withString("Id", id)
				.withString("group_id", id1)
				.navigation();
	}


	/**
	 * 聊天记录  时间分割
	 *
	 * @param messages
	 */
	public static List<Message> calChatTimeInterval(List<Message> messages) {
		// Walks from the last element to the first. Only messages with a content type below 1000,
		// other than 2101, can show a time. A message shows it when it is the first such one
		// visited, or when it was sent more than 600000 ms after the current anchor, which then
		// moves to it. Example: anchor 1000000 and next 1700000 differ by 700000, so the time
		// shows.
		long pre = 0L;
		for (int i = messages.size()-1; i >=0; i--) {
			MsgExpand cache;
			Message m = messages.get(i);
			if (m.getExt() == null) {
				cache = new MsgExpand();
			}else{
				cache = (MsgExpand) m.getExt();
			}
			// isShowTime is reset on every existing MsgExpand, notifications included, but a new
			// MsgExpand is only attached to qualifying messages.
			cache.isShowTime = false;
			if (m.getContentType() < 1000 && m.getContentType() != 2101) {
				if (pre == 0L || m.getSendTime() - pre > 10 * 60 * 1000) {
					pre = m.getSendTime();
					cache.isShowTime = true;
				}
				m.setExt(cache);
			}
		}
		return messages;
	}

	/**
	 * Pinned conversations sort before unpinned ones. Within the same group, the later of draft
	 * time and latest message time comes first; e.g. a draft at 500 and a message at 300 rank by
	 * 500.
	 */
	public static Comparator<MsgConversation> simpleComparator() {
		return (conversation, other) -> {
			boolean pinned = conversation.conversationInfo.isPinned();
			boolean otherPinned = other.conversationInfo.isPinned();
			if (pinned == otherPinned) {
				long time = Math.max(conversation.conversationInfo.getDraftTextTime(),
						conversation.conversationInfo.getLatestMsgSendTime());
				long otherTime = Math.max(other.conversationInfo.getDraftTextTime(),
						other.conversationInfo.getLatestMsgSendTime());
				return Long.compare(otherTime, time);
			}
			if (pinned) {
				return -1;
			}
			return 1;
		};
	}

	// 语音是否已播放（持久化）
	private static boolean isVoiceMessagePlayedPersisted(String clientMsgID) {
		// Reads the persisted played flag for a clientMsgID; empty ids are never stored, so they
		// read as unplayed.
		if (TextUtils.isEmpty(clientMsgID)) {
			return false;
		}
		return SharedPreferencesUtil.get(BaseApp.inst())
				.getBoolean(voicePlayedPrefKey(clientMsgID));
	}

	/**
	 * 是否为对方发来的语音消息。
	 */
	public static boolean isIncomingVoiceMessage(Message msg) {
		// Content type 103 from someone else; false when no one is logged in or the sender id is
		// missing.
		if (msg == null || msg.getContentType() != 103) {
			return false;
		}
		if (BaseApp.inst().loginCertificate == null) {
			return false;
		}
		String self = BaseApp.inst().loginCertificate.userID;
		return msg.getSendID() != null && !msg.getSendID().equals(self);
	}

	/**
	 * The dot shows for incoming voice until it is played. The in-memory flag answers first, and
	 * the SharedPreferences key covers messages whose MsgExpand was rebuilt.
	 */
	public static boolean showVoiceUnreadDot(Message msg) {
		if (!isIncomingVoiceMessage(msg)) {
			return false;
		}
		MsgExpand ext = msg.getExt() instanceof MsgExpand ? (MsgExpand) msg.getExt() : null;
		if (ext != null && ext.voicePlayed) {
			return false;
		}
		// 内存里还没有时，用持久化兜底
		return !isVoiceMessagePlayedPersisted(msg.getClientMsgID());
	}

	/**
	 * Sets the in-memory flag first, creating the MsgExpand if needed, then persists it under the
	 * clientMsgID key, so showVoiceUnreadDot and buildExpandInfo agree after a reload. Outgoing
	 * voice and other types are ignored.
	 */
	public static void markVoiceMessagePlayed(Message msg) {
		if (!isIncomingVoiceMessage(msg)) {
			return;
		}
		MsgExpand msgExpand =
				msg.getExt() instanceof MsgExpand ? (MsgExpand) msg.getExt() : null;
		if (msgExpand == null) {
			msgExpand = new MsgExpand();
			msg.setExt(msgExpand);
		}
		msgExpand.voicePlayed = true;
		if (!TextUtils.isEmpty(msg.getClientMsgID())) {
			SharedPreferencesUtil.get(BaseApp.inst())
					.setCache(voicePlayedPrefKey(msg.getClientMsgID()), true);
		}
	}

	/**
	 * The key is PREF_VOICE_MSG_PLAYED followed by the clientMsgID, so each message has its own
	 * entry.
	 */
	private static String voicePlayedPrefKey(String clientMsgID) {
		return PREF_VOICE_MSG_PLAYED + clientMsgID;
	}

	/**
	 * 消息扩展信息
	 *
	 * @param msg
	 */
	public static Message buildExpandInfo(Message msg) {
		//获取扩展字段
		MsgExpand cache;
		// An existing ext is reused as a MsgExpand, so flags set earlier survive.
		if (msg.getExt() == null) {
			cache = new MsgExpand();
		}else{
			cache = (MsgExpand) msg.getExt();
		}
		// Attached before parsing, so the message holds this MsgExpand even if a later step
		// throws.
		msg.setExt(cache);
		try {
			// Text (101) and @ text (106) get a SpannableStringBuilder with clickable links in
			// cache.sequence; a null @ text becomes an empty builder.
			if (msg.getContentType() == 101) {
				TextElem textElem = msg.getTextElem();
				SpannableStringBuilder spannableString = new SpannableStringBuilder(textElem.getContent());
				SpannableStringBuilder sequence = handleHyperLink(spannableString);
				cache.sequence = sequence;
			} else if (msg.getContentType() == 106 && msg.getAtTextElem() != null) {
				String text = msg.getAtTextElem().getText();
				if (TextUtils.isEmpty(text)) text = "";

				SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
				cache.sequence = handleHyperLink(spannableString);
			}
		} catch (Exception e) {
			L.e(e.getMessage());
		}
		// Runs outside the try, after link parsing. It restores the blocked-by-peer flag, then the
		// persisted voice-played flag.
		applyPersistedRejectHint(msg, cache);
		if (msg.getContentType() == 103 && isIncomingVoiceMessage(msg)) {
			cache.voicePlayed = isVoiceMessagePlayedPersisted(msg.getClientMsgID());
		}
		msg.setExt(cache);
		return msg;

	}

	/** 本人发送失败的单聊消息：恢复持久化的被拒收标记 */
	private static void applyPersistedRejectHint(Message msg, MsgExpand expand) {
		// Nothing to do when the flag is already set. The persisted store is only consulted for
		// status 3, session type 1 messages sent by the logged-in user.
		if (msg == null || expand == null || expand.sendFailedBlockedByPeer) {
			return;
		}
		if (msg.getStatus() != 3) {
			return;
		}
		if (msg.getSessionType() != 1) {
			return;
		}
		LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
		if (loginCertificate == null || TextUtils.isEmpty(loginCertificate.userID)
				|| TextUtils.isEmpty(msg.getSendID())) {
			return;
		}
		if (!loginCertificate.userID.equals(msg.getSendID())) {
			return;
		}
		if (MsgSendRejectHintStore.isBlockedReject(BaseApp.inst(), msg.getClientMsgID())) {
			expand.sendFailedBlockedByPeer = true;
		}
	}

	/**
	 * 添加超链接
	 *
	 * @param contentSequence
	 * @return
	 */
	private static SpannableStringBuilder handleHyperLink(SpannableStringBuilder contentSequence) {
		// Each Patterns.WEB_URL match gets its own click span. The span opens WebViewActivity with
		// the matched text as loadUrl, exactly as written and without adding a scheme. Failures to
		// start the activity are logged and swallowed.
		Matcher m = Patterns.WEB_URL.matcher(contentSequence);
		while (m.find()) {
			int start = m.start();
			int end = m.end();
			String url = m.group();
			contentSequence.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					try {
						widget.getContext()
								.startActivity(new Intent(widget.getContext(), WebViewActivity.class)
										.putExtra("loadUrl", url));

					} catch (Exception e) {
						if (!TextUtils.isEmpty(e.getMessage())) {
							L.e(e.getMessage());
						}
					}
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		return contentSequence;
	}

	/**
	 * 添加@前缀
	 */
	public static String atD(String text) {
		// Example: a name becomes "@name " with a trailing space that separates it from the text
		// that follows.
		return "@" + text + " ";
	}

	/**
	 * Accepts either a bare http(s) URL, returned trimmed, or a JSON object searched by
	 * parseOpenImUploadUrlFromMap; null, blank and unparseable input give null.
	 */
	public static String parseOpenImFileUploadUrlResult(String resultJson) {
		if (resultJson == null) {
			return null;
		}
		String s = resultJson.trim();
		if (s.isEmpty()) {
			return null;
		}
		if (s.startsWith("http://") || s.startsWith("https://")) {
			return s;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(s, Map.class);
			return parseOpenImUploadUrlFromMap(map);
		} catch (Exception e) {
			L.e(TAG, "parseOpenImFileUploadUrlResult: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Looks for url, then fileUrl, then recurses into data when it is a map. Blank values and the
	 * literal "null" are skipped. Example: {"data":{"fileUrl":"f"}} gives f.
	 */
	private static String parseOpenImUploadUrlFromMap(Map<?, ?> map) {
		if (map == null || map.isEmpty()) {
			return null;
		}
		Object u = map.get("url");
		if (u != null) {
			String s = String.valueOf(u).trim();
			if (!s.isEmpty() && !"null".equalsIgnoreCase(s)) {
				return s;
			}
		}
		Object fu = map.get("fileUrl");
		if (fu != null) {
			String s = String.valueOf(fu).trim();
			if (!s.isEmpty() && !"null".equalsIgnoreCase(s)) {
				return s;
			}
		}
		Object data = map.get("data");
		if (data instanceof Map) {
			String nested = parseOpenImUploadUrlFromMap((Map<?, ?>) data);
			if (!TextUtils.isEmpty(nested)) {
				return nested;
			}
		}
		return null;
	}

	/**
	 * Default OnBase callback: logs errors with code and message and ignores success; subclasses
	 * override what they need.
	 */
	public static class IMCallBack<T> implements OnBase<T> {

		@Override
		public void onError(int errCode, String errMsg) {
			L.e("IMCallBack", "onError:(" + errCode + ")" + errMsg);
		}

		@Override
		public void onSuccess(T data) {

		}
	}

	/**
	 * Single-method listener for handing a typed result back to a caller.
	 */
	public interface OnSuccessListener<T>{
		void onSuccess(T resp);
	}


	/**
	 * Vibrates once for time ms when a vibrator exists. API 26 and up use a one-shot effect and
	 * older levels the plain call; the plain call is also tried if the effect call throws.
	 */
	public static void vibrate(long time) {
		Vibrator vibrator = (Vibrator) BaseApp.inst().getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator == null || !vibrator.hasVibrator()) return;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				vibrator.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
			} else {
				vibrator.vibrate(time);
			}
		} catch (Exception e) {
			try {
				vibrator.vibrate(time);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Logged in means the SDK login status is 2 or 3.
	 */
	public static boolean isLogged() {
		long status = OpenIMClient.getInstance().getLoginStatus();
		return status == 2L || status == 3L;
	}

	/**
	 * @param hideBack 为 true 时目标页隐藏返回键
	 */
	public static void logout(AppCompatActivity aty, Class<?> destination, boolean newTask, boolean hideBack) {
		// Order: end the session and stop keep-alive, start the destination, then clear the stored
		// and in-memory certificate, and finish the calling activity last. newTask adds NEW_TASK
		// and CLEAR_TASK, so the old back stack is removed.
		BaseApp.inst().notifySessionEnd();
		BaseApp.inst().stopImKeepAlive();
		Intent intent = new Intent(aty, destination);
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		if (hideBack) {
			intent.putExtra("hide_back", true);
		}
		aty.startActivity(intent);

		LoginCertificate.clear();
		BaseApp.inst().loginCertificate = null;

		aty.finish();
	}

	/** 一对一语音通话：校验非空用户 id 后发起通话 */
	public static void startSingleVoiceCall(Context context, String userId) {
		// A null context or empty user id is ignored silently; in teen mode a toast is shown and
		// nothing else happens.
		if (context == null || TextUtils.isEmpty(userId)) {
			return;
		}
		if (TeenModeHelper.isEnabled(context)) {
			Toast.makeText(context, R.string.teen_mode_block_voice_call, Toast.LENGTH_SHORT).show();
			return;
		}
		// Deferred until the permission step runs it: routes to the CallingService and starts an
		// audio call (isVideo false) to the single user.
		Runnable task = () -> {
			CallingService callingService = (CallingService) ARouter.getInstance()
					.build("/CallingService/CallingServiceImp")
					.navigation();
			if (callingService == null) {
				return;
			}
			List<String> friendIDList = new ArrayList<>();
			friendIDList.add(userId);
			callingService.call(buildSignalingInfo(false, friendIDList));
		};
		// Activities get the rationale flow for camera and microphone; other contexts use
		// HasPermissions.safeGo for the same two permissions.
		if (context instanceof AppCompatActivity) {
			PermissionRationaleHelper.runWithCameraAndMicRationale(
					(AppCompatActivity) context,
					task
			);
			return;
		}
		HasPermissions multiTaskCallback = new HasPermissions(
				context,
				Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO
		);
		multiTaskCallback.safeGo(task::run);
	}

	/**
	 * Shows the bottom menu and reports the choice through onKeyListener, with keyCode 1 for
	 * voice, 2 for video and a null KeyEvent; the menu closes after the listener runs. Each click
	 * goes through the camera and microphone permission step first.
	 */
	public static void showBottomCallsPopMenu(Context context, View.OnKeyListener onKeyListener) {
		if (context != null && TeenModeHelper.isEnabled(context)) {
			Toast.makeText(context, R.string.teen_mode_block_voice_call, Toast.LENGTH_SHORT).show();
			return;
		}

		// The dialog is shown before the click handlers are bound; cancel only dismisses it.
		LayoutBottompopV3Binding binding = LayoutBottompopV3Binding.inflate(LayoutInflater.from(context));
		BottomPopDialog menuDialog = new BottomPopDialog(context, binding.getRoot());
		menuDialog.show();
		binding.cancel.setOnClickListener(v -> menuDialog.dismiss());

		if (context instanceof AppCompatActivity) {
			AppCompatActivity aty = (AppCompatActivity) context;
			binding.voiceCall.setOnClickListener(v ->
					PermissionRationaleHelper.runWithCameraAndMicRationale(aty, () -> {
						onKeyListener.onKey(v, 1, null);
						menuDialog.dismiss();
					}));
			binding.videoCall.setOnClickListener(v ->
					PermissionRationaleHelper.runWithCameraAndMicRationale(aty, () -> {
						onKeyListener.onKey(v, 2, null);
						menuDialog.dismiss();
					}));
			return;
		}
		HasPermissions multiTaskCallback = new HasPermissions(
				context,
				Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO
		);
		binding.voiceCall.setOnClickListener(v -> multiTaskCallback.safeGo(() -> {
			onKeyListener.onKey(v, 1, null);
			menuDialog.dismiss();
		}));
		binding.videoCall.setOnClickListener(v -> multiTaskCallback.safeGo(() -> {
			onKeyListener.onKey(v, 2, null);
			menuDialog.dismiss();
		}));
	}

	/** The voice call pick of the calls menu: tells the listener (keyCode 1) and closes the menu. */
	public static void b(View.OnKeyListener onKeyListener, View v, BottomPopDialog menuDialog) {
		// The listener runs before the dismissal, with the same keyCode and null event the menu's
		// own voice handler uses.
		onKeyListener.onKey(v, 1, null);
		menuDialog.dismiss();
	}

	/** The video call pick of the calls menu once permissions are granted: tells the listener (keyCode 2) and closes the menu. */
	public static void onPermissionGranted(View.OnKeyListener onKeyListener, View v, BottomPopDialog menuDialog) {
		onKeyListener.onKey(v, 2, null);
		menuDialog.dismiss();
	}

	/** Click on the voice call item: asks for camera and microphone first. */
	public static void e(AppCompatActivity aty, View.OnKeyListener onKeyListener, BottomPopDialog menuDialog, View v) {
		// The lambda delays b until the rationale helper runs it.
		PermissionRationaleHelper.runWithCameraAndMicRationale(aty, () -> b(onKeyListener, v, menuDialog));
	}

	/** Click on the video call item: asks for camera and microphone first. */
	public static void g(AppCompatActivity aty, View.OnKeyListener onKeyListener, BottomPopDialog menuDialog, View v) {
		PermissionRationaleHelper.runWithCameraAndMicRationale(aty, () -> onPermissionGranted(onKeyListener, v, menuDialog));
	}

	/**
	 * Scans from the end for the last message that is not null and not a delete-message,
	 * delete-user-message or delete-friend control message. Returns null for null, empty or
	 * all-skipped lists.
	 */
	public static Message getLastNormalMessageFromList(List<Message> list) {
		if (list == null || list.isEmpty()) {
			return null;
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			Message msg = list.get(i);
			if (msg == null) {
				continue;
			}
			if (isDeleteMsgInstructionMessage(msg)
					|| isDeleteUserMsgInstructionMessage(msg)
					|| isDeleteFriendInstructionMessage(msg)) {
				// 跳过删消息 / 删好友控制消息，取最后一条真实消息
				continue;
			}
			return msg;
		}
		return null;
	}

	/**
	 * Blocked: voice (103), card (108), signaling payloads with customType 200 to 205, and call
	 * records (901 to 905 or legacy codes). An unreadable custom payload is allowed.
	 */
	public static boolean isUnsupportedForForwardAndCollect(Message msg) {
		if (msg == null) {
			return false;
		}
		// 语音、名片、信令及通话记录不支持转发与收藏
		if (msg.getContentType() == 103 || msg.getContentType() == 108) {
			return true;
		}
		if (isSignalingMsg(msg)) {
			return true;
		}
		if (msg.getContentType() != 110
				|| msg.getCustomElem() == null
				|| TextUtils.isEmpty(msg.getCustomElem().getData())) {
			return false;
		}
		try {
			Map<?, ?> map = JSON.parseObject(msg.getCustomElem().getData(), Map.class);
			if (map == null || !map.containsKey("customType")) {
				return false;
			}
			Object customTypeObj = map.get("customType");
			int ct = customTypeObj instanceof Number
					? ((Number) customTypeObj).intValue()
					: Integer.parseInt(String.valueOf(customTypeObj));
			return ct == 901
					|| ct == 902
					|| ct == 903
					|| ct == 904
					|| ct == 905
					|| isLegacyCallRecordCustomType(ct);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Copies identity and sender fields, stores the unprefixed preview text, and adds a JSON body
	 * for media types; returns null only for a null message.
	 */
	public static MessageFavoriteItem buildMessageFavoriteItem(Message msg, String conversationId,
															   Integer conversationType) {
		if (msg == null) {
			return null;
		}
		MessageFavoriteItem item = new MessageFavoriteItem();
		item.clientMsgId = msg.getClientMsgID();
		item.messageType = msg.getContentType();
		item.conversationId = conversationId;
		item.conversationType = conversationType;
		item.senderChatUserId = msg.getSendID();
		item.senderNickname = msg.getSenderNickname() != null ? msg.getSenderNickname() : "";
		item.senderFaceUrl = msg.getSenderFaceUrl() != null ? msg.getSenderFaceUrl() : "";
		CharSequence parsed = getMsgParse(msg);
		item.contentText = parsed != null ? parsed.toString() : "";
		item.originalSendTime = msg.getSendTime();
		item.contentJson = buildMessageFavoriteContentJson(msg);
		return item;
	}

	/**
	 * A merge element wins over the content type and is stored as a title plus summary lines
	 * copied into a new list. Pictures keep source and snapshot URLs, videos their URL and
	 * snapshot, cards userID, nickname and face URL, and custom messages their raw data. Anything
	 * else gives null.
	 */
	private static String buildMessageFavoriteContentJson(Message msg) {
		if (msg == null) {
			return null;
		}
		try {
			if (msg.getMergeElem() != null) {
				MergeElem mergeElem = msg.getMergeElem();
				JSONObject merge = new JSONObject();
				merge.put("title", mergeElem.getTitle() != null ? mergeElem.getTitle() : "");
				merge.put("mergeSummaryLines",
						mergeElem.getAbstractList() != null ? new ArrayList<>(mergeElem.getAbstractList())
								: new ArrayList<>());
				return merge.toJSONString();
			}
			switch (msg.getContentType()) {
				case 102:
					if (msg.getPictureElem() != null) {
						JSONObject picture = new JSONObject();
						PictureElem pictureElem = msg.getPictureElem();
						if (pictureElem.getSourcePicture() != null) {
							picture.put("sourceUrl", pictureElem.getSourcePicture().getUrl());
						}
						if (pictureElem.getSnapshotPicture() != null) {
							picture.put("snapshotUrl", pictureElem.getSnapshotPicture().getUrl());
						}
						return new JSONObject().fluentPut("picture", picture).toJSONString();
					}
					break;
				case 104:
					if (msg.getVideoElem() != null) {
						JSONObject video = new JSONObject();
						VideoElem videoElem = msg.getVideoElem();
						video.put("videoUrl", videoElem.getVideoUrl());
						video.put("snapshotUrl", videoElem.getSnapshotUrl());
						return new JSONObject().fluentPut("video", video).toJSONString();
					}
					break;
				case 108:
					if (msg.getCardElem() != null) {
						JSONObject card = new JSONObject();
						card.put("userID", msg.getCardElem().getUserID());
						card.put("nickname", msg.getCardElem().getNickname());
						card.put("faceURL", msg.getCardElem().getFaceURL());
						return new JSONObject().fluentPut("card", card).toJSONString();
					}
					break;
				case 110:
					if (msg.getCustomElem() != null && !TextUtils.isEmpty(msg.getCustomElem().getData())) {
						return msg.getCustomElem().getData();
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			L.e(e.getMessage());
		}
		return null;
	}

	/**
	 * Prefix of the SharedPreferences key for each voice message's played flag.
	 */
	private static final String PREF_VOICE_MSG_PLAYED = "chat_voice_msg_played_";

	/**
	 * Signaling means content type 110 with a customType from 200 to 205. A digit string such as
	 * "201" also counts, while a missing or non-numeric customType gives false.
	 */
	public static boolean isSignalingMsg(Message msg) {
		if (msg == null) {
			return false;
		}
		if (msg.getContentType() != 110 || msg.getCustomElem() == null) {
			return false;
		}
		String customElemData = msg.getCustomElem().getData();
		if (TextUtils.isEmpty(customElemData)) {
			return false;
		}
		try {
			Map<?, ?> map = JSON.parseObject(customElemData, Map.class);
			if (map == null || !map.containsKey("customType")) {
				return false;
			}
			Object customTypeObj = map.get("customType");
			int ct;
			if (customTypeObj instanceof Number) {
				ct = ((Number) customTypeObj).intValue();
			} else {
				ct = Integer.parseInt(String.valueOf(customTypeObj));
			}
			return ct >= 200 && ct <= 205;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Produces {"customType":n,"data":{...}} with keys in that order. The data comes from
	 * signalingInvitationToDataMap, which also supplies defaults for a null invitation.
	 */
	public static String buildSignalingCustomMessageJson(int customType, SignalingInvitationInfo inv) {
		Map<String, Object> root = new LinkedHashMap<>(2);
		root.put("customType", customType);
		root.put("data", signalingInvitationToDataMap(inv));
		return GsonHel.toJson(root);
	}

	/**
	 * Reads the data field back into a SignalingInvitationInfo, whether it is a nested object or a
	 * JSON string; null when it is absent or unreadable.
	 */
	public static SignalingInvitationInfo parseSignalingInvitationFromCustomElemRoot(Map<?, ?> top) {
		if (top == null || !top.containsKey("data")) {
			return null;
		}
		return invitationInfoFromCustomDataValue(top.get("data"));
	}

	/** 一对一音视频的 SignalingInfo */
	public static SignalingInfo buildSignalingInfo(boolean isVideo, List<String> list) {
		SignalingInfo signalingInfo = new SignalingInfo();
		// Precondition: a logged-in certificate, since its user id is read directly and becomes
		// both the operator and the inviter.
		String selfUserID = BaseApp.inst().loginCertificate.userID;
		signalingInfo.setOpUserID(selfUserID);
		SignalingInvitationInfo signalingInvitationInfo = new SignalingInvitationInfo();
		signalingInvitationInfo.setInviterUserID(selfUserID);
		signalingInvitationInfo.setInviteeUserIDList(list);
		// Each call gets a fresh random room id; the timeout is 60 seconds and initiateTime is the
		// current time in milliseconds.
		signalingInvitationInfo.setRoomID(UUID.randomUUID().toString().replaceAll("\u200B", ""));
		signalingInvitationInfo.setTimeout(60L);
		signalingInvitationInfo.setInitiateTime(System.currentTimeMillis());
		signalingInvitationInfo.setMediaType(isVideo ? "video" : "audio");
		signalingInvitationInfo.setPlatformID(PLATFORM_ID);
		signalingInvitationInfo.setSessionType(1);
		signalingInfo.setInvitation(signalingInvitationInfo);
		OfflinePushInfo offlinePushInfo = new OfflinePushInfo();
		// The push title is the user's own nickname, else the app name, cut to 64 characters. A
		// failure here leaves an empty OfflinePushInfo attached.
		try {
			LoginCertificate lc = BaseApp.inst().loginCertificate;
			String title = lc != null && !TextUtils.isEmpty(lc.nickname)
					? lc.nickname
					: safeAppNameForPush();
			offlinePushInfo.setTitle(truncateForPush(title, OFFLINE_PUSH_TITLE_MAX_LEN));
			String desc = isVideo
					? "邀请你视频通话"
					: "邀请你语音通话";
			offlinePushInfo.setDesc(truncateForPush(desc, OFFLINE_PUSH_DESC_MAX_LEN));
		} catch (Exception ignored) {
		}
		signalingInfo.setOfflinePushInfo(offlinePushInfo);
		return signalingInfo;
	}

	/**
	 * App name for push titles, with "IM" when the resource cannot be read.
	 */
	private static String safeAppNameForPush() {
		try {
			return BaseApp.inst().getString(R.string.app_name);
		} catch (Exception ignored) {
			return "IM";
		}
	}

	/**
	 * Limits that truncateForPush applies to push titles and descriptions.
	 */
	private static final int OFFLINE_PUSH_TITLE_MAX_LEN = 64;
	private static final int OFFLINE_PUSH_DESC_MAX_LEN = 200;

	/** 截断到 max 长度，超出时以省略号结尾 */
	private static String truncateForPush(String text, int max) {
		// Example: "abcdef" with max 4 gives "abc" plus an ellipsis, 4 characters in all. max 1
		// gives "a" with no ellipsis, and max 0 or null text gives an empty string.
		if (text == null) {
			return "";
		}
		if (max <= 0) {
			return "";
		}
		if (text.length() <= max) {
			return text;
		}
		if (max == 1) {
			return text.substring(0, 1);
		}
		return text.substring(0, max - 1) + "\u2026";
	}

	/**
	 * 1502 群资料设置通知。
	 */
	public static boolean is1502GroupInfoSetNotification(int contentType) {
		return contentType == 1502;
	}

	/**
	 * 聊天页：仅换背景的 1520 通知不单独显示。
	 */
	public static boolean is1520HiddenInChatNotification(String detailJson) {
		return is1520ChatBackgroundExOnlyNotification(detailJson);
	}

	/**
	 * 1520 通知是否仅为聊天背景变更。
	 */
	public static boolean is1520ChatBackgroundExOnlyNotification(String detailJson) {
		// Uses the one-argument classifier, so the check can update the allow-type cache as a side
		// effect.
		return get1520ChangeType(detailJson) == GROUP_CHANGE_CHAT_BACKGROUND_ONLY;
	}

	/**
	 * Finds the map that holds the "type" key: the top level, else data as a nested object, else
	 * data as a JSON string, else the top level anyway. Example: {"data":"{\"type\":1524}"} gives
	 * the inner map. Invalid JSON gives null.
	 */
	private static Map<?, ?> resolveCustomElemPayloadMap(String customElemData) {
		if (TextUtils.isEmpty(customElemData)) {
			return null;
		}
		try {
			Map<?, ?> top = GsonHel.fromJson(customElemData, Map.class);
			if (top == null) {
				return null;
			}
			if (top.containsKey("type")) {
				return top;
			}
			Object data = top.get("data");
			if (data instanceof Map) {
				Map<?, ?> inner = (Map<?, ?>) data;
				if (inner.containsKey("type")) {
					return inner;
				}
			}
			if (data instanceof String && !TextUtils.isEmpty((String) data)) {
				Map<?, ?> inner = GsonHel.fromJson((String) data, Map.class);
				if (inner != null && inner.containsKey("type")) {
					return inner;
				}
			}
			return top;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Payload {"type":1524,"senderNickname":trimmed name}. The nickname key is left out when
	 * empty, and readers then fall back to the sender id.
	 */
	public static String buildScreenshotNotifyCustomElemData(String senderNickname) {
		Map<String, Object> map = new HashMap<>(2);
		map.put("type", Integer.parseInt("1524"));
		if (!TextUtils.isEmpty(senderNickname)) {
			map.put("senderNickname", senderNickname.trim());
		}
		return GsonHel.toJson(map);
	}

	/**
	 * The type check runs on the resolved payload, so the type may sit at the top level or inside
	 * data.
	 */
	public static boolean isScreenshotNotifyMessage(Message msg) {
		if (msg == null || msg.getCustomElem() == null) {
			return false;
		}
		Map<?, ?> map = resolveCustomElemPayloadMap(msg.getCustomElem().getData());
		if (map == null) {
			return false;
		}
		return isScreenshotNotifyType(map.get("type"));
	}

	/**
	 * Name order: a non-blank senderNickname from the payload, then the message's sendID, then an
	 * empty string. An unreadable payload returns sendID directly, which may be null.
	 */
	public static String getScreenshotNotifySenderName(Message msg) {
		if (msg == null || msg.getCustomElem() == null) {
			return null;
		}
		Map<?, ?> map = resolveCustomElemPayloadMap(msg.getCustomElem().getData());
		if (map == null) {
			return msg.getSendID();
		}
		if (map.containsKey("senderNickname")) {
			Object nickObj = map.get("senderNickname");
			if (nickObj != null && !String.valueOf(nickObj).trim().isEmpty()) {
				return String.valueOf(nickObj).trim();
			}
		}
		return msg.getSendID() != null ? msg.getSendID() : "";
	}

	/**
	 * Accepts 1524 or 904, as a Number or as trimmed text.
	 */
	private static boolean isScreenshotNotifyType(Object typeRaw) {
		if (typeRaw == null) {
			return false;
		}
		if (typeRaw instanceof Number) {
			int code = ((Number) typeRaw).intValue();
			return code == 1524
					|| code == 904;
		}
		String normalized = String.valueOf(typeRaw).trim();
		return "1524".equals(normalized)
				|| "904".equals(normalized);
	}

	/** customType 为 901 的通话结束记录 */
	public static boolean isCallRecordEnded901Message(Message msg) {
		// True only for content type 110 with customType 901, either numeric or as a digit string.
		if (msg == null || msg.getContentType() != 110 || msg.getCustomElem() == null) {
			return false;
		}
		String customElemData = msg.getCustomElem().getData();
		if (TextUtils.isEmpty(customElemData)) {
			return false;
		}
		try {
			Map<?, ?> map = JSON.parseObject(customElemData, Map.class);
			if (map == null || !map.containsKey("customType")) {
				return false;
			}
			Object customTypeObj = map.get("customType");
			int ct = customTypeObj instanceof Number
					? ((Number) customTypeObj).intValue()
					: Integer.parseInt(String.valueOf(customTypeObj));
			return ct == 901;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 是否为对方发起、本人未接的通话记录。
	 */
	public static boolean isIncomingMissedCallRecord(Message msg) {
		// When data carries incomingCall, that Boolean alone decides, whatever the customType.
		// Otherwise 902, 904 and legacy codes count as incoming when sent by someone else. Other
		// types and failures give false.
		if (msg == null || BaseApp.inst().loginCertificate == null) {
			return false;
		}
		String selfId = BaseApp.inst().loginCertificate.userID;
		try {
			if (msg.getCustomElem() == null || TextUtils.isEmpty(msg.getCustomElem().getData())) {
				return false;
			}
			Map<?, ?> map = JSON.parseObject(msg.getCustomElem().getData(), Map.class);
			if (map == null) {
				return false;
			}
			if (map.get("data") instanceof Map) {
				Map<?, ?> data = (Map<?, ?>) map.get("data");
				if (data.containsKey("incomingCall")) {
					Object incomingObj = data.get("incomingCall");
					return incomingObj instanceof Boolean && (Boolean) incomingObj;
				}
			}
			Object customTypeObj = map.get("customType");
			if (customTypeObj == null) {
				return false;
			}
			int ct = customTypeObj instanceof Number
					? ((Number) customTypeObj).intValue()
					: Integer.parseInt(String.valueOf(customTypeObj));
			boolean timeoutOrDecline =
					ct == 902
							|| ct == 904;
			if (timeoutOrDecline) {
				return msg.getSendID() != null && !msg.getSendID().equals(selfId);
			}
			if (isLegacyCallRecordCustomType(ct)) {
				return msg.getSendID() != null && !msg.getSendID().equals(selfId);
			}
		} catch (Exception e) {
			L.e(e.getMessage());
		}
		return false;
	}

	/** 是否为旧版 customType 的通话记录消息 */
	public static boolean isOpenImServerDuplicateCallRecordMessage(Message msg) {
		// Detects legacy call-record codes in a 110 payload; any parse failure gives false.
		if (msg == null || msg.getContentType() != 110 || msg.getCustomElem() == null) {
			return false;
		}
		String customElemData = msg.getCustomElem().getData();
		try {
			Map<?, ?> map = JSON.parseObject(customElemData, Map.class);
			if (map == null || !map.containsKey("customType")) {
				return false;
			}
			Object customTypeObj = map.get("customType");
			int ct = customTypeObj instanceof Number
					? ((Number) customTypeObj).intValue()
					: Integer.parseInt(String.valueOf(customTypeObj));
			return isLegacyCallRecordCustomType(ct);
		} catch (Exception ignored) {
			return false;
		}
	}

	/**
	 * History-shaped data (failedState and incomingCall present) is rendered by
	 * displayTextFromCallHistoryDataMap. Otherwise audio or video is picked from ct, or from
	 * data.type for -112, and a duration is shown when the call succeeded.
	 */
	private static String legacyCallRecordDisplayTextForMigration(int ct, Map<?, ?> top) {
		if (top == null) {
			return null;
		}
		Object dataObj = top.get("data");
		if (dataObj instanceof Map && isCallHistoryRealmShape((Map<?, ?>) dataObj)) {
			String fromHistory = displayTextFromCallHistoryDataMap(top);
			if (fromHistory != null) {
				return fromHistory;
			}
		}
		boolean audioType;
		if (ct == -108 || ct == -109) {
			audioType = true;
		} else if (ct == -110 || ct == -111) {
			audioType = false;
		} else if (dataObj instanceof Map) {
			Object typeObj = ((Map<?, ?>) dataObj).get("type");
			audioType = typeObj == null || !"video".equalsIgnoreCase(typeObj.toString().trim());
		} else {
			audioType = true;
		}
		if (dataObj instanceof Map) {
			Map<?, ?> data = (Map<?, ?>) dataObj;
			boolean success = false;
			Object succObj = data.get("success");
			if (succObj instanceof Boolean) {
				success = (Boolean) succObj;
			} else if (succObj != null) {
				success = Boolean.parseBoolean(succObj.toString());
			}
			long duration = 0;
			Object durObj = data.get("duration");
			if (durObj instanceof Number) {
				duration = ((Number) durObj).longValue();
			} else if (durObj != null) {
				try {
					duration = Long.parseLong(durObj.toString());
				} catch (NumberFormatException e) {
					duration = 0;
				}
			}
			// Same millisecond formatting as the history path: 61000 ms gives 01:01 after
			// call_time.
			if (success && duration > 0) {
				int totalSeconds = (int) (duration / 1000);
				int minutes = totalSeconds / 60;
				int seconds = totalSeconds % 60;
				String timeStr = String.format("%02d:%02d", minutes, seconds);
				return BaseApp.inst().getString(R.string.call_time).trim() + " " + timeStr;
			}
		}
		return BaseApp.inst().getString(audioType ? R.string.voice_call_missed : R.string.video_call_missed);
	}

	/** 终极兜底：有内容但无法识别/未实现的消息，记录类型与完整字段 */
	public static void logUnsupportedMessageType(String scene, Message msg) {
		// Writes one debug line with the scene, content type, ids and the message as JSON.
		// Anything thrown while serializing is caught as Throwable and logged as a warning, so
		// display code keeps running.
		if (msg == null) {
			return;
		}
		try {
			Log.d(TAG_UNSUPPORTED_MSG_TYPE,
					scene + " contentType=" + msg.getContentType()
							+ " clientMsgID=" + msg.getClientMsgID()
							+ " sendID=" + msg.getSendID()
							+ " groupID=" + msg.getGroupID()
							+ " json=" + GsonHel.toJson(msg));
		} catch (Throwable t) {
			Log.w(TAG_UNSUPPORTED_MSG_TYPE, scene + " logFailed: " + t.getMessage());
		}
	}

	/**
	 * Turns any call record into a bracketed voice_calls or video_calls label for previews;
	 * non-call messages give null.
	 */
	private static CharSequence parseCallMissedLastMsg(Message msg) {
		try {
			String mediaType = getCallMessageMediaType(msg);
			if (mediaType == null) {
				return null;
			}
			boolean videoCall = "video".equalsIgnoreCase(mediaType.trim());
			return "[" + BaseApp.inst().getString(videoCall
					? R.string.video_calls
					: R.string.voice_calls) + "]";
		} catch (Exception e) {
			L.e(e.getMessage());
			return null;
		}
	}

	/**
	 * 通话记录卡片的展示文案。
	 */
	public static String getCallMissedDisplayText(Message msg) {
		// Card text per customType. 901 prefers data.msg, else formats data.duration as seconds
		// with Locale.CHINA, e.g. 75 gives 通话结束:01:15. 902 and 903 pick caller or callee text by
		// whether the current user sent the record.
		try {
			if (msg == null || msg.getCustomElem() == null) {
				return null;
			}
			String customElemData = msg.getCustomElem().getData();
			if (TextUtils.isEmpty(customElemData)) {
				return null;
			}
			Map<?, ?> map = JSON.parseObject(customElemData, Map.class);
			if (map == null) {
				return null;
			}
			Object customTypeObj = map.get("customType");
			if (customTypeObj == null) {
				return null;
			}
			int ct;
			if (customTypeObj instanceof Number) {
				ct = ((Number) customTypeObj).intValue();
			} else {
				ct = Integer.parseInt(String.valueOf(customTypeObj));
			}
			if (ct == 901) {
				Object dataObj = map.get("data");
				if (!(dataObj instanceof Map)) {
					return null;
				}
				Map<?, ?> data = (Map<?, ?>) dataObj;
				Object msgObj = data.get("msg");
				if (msgObj != null && !TextUtils.isEmpty(msgObj.toString())) {
					return msgObj.toString();
				}
				Object durObj = data.get("duration");
				int duration;
				if (durObj instanceof Number) {
					duration = ((Number) durObj).intValue();
				} else if (durObj != null) {
					try {
						duration = Integer.parseInt(durObj.toString());
					} catch (NumberFormatException e) {
						duration = 0;
					}
				} else {
					duration = 0;
				}
				return String.format(Locale.CHINA, "通话结束:%02d:%02d", duration / 60, duration % 60);
			}
			if (ct == 902) {
				// 拨打方/接听方区分文案
				String selfUserID = null;
				if (BaseApp.inst().loginCertificate != null) {
					selfUserID = BaseApp.inst().loginCertificate.userID;
				}
				boolean isCaller = selfUserID != null && msg.getSendID() != null && selfUserID.equals(msg.getSendID());
				return isCaller
						? BaseApp.inst().getString(R.string.call_record_timeout_caller)
						: BaseApp.inst().getString(R.string.call_record_timeout_callee);
			}
			if (ct == 903) {
				// 拨打方/接听方区分文案
				String selfUserID = null;
				if (BaseApp.inst().loginCertificate != null) {
					selfUserID = BaseApp.inst().loginCertificate.userID;
				}
				boolean isCaller = selfUserID != null && msg.getSendID() != null && selfUserID.equals(msg.getSendID());
				return isCaller
						? BaseApp.inst().getString(R.string.call_record_cancel_caller)
						: BaseApp.inst().getString(R.string.call_record_cancel_callee);
			}
			if (ct == 904) {
				String selfUserID = null;
				if (BaseApp.inst().loginCertificate != null) {
					selfUserID = BaseApp.inst().loginCertificate.userID;
				}
				// Example: initiatorUserID equals sendID and the current user sent the record, so
				// the decline_receiver text is shown. When the initiator is not the sender, the
				// sender/receiver choice is reversed.
				String sendID = msg.getSendID();
				// data.initiatorUserID 与 sendID 一致时，消息由通话发起方发出
				boolean initiatorIsSender = false;
				try {
					Object dataObj = map.get("data");
					if (dataObj instanceof Map && sendID != null) {
						Object initiatorObj = ((Map<?, ?>) dataObj).get("initiatorUserID");
						initiatorIsSender = initiatorObj != null && sendID.equals(String.valueOf(initiatorObj));
					}
				} catch (Exception ignored) {
				}
				boolean selfSent = selfUserID != null && sendID != null && selfUserID.equals(sendID);
				if (initiatorIsSender) {
					return selfSent
							? BaseApp.inst().getString(R.string.call_record_decline_receiver)
							: BaseApp.inst().getString(R.string.call_record_decline_sender);
				}
				return selfSent
						? BaseApp.inst().getString(R.string.call_record_decline_sender)
						: BaseApp.inst().getString(R.string.call_record_decline_receiver);
			}
			// 905 prefers data.msg, else the peer-busy tip.
			if (ct == 905) {
				if (map.get("data") instanceof Map) {
					Object msgObj = ((Map<?, ?>) map.get("data")).get("msg");
					if (msgObj != null && !TextUtils.isEmpty(msgObj.toString())) {
						return msgObj.toString();
					}
				}
				return BaseApp.inst().getString(R.string.call_peer_busy_tip);
			}
			// Legacy codes reuse the migration renderer; unknown codes give null.
			if (isLegacyCallRecordCustomType(ct)) {
				return legacyCallRecordDisplayTextForMigration(ct, map);
			}
		} catch (Exception e) {
			L.e(e.getMessage());
		}
		return null;
	}

	/**
	 * Lock-guarded lookup; empty ids are never stored, so they read as not shown.
	 */
	private static boolean wasAutoShownCallInviteFromConversationList(String clientMsgID) {
		if (TextUtils.isEmpty(clientMsgID)) {
			return false;
		}
		synchronized (AUTO_SHOWN_CALL_INVITE_CLIENT_MSG_IDS) {
			return AUTO_SHOWN_CALL_INVITE_CLIENT_MSG_IDS.contains(clientMsgID);
		}
	}

	/**
	 * 会话列表：进程内记录已为该通话邀请自动弹过来电界面。
	 */
	public static void markAutoShownCallInviteFromConversationList(String clientMsgID) {
		if (TextUtils.isEmpty(clientMsgID)) {
			return;
		}
		// Adds the id, then evicts from the front of the insertion order while the set is larger
		// than 64. An id added again keeps its old position, so it can still be evicted early.
		synchronized (AUTO_SHOWN_CALL_INVITE_CLIENT_MSG_IDS) {
			AUTO_SHOWN_CALL_INVITE_CLIENT_MSG_IDS.add(clientMsgID);
			while (AUTO_SHOWN_CALL_INVITE_CLIENT_MSG_IDS.size() > AUTO_SHOWN_CALL_INVITE_ID_CAP) {
				Iterator<String> it = AUTO_SHOWN_CALL_INVITE_CLIENT_MSG_IDS.iterator();
				if (!it.hasNext()) {
					break;
				}
				it.next();
				it.remove();
			}
		}
	}

	/** 秒级时间戳转为毫秒 */
	private static long normalizeMsgTimeToMsForCallInvite(long timeMs) {
		// Values below 1e12 are treated as seconds, so 5000 becomes 5000000 ms; values at or above
		// 1e12 are kept. Zero and negatives become 0, which callers read as unknown.
		if (timeMs <= 0) {
			return 0L;
		}
		return timeMs < 1_000_000_000_000L ? timeMs * 1000L : timeMs;
	}

	/**
	 * A string is parsed as JSON; any other object is serialized and re-read, so nested maps
	 * become the typed info. The literal "null" and empty strings give null.
	 */
	private static SignalingInvitationInfo invitationInfoFromCustomDataValue(Object dataObj) {
		if (dataObj == null || "null".equals(String.valueOf(dataObj))) {
			return null;
		}
		try {
			if (dataObj instanceof String) {
				String dataStr = (String) dataObj;
				if (TextUtils.isEmpty(dataStr)) {
					return null;
				}
				return GsonHel.fromJson(dataStr, SignalingInvitationInfo.class);
			}
			String dataJson = GsonHel.toJson(dataObj);
			return GsonHel.fromJson(dataJson, SignalingInvitationInfo.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 当前会话最后一条若为一对一通话邀请且满足时间约束，构造供 call 弹窗使用的 {@link SignalingInfo}。
	 *
	 * @param msg            会话最后一条消息
	 * @param selfUserId     当前用户
	 */
	public static SignalingInfo buildSignalingInfoForAutoShowIncomingInviteFromLatestMessage(
			Message msg,
			String selfUserId) {
		// Only returns info for a customType 200 one-to-one invite that someone else sent to the
		// current user, that is not yet auto-shown, and that is still within its timeout. It does
		// not mark the invite; the caller must call markAutoShownCallInviteFromConversationList
		// after showing it, or the same message qualifies again.
		if (msg == null
				|| TextUtils.isEmpty(selfUserId)
				|| msg.getContentType() != 110
				|| msg.getCustomElem() == null) {
			return null;
		}
		String customElemData = msg.getCustomElem().getData();
		if (TextUtils.isEmpty(customElemData)) {
			return null;
		}
		Map<?, ?> map;
		try {
			map = JSON.parseObject(customElemData, Map.class);
		} catch (Exception ignored) {
			return null;
		}
		if (map == null || !map.containsKey("customType")) {
			return null;
		}
		Object customTypeObj = map.get("customType");
		int ct = customTypeObj instanceof Number
				? ((Number) customTypeObj).intValue()
				: Integer.parseInt(String.valueOf(customTypeObj));
		if (ct != 200) {
			return null;
		}

		SignalingInvitationInfo invitation = parseSignalingInvitationFromCustomElemRoot(map);
		if (invitation == null) {
			return null;
		}
		if (invitation.getSessionType() != 1) {
			return null;
		}
		String inviter = invitation.getInviterUserID();
		if (TextUtils.isEmpty(inviter) || selfUserId.equals(inviter)) {
			return null;
		}
		List<String> invitees = invitation.getInviteeUserIDList();
		if (invitees == null || !invitees.contains(selfUserId)) {
			return null;
		}

		// 同一通话消息在进程内只自动弹一次
		if (wasAutoShownCallInviteFromConversationList(msg.getClientMsgID())) {
			return null;
		}

		// A missing or non-positive timeout counts as 60 seconds.
		long timeoutSec = invitation.getTimeout();
		if (timeoutSec <= 0) {
			timeoutSec = 60;
		}
		// 两个时间统一换算为毫秒后取较晚者
		long msgTimeMs = normalizeMsgTimeToMsForCallInvite(msg.getSendTime());
		long initiateMs = normalizeMsgTimeToMsForCallInvite(invitation.getInitiateTime());
		// The anchor is the later of send time and initiate time. Example: send 1000000 ms,
		// initiate 1005000 ms and timeout 60 s mean the invite expires after 1065000 ms.
		long msgAnchorMs = initiateMs > 0 ? Math.max(msgTimeMs, initiateMs) : msgTimeMs;
		if (msgAnchorMs <= 0) {
			return null;
		}
		long nowMs = System.currentTimeMillis();
		// 超过邀请有效期则视为过期
		if (nowMs > msgAnchorMs + timeoutSec * 1000L) {
			return null;
		}

		// The inviter becomes the operator of the returned info.
		SignalingInfo signalingInfo = new SignalingInfo();
		signalingInfo.setInvitation(invitation);
		signalingInfo.setOpUserID(inviter);
		return signalingInfo;
	}

	/**
	 * 通话邀请转为 Map（用于自定义消息 data 与离线推送 ex）。
	 */
	public static Map<String, Object> signalingInvitationToDataMap(SignalingInvitationInfo inv) {
		// Always writes the same keys in the same order, except initiateTime, which is only
		// present when positive. Null or empty fields get defaults: empty ids, audio, an empty
		// invitee list and a 60-second timeout.
		Map<String, Object> d = new LinkedHashMap<>(8);
		if (inv == null) {
			d.put("roomID", "");
			d.put("mediaType", "audio");
			d.put("sessionType", 1);
			d.put("platformID", PLATFORM_ID);
			d.put("inviterUserID", "");
			d.put("inviteeUserIDList", Collections.emptyList());
			d.put("timeout", 60);
			return d;
		}
		d.put("roomID", inv.getRoomID() != null ? inv.getRoomID() : "");
		String mt = inv.getMediaType();
		d.put("mediaType", !TextUtils.isEmpty(mt) ? mt : "audio");
		d.put("sessionType", inv.getSessionType());
		d.put("platformID", inv.getPlatformID());
		d.put("inviterUserID", inv.getInviterUserID() != null ? inv.getInviterUserID() : "");
		List<String> invitees = inv.getInviteeUserIDList();
		d.put("inviteeUserIDList", invitees == null ? Collections.emptyList() : invitees);
		long timeout = inv.getTimeout();
		d.put("timeout", timeout > 0 ? timeout : 60L);
		long initiate = inv.getInitiateTime();
		if (initiate > 0) {
			d.put("initiateTime", initiate);
		}
		return d;
	}

	/**
	 * 通话邀请离线推送：title/desc 为展示文案，ex 为 {@code openim_offline_v1} JSON 并合入邀请数据。
	 */
	public static OfflinePushInfo buildCallInviteOfflinePushInfo(Message source, SignalingInvitationInfo inv) {
		// The title is the user's own nickname or a fixed call-invite text, and the desc depends
		// only on whether the media type is exactly "video". The ex JSON is built as a single chat
		// with no conversation id, then reparsed and merged with the invitation map by
		// CallInvitePushContract.enrich; if that fails, the unmerged ex is kept.
		OfflinePushInfo info = new OfflinePushInfo();
		String title;
		LoginCertificate lc = BaseApp.inst().loginCertificate;
		if (lc != null && !TextUtils.isEmpty(lc.nickname)) {
			title = lc.nickname;
		} else {
			title = "通话邀请";
		}
		String desc;
		if (inv != null && "video".equals(inv.getMediaType())) {
			desc = "你有一条新的视频通话，请及时接听";
		} else {
			desc = "你有一条新的语音消息，请及时接听";
		}
		info.setTitle(truncateForPush(title, OFFLINE_PUSH_TITLE_MAX_LEN));
		info.setDesc(truncateForPush(desc, OFFLINE_PUSH_DESC_MAX_LEN));
		String ex = buildOfflinePushExJson(source, true, null,
				lc != null && !TextUtils.isEmpty(lc.nickname) ? lc.nickname : null);
		try {
			@SuppressWarnings("unchecked")
			Map<String, Object> root = GsonHel.fromJson(ex, Map.class);
			if (root != null) {
				ex = GsonHel.toJson(CallInvitePushContract.enrich(root, signalingInvitationToDataMap(inv)));
			}
		} catch (Exception e) {
			L.e("buildCallInviteOfflinePushInfo: failed to enrich call envelope");
		}
		if (!TextUtils.isEmpty(ex)) {
			info.setEx(ex);
		}
		return info;
	}

	/**
	 * Written as schema into every ex built here; parseOfflinePushRoute rejects an ex whose schema
	 * differs.
	 */
	public static final String OFFLINE_PUSH_EX_SCHEMA = "openim_offline_v1";

	/**
	 * Maximum length of showName in ex.
	 */
	private static final int OFFLINE_PUSH_EX_SHOWNAME_MAX_LEN = 80;

	/**
	 * Where a tapped push should lead; filled by parseOfflinePushRoute from ex or payload keys.
	 */
	public static class OfflinePushRoute {
		public String conversationID;
		public boolean singleChat;
		public String peerUserId;
		public String groupId;
		public String showName;
		public String clientMsgID;
		public String recipientUserID;
		/** 群聊离线路由里的 @ 类型，用于会话列表 @ 标签 */
		public int mentionAtType;
		/** A group join-request push: opens the group notice list. */
		public boolean groupApplication;

		/**
		 * Single chats need a peer id and group chats a group id; conversationID alone is not
		 * enough.
		 */
		public boolean isValidForLaunch() {
			if (singleChat) {
				return !TextUtils.isEmpty(peerUserId);
			}
			return !TextUtils.isEmpty(groupId);
		}
	}

	/**
	 * Trimmed text, with null, blank and the literal "null" all mapped to null.
	 */
	private static String offlinePushStr(Object v) {
		if (v == null) {
			return null;
		}
		String s = String.valueOf(v).trim();
		if (s.isEmpty() || "null".equalsIgnoreCase(s)) {
			return null;
		}
		return s;
	}

	/**
	 * true for Boolean true, any non-zero Number, or the text "true" in any case; null and
	 * everything else are false.
	 */
	private static boolean offlinePushBool(Object v) {
		if (v instanceof Boolean) {
			return (Boolean) v;
		}
		if (v instanceof Number) {
			return ((Number) v).intValue() != 0;
		}
		return "true".equalsIgnoreCase(String.valueOf(v));
	}

	/**
	 * Builds the ex JSON with keys in a fixed order: schema, optional conversationID, single,
	 * optional recipientUserID, then peerUserId from sendID for single chats or groupId otherwise,
	 * optional showName cut to 80, and optional clientMsgID. Any failure, including a null
	 * message, gives null.
	 */
	private static String buildOfflinePushExJson(Message msg,
			boolean singleChat,
			String conversationID,
			String showName) {
		try {
			Map<String, Object> root = new LinkedHashMap<>();
			root.put("schema", OFFLINE_PUSH_EX_SCHEMA);
			if (!TextUtils.isEmpty(conversationID)) {
				root.put("conversationID", conversationID);
			}
			root.put("single", singleChat);
			if (!TextUtils.isEmpty(msg.getRecvID())) {
				root.put("recipientUserID", msg.getRecvID());
			}
			if (singleChat) {
				String sendID = msg.getSendID();
				if (!TextUtils.isEmpty(sendID)) {
					root.put("peerUserId", sendID);
				}
			} else {
				String gid = msg.getGroupID();
				if (!TextUtils.isEmpty(gid)) {
					root.put("groupId", gid);
				}
			}
			if (!TextUtils.isEmpty(showName)) {
				root.put("showName", truncateForPush(showName, OFFLINE_PUSH_EX_SHOWNAME_MAX_LEN));
			}
			if (!TextUtils.isEmpty(msg.getClientMsgID())) {
				root.put("clientMsgID", msg.getClientMsgID());
			}
			return GsonHel.toJson(root);
		} catch (Exception e) {
			L.e(TAG, "buildOfflinePushExJson: " + e.getMessage());
			return null;
		}
	}

	/**
	 * No conversation id is written into ex.
	 */
	public static OfflinePushInfo buildOfflinePushInfo(Message msg, boolean singleSession, String selfNickname) {
		return buildOfflinePushInfo(msg, singleSession, selfNickname, null);
	}

	/**
	 * 为后台推送构造离线推送内容（title/desc/ex）。
	 * - 单聊：优先使用发送者昵称，其次 selfNickname
	 * - 群聊：优先使用 selfNickname，其次发送者昵称
	 */
	public static OfflinePushInfo buildOfflinePushInfo(Message msg, boolean singleSession, String selfNickname,
													   String conversationID) {
		// A null message yields an empty push info with no title, desc or ex.
		OfflinePushInfo offlinePushInfo = new OfflinePushInfo();
		if (msg == null) {
			return offlinePushInfo;
		}
		String title = "";
		// Title precedence differs by session: single chats use the sender nickname first, groups
		// selfNickname first; if both are empty, the app name is used.
		if (singleSession) {
			title = !TextUtils.isEmpty(msg.getSenderNickname()) ? msg.getSenderNickname() : "";
			if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(selfNickname)) {
				title = selfNickname;
			}
		} else {
			title = !TextUtils.isEmpty(selfNickname) ? selfNickname : "";
			if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg.getSenderNickname())) {
				title = msg.getSenderNickname();
			}
		}
		if (TextUtils.isEmpty(title)) {
			title = safeAppNameForPush();
		}
		title = truncateForPush(title, OFFLINE_PUSH_TITLE_MAX_LEN);

		// Groups get the "nickname: " prefix in the body. Text and @ text keep their own wording;
		// other types pass through the Chinese text normalizer.
		CharSequence body = getMsgParse(msg, !singleSession);
		String desc = body == null ? "" : body.toString().trim();
		if (msg.getContentType() != 106
				&& msg.getContentType() != 101) {
			desc = OfflinePushChineseTextNormalizer.normalizeGeneratedDescription(desc);
		}
		// Files (105) always read as a fixed file label, prefixed with the sender in groups,
		// replacing whatever getMsgParse produced.
		if (msg.getContentType() == 105) {
			desc = (!singleSession && !TextUtils.isEmpty(msg.getSenderNickname()) ? msg.getSenderNickname() + ": " : "")
					+ "[文件]";
		}
		// Empty bodies, such as hidden notifications, still get a generic new-message text.
		if (TextUtils.isEmpty(desc)) {
			desc = "你有一条新消息";
		}
		desc = truncateForPush(desc, OFFLINE_PUSH_DESC_MAX_LEN);

		offlinePushInfo.setTitle(title);
		offlinePushInfo.setDesc(desc);
		// selfNickname doubles as showName in ex.
		String ex = buildOfflinePushExJson(msg, singleSession, conversationID, selfNickname);
		if (!TextUtils.isEmpty(ex)) {
			offlinePushInfo.setEx(ex);
		}
		return offlinePushInfo;
	}

	/**
	 * 解析推送 payload：支持 payload 里包含 ex(JSON字符串)。
	 */
	public static OfflinePushRoute parseOfflinePushRouteFromPayload(String payloadJsonOrString) {
		// Prefers an ex string found inside the payload. If that is missing or does not parse as a
		// route, the whole payload is parsed as the route itself.
		if (TextUtils.isEmpty(payloadJsonOrString)) {
			return null;
		}
		String exString = extractExStringFromPushPayload(payloadJsonOrString);
		if (!TextUtils.isEmpty(exString)) {
			OfflinePushRoute fromEx = parseOfflinePushRoute(exString);
			if (fromEx != null) {
				return fromEx;
			}
		}
		return parseOfflinePushRoute(payloadJsonOrString.trim());
	}

	/**
	 * Only JSON objects are searched. It looks for a non-empty string ex at the top, then in
	 * offlinePushInfo, then in data; an ex given as a nested object is not picked up.
	 */
	private static String extractExStringFromPushPayload(String rawPayload) {
		if (TextUtils.isEmpty(rawPayload)) {
			return null;
		}
		String payload = rawPayload.trim();
		if (!payload.startsWith("{")) {
			return null;
		}
		try {
			Map<?, ?> root = GsonHel.fromJson(payload, Map.class);
			if (root == null) {
				return null;
			}
			Object exObj = root.get("ex");
			if (exObj instanceof String && !TextUtils.isEmpty((String) exObj)) {
				return (String) exObj;
			}
			Object offlinePushObj = root.get("offlinePushInfo");
			if (offlinePushObj instanceof Map) {
				Object nestedExObj = ((Map<?, ?>) offlinePushObj).get("ex");
				if (nestedExObj instanceof String && !TextUtils.isEmpty((String) nestedExObj)) {
					return (String) nestedExObj;
				}
			}
			Object dataObj = root.get("data");
			if (dataObj instanceof Map) {
				Object exInDataObj = ((Map<?, ?>) dataObj).get("ex");
				if (exInDataObj instanceof String && !TextUtils.isEmpty((String) exInDataObj)) {
					return (String) exInDataObj;
				}
			}
		} catch (Exception e) {
			L.e(TAG, "extractExStringFromPushPayload: " + e.getMessage());
		}
		return null;
	}

	/**
	 * A present schema must equal OFFLINE_PUSH_EX_SCHEMA; without a schema, at least one of
	 * peerUserId, groupId or recvID must exist. So {"groupId":"g"} is accepted, while
	 * {"schema":"other","groupId":"g"} is rejected.
	 */
	public static OfflinePushRoute parseOfflinePushRoute(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(jsonString.trim(), Map.class);
			if (map == null) {
				return null;
			}
			Object schemaObj = map.get("schema");
			if (schemaObj != null && !OFFLINE_PUSH_EX_SCHEMA.equals(String.valueOf(schemaObj))) {
				return null;
			}
			if (schemaObj == null
					&& !map.containsKey("peerUserId")
					&& !map.containsKey("groupId")
					&& !map.containsKey("recvID")) {
				return null;
			}
			OfflinePushRoute outputRoute = new OfflinePushRoute();
			outputRoute.conversationID = offlinePushStr(map.get("conversationID"));
			outputRoute.singleChat = offlinePushBool(map.get("single"));
			outputRoute.peerUserId = offlinePushStr(map.get("peerUserId"));
			// sendID stands in for a missing peerUserId, and recvID below for a missing
			// recipientUserID, so raw payloads still route.
			if (TextUtils.isEmpty(outputRoute.peerUserId)) {
				outputRoute.peerUserId = offlinePushStr(map.get("sendID"));
			}
			outputRoute.groupId = offlinePushStr(map.get("groupId"));
			outputRoute.showName = offlinePushStr(map.get("showName"));
			outputRoute.clientMsgID = offlinePushStr(map.get("clientMsgID"));
			outputRoute.recipientUserID = offlinePushStr(map.get("recipientUserID"));
			if (TextUtils.isEmpty(outputRoute.recipientUserID)) {
				outputRoute.recipientUserID = offlinePushStr(map.get("recvID"));
			}
			// The @ type is derived by GroupMentionPolicy from the whole map and the recipient id.
			outputRoute.mentionAtType = GroupMentionPolicy.incomingPushAtType(map, outputRoute.recipientUserID);
			return outputRoute;
		} catch (Exception e) {
			L.e(TAG, "parseOfflinePushRoute: " + e.getMessage());
			return null;
		}
	}

	/**
	 * 显示一条本地消息通知。
	 */
	public static void sendNoticeWithOptions(
			int notification_id,
			int recvMsgOpt,
			String conversationID,
			String ntfCidFallback,
			String title,
			String text,
			boolean playSound,
			boolean vibrate,
			String pushShowNameFallback) {
		// Resolves the splash route to its activity class, so a plain explicit Intent can be
		// built.
		Postcard postcard = ARouter.getInstance().build("/main/SplashActivity");
		LogisticsCenter.completion(postcard);
		Intent notifyIntent = new Intent(BaseApp.inst(), postcard.getDestination());

		LoginCertificate lcForPush = BaseApp.inst().loginCertificate;
		// The tap payload reuses the ex schema. recvMsgOpt 1 is passed as a boolean flag, together
		// with the current user id and the conversation ids.
		Map<String, Object> localPayload =
				LocalMessagePushRouteContract.build(
						OFFLINE_PUSH_EX_SCHEMA,
						recvMsgOpt == 1,
						lcForPush != null ? lcForPush.userID : null,
						conversationID,
						ntfCidFallback,
						pushShowNameFallback);
		notifyIntent.putExtra("lorvovo_push_payload", GsonHel.toJson(localPayload));
		notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Masking with Integer.MAX_VALUE clears the sign bit, so the request code is never
		// negative: -5 becomes 2147483643. Distinct ids keep distinct PendingIntents, and
		// FLAG_UPDATE_CURRENT refreshes the payload when an id is reused.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				BaseApp.inst(),
				Integer.MAX_VALUE & notification_id,
				notifyIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Uri soundUri = Uri.parse("android.resource://" + BaseApp.inst().getPackageName()
				+ "/" + R.raw.message_ring);
		boolean enableCustomMessageSound = playSound;
		boolean enableVibrate = vibrate;
		// NotificationUtil picks the channel from the sound and vibrate flags. On Android 8 and
		// up, the channel's settings decide sound and vibration, rather than the builder calls
		// below.
		String customMessageSoundChannelId = NotificationUtil.ensureLocalMessageNotificationChannel(
				enableCustomMessageSound,
				enableVibrate);
		NotificationCompat.Builder builder = NotificationUtil.builder(customMessageSoundChannelId)
				.setContentTitle(title)
				.setContentText(text)
				.setSmallIcon(R.mipmap.ic_logo)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setOnlyAlertOnce(false)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setCategory(NotificationCompat.CATEGORY_MESSAGE)
				.setDefaults(
						(enableVibrate ? NotificationCompat.DEFAULT_VIBRATE : 0)
								| (enableCustomMessageSound ? NotificationCompat.DEFAULT_SOUND : 0))
				.setSound(enableCustomMessageSound ? soundUri : null)
				.setVibrate(enableVibrate
						? new long[] { 0, 220, 80, 160 }
						: null);
		NotificationUtil.sendNotify(notification_id, builder.build());
	}

	public static void sendNotice(int notification_id) {
		sendNotice(notification_id, null);
	}

	/** 通用的新消息通知，使用内置 message_ring 提示音 */
	public static void sendNotice(int notification_id, Bundle notifyExtras) {
		// Generic new-message notice that opens the splash route, with any given extras attached.
		Postcard postcard = ARouter.getInstance().build("/main/SplashActivity");
		LogisticsCenter.completion(postcard);
		Intent notifyIntent = new Intent(BaseApp.inst(), postcard.getDestination());
		if (notifyExtras != null && !notifyExtras.isEmpty()) {
			notifyIntent.putExtras(notifyExtras);
		}
		// The fixed request code 1002 means every call shares one PendingIntent, and
		// FLAG_UPDATE_CURRENT replaces its extras, so tapping any of these notifications delivers
		// the latest notifyExtras.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				BaseApp.inst(),
				1002,
				notifyIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		// The title is the app display label, else the app name.
		String notificationTitle = Common.getAppDisplayLabel(BaseApp.inst());
		if (TextUtils.isEmpty(notificationTitle)) {
			notificationTitle = BaseApp.inst().getString(R.string.app_name);
		}
		NotificationCompat.Builder builder = NotificationUtil.builder("msg_notification_v2")
				.setContentTitle(notificationTitle)
				.setContentText(BaseApp.inst().getString(R.string.a_message_is_received))
				.setSmallIcon(R.mipmap.ic_logo)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
				.setSound(Uri.parse("android.resource://" + BaseApp.inst().getPackageName()
						+ "/" + R.raw.message_ring));
		NotificationUtil.sendNotify(notification_id, builder.build());
	}

	/**
	 * Logout without a new task and with the back button visible.
	 */
	public static void logout(AppCompatActivity aty, Class<?> destination) {
		logout(aty, destination, false, false);
	}

	/**
	 * Plays message_ring through the shared MediaPlayerUtil, which is initialized again on each
	 * call.
	 */
	public static void playPrompt() {
		MediaPlayerUtil.INSTANCE.initMedia(BaseApp.inst(), R.raw.message_ring);
		MediaPlayerUtil.INSTANCE.playMedia();
	}

	/**
	 * 以通知流（STREAM_NOTIFICATION）播放提示音。
	 * 若系统 Ringtone 不可用，回退到 {@link #playPrompt()} 方案。
	 */
	public static void playPromptNotificationStream() {
		Context context = BaseApp.inst();
		try {
			Uri uri = Uri.parse("android.resource://"
					+ context.getPackageName()
					+ "/"
					+ R.raw.message_ring);
			// Gets a Ringtone for the package's message_ring resource. API 28 and up set
			// notification audio attributes, older levels the notification stream; the ringtone is
			// stopped, ignoring errors, then played. Any failure falls back to playPrompt.
			Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
			if (ringtone == null) {
				playPrompt();
				return;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				ringtone.setAudioAttributes(
						new AudioAttributes.Builder()
								.setUsage(AudioAttributes.USAGE_NOTIFICATION)
								.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
								.build());
			} else {
				ringtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
			}
			try {
				ringtone.stop();
			} catch (Exception ignored) {
			}
			ringtone.play();
		} catch (Exception ignored) {
			playPrompt();
		}
	}

	/**
	 * Returns the raw data string of a 1522 payload, which may be a comma-separated list; unlike
	 * isDeleteMsgInstructionMessage, a blank value is returned as is.
	 */
	public static String getDeleteMsgInstructionClientMsgID(Message msg) {
		if (msg == null || msg.getCustomElem() == null) {
			return null;
		}
		String data = msg.getCustomElem().getData();
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(data, Map.class);
			if (map == null) {
				return null;
			}
			if (!isDeleteInstructionType1522(map.get("type"))) {
				return null;
			}
			Object cid = map.get("data");
			return cid != null ? cid.toString() : null;
		} catch (Exception ignored) {
			return null;
		}
	}

	/** 删消息指令中以逗号分隔的多个 clientMsgID */
	public static List<String> getDeleteMsgInstructionClientMsgIDs(Message msg) {
		// Example: "a, b,,c" gives [a, b, c]; each id is trimmed and blanks are dropped.
		String raw = getDeleteMsgInstructionClientMsgID(msg);
		if (TextUtils.isEmpty(raw)) {
			return Collections.emptyList();
		}
		String[] parts = raw.split(",");
		List<String> ids = new ArrayList<>(parts.length);
		for (String part : parts) {
			String id = part != null ? part.trim() : "";
			if (!id.isEmpty()) {
				ids.add(id);
			}
		}
		return ids;
	}

	/**
	 * The target of a 1522 payload is its deletedUserID, read as text.
	 */
	public static String getDeleteUserMsgInstructionTargetUserID(Message msg) {
		if (msg == null || msg.getCustomElem() == null) {
			return null;
		}
		String data = msg.getCustomElem().getData();
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(data, Map.class);
			if (map == null || !isDeleteInstructionType1522(map.get("type"))) {
				return null;
			}
			Object target = map.get("deletedUserID");
			return target != null ? target.toString() : null;
		} catch (Exception ignored) {
			return null;
		}
	}

	/**
	 * 好友申请通过通知的展示文案。
	 */
	public static String getFriendAcceptedDisplayText(String notificationDetailJson) {
		// Returns the friend-accepted sentence or null. Sources are tried in order: the request
		// object, the top-level user objects, then the typed opUser. A handleResult that is
		// present but is not the number 1 rejects the detail, so a string "1" also gives null.
		if (TextUtils.isEmpty(notificationDetailJson)) {
			return null;
		}
		try {
			Map<?, ?> raw = GsonHel.fromJson(notificationDetailJson, Map.class);
			if (raw != null) {
				Map<?, ?> req = getRequestFromDetail(raw);
				if (req != null) {
					Object hr = req.get("handleResult");
					if (hr != null && !(hr instanceof Number && ((Number) hr).intValue() == 1)) {
						return null;
					}
					// An empty name means the user object exists without a nickname or id; it is
					// replaced by 对方.
					String accepter = getAccepterNicknameFromRequest(req);
					if (accepter != null) {
						if (accepter.isEmpty()) {
							accepter = "对方";
						}
						return accepter + " 已通过你的好友申请，你们已成为好友";
					}
				}
				Object immediateHr = raw.get("handleResult");
				if (immediateHr != null && !(immediateHr instanceof Number && ((Number) immediateHr).intValue() == 1)) {
					return null;
				}
				String accepter = getAccepterNicknameFromDetail(raw);
				if (accepter != null) {
					if (accepter.isEmpty()) {
						accepter = "对方";
					}
					return accepter + " 已通过你的好友申请，你们已成为好友";
				}
			}
			// Last resort: any detail with an opUser is read as accepted, without checking
			// handleResult.
			NotificationMsg nm = GsonHel.fromJson(notificationDetailJson, NotificationMsg.class);
			if (nm != null && nm.opUser != null) {
				String op = nm.opUser.nickname != null ? nm.opUser.nickname.trim() : "";
				if (op.isEmpty() && nm.opUser.ownerUserID != null) {
					op = nm.opUser.ownerUserID;
				}
				if (op.isEmpty()) {
					op = "对方";
				}
				return op + " 已通过你的好友申请，你们已成为好友";
			}
		} catch (Exception ex) {
			L.e(TAG, "getFriendAcceptedDisplayText: " + ex.getMessage());
		}
		return null;
	}

	/**
	 * The request object only when it is a nested map.
	 */
	private static Map<?, ?> getRequestFromDetail(Map<?, ?> detail) {
		Object req = detail.get("request");
		return req instanceof Map ? (Map<?, ?>) req : null;
	}

	/**
	 * If the handler is the request's toUserID, toNickname or toUserID is used; otherwise
	 * fromNickname or fromUserID. A missing handler gives null, so the caller tries other keys.
	 */
	private static String getAccepterNicknameFromRequest(Map<?, ?> req) {
		Object handlerObj = req.get("handlerUserID");
		String handler = handlerObj != null ? handlerObj.toString() : null;
		if (TextUtils.isEmpty(handler)) {
			return null;
		}
		Object toUserObj = req.get("toUserID");
		boolean handlerIsTo = handler.equals(toUserObj != null ? toUserObj.toString() : null);
		Object nickObj = req.get(handlerIsTo ? "toNickname" : "fromNickname");
		String name = nickObj != null ? nickObj.toString().trim() : "";
		if (name.isEmpty()) {
			Object idObj = req.get(handlerIsTo ? "toUserID" : "fromUserID");
			name = idObj != null ? idObj.toString() : "";
		}
		return name;
	}

	/**
	 * Uses the first of opUser, handleUser, fromUser and toUser that is a map, even when it has no
	 * name, in which case an empty string comes back.
	 */
	private static String getAccepterNicknameFromDetail(Map<?, ?> detail) {
		String[] keys = {"opUser", "handleUser", "fromUser", "toUser"};
		for (String key : keys) {
			Object userObj = detail.get(key);
			if (userObj instanceof Map) {
				Map<?, ?> user = (Map<?, ?>) userObj;
				Object nickObj = user.get("nickname");
				String name = nickObj != null ? nickObj.toString().trim() : "";
				if (name.isEmpty()) {
					Object idObj = user.get("userID");
					if (idObj != null) {
						name = idObj.toString();
					}
				}
				return name;
			}
		}
		return null;
	}

	/**
	 * Needs both opUser and group; missing names become empty strings in the sentence.
	 */
	public static String getCreateGroupDisplayText(String detailJson) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			NotificationMsg nm = GsonHel.fromJson(detailJson, NotificationMsg.class);
			if (nm != null && nm.opUser != null && nm.group != null) {
				String op = nm.opUser.nickname != null ? nm.opUser.nickname.trim() : "";
				String groupName = nm.group.groupName != null ? nm.group.groupName.trim() : "";
				return op + " 创建了群聊 " + groupName;
			}
			return null;
		} catch (Exception e) {
			L.e(TAG, "getCreateGroupDisplayText: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Picks one of three strings: the current user invited them, the current user is among the
	 * invited, or someone invited others. Names are joined with 、, and blank names become ?.
	 */
	public static String getMemberInviteDisplayText(String detailJson) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			JoinKickedGroupNotification n = GsonHel.fromJson(detailJson, JoinKickedGroupNotification.class);
			if (n == null) {
				return null;
			}
			String selfId = BaseApp.inst().loginCertificate != null ? BaseApp.inst().loginCertificate.userID : null;
			String opName = "";
			if (n.opUser != null) {
				opName = n.opUser.getNickname() != null ? n.opUser.getNickname().trim() : "";
				if (opName.isEmpty() && n.opUser.getUserID() != null) {
					opName = n.opUser.getUserID().trim();
				}
			}
			if (opName.isEmpty()) {
				opName = "?";
			}
			String invitedNames = "?";
			List<GroupMembersInfo> invited = n.invitedUserList;
			if (invited != null && !invited.isEmpty()) {
				List<String> names = new ArrayList<>();
				for (GroupMembersInfo member : invited) {
					if (member == null) {
						continue;
					}
					String name = member.getNickname() != null ? member.getNickname().trim() : "";
					if (name.isEmpty()) {
						name = member.getUserID() != null ? member.getUserID().trim() : "";
					}
					if (name.isEmpty()) {
						name = "?";
					}
					names.add(name);
				}
				if (!names.isEmpty()) {
					invitedNames = TextUtils.join("、", names);
				}
				// The inviter check comes before the invitee check, so inviting oneself reads as
				// invited by you.
				if (selfId != null && n.opUser != null && selfId.equals(n.opUser.getUserID())) {
					return BaseApp.inst().getString(R.string.group_member_invite_by_you, invitedNames);
				}
				if (selfId != null) {
					for (GroupMembersInfo member : invited) {
						if (member != null && selfId.equals(member.getUserID())) {
							return BaseApp.inst().getString(R.string.group_member_invite_request_you, opName);
						}
					}
				}
				return BaseApp.inst().getString(R.string.group_member_invite_to_group, opName, invitedNames);
			}
			if (selfId != null && n.opUser != null && selfId.equals(n.opUser.getUserID())) {
				return BaseApp.inst().getString(R.string.group_member_invite_by_you, "?");
			}
			return BaseApp.inst().getString(R.string.group_member_invite_to_group, opName, "?");
		} catch (Exception e) {
			L.e(TAG, "getMemberInviteDisplayText: " + e.getMessage());
			return null;
		}
	}

	/**
	 * entrantUser decides alone when it is a map. Otherwise invitedUserList is preferred over
	 * joinedUserList. The self wording only applies to a single-member list whose id is the
	 * current user.
	 */
	public static CharSequence getMemberJoinDisplayText(String detailJson) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			Map<?, ?> raw = GsonHel.fromJson(detailJson, Map.class);
			if (raw == null) {
				return null;
			}
			Object entrantObj = raw.get("entrantUser");
			if (entrantObj instanceof Map) {
				Map<?, ?> entrant = (Map<?, ?>) entrantObj;
				String uid = entrant.get("userID") != null ? entrant.get("userID").toString().trim() : "";
				String nick = entrant.get("nickname") != null ? entrant.get("nickname").toString().trim() : "";
				String selfId = BaseApp.inst().loginCertificate != null ? BaseApp.inst().loginCertificate.userID : null;
				if (selfId != null && selfId.equals(uid)) {
					return BaseApp.inst().getString(R.string.member_join_group_chat_self);
				}
				String name = !nick.isEmpty() ? nick : (!uid.isEmpty() ? uid : "?");
				return BaseApp.inst().getString(R.string.member_join_group_chat, name);
			}
			JoinKickedGroupNotification n = GsonHel.fromJson(detailJson, JoinKickedGroupNotification.class);
			if (n == null) {
				return null;
			}
			List<GroupMembersInfo> members = n.invitedUserList != null && !n.invitedUserList.isEmpty()
					? n.invitedUserList
					: n.joinedUserList;
			if (members == null || members.isEmpty()) {
				return null;
			}
			String selfId = BaseApp.inst().loginCertificate != null ? BaseApp.inst().loginCertificate.userID : null;
			if (members.size() == 1 && selfId != null && selfId.equals(members.get(0).getUserID())) {
				return BaseApp.inst().getString(R.string.member_join_group_chat_self);
			}
			List<String> names = new ArrayList<>();
			for (GroupMembersInfo member : members) {
				String name = member.getNickname() != null ? member.getNickname().trim() : "";
				if (name.isEmpty()) {
					name = member.getUserID() != null ? member.getUserID() : "";
				}
				if (name.isEmpty()) {
					name = "?";
				}
				names.add(name);
			}
			return BaseApp.inst().getString(R.string.member_join_group_chat, TextUtils.join("、", names));
		} catch (Exception e) {
			L.e(TAG, "getMemberJoinDisplayText: " + e.getMessage());
			return null;
		}
	}

	/**
	 * The user is read from quitUser, then leaveUser, then opUser, with a typed opUser parse as
	 * the fallback. The current user gets the self wording.
	 */
	public static CharSequence getMemberQuitDisplayText(String detailJson) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			Map<?, ?> raw = GsonHel.fromJson(detailJson, Map.class);
			if (raw == null) {
				return null;
			}
			String selfId = BaseApp.inst().loginCertificate != null ? BaseApp.inst().loginCertificate.userID : null;
			Object userObj = raw.get("quitUser");
			if (userObj == null) {
				userObj = raw.get("leaveUser");
			}
			if (userObj == null) {
				userObj = raw.get("opUser");
			}
			if (userObj instanceof Map) {
				Map<?, ?> user = (Map<?, ?>) userObj;
				String uid = user.get("userID") != null ? user.get("userID").toString().trim() : "";
				String nick = user.get("nickname") != null ? user.get("nickname").toString().trim() : "";
				if (selfId != null && selfId.equals(uid)) {
					return BaseApp.inst().getString(R.string.member_quit_group_chat_self);
				}
				String name = !nick.isEmpty() ? nick : (!uid.isEmpty() ? uid : "?");
				return BaseApp.inst().getString(R.string.member_quit_group_chat, name);
			}
			JoinKickedGroupNotification n = GsonHel.fromJson(detailJson, JoinKickedGroupNotification.class);
			if (n != null && n.opUser != null) {
				String uid = n.opUser.getUserID() != null ? n.opUser.getUserID().trim() : "";
				String nick = n.opUser.getNickname() != null ? n.opUser.getNickname().trim() : "";
				if (selfId != null && selfId.equals(uid)) {
					return BaseApp.inst().getString(R.string.member_quit_group_chat_self);
				}
				String name = !nick.isEmpty() ? nick : (!uid.isEmpty() ? uid : "?");
				return BaseApp.inst().getString(R.string.member_quit_group_chat, name);
			}
		} catch (Exception e) {
			L.e(TAG, "getMemberQuitDisplayText: " + e.getMessage());
		}
		return null;
	}

	/**
	 * Tries the raw opUser map, then the typed join/kick entity, then NotificationMsg; each
	 * attempt that yields no name moves on to the next.
	 */
	public static CharSequence getGroupDisbandDisplayText(String detailJson) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			String selfId = BaseApp.inst().loginCertificate != null ? BaseApp.inst().loginCertificate.userID : null;
			Map<?, ?> raw = GsonHel.fromJson(detailJson, Map.class);
			if (raw != null) {
				Object opObj = raw.get("opUser");
				if (opObj instanceof Map) {
					Map<?, ?> op = (Map<?, ?>) opObj;
					String nick = op.get("nickname") != null ? op.get("nickname").toString().trim() : "";
					// userID wins over ownerUserID when both are present.
					String uid = op.get("userID") != null ? op.get("userID").toString().trim()
							: op.get("ownerUserID") != null ? op.get("ownerUserID").toString().trim() : "";
					CharSequence line = groupDisbandLineForOperator(selfId, nick, uid);
					if (line != null) {
						return line;
					}
				}
			}
			JoinKickedGroupNotification n = GsonHel.fromJson(detailJson, JoinKickedGroupNotification.class);
			if (n != null && n.opUser != null) {
				CharSequence line = groupDisbandLineForOperator(selfId,
						n.opUser.getNickname() != null ? n.opUser.getNickname().trim() : "",
						n.opUser.getUserID() != null ? n.opUser.getUserID().trim() : "");
				if (line != null) {
					return line;
				}
			}
			NotificationMsg nm = GsonHel.fromJson(detailJson, NotificationMsg.class);
			if (nm != null && nm.opUser != null) {
				String nick = nm.opUser.nickname != null ? nm.opUser.nickname.trim() : "";
				String owner = nm.opUser.ownerUserID != null ? nm.opUser.ownerUserID.trim() : "";
				return groupDisbandLineForOperator(selfId, nick, owner);
			}
			return null;
		} catch (Exception e) {
			L.e(TAG, "getGroupDisbandDisplayText: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Self wording when uid equals the current user; otherwise the nickname, else uid; null when
	 * both are empty.
	 */
	private static CharSequence groupDisbandLineForOperator(String selfId, String nickname, String userId) {
		String nick = nickname != null ? nickname.trim() : "";
		String uid = userId != null ? userId.trim() : "";
		if (selfId != null && !uid.isEmpty() && selfId.equals(uid)) {
			return BaseApp.inst().getString(R.string.group_disbanded_by_self);
		}
		String name = !nick.isEmpty() ? nick : uid;
		if (name.isEmpty()) {
			return null;
		}
		return BaseApp.inst().getString(R.string.group_disbanded_notification, name);
	}

	/**
	 * Always returns text: without a readable detail, the operator role is the group label.
	 */
	public static String getGroupMuteAllDisplayText(String detailJson, boolean mute) {
		String role = null;
		if (!TextUtils.isEmpty(detailJson)) {
			try {
				MuteMemberNotification n = GsonHel.fromJson(detailJson, MuteMemberNotification.class);
				if (n != null) {
					role = getMuteOperatorRoleDisplayText(n.opUser);
				}
			} catch (Exception e) {
				L.e(TAG, "getGroupMuteAllDisplayText: " + e.getMessage());
			}
		}
		if (role == null) {
			role = BaseApp.inst().getString(R.string.group);
		}
		return mute
				? BaseApp.inst().getString(R.string.group_mute_on_notification_with_operator, role)
				: BaseApp.inst().getString(R.string.group_mute_off_notification_with_operator, role);
	}

	/**
	 * Role 100 gives the owner label and any other level admin. A null operator gives the group
	 * label, unlike getKickerRoleDisplayText, which defaults to admin.
	 */
	public static String getMuteOperatorRoleDisplayText(GroupMembersInfo opUser) {
		if (opUser == null) {
			return BaseApp.inst().getString(R.string.group);
		}
		int roleLevel = opUser.getRoleLevel();
		if (roleLevel == 100) {
			return BaseApp.inst().getString(R.string.role_owner);
		}
		return BaseApp.inst().getString(R.string.role_admin);
	}

	/**
	 * Role 100 gives the owner label, and every other case, a null operator included, the admin
	 * label.
	 */
	private static String getKickerRoleDisplayText(GroupMembersInfo opUser) {
		if (opUser == null) {
			return BaseApp.inst().getString(R.string.role_admin);
		}
		int roleLevel = opUser.getRoleLevel();
		if (roleLevel == 100) {
			return BaseApp.inst().getString(R.string.role_owner);
		}
		return BaseApp.inst().getString(R.string.role_admin);
	}

	/**
	 * Lists the kicked names joined with 、 together with the kicker's role; an empty or missing
	 * list shows ? as the name.
	 */
	public static CharSequence getMemberKickedDisplayText(String detailJson) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			JoinKickedGroupNotification n = GsonHel.fromJson(detailJson, JoinKickedGroupNotification.class);
			if (n == null) {
				return null;
			}
			String role = getKickerRoleDisplayText(n.opUser);
			if (n.kickedUserList != null && !n.kickedUserList.isEmpty()) {
				List<String> names = new ArrayList<>();
				for (GroupMembersInfo member : n.kickedUserList) {
					String name = member.getNickname() != null ? member.getNickname().trim() : "";
					if (name.isEmpty()) {
						name = member.getUserID() != null ? member.getUserID() : "";
					}
					if (name.isEmpty()) {
						name = "?";
					}
					names.add(name);
				}
				return BaseApp.inst().getString(R.string.member_kicked_notification,
						TextUtils.join("、", names), role);
			}
			return BaseApp.inst().getString(R.string.member_kicked_notification, "?", role);
		} catch (Exception e) {
			L.e(TAG, "getMemberKickedDisplayText: " + e.getMessage());
			return null;
		}
	}

	/**
	 * The name falls back from the trimmed nickname to userID to "you". A positive mutedSeconds
	 * adds a duration formatted by TimeUtil.secondFormat; otherwise the shorter muted_by text is
	 * used. Returns null when there is no mutedUser.
	 */
	public static CharSequence getMemberMutedDisplayText(String detailJson) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			MuteMemberNotification n = GsonHel.fromJson(detailJson, MuteMemberNotification.class);
			if (n != null && n.mutedUser != null) {
				String name;
				if (n.mutedUser.getNickname() != null && !n.mutedUser.getNickname().trim().isEmpty()) {
					name = n.mutedUser.getNickname().trim();
				} else if (n.mutedUser.getUserID() != null) {
					name = n.mutedUser.getUserID();
				} else {
					name = "";
				}
				if (name.isEmpty()) {
					name = BaseApp.inst().getString(R.string.you);
				}
				String role = getMuteOperatorRoleDisplayText(n.opUser);
				int mutedSeconds = n.mutedSeconds;
				if (mutedSeconds > 0) {
					return BaseApp.inst().getString(R.string.Muted_group, name, role,
							TimeUtil.secondFormat(mutedSeconds));
				}
				return BaseApp.inst().getString(R.string.member_muted_by, name, role);
			}
			return null;
		} catch (Exception e) {
			L.e(TAG, "getMemberMutedDisplayText: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Same name fallback as the muted case, with no duration.
	 */
	public static CharSequence getMemberUnmuteDisplayText(String detailJson) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			MuteMemberNotification n = GsonHel.fromJson(detailJson, MuteMemberNotification.class);
			if (n != null && n.mutedUser != null) {
				String name;
				if (n.mutedUser.getNickname() != null && !n.mutedUser.getNickname().trim().isEmpty()) {
					name = n.mutedUser.getNickname().trim();
				} else if (n.mutedUser.getUserID() != null) {
					name = n.mutedUser.getUserID();
				} else {
					name = "";
				}
				return BaseApp.inst().getString(R.string.member_unmuted_by,
						name.isEmpty() ? BaseApp.inst().getString(R.string.you) : name,
						getMuteOperatorRoleDisplayText(n.opUser));
			}
			return null;
		} catch (Exception e) {
			L.e(TAG, "getMemberUnmuteDisplayText: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Self wording when the revoker is the current user; otherwise the revoker's nickname, id or
	 * "you", followed by the revoked text.
	 */
	public static String getRevokeDisplayText(RevokedInfo revokedInfo) {
		if (revokedInfo == null) {
			return null;
		}
		if (BaseApp.inst().loginCertificate != null && !TextUtils.isEmpty(revokedInfo.getRevokerID())
				&& revokedInfo.getRevokerID().equals(BaseApp.inst().loginCertificate.userID)) {
			return BaseApp.inst().getString(R.string.msg_revoked_by_self);
		}
		String name = !TextUtils.isEmpty(revokedInfo.getRevokerNickname())
				? revokedInfo.getRevokerNickname().trim()
				: !TextUtils.isEmpty(revokedInfo.getRevokerID())
				? revokedInfo.getRevokerID()
				: BaseApp.inst().getString(R.string.you);
		return name + " " + BaseApp.inst().getString(R.string.msg_revoked_notification);
	}

	/** A group revoke notice (2101) where someone other than the sender removed the message. */
	public static boolean isGroupSelectedMessageDeletionNotice(Message msg) {
		if (msg == null || msg.getContentType() != 2101 || msg.getSessionType() != 3
				|| msg.getNotificationElem() == null) {
			return false;
		}
		// Compares the revoker and original sender ids from the detail; a missing revoker id gives
		// false.
		try {
			RevokedInfo info = GsonHel.fromJson(msg.getNotificationElem().getDetail(), RevokedInfo.class);
			return info != null && !TextUtils.isEmpty(info.getRevokerID())
					&& !info.getRevokerID().equals(info.getSourceMessageSendID());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Map-based variant used for 2101 previews. Precondition: a logged-in certificate, since its
	 * user id is read directly for the self comparison.
	 */
	public static String getRevokeDisplayTextFromDetail(String detailJson) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			Map<?, ?> raw = GsonHel.fromJson(detailJson, Map.class);
			if (raw == null) {
				return null;
			}
			Object revokerIdObj = raw.get("revokerID");
			String revokerId = revokerIdObj != null ? String.valueOf(revokerIdObj) : "";
			if (revokerId.equals(BaseApp.inst().loginCertificate.userID)) {
				return BaseApp.inst().getString(R.string.msg_revoked_by_self);
			}
			Object nickObj = raw.get("revokerNickname");
			String nick = nickObj != null ? String.valueOf(nickObj).trim() : "";
			String name = !nick.isEmpty() ? nick
					: !revokerId.isEmpty() ? revokerId : BaseApp.inst().getString(R.string.you);
			return name + " " + BaseApp.inst().getString(R.string.msg_revoked_notification);
		} catch (Exception e) {
			L.e(TAG, "getRevokeDisplayTextFromDetail: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Tries nested member maps first (oldGroupOwnerInfo or opUser, and newGroupOwner), then flat
	 * key chains from nickname to user id to from/to, then the typed operator with newGroupOwner
	 * or group.ownerUserID as the new owner. Both names must be non-empty, or the next source is
	 * tried; null when none work.
	 */
	public static String getTransferOwnerDisplayText(String detailJson) {
		if (TextUtils.isEmpty(detailJson)) {
			return null;
		}
		try {
			Map<?, ?> raw = GsonHel.fromJson(detailJson, Map.class);
			if (raw != null) {
				String oldOwner = getNestedMemberDisplayName(raw, "oldGroupOwnerInfo");
				if (oldOwner == null) {
					oldOwner = getNestedMemberDisplayName(raw, "opUser");
				}
				String newOwner = getNestedMemberDisplayName(raw, "newGroupOwner");
				if (!TextUtils.isEmpty(oldOwner) && !TextUtils.isEmpty(newOwner)) {
					return BaseApp.inst().getString(R.string.transferred_group, oldOwner, newOwner);
				}
				String from = getStr(raw, "oldOwnerNickname");
				if (from == null) from = getStr(raw, "fromNickname");
				if (from == null) from = getStr(raw, "oldOwnerUserName");
				if (from == null) from = getStr(raw, "fromUserName");
				if (from == null) from = getStr(raw, "oldOwnerUserID");
				if (from == null) from = getStr(raw, "fromUserID");
				if (from == null) from = getStr(raw, "from");
				String to = getStr(raw, "newOwnerNickname");
				if (to == null) to = getStr(raw, "toNickname");
				if (to == null) to = getStr(raw, "newOwnerUserName");
				if (to == null) to = getStr(raw, "toUserName");
				if (to == null) to = getStr(raw, "newOwnerUserID");
				if (to == null) to = getStr(raw, "toUserID");
				if (to == null) to = getStr(raw, "to");
				if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
					return BaseApp.inst().getString(R.string.transferred_group, from, to);
				}
			}
			NotificationMsg nm = GsonHel.fromJson(detailJson, NotificationMsg.class);
			if (nm != null) {
				String opName = nm.opUser != null && nm.opUser.nickname != null ? nm.opUser.nickname.trim() : "";
				if (opName.isEmpty() && nm.opUser != null && nm.opUser.ownerUserID != null) {
					opName = nm.opUser.ownerUserID.trim();
				}
				String newOwnerName = "";
				Map<?, ?> again = GsonHel.fromJson(detailJson, Map.class);
				if (again != null) {
					String nested = getNestedMemberDisplayName(again, "newGroupOwner");
					if (nested != null) {
						newOwnerName = nested;
					}
				}
				if (newOwnerName.isEmpty() && nm.group != null && nm.group.ownerUserID != null) {
					newOwnerName = nm.group.ownerUserID.trim();
				}
				if (!opName.isEmpty() && !newOwnerName.isEmpty()) {
					return BaseApp.inst().getString(R.string.transferred_group, opName, newOwnerName);
				}
			}
		} catch (Exception e) {
			L.e(TAG, "getTransferOwnerDisplayText: " + e.getMessage());
		}
		return null;
	}

	/**
	 * The nickname, else the userID, each trimmed and non-blank; null when the key does not hold a
	 * map.
	 */
	private static String getNestedMemberDisplayName(Map<?, ?> map, String key) {
		if (map == null || key == null) {
			return null;
		}
		Object memberObj = map.get(key);
		if (!(memberObj instanceof Map)) {
			return null;
		}
		Map<?, ?> member = (Map<?, ?>) memberObj;
		String nickname = getStr(member, "nickname");
		if (nickname != null) {
			return nickname;
		}
		return getStr(member, "userID");
	}

	/**
	 * Trimmed text of a value; null for a missing key or blank text.
	 */
	private static String getStr(Map<?, ?> map, String key) {
		if (map == null || key == null) {
			return null;
		}
		Object v = map.get(key);
		if (v == null) {
			return null;
		}
		String s = String.valueOf(v).trim();
		return s.isEmpty() ? null : s;
	}

	/**
	 * 删好友会话内控制消息：取发起删除的用户 id。
	 */
	public static String getDeleteFriendInstructionInitiatorUserID(Message msg) {
		// The initiator id of a 1523 payload is its data field as text.
		if (msg == null || msg.getCustomElem() == null) {
			return null;
		}
		String data = msg.getCustomElem().getData();
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(data, Map.class);
			if (map == null) {
				return null;
			}
			if (!isCustomTypeNumberEquals(map.get("type"), 1523)) {
				return null;
			}
			Object dataObj = map.get("data");
			return dataObj != null ? String.valueOf(dataObj) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 1522 with a non-blank data value. A payload that has only deletedUserID fails here but
	 * passes isDeleteUserMsgInstructionMessage.
	 */
	public static boolean isDeleteMsgInstructionMessage(Message msg) {
		if (msg == null || msg.getCustomElem() == null) {
			return false;
		}
		String data = msg.getCustomElem().getData();
		if (TextUtils.isEmpty(data)) {
			return false;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(data, Map.class);
			if (map == null) {
				return false;
			}
			if (!isDeleteInstructionType1522(map.get("type"))) {
				return false;
			}
			Object cid = map.get("data");
			return cid != null && !String.valueOf(cid).trim().isEmpty();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 1522 with a non-blank deletedUserID; one payload can match both 1522 checks.
	 */
	public static boolean isDeleteUserMsgInstructionMessage(Message msg) {
		if (msg == null || msg.getCustomElem() == null) {
			return false;
		}
		String data = msg.getCustomElem().getData();
		if (TextUtils.isEmpty(data)) {
			return false;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(data, Map.class);
			if (map == null || !isDeleteInstructionType1522(map.get("type"))) {
				return false;
			}
			Object target = map.get("deletedUserID");
			return target != null && !String.valueOf(target).trim().isEmpty();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 删好友会话控制消息，{@code type} 为 1523（Number 或数字字符串）。
	 */
	public static boolean isDeleteFriendInstructionMessage(Message msg) {
		// Requires non-blank data in addition to the 1523 type.
		if (msg == null || msg.getCustomElem() == null) {
			return false;
		}
		String data = msg.getCustomElem().getData();
		if (TextUtils.isEmpty(data)) {
			return false;
		}
		try {
			Map<?, ?> map = GsonHel.fromJson(data, Map.class);
			if (map == null) {
				return false;
			}
			if (!isCustomTypeNumberEquals(map.get("type"), 1523)) {
				return false;
			}
			Object dataObj = map.get("data");
			return dataObj != null && !String.valueOf(dataObj).trim().isEmpty();
		} catch (Exception e) {
			return false;
		}
	}

	/** type 解析为数值；JSON 里可能为 Number 或数字字符串 */
	private static boolean isCustomTypeNumberEquals(Object typeRaw, int expected) {
		// A Number compares by intValue, so 1523.0 matches; text is trimmed and must parse as an
		// int, so "1523.0" does not.
		if (typeRaw == null) {
			return false;
		}
		if (typeRaw instanceof Number) {
			return ((Number) typeRaw).intValue() == expected;
		}
		String s = String.valueOf(typeRaw).trim();
		if (s.isEmpty()) {
			return false;
		}
		try {
			return Integer.parseInt(s) == expected;
		} catch (NumberFormatException ignored) {
			return false;
		}
	}

	/**
	 * Same rules as isCustomTypeNumberEquals, fixed to 1522.
	 */
	private static boolean isDeleteInstructionType1522(Object typeRaw) {
		if (typeRaw == null) {
			return false;
		}
		if (typeRaw instanceof Number) {
			return ((Number) typeRaw).intValue() == 1522;
		}
		String s = String.valueOf(typeRaw).trim();
		if (s.isEmpty()) {
			return false;
		}
		try {
			return Integer.parseInt(s) == 1522;
		} catch (NumberFormatException ignored) {
			return false;
		}
	}
}
