// Stand-in for the app's REST server: the in-memory state it keeps (accounts, codes, moments, files, receipts).
package localserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import javax.imageio.ImageIO;

/**
 * All server state. Every public method locks the store; the HTTP handlers (and ImService) also run
 * under {@code synchronized (store)}, so several changes made by one request are seen together.
 */
public final class Store {

    public static final class Account {
        public String userID, phone, countryCode, password, nickname, faceURL, chatToken, imToken;
        public String accountId, email, province, city, district, signature, momentCover, chatBackgroundUrl;
        public Integer gender = 0;
        public String allowPhoneSearch = "1", allowIdSearch = "1", allowQrAdd = "1";
        public boolean deviceLock;
        public String boundDeviceId;
        /** 0 none, 1 verified, 2 pending, 3 rejected (the app's codes). */
        public String realNameStatus = "0", realNameRejectReason, realName, idCardNo, idCardFrontUrl, idCardBackUrl;
        public String invitationCode, invitedBy;
        public boolean presenceShared = true, active;
        public long lastActiveAt, lastReportAt, createTime, updateTime;
        /** The stored file of the user's QR code, once made. */
        public String qrcodeFileId;
    }

    /** What owner decided about one friend. */
    public static final class FriendExt {
        public Integer addSource;
        /** 1 all, 2 chat only. */
        public int permission = 1;
        public String momentsAllowFriendView = "1", momentsViewFriend = "1";
    }

    public static final class Moment {
        public long id, createTime;
        public String userID, content, location;
        public int visibility;
        /** "0" allowed, "1" not allowed (the app's flags). */
        public String allowComment = "0", allowLike = "0";
        public List<Map<String, Object>> media = new ArrayList<>();
        public final LinkedHashSet<String> likes = new LinkedHashSet<>();
        public final LinkedHashMap<String, Long> favorites = new LinkedHashMap<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static final class Comment {
        public long id, momentId, createTime;
        public Long parentId;
        public String userID, content, replyTo;
    }

    public static final class Notice {
        public long id, momentId, createTime;
        public int type;
        public String toUser, operator, commentText;
        public boolean read;
    }

    public static final class Favorite {
        public long id, createTime;
        public String userID, clientMsgId, conversationId, senderId, senderNickname, senderFaceUrl, text, json;
        public Integer messageType, conversationType;
        public Long originalSendTime;
    }

    public static final class Backup {
        public long id, createTime, size;
        public String userID, url;
    }

    public static final class Announcement {
        public long id, createTime;
        public String title, content, coverUrl;
        public final Set<String> readBy = new HashSet<>();
    }

    public static final class Content {
        public long id;
        public String type, title, body;
        public boolean isPublic;
    }

    public static final class Complaint {
        public long id, createTime;
        public String userID;
        public Map<String, String> fields;
    }

    public record StoredFile(String name, String contentType, byte[] bytes) {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Map<String, FriendExt>> friendExt = new HashMap<>();
    public final Map<Long, Moment> moments = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<Long, Favorite> favorites = new LinkedHashMap<>();
    public final List<Backup> backups = new ArrayList<>();
    public final List<Announcement> announcements = new ArrayList<>();
    public final List<Content> contents = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    /** Read receipts: conversation id -> message seq -> readers. */
    public final Map<String, Map<Long, Set<String>>> receipts = new HashMap<>();
    /** Invitation codes that are not any account's own code. */
    public final Set<String> invitationCodes = new LinkedHashSet<>();
    public final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsByPhone = new HashMap<>();
    private final Map<String, List<Long>> smsSends = new HashMap<>();

    /** [country code, name] rows of app/common/country-codes. */
    public final List<String[]> countryCodes = new ArrayList<>();
    /** Regions: {id, parent id, name}. */
    public final List<Object[]> regions = new ArrayList<>();
    /** Complaint reasons: {value, label}. */
    public final List<String[]> complaintReasons = new ArrayList<>();
    /** Preset chat backgrounds: {name, url}. */
    public final List<String[]> chatBackgrounds = new ArrayList<>();
    public boolean groupAdminReadReceiptEnabled = true, showDeleteMessageAlsoRecipientOption = false;
    public String contactUs = "", copyright = "", workHours = "";
    public int latestVersionCode = 176;
    public String latestVersionName = "1.0.70", updateContent = "", updateUrl = "";
    public boolean forceUpdate;
    /** Friendship test used for moments and friend search; the IM stand-in replaces it. */
    public volatile BiPredicate<String, String> areFriends = (a, b) -> true;

    private long nextId = 1;

    public synchronized long nextId() {
        return nextId++;
    }

    public synchronized Account account(String userID) {
        return userID == null ? null : accounts.get(userID);
    }

    public synchronized Account accountByChatToken(String token) {
        for (Account a : accounts.values()) {
            if (token != null && token.equals(a.chatToken)) return a;
        }
        return null;
    }

    public synchronized Account accountByImToken(String token) {
        for (Account a : accounts.values()) {
            if (token != null && token.equals(a.imToken)) return a;
        }
        return null;
    }

