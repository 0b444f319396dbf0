// Stand-in for the app's REST server: sign-in, SMS and captcha, profile, friends' settings, presence, IM proxy, receipts.
package localserver;

import static localserver.LocalServer.m;
import static localserver.LocalServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import localserver.LocalServer.ApiError;
import localserver.LocalServer.Req;
import localserver.Store.Account;

final class AccountRoutes {
    /** Sends of one phone within ten minutes before an image captcha is asked for. */
    private static final int SMS_WITHOUT_CAPTCHA = 3;
    /** A presence report older than this no longer counts as online. */
    private static final long ONLINE_MS = 90_000L;

    private final LocalServer server;
    private final Store store;

    AccountRoutes(LocalServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.on("GET", "captcha", false, this::captcha);
        server.on("POST", "login", false, this::login);
        server.on("GET", "check-registered", false, r -> {
            Account a = store.accountByPhone(r.need("phone"), r.s("phone_country_code"));
            return m("code", 200, "msg", "操作成功", "registered", a != null, "password_set", a != null && a.password != null);
        });
        server.on("POST", "sms/send", false, r -> sendSms(r, false));
        server.on("POST", "sms/sendWithCaptcha", false, r -> sendSms(r, true));
        server.on("POST", "password/forgot/send-sms", false, r -> {
            if (store.accountByPhone(phone(r), r.s("phone_country_code")) == null) throw new ApiError(400, "该手机号未注册");
            store.newSmsCode(phone(r), r.s("phone_country_code"));
            return m("code", 200, "msg", "发送成功");
        });
        server.on("POST", "password/forgot/reset", false, this::forgotReset);

        server.on("GET", "profile", true, r -> ok(profile(r.me)));
        server.on("PUT", "profile", true, this::updateProfile);
        server.on("GET", "profile/user", true, this::userProfile);
        server.on("GET", "profile/user/qr-add-check", true, this::qrAddCheck);
        server.on("PUT", "profile/chat-background", true, r -> {
            r.me.chatBackgroundUrl = r.s("chat_background_url");
            return ok(null);
        });
        server.on("GET", "openim/chat-backgrounds", true, r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < store.chatBackgrounds.size(); i++) {
                String[] b = store.chatBackgrounds.get(i);
                list.add(m("id", (long) i + 1, "name", b[0], "imageUrl", b[1], "sortOrder", i + 1));
            }
            return ok(list);
        });
        server.on("PUT", "profile/privacy-search", true, r -> {
            r.me.allowPhoneSearch = flag(r, "allow_phone_search", r.me.allowPhoneSearch);
            r.me.allowIdSearch = flag(r, "allow_id_search", r.me.allowIdSearch);
            r.me.allowQrAdd = flag(r, "allow_qr_add", r.me.allowQrAdd);
            return ok(null);
        });
        server.on("PUT", "profile/change-password", true, r -> {
            if (r.me.password != null && !r.me.password.equals(r.s("old_password"))) throw new ApiError(400, "原密码错误");
            r.me.password = newPassword(r);
            return ok(null);
        });
        server.on("PUT", "profile/password", true, r -> {
            if (r.me.password != null) throw new ApiError(400, "已设置过密码，请使用修改密码");
            r.me.password = newPassword(r);
            return ok(null);
        });
        server.on("PUT", "profile/change-phone", true, this::changePhone);
        server.on("PUT", "profile/device-lock", true, r -> {
            r.me.boundDeviceId = r.need("device_id");
            r.me.deviceLock = true;
            return ok(null);
        });
        server.on("PUT", "profile/device-lock/close", true, r -> {
            if (!"1".equals(r.s("close_type"))) {
                String cc = r.s("phone_country_code") != null ? r.s("phone_country_code") : r.me.countryCode;
                if (!store.smsCodeValid(r.me.phone, cc, r.s("sms_code"))) throw new ApiError(400, "验证码错误或已过期");
                store.consumeSmsCode(r.me.phone, cc);
            }
            r.me.deviceLock = false;
            r.me.boundDeviceId = null;
            return ok(null);
        });
        server.on("POST", "profile/deregister", true, r -> {
            store.removeAccount(r.me.userID);
            return ok(null);
        });
        server.on("POST", "profile/real-name-apply", true, r -> {
            if ("1".equals(r.me.realNameStatus)) throw new ApiError(400, "已完成实名认证");
            r.me.realName = r.need("real_name");
            r.me.idCardNo = r.need("id_card_no");
            r.me.idCardFrontUrl = r.need("id_card_front_url");
            r.me.idCardBackUrl = r.need("id_card_back_url");
            r.me.realNameStatus = "2";
            r.me.realNameRejectReason = null;
            return ok(null);
        });

        server.on("PUT", "friend/ext", true, r -> {
            String friend = r.need("friend_chat_user_id");
            if (store.account(friend) == null) throw new ApiError(400, "用户不存在");
            Store.FriendExt e = store.ext(r.me.userID, friend);
            if (r.s("add_source") != null) e.addSource = r.i("add_source", 1);
            if (r.s("friend_permission") != null) e.permission = permission(r);
            e.momentsAllowFriendView = flag(r, "moments_allow_friend_view", e.momentsAllowFriendView);
            e.momentsViewFriend = flag(r, "moments_view_friend", e.momentsViewFriend);
            return ok(null);
        });
        server.on("GET", "friend/chat-only/list", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Store.FriendExt> e : store.friendExt.getOrDefault(r.me.userID, Map.of()).entrySet()) {
                Account f = store.account(e.getKey());
                if (f != null && e.getValue().permission == 2 && store.areFriends.test(r.me.userID, f.userID)) {
                    list.add(m("chatUserId", f.userID, "nickname", f.nickname, "faceUrl", f.faceURL));
                }
            }
            return ok(list);
        });
        server.on("PUT", "friend/chat-only/batch-permission", true, r -> {
            String raw = r.need("friend_chat_user_ids");
            int permission = permission(r);
            List<String> ids = new ArrayList<>();
            if (raw.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) ids.add(e.getAsString());
            } else {
                for (String id : raw.split(",")) if (!id.isBlank()) ids.add(id.trim());
            }
            for (String id : ids) {
                if (store.account(id) != null) store.ext(r.me.userID, id).permission = permission;
            }
            return ok(null);
        });

        server.on("GET", "openim/user/online-info", true, this::onlineInfo);
        server.on("GET", "openim/user/presence/privacy", true, r -> ok(m("enabled", r.me.presenceShared)));
        server.on("PUT", "openim/user/presence/privacy", true, r -> {
            JsonObject body = r.json();
            if (!body.has("enabled") || body.get("enabled").isJsonNull()) throw new ApiError(400, "enabled 不能为空");
            r.me.presenceShared = body.get("enabled").getAsBoolean();
            return ok(m("enabled", r.me.presenceShared));
        });
        server.on("POST", "openim/user/presence/activity", true, r -> {
            JsonObject body = r.json();
            long now = System.currentTimeMillis();
            boolean active = body.has("active") && body.get("active").getAsBoolean();
            boolean engaged = body.has("engaged") && body.get("engaged").getAsBoolean();
            long age = body.has("interactionAgeMs") && !body.get("interactionAgeMs").isJsonNull()
                    ? body.get("interactionAgeMs").getAsLong() : 0L;
            r.me.active = active;
            r.me.lastReportAt = now;
            if (active || engaged) r.me.lastActiveAt = Math.max(r.me.lastActiveAt, now - age);
            return ok(null);
        });

        server.on("POST", "openim/message/read", true, r -> {
            JsonArray accepted = new JsonArray();
            String conversation = conversation(r);
            for (long seq : seqs(r)) {
                store.markRead(conversation, seq, r.me.userID);
                accepted.add(seq);
            }
            return ok(accepted);
        });
        server.on("POST", "openim/message/read-counts", true, r -> {
            List<Object> counts = new ArrayList<>();
            String conversation = conversation(r);
            for (long seq : seqs(r)) counts.add(m("msgSeq", seq, "readCount", store.readCount(conversation, seq)));
            return ok(counts);
        });

        server.onIm("POST", "openim/client_config/get", r -> m("config", m(
                "groupAdminReadReceiptEnabled", store.groupAdminReadReceiptEnabled,
                "showDeleteMessageAlsoRecipientOption", store.showDeleteMessageAlsoRecipientOption)));
        server.onIm("POST", "openim/user/find/full", r -> {
            List<Object> users = new ArrayList<>();
            JsonObject body = r.json();
            if (body.has("userIDs")) {
                for (JsonElement id : body.getAsJsonArray("userIDs")) {
                    Account a = store.account(id.getAsString());
                    if (a != null) users.add(imUser(a, a == r.me));
                }
            }
            return m("total", users.size(), "users", users);
        });
        server.onIm("POST", "openim/friend/search", r -> search(r, true));
        server.onIm("POST", "openim/user/search/public", r -> search(r, false));
        server.onIm("POST", "openim/user/rtc/get_token", r -> m(
                "serverUrl", "ws" + server.url().substring(4) + "rtc",
                "token", rtcToken(r)));
        server.onIm("POST", "openim/user/update", r -> {
            JsonObject body = r.json();
            if (body.has("userID") && !r.me.userID.equals(body.get("userID").getAsString())) {
                throw new ApiError(403, "只能修改自己的资料");
            }
            if (body.has("nickname")) r.me.nickname = body.get("nickname").getAsString();
            if (body.has("faceURL")) r.me.faceURL = body.get("faceURL").getAsString();
            if (body.has("gender")) r.me.gender = body.get("gender").getAsInt();
            if (body.has("email")) r.me.email = body.get("email").getAsString();
            r.me.updateTime = System.currentTimeMillis();
            return m();
        });
    }

    /** A token shaped like the RTC server's (header.claims.signature): it names the caller and the room asked for (roomID). */
    private static String rtcToken(Req r) {
        JsonObject body = r.json();
        String room = body.has("roomID") ? body.get("roomID").getAsString() : Store.randomHex(8);
        Map<String, Object> claims = m("sub", r.me.userID, "name", r.me.nickname, "video", m("room", room, "roomJoin", true));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // LiveKit access tokens are HS256 JWTs signed with the API secret, carrying the API key as
        // iss and an exp; this one's header says alg none, its third part is random hex rather
        // than a signature, and it has no iss or exp.
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(LocalServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + "." + Store.randomHex(16);
    }

    private Object captcha(Req r) {
        String code = Store.randomCode(4, "23456789ABCDEFGHJKLMNPQRSTUVWXYZ");
        String uuid = Store.randomHex(16);
        store.captchas.put(uuid, code);
        String img = "data:image/png;base64,"
                + Base64.getEncoder().encodeToString(Store.png(120, 40, new Color(0xF2F2F2), code));
        return m("code", 200, "msg", "操作成功", "uuid", uuid, "img", img);
    }

    private Object sendSms(Req r, boolean withCaptcha) {
        String phone = phone(r), cc = r.s("phone_country_code");
        if (withCaptcha) {
            String expected = store.captchas.remove(r.need("uuid"));
            if (expected == null || !expected.equalsIgnoreCase(r.need("captcha_code").trim())) {
                return m("code", 4003, "msg", "图形验证码错误或已过期", "needCaptcha", true, "captchaType", "image");
            }
        } else if (store.recentSmsSends(phone, cc) >= SMS_WITHOUT_CAPTCHA) {
            return m("code", 4003, "msg", "请先完成图形验证码", "needCaptcha", true, "captchaType", "image");
        }
        store.newSmsCode(phone, cc);
        return m("code", 200, "msg", "发送成功");
    }

    private Object login(Req r) {
        int type = r.i("login_type", 0);
        String phone = phone(r), cc = r.s("phone_country_code");
        Account a = store.accountByPhone(phone, cc);
        boolean created = false;
        if (type == 3) {
            if (!store.smsCodeValid(phone, cc, r.s("sms_code"))) throw new ApiError(400, "验证码错误或已过期");
            if (a == null) {
                String invitation = r.s("invitation_code");
                if (invitation == null) return m("code", 4002, "msg", "请输入邀请码");
                if (!store.invitationValid(invitation)) throw new ApiError(400, "邀请码无效");
                a = store.createAccount(phone, cc);
                a.invitedBy = invitation.trim().toUpperCase();
                created = true;
            }
            store.consumeSmsCode(phone, cc);
        } else if (type == 2) {
            if (a == null) throw new ApiError(400, "该手机号未注册");
            if (a.password == null) throw new ApiError(400, "未设置密码，请使用验证码登录");
            if (!a.password.equals(r.s("password"))) throw new ApiError(400, "密码错误");
            String device = r.s("device_id");
            if (a.deviceLock && a.boundDeviceId != null && !a.boundDeviceId.equals(device)) {
                if (!store.smsCodeValid(phone, cc, r.s("sms_code"))) {
                    return m("code", 4001, "msg", "设备已锁定，请进行短信验证");
                }
                store.consumeSmsCode(phone, cc);
                a.boundDeviceId = device;
            }
        } else {
            throw new ApiError(400, "不支持的登录方式");
        }
        return m("code", 200, "msg", created ? "注册成功" : "登录成功", "token", a.chatToken, "imToken", a.imToken,
                "userID", a.userID, "needSetPassword", a.password == null);
    }

    private Object forgotReset(Req r) {
        String phone = phone(r), cc = r.s("phone_country_code");
        Account a = store.accountByPhone(phone, cc);
        if (a == null) throw new ApiError(400, "该手机号未注册");
        if (!store.smsCodeValid(phone, cc, r.s("sms_code"))) throw new ApiError(400, "验证码错误或已过期");
        a.password = newPassword(r);
        store.consumeSmsCode(phone, cc);
        return ok(null);
    }

    private Object changePhone(Req r) {
        String oldCc = r.s("old_phone_country_code") != null ? r.s("old_phone_country_code") : r.me.countryCode;
        String newPhone = r.need("new_phone"), newCc = r.s("new_phone_country_code");
        if (!store.smsCodeValid(r.me.phone, oldCc, r.s("old_sms_code"))) throw new ApiError(400, "原手机号验证码错误或已过期");
        if (!store.smsCodeValid(newPhone, newCc, r.s("new_sms_code"))) throw new ApiError(400, "新手机号验证码错误或已过期");
        if (store.accountByPhone(newPhone, newCc) != null) throw new ApiError(400, "该手机号已被注册");
        store.consumeSmsCode(r.me.phone, oldCc);
        store.consumeSmsCode(newPhone, newCc);
        r.me.phone = newPhone;
        r.me.countryCode = Store.normalizeCountryCode(newCc);
        r.me.updateTime = System.currentTimeMillis();
        return ok(null);
    }

    private Object updateProfile(Req r) {
        Account me = r.me;
        String accountId = r.s("account_id");
        if (accountId != null && !accountId.equals(me.accountId)) {
            for (Account other : store.accounts()) {
                if (other != me && (accountId.equals(other.accountId) || accountId.equals(other.userID))) {
                    throw new ApiError(400, "该账号已被占用");
                }
            }
            me.accountId = accountId;
        }
        if (r.s("nickname") != null) me.nickname = r.s("nickname");
        if (r.s("avatar") != null) me.faceURL = r.s("avatar");
        if (r.s("gender") != null) me.gender = r.i("gender", 0);
        if (r.p.containsKey("email")) me.email = r.s("email");
        if (r.p.containsKey("province")) me.province = r.s("province");
        if (r.p.containsKey("city")) me.city = r.s("city");
        if (r.p.containsKey("district")) me.district = r.s("district");
        if (r.p.containsKey("personal_signature")) me.signature = r.s("personal_signature");
        if (r.p.containsKey("moment_cover")) me.momentCover = r.s("moment_cover");
        me.updateTime = System.currentTimeMillis();
        return ok(profile(me));
    }

    private Object userProfile(Req r) {
        Account a = store.account(r.need("chatUserId"));
        if (a == null) throw new ApiError(400, "用户不存在");
        Store.FriendExt e = store.ext(r.me.userID, a.userID);
        List<Object> thumbs = new ArrayList<>();
        List<Store.Moment> list = new ArrayList<>(store.moments.values());
        for (int i = list.size() - 1; i >= 0 && thumbs.size() < 4; i--) {
            Store.Moment mo = list.get(i);
            if (!mo.userID.equals(a.userID) || !ContentRoutes.canSee(store, r.me.userID, mo)) continue;
            for (Map<String, Object> media : mo.media) {
                boolean video = "1".equals(String.valueOf(media.get("mediaType")));
                Object url = video && media.get("thumbUrl") != null ? media.get("thumbUrl") : media.get("url");
                if (url != null && thumbs.size() < 4) thumbs.add(m("url", url, "mediaType", video ? "1" : "0"));
            }
        }
        String region = String.join(" ", nonEmpty(a.province, a.city, a.district));
        return ok(m("accountId", a.accountId, "chatUserId", a.userID, "nickname", a.nickname, "avatar", a.faceURL,
                "personalSignature", a.signature, "gender", a.gender, "friendAddSource", e.addSource,
                "friendAddSourceText", e.addSource == null ? null : e.addSource == 2 ? "通过扫一扫添加" : "通过搜索添加",
                "friendPermission", e.permission, "momentsAllowFriendView", e.momentsAllowFriendView,
                "momentsViewFriend", e.momentsViewFriend, "region", region.isEmpty() ? null : region,
                "momentThumbnails", thumbs, "momentCover", a.momentCover));
    }

    private Object qrAddCheck(Req r) {
        String raw = r.need("chatUserId");
        Account target = store.account(raw);
        if (target == null) {
            for (Account a : store.accounts()) if (raw.equals(a.accountId)) target = a;
        }
        if (target == null) return ok(m("allowed", false, "msg", "用户不存在"));
        if (target == r.me) return ok(m("allowed", false, "msg", "不能添加自己为好友"));
        if (!"1".equals(target.allowQrAdd)) return ok(m("allowed", false, "msg", "对方已关闭通过二维码添加好友"));
        return ok(m("allowed", true));
    }

    private Object onlineInfo(Req r) {
        Account a = store.account(r.need("chat_user_id"));
        if (a == null) throw new ApiError(400, "用户不存在");
        long now = System.currentTimeMillis();
        if (!a.presenceShared) return ok(m("chatUserId", a.userID, "visible", false, "statusKnown", false, "statusAsOf", now));
        boolean online = a.active && now - a.lastReportAt < ONLINE_MS;
        return ok(m("chatUserId", a.userID, "isOnline", online, "statusKnown", true, "status", online ? "1" : "0",
                "statusText", online ? "在线" : "离线", "visible", true,
                "lastSeenAt", a.lastReportAt > 0 ? a.lastReportAt : null,
                "lastOnlineTime", a.lastReportAt > 0 ? Store.time(a.lastReportAt) : null,
                "lastActiveAt", a.lastActiveAt > 0 ? a.lastActiveAt : null,
                "onlineExpiresAt", online ? a.lastReportAt + ONLINE_MS : null, "statusAsOf", now));
    }

    private Object search(Req r, boolean friendsOnly) {
        JsonObject body = r.json();
        String keyword = body.has("keyword") ? body.get("keyword").getAsString().trim() : "";
        int page = 1, size = 20;
        if (body.has("pagination")) {
            JsonObject p = body.getAsJsonObject("pagination");
            if (p.has("pageNumber")) page = Math.max(1, p.get("pageNumber").getAsInt());
            if (p.has("showNumber")) size = Math.max(1, p.get("showNumber").getAsInt());
        }
        List<Object> users = new ArrayList<>();
        for (Account a : store.accounts()) {
            boolean match;
            if (friendsOnly) {
                match = a != r.me && store.areFriends.test(r.me.userID, a.userID) && (keyword.isEmpty()
                        || contains(a.nickname, keyword) || a.userID.equals(keyword) || keyword.equals(a.phone));
            } else {
                match = !keyword.isEmpty() && (keyword.equals(a.phone) && "1".equals(a.allowPhoneSearch)
                        || (keyword.equals(a.accountId) || keyword.equals(a.userID)) && "1".equals(a.allowIdSearch));
            }
            if (match) users.add(imUser(a, false));
        }
        int from = Math.min(users.size(), (page - 1) * size);
        return m("total", users.size(), "users", users.subList(from, Math.min(users.size(), from + size)));
    }

    /** A user as the IM server's REST answers describe it. */
    private static Map<String, Object> imUser(Account a, boolean self) {
        return m("userID", a.userID, "account", a.accountId, "nickname", a.nickname, "faceURL", a.faceURL == null ? "" : a.faceURL,
                "gender", a.gender, "phoneNumber", self || "1".equals(a.allowPhoneSearch) ? a.phone : null,
                "areaCode", a.countryCode, "email", a.email, "createTime", a.createTime);
    }

    private Map<String, Object> profile(Account a) {
        int unread = 0;
        String lastOperatorAvatar = null;
        for (Store.Notice n : store.notices) {
            if (n.toUser.equals(a.userID) && !n.read) {
                unread++;
                Account op = store.account(n.operator);
                if (op != null) lastOperatorAvatar = op.faceURL;
            }
        }
        return m("chatUserId", a.userID, "accountId", a.accountId, "nickname", a.nickname, "phone", a.phone,
                "phone_country_code", a.countryCode, "bound_device_id", a.boundDeviceId,
                "device_lock_enabled", a.deviceLock ? "1" : "0", "avatar", a.faceURL, "personalSignature", a.signature,
                "gender", a.gender, "email", a.email, "province", a.province, "city", a.city, "district", a.district,
                "chatBackgroundUrl", a.chatBackgroundUrl, "realNameStatus", a.realNameStatus,
                "realNameRejectReason", a.realNameRejectReason, "allow_id_search", a.allowIdSearch,
                "allow_phone_search", a.allowPhoneSearch, "allow_qr_add", a.allowQrAdd, "momentCover", a.momentCover,
                "momentNoticeUnreadCount", unread, "momentNoticeLastOperatorAvatar", lastOperatorAvatar,
                "hasPassword", a.password != null, "createTime", Store.time(a.createTime),
                "updateTime", Store.time(a.updateTime), "qrcodeSimpleUrl", qrcodeUrl(a), "qrcodeUrl", qrcodeUrl(a));
    }

    /**
     * The user's QR code, made once (zxing encodes it) and served like an upload. Its text is what the app's
     * scanner (ScanQrActivity) reads as a user: an addFriend link with userId=, as the group card's joinGroup link.
     */
    private String qrcodeUrl(Account a) {
        if (a.qrcodeFileId == null) {
            BitMatrix matrix;
            try {
                matrix = new QRCodeWriter().encode("io.openim.app/addFriend?userId=" + a.userID, BarcodeFormat.QR_CODE, 480, 480);
            } catch (WriterException e) {
                throw new IllegalStateException(e);
            }
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            a.qrcodeFileId = store.putFile("qrcode_" + a.userID + ".png", "image/png", out.toByteArray());
        }
        return server.fileUrl(a.qrcodeFileId);
    }

    private static String phone(Req r) {
        String phone = r.need("phone").replace(" ", "");
        if (!phone.matches("\\d{4,20}")) throw new ApiError(400, "手机号格式错误");
        return phone;
    }

    private static String newPassword(Req r) {
        String password = r.need("new_password");
        if (!password.equals(r.s("confirm_password"))) throw new ApiError(400, "两次输入的密码不一致");
        return password;
    }

    private static String flag(Req r, String name, String current) {
        String v = r.s(name);
        if (v == null) return current;
        if (!v.equals("0") && !v.equals("1")) throw new ApiError(400, name + " 只能为 0 或 1");
        return v;
    }

    private static int permission(Req r) {
        int p = r.i("friend_permission", 1);
        if (p != 1 && p != 2) throw new ApiError(400, "friend_permission 只能为 1 或 2");
        return p;
    }

    private static String conversation(Req r) {
        JsonObject body = r.json();
        if (!body.has("conversation_id")) throw new ApiError(400, "conversation_id 不能为空");
        r.p.put("conversation_id", body.get("conversation_id").getAsString());
        return r.p.get("conversation_id");
    }

    private static List<Long> seqs(Req r) {
        List<Long> seqs = new ArrayList<>();
        JsonObject body = r.json();
        if (body.has("msg_seqs")) for (JsonElement e : body.getAsJsonArray("msg_seqs")) seqs.add(e.getAsLong());
        return seqs;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    private static List<String> nonEmpty(String... parts) {
        List<String> out = new ArrayList<>();
        for (String s : parts) if (s != null && !s.isBlank()) out.add(s);
        return out;
    }
}
