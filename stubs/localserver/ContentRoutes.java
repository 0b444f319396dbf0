// Stand-in for the app's REST server: common data, uploads, contents, announcements, moments, favourites, backups, complaints.
package localserver;

import static localserver.LocalServer.m;
import static localserver.LocalServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import localserver.LocalServer.ApiError;
import localserver.LocalServer.Req;
import localserver.Store.Account;
import localserver.Store.Comment;
import localserver.Store.Moment;

final class ContentRoutes {
    private final LocalServer server;
    private final Store store;

    ContentRoutes(LocalServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.on("GET", "common/country-codes", false, r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < store.countryCodes.size(); i++) {
                String[] c = store.countryCodes.get(i);
                list.add(m("id", (long) i + 1, "country_code", c[0], "country_name", c[1], "sort_order", i));
            }
            return ok(list);
        });
        server.on("GET", "common/client-config", false, r -> ok(m(
                "groupAdminReadReceiptEnabled", store.groupAdminReadReceiptEnabled,
                "showDeleteMessageAlsoRecipientOption", store.showDeleteMessageAlsoRecipientOption)));
        server.on("GET", "common/regions", false, r -> {
            int parent = r.i("parent_id", 0);
            List<Object> list = new ArrayList<>();
            for (Object[] region : store.regions) {
                if ((Integer) region[1] == parent) {
                    list.add(m("id", region[0], "region_id", region[0], "parent_id", region[1], "name", region[2],
                            "region_code", String.valueOf(region[0]), "is_show", 1));
                }
            }
            return ok(list);
        });
        server.on("GET", "common/about/footer", false, r -> ok(m("contactUs", store.contactUs,
                "copyright", store.copyright, "workHours", store.workHours)));
        server.on("GET", "common/version/check", false, r -> {
            int current;
            try {
                current = Integer.parseInt(String.valueOf(r.headers.getFirst("X-Version-Code")).trim());
            } catch (NumberFormatException e) {
                current = 0;
            }
            boolean newer = store.latestVersionCode > current;
            return ok(m("hasUpdate", newer, "forceUpdate", newer && store.forceUpdate,
                    "versionCode", store.latestVersionCode, "versionName", store.latestVersionName,
                    "updateContent", newer ? store.updateContent : null, "url", newer ? store.updateUrl : null));
        });
        server.on("POST", "common/upload", true, r -> {
            Object[] part = LocalServer.filePart(r);
            String id = store.putFile((String) part[0], (String) part[1], (byte[]) part[2]);
            return ok(m("url", server.fileUrl(id), "fileName", part[0]));
        });
        server.on("GET", "common/contents", true, r -> ok(contents(false)));
        server.on("GET", "common/contents/public", false, r -> ok(contents(true)));

        server.on("GET", "common/announcements", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Store.Announcement a : page(store.announcements, r)) {
                String snippet = a.content.length() > 60 ? a.content.substring(0, 60) : a.content;
                rows.add(m("id", a.id, "title", a.title, "coverUrl", a.coverUrl, "contentSnippet", snippet,
                        "isRead", a.readBy.contains(r.me.userID), "createTime", Store.time(a.createTime),
                        "h5Url", server.url() + "h5/announcement/" + a.id));
            }
            return ok(m("code", 200, "msg", "查询成功", "total", (long) store.announcements.size(),
                    "pageCount", pageCount(store.announcements.size(), r), "rows", rows));
        });
        server.on("POST", "common/announcement/read", true, r -> {
            if (r.s("announcementId") == null) { // no id: every announcement is read
                for (Store.Announcement a : store.announcements) a.readBy.add(r.me.userID);
                return ok(null);
            }
            long id = r.l("announcementId");
            for (Store.Announcement a : store.announcements) {
                if (a.id == id) {
                    a.readBy.add(r.me.userID);
                    return ok(null);
                }
            }
            throw new ApiError(400, "公告不存在");
        });
        server.on("GET", "common/announcements/unread-count", true, r -> {
            int count = 0;
            for (Store.Announcement a : store.announcements) if (!a.readBy.contains(r.me.userID)) count++;
            return ok(m("count", count));
        });

        server.on("POST", "moments", true, this::publish);
        server.on("GET", "moments/list", true, r -> {
            List<Moment> visible = new ArrayList<>();
            for (Moment mo : newestFirst()) if (canSee(store, r.me.userID, mo)) visible.add(mo);
            return ok(m("list", vos(page(visible, r), r.me), "noticeUnreadCount", unreadNotices(r.me)));
        });
        server.on("GET", "moments/my", true, r -> {
            List<Moment> mine = new ArrayList<>();
            for (Moment mo : newestFirst()) if (mo.userID.equals(r.me.userID)) mine.add(mo);
            return ok(vos(page(mine, r), r.me));
        });
        server.on("GET", "moments/user", true, r -> {
            Account owner = store.account(r.need("chatUserId"));
            if (owner == null) throw new ApiError(400, "用户不存在");
            List<Moment> list = new ArrayList<>();
            for (Moment mo : newestFirst()) if (mo.userID.equals(owner.userID) && canSee(store, r.me.userID, mo)) list.add(mo);
            return ok(m("avatar", owner.faceURL, "personalSignature", owner.signature, "momentCover", owner.momentCover,
                    "list", vos(page(list, r), r.me)));
        });
        server.on("GET", "moments/detail", true, r -> ok(vo(visibleMoment(r), r.me)));
        server.on("GET", "moments/permissions", true, r -> {
            Moment mo = ownMoment(r);
            return ok(m("visibility", mo.visibility, "allowComment", mo.allowComment, "allowLike", mo.allowLike));
        });
        server.on("PUT", "moments/permissions", true, r -> {
            Moment mo = ownMoment(r);
            mo.visibility = visibility(r.i("visibility", mo.visibility));
            mo.allowComment = flag(r.s("allowComment"), mo.allowComment);
            mo.allowLike = flag(r.s("allowLike"), mo.allowLike);
            return ok(null);
        });
        server.on("DELETE", "moments/delete", true, r -> {
            Moment mo = ownMoment(r);
            store.moments.remove(mo.id);
            store.notices.removeIf(n -> n.momentId == mo.id);
            return ok(null);
        });
        server.on("POST", "moments/like", true, r -> {
            Moment mo = visibleMoment(r);
            if ("1".equals(mo.allowLike)) throw new ApiError(400, "作者已关闭点赞");
            boolean liked = mo.likes.add(r.me.userID);
            if (liked) notice(mo.userID, r.me, mo, 1, null);
            else mo.likes.remove(r.me.userID);
            return ok(liked);
        });
        server.on("POST", "moments/favorite", true, r -> {
            Moment mo = visibleMoment(r);
            boolean favorited = mo.favorites.remove(r.me.userID) == null;
            if (favorited) {
                mo.favorites.put(r.me.userID, System.currentTimeMillis());
                notice(mo.userID, r.me, mo, 3, null);
            }
            return ok(favorited);
        });
        server.on("GET", "moments/comments", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Comment c : visibleMoment(r).comments) list.add(commentVo(c));
            return ok(list);
        });
        server.on("POST", "moments/comments", true, this::comment);
        server.on("GET", "moments/notices", true, r -> {
            List<Store.Notice> mine = new ArrayList<>();
            for (int i = store.notices.size() - 1; i >= 0; i--) {
                if (store.notices.get(i).toUser.equals(r.me.userID)) mine.add(store.notices.get(i));
            }
            List<Object> list = new ArrayList<>();
            for (Store.Notice n : page(mine, r)) {
                list.add(noticeVo(n));
                n.read = true;
            }
            return ok(list);
        });
        server.on("DELETE", "moments/notices/clear", true, r -> {
            int before = store.notices.size();
            store.notices.removeIf(n -> n.toUser.equals(r.me.userID));
            return ok(before - store.notices.size());
        });
        server.on("GET", "moments/favorites", true, r -> {
            List<Moment> list = new ArrayList<>();
            for (Moment mo : store.moments.values()) {
                if (mo.favorites.containsKey(r.me.userID) && canSee(store, r.me.userID, mo)) list.add(mo);
            }
            list.sort((a, b) -> Long.compare(b.favorites.get(r.me.userID), a.favorites.get(r.me.userID)));
            return ok(vos(page(list, r), r.me));
        });

        server.on("POST", "openim/message-favorites", true, this::saveFavorite);
        server.on("GET", "openim/message-favorites", true, r -> {
            List<Store.Favorite> list = favorites(r);
            List<Object> rows = new ArrayList<>();
            for (Store.Favorite f : page(list, r)) rows.add(favoriteVo(f));
            return ok(m("total", (long) list.size(), "pageCount", pageCount(list.size(), r), "rows", rows));
        });
        server.on("GET", "openim/message-favorites/grouped", true, r -> {
            List<Store.Favorite> list = favorites(r);
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Store.Favorite f : page(list, r)) {
                String month = new SimpleDateFormat("yyyy-MM").format(new Date(f.createTime));
                groups.computeIfAbsent(month, k -> new ArrayList<>()).add(favoriteVo(f));
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
                String[] ym = g.getKey().split("-");
                out.add(m("yearMonth", g.getKey(), "label", ym[0] + "年" + Integer.parseInt(ym[1]) + "月", "items", g.getValue()));
            }
            return ok(m("groups", out, "total", (long) list.size()));
        });
        server.on("DELETE", "openim/message-favorites", true, r -> {
            Store.Favorite f = store.favorites.get(r.l("favoriteId"));
            if (f == null || !f.userID.equals(r.me.userID)) throw new ApiError(400, "收藏不存在");
            store.favorites.remove(f.id);
            return ok(null);
        });

        server.on("POST", "chat/backup/upload", true, r -> {
            Object[] part = LocalServer.filePart(r);
            Store.Backup b = new Store.Backup();
            b.id = store.nextId();
            b.userID = r.me.userID;
            b.size = ((byte[]) part[2]).length;
            b.url = server.fileUrl(store.putFile((String) part[0], (String) part[1], (byte[]) part[2]));
            b.createTime = System.currentTimeMillis();
            store.backups.add(0, b);
            return ok(m("backupId", b.id, "fileSize", b.size, "fileUrl", b.url));
        });
        server.on("GET", "chat/backup/list", true, r -> {
            List<Store.Backup> mine = new ArrayList<>();
            for (Store.Backup b : store.backups) if (b.userID.equals(r.me.userID)) mine.add(b);
            List<Object> rows = new ArrayList<>();
            for (Store.Backup b : page(mine, r)) {
                rows.add(m("backupId", b.id, "fileSize", b.size, "fileUrl", b.url,
                        "backupTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(b.createTime))));
            }
            return ok(m("total", (long) mine.size(), "pageCount", pageCount(mine.size(), r), "rows", rows));
        });

        server.on("GET", "openim/reasons", true, r -> {
            List<Object> list = new ArrayList<>();
            for (String[] reason : store.complaintReasons) list.add(m("value", reason[0], "label", reason[1]));
            return ok(list);
        });
        server.on("POST", "openim/submit", true, r -> {
            int type = r.i("type", 0);
            if (type == 1 && store.account(r.s("target_chat_user_id")) == null) throw new ApiError(400, "被投诉用户不存在");
            if (type == 2 && r.s("target_group_id") == null) throw new ApiError(400, "target_group_id 不能为空");
            if (type != 1 && type != 2) throw new ApiError(400, "type 只能为 1 或 2");
            Store.Complaint c = new Store.Complaint();
            c.id = store.nextId();
            c.userID = r.me.userID;
            c.fields = new LinkedHashMap<>(r.p);
            c.createTime = System.currentTimeMillis();
            store.complaints.add(c);
            return ok(null);
        });
    }

    /** Whether viewer may see the moment: own, or public from a friend neither side hid. */
    static boolean canSee(Store store, String viewer, Moment mo) {
        if (mo.userID.equals(viewer)) return true;
        if (mo.visibility != 0 || store.account(mo.userID) == null || !store.areFriends.test(mo.userID, viewer)) return false;
        Store.FriendExt ownerSide = store.ext(mo.userID, viewer), viewerSide = store.ext(viewer, mo.userID);
        return ownerSide.permission != 2 && "1".equals(ownerSide.momentsAllowFriendView)
                && viewerSide.permission != 2 && "1".equals(viewerSide.momentsViewFriend);
    }

    private List<Object> contents(boolean publicOnly) {
        List<Object> list = new ArrayList<>();
        for (Store.Content c : store.contents) {
            if (!publicOnly || c.isPublic) {
                list.add(m("id", c.id, "type", c.type, "title", c.title, "h5_url", server.url() + "h5/content/" + c.type));
            }
        }
        return list;
    }

    private Object publish(Req r) {
        Moment mo = new Moment();
        mo.content = r.s("content");
        String mediaJson = r.s("mediaList");
        if (mediaJson != null) {
            for (JsonElement e : JsonParser.parseString(mediaJson).getAsJsonArray()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> media = LocalServer.GSON.fromJson(e, Map.class);
                if (media.get("url") == null) throw new ApiError(400, "mediaList 缺少 url");
                mo.media.add(media);
            }
        }
        if ((mo.content == null || mo.content.isBlank()) && mo.media.isEmpty()) throw new ApiError(400, "内容不能为空");
        mo.id = store.nextId();
        mo.userID = r.me.userID;
        mo.visibility = visibility(r.i("visibility", 0));
        mo.allowComment = flag(r.s("allowComment"), "0");
        mo.allowLike = flag(r.s("allowLike"), "0");
        mo.location = r.s("locationName");
        mo.createTime = System.currentTimeMillis();
        store.moments.put(mo.id, mo);
        return ok(vo(mo, r.me));
    }

    private Object comment(Req r) {
        Moment mo = visibleMoment(r);
        if ("1".equals(mo.allowComment)) throw new ApiError(400, "作者已关闭评论");
        Comment c = new Comment();
        c.content = r.need("content");
        c.id = store.nextId();
        c.momentId = mo.id;
        c.userID = r.me.userID;
        c.replyTo = r.s("replyToChatUserId");
        if (r.s("parentCommentId") != null) {
            c.parentId = r.l("parentCommentId");
            for (Comment parent : mo.comments) if (parent.id == c.parentId && c.replyTo == null) c.replyTo = parent.userID;
        }
        c.createTime = System.currentTimeMillis();
        mo.comments.add(c);
        notice(mo.userID, r.me, mo, 2, c.content);
        if (c.replyTo != null && !c.replyTo.equals(mo.userID)) notice(c.replyTo, r.me, mo, 2, c.content);
        return ok(commentVo(c));
    }

    private Object saveFavorite(Req r) {
        String clientMsgId = r.need("client_msg_id");
        for (Store.Favorite f : store.favorites.values()) {
            if (f.userID.equals(r.me.userID) && f.clientMsgId.equals(clientMsgId)) return ok(f.id);
        }
        Store.Favorite f = new Store.Favorite();
        f.messageType = r.i("message_type", 0);
        f.id = store.nextId();
        f.userID = r.me.userID;
        f.clientMsgId = clientMsgId;
        f.conversationId = r.s("conversation_id");
        f.conversationType = r.s("conversation_type") == null ? null : r.i("conversation_type", 0);
        f.senderId = r.s("sender_chat_user_id");
        f.senderNickname = r.s("sender_nickname");
        f.senderFaceUrl = r.s("sender_face_url");
        f.text = r.s("content_text");
        f.json = r.s("content_json");
        f.originalSendTime = r.s("original_send_time") == null ? null : r.l("original_send_time");
        f.createTime = System.currentTimeMillis();
        store.favorites.put(f.id, f);
        return ok(f.id);
    }

    /** The caller's favourites, newest first, of one message type (0 or none = all) and matching keyword. */
    private List<Store.Favorite> favorites(Req r) {
        int type = r.i("messageType", 0);
        String keyword = r.s("keyword");
        List<Store.Favorite> list = new ArrayList<>();
        for (Store.Favorite f : store.favorites.values()) {
            if (!f.userID.equals(r.me.userID) || type != 0 && f.messageType != type) continue;
            if (keyword != null && !(contains(f.text, keyword) || contains(f.senderNickname, keyword))) continue;
            list.add(0, f);
        }
        return list;
    }

    private static Map<String, Object> favoriteVo(Store.Favorite f) {
        return m("favoriteId", f.id, "clientMsgId", f.clientMsgId, "messageType", f.messageType,
                "conversationId", f.conversationId, "conversationType", f.conversationType,
                "senderChatUserId", f.senderId, "senderNickname", f.senderNickname, "senderFaceUrl", f.senderFaceUrl,
                "contentText", f.text, "contentJson", f.json, "originalSendTime", f.originalSendTime,
                "createTime", Store.time(f.createTime));
    }

    private List<Object> vos(List<Moment> list, Account viewer) {
        List<Object> out = new ArrayList<>();
        for (Moment mo : list) out.add(vo(mo, viewer));
        return out;
    }

    private Map<String, Object> vo(Moment mo, Account viewer) {
        Account owner = store.account(mo.userID);
        List<String> images = new ArrayList<>();
        String video = null, cover = null;
        for (Map<String, Object> media : mo.media) {
            if ("1".equals(String.valueOf(media.get("mediaType")))) {
                video = String.valueOf(media.get("url"));
                cover = media.get("thumbUrl") == null ? null : String.valueOf(media.get("thumbUrl"));
            } else {
                images.add(String.valueOf(media.get("url")));
            }
        }
        List<Object> likeUsers = new ArrayList<>();
        List<String> likeNames = new ArrayList<>(), likeAvatars = new ArrayList<>(), likeIds = new ArrayList<>();
        for (String id : mo.likes) {
            Account a = store.account(id);
            if (a == null) continue;
            likeUsers.add(m("chatUserId", a.userID, "nickname", a.nickname, "avatarUrl", a.faceURL));
            likeNames.add(a.nickname);
            likeAvatars.add(a.faceURL == null ? "" : a.faceURL);
            likeIds.add(a.userID);
        }
        List<Object> commentList = new ArrayList<>();
        List<String> lines = new ArrayList<>(), commentAvatars = new ArrayList<>();
        for (Comment c : mo.comments) {
            Map<String, Object> cv = commentVo(c);
            commentList.add(cv);
            lines.add(cv.get("nickname") + (cv.get("replyToNickname") != null ? "回复" + cv.get("replyToNickname") : "")
                    + ": " + c.content);
            commentAvatars.add(cv.get("avatarUrl") == null ? "" : (String) cv.get("avatarUrl"));
        }
        Long collected = mo.favorites.get(viewer.userID);
        return m("momentId", mo.id, "chatUserId", mo.userID, "nickname", owner == null ? null : owner.nickname,
                "avatarUrl", owner == null ? null : owner.faceURL, "content", mo.content,
                "createTime", Store.time(mo.createTime), "timeText", timeText(mo.createTime), "imageUrls", images,
                "videoUrl", video, "videoCoverUrl", cover, "likeUsers", likeUsers, "likeNames", likeNames,
                "likeAvatarUrls", likeAvatars, "likeChatUserIds", likeIds, "liked", mo.likes.contains(viewer.userID),
                "favorited", collected != null, "collectedAt", collected == null ? null : Store.time(collected),
                "commentList", commentList, "comments", lines, "commentAvatarUrls", commentAvatars,
                "showMoreComments", false, "canComment", "0".equals(mo.allowComment), "canLike", "0".equals(mo.allowLike));
    }

    private Map<String, Object> commentVo(Comment c) {
        Account a = store.account(c.userID), to = store.account(c.replyTo);
        return m("commentId", c.id, "momentId", c.momentId, "chatUserId", c.userID,
                "nickname", a == null ? "" : a.nickname, "avatarUrl", a == null ? null : a.faceURL, "content", c.content,
                "parentCommentId", c.parentId, "replyToChatUserId", c.replyTo,
                "replyToNickname", to == null ? null : to.nickname, "createTime", Store.time(c.createTime));
    }

    private Map<String, Object> noticeVo(Store.Notice n) {
        Account op = store.account(n.operator);
        Moment mo = store.moments.get(n.momentId);
        String thumb = null;
        Integer mediaType = null;
        if (mo != null && !mo.media.isEmpty()) {
            Map<String, Object> first = mo.media.get(0);
            mediaType = "1".equals(String.valueOf(first.get("mediaType"))) ? 1 : 0;
            Object t = mediaType == 1 && first.get("thumbUrl") != null ? first.get("thumbUrl") : first.get("url");
            thumb = t == null ? null : String.valueOf(t);
        }
        return m("noticeId", n.id, "noticeType", n.type, "momentId", n.momentId,
                "operatorNickname", op == null ? "" : op.nickname, "operatorAvatar", op == null ? null : op.faceURL,
                "commentText", n.commentText, "contentText", mo == null ? null : mo.content, "contentThumbnail", thumb,
                "contentMediaType", mediaType, "createTime", Store.time(n.createTime), "isRead", n.read ? "1" : "0");
    }

    private void notice(String to, Account operator, Moment mo, int type, String text) {
        if (to.equals(operator.userID) || store.account(to) == null) return;
        Store.Notice n = new Store.Notice();
        n.id = store.nextId();
        n.toUser = to;
        n.operator = operator.userID;
        n.momentId = mo.id;
        n.type = type;
        n.commentText = text;
        n.createTime = System.currentTimeMillis();
        store.notices.add(n);
    }

    private int unreadNotices(Account me) {
        int count = 0;
        for (Store.Notice n : store.notices) if (n.toUser.equals(me.userID) && !n.read) count++;
        return count;
    }

    private List<Moment> newestFirst() {
        List<Moment> list = new ArrayList<>(store.moments.values());
        list.sort((a, b) -> Long.compare(b.id, a.id));
        return list;
    }

    private Moment visibleMoment(Req r) {
        Moment mo = store.moments.get(r.l("momentId"));
        if (mo == null || !canSee(store, r.me.userID, mo)) throw new ApiError(400, "动态不存在或已删除");
        return mo;
    }

    private Moment ownMoment(Req r) {
        Moment mo = visibleMoment(r);
        if (!mo.userID.equals(r.me.userID)) throw new ApiError(403, "只能操作自己的动态");
        return mo;
    }

    private static <T> List<T> page(List<T> list, Req r) {
        int num = Math.max(1, r.i("pageNum", 1)), size = Math.max(1, r.i("pageSize", 20));
        int from = Math.min(list.size(), (num - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static long pageCount(int total, Req r) {
        int size = Math.max(1, r.i("pageSize", 20));
        return (total + size - 1) / size;
    }

    private static int visibility(int v) {
        if (v != 0 && v != 1) throw new ApiError(400, "visibility 只能为 0 或 1");
        return v;
    }

    private static String flag(String v, String def) {
        if (v == null) return def;
        if (!v.equals("0") && !v.equals("1")) throw new ApiError(400, "权限标志只能为 0 或 1");
        return v;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    private static String timeText(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 60_000L) return "刚刚";
        if (diff < 3_600_000L) return diff / 60_000L + "分钟前";
        if (diff < 86_400_000L) return diff / 3_600_000L + "小时前";
        if (diff < 7 * 86_400_000L) return diff / 86_400_000L + "天前";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