    public synchronized Account accountByPhone(String phone, String countryCode) {
        String cc = normalizeCountryCode(countryCode);
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.phone) && cc.equals(a.countryCode)) return a;
        }
        return null;
    }

    public synchronized Collection<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    public synchronized Account createAccount(String phone, String countryCode) {
        return createAccount(null, phone, countryCode);
    }

    /** A null userID gets a new 10-digit one. */
    public synchronized Account createAccount(String userID, String phone, String countryCode) {
        Account a = new Account();
        a.userID = userID;
        while (a.userID == null || accounts.containsKey(a.userID)) {
            a.userID = String.valueOf(1_000_000_000L + (long) (RANDOM.nextDouble() * 8_999_999_999L));
        }
        a.phone = phone;
        a.countryCode = normalizeCountryCode(countryCode);
        a.nickname = phone != null && phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户";
        a.accountId = a.userID;
        a.chatToken = randomHex(16);
        a.imToken = randomHex(16);
        a.invitationCode = randomCode(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        a.createTime = a.updateTime = System.currentTimeMillis();
        accounts.put(a.userID, a);
        return a;
    }

    public synchronized void removeAccount(String userID) {
        accounts.remove(userID);
        friendExt.remove(userID);
        moments.values().removeIf(m -> m.userID.equals(userID));
        notices.removeIf(n -> n.toUser.equals(userID));
        favorites.values().removeIf(f -> f.userID.equals(userID));
        backups.removeIf(b -> b.userID.equals(userID));
    }

    public synchronized FriendExt ext(String owner, String friend) {
        return friendExt.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent(friend, k -> new FriendExt());
    }

    public synchronized boolean invitationValid(String code) {
        if (code == null || code.isBlank()) return false;
        if (invitationCodes.contains(code.trim().toUpperCase())) return true;
        for (Account a : accounts.values()) {
            if (code.trim().equalsIgnoreCase(a.invitationCode)) return true;
        }
        return false;
    }

    /** Makes a 4-digit SMS code for a phone, valid 5 minutes, and writes it to the log. */
    public synchronized String newSmsCode(String phone, String countryCode) {
        String cc = normalizeCountryCode(countryCode);
        String code = randomCode(4, "0123456789");
        smsCodes.put(cc + " " + phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000L)});
        lastSmsByPhone.put(phone, code);
        smsSends.computeIfAbsent(cc + " " + phone, k -> new ArrayList<>()).add(System.currentTimeMillis());
        System.out.println("[sms] " + cc + " " + phone + " code " + code);
        return code;
    }

    /** How many codes this phone got in the last ten minutes. */
    public synchronized int recentSmsSends(String phone, String countryCode) {
        List<Long> sends = smsSends.get(normalizeCountryCode(countryCode) + " " + phone);
        if (sends == null) return 0;
        sends.removeIf(t -> t < System.currentTimeMillis() - 600_000L);
        return sends.size();
    }

    public synchronized boolean smsCodeValid(String phone, String countryCode, String code) {
        String[] entry = smsCodes.get(normalizeCountryCode(countryCode) + " " + phone);
        return entry != null && code != null && entry[0].equals(code.trim())
                && Long.parseLong(entry[1]) > System.currentTimeMillis();
    }

    public synchronized void consumeSmsCode(String phone, String countryCode) {
        smsCodes.remove(normalizeCountryCode(countryCode) + " " + phone);
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSmsByPhone.get(phone);
    }

    public synchronized int markRead(String conversationId, long seq, String reader) {
        Set<String> readers = receipts.computeIfAbsent(conversationId, k -> new HashMap<>())
                .computeIfAbsent(seq, k -> new LinkedHashSet<>());
        readers.add(reader);
        return readers.size();
    }

    public synchronized int readCount(String conversationId, long seq) {
        Map<Long, Set<String>> bySeq = receipts.get(conversationId);
        Set<String> readers = bySeq == null ? null : bySeq.get(seq);
        return readers == null ? 0 : readers.size();
    }

    public synchronized String putFile(String name, String contentType, byte[] bytes) {
        String id = randomHex(8);
        files.put(id, new StoredFile(name == null || name.isBlank() ? "file" : name, contentType, bytes));
        return id;
    }

    public synchronized Announcement addAnnouncement(String title, String content) {
        Announcement a = new Announcement();
        a.id = nextId();
        a.title = title;
        a.content = content;
        a.createTime = System.currentTimeMillis();
        announcements.add(0, a);
        return a;
    }

    public synchronized Content addContent(String type, String title, String body, boolean isPublic) {
        Content c = new Content();
        c.id = nextId();
        c.type = type;
        c.title = title;
        c.body = body;
        c.isPublic = isPublic;
        contents.add(c);
        return c;
    }

    public static String normalizeCountryCode(String raw) {
        if (raw == null || raw.isBlank()) return "+86";
        String s = raw.trim();
        return s.startsWith("+") ? s : "+" + s;
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static String randomCode(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A PNG of the given size and colour, with text drawn on it when text is not null. */
    public static byte[] png(int width, int height, Color background, String text) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        if (text != null) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            for (int i = 0; i < 6; i++) {
                g.setColor(new Color(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200)));
                g.drawLine(RANDOM.nextInt(width), RANDOM.nextInt(height), RANDOM.nextInt(width), RANDOM.nextInt(height));
            }
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, height * 2 / 3));
            for (int i = 0; i < text.length(); i++) {
                g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), RANDOM.nextInt(120)));
                g.drawString(String.valueOf(text.charAt(i)), 8 + i * (width - 16) / text.length(), height * 3 / 4);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
