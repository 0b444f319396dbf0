/*
 * Decides how binding a push alias is retried and confirmed, using only plain Java. normalizeAlias
 * produces the alias that is bound. shouldResetDailyBudget, retryDelayMillis and canScheduleRetry
 * gate and space automatic attempts. decideCallback and isSuccessCode classify each bind result
 * against the alias still pending. Every method is static and stateless, so callers keep the
 * counters, the window start and the pending alias themselves.
 */
package com.lorvovo.chat.push;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Pure decision model for push-alias binding. It is intentionally Android-framework free. */
final class AliasBindRetryPolicy {

    static final int MAX_AUTOMATIC_RETRIES = 8;
    static final int MAX_DAILY_ATTEMPTS = 40;
    static final long MIN_ATTEMPT_INTERVAL_MS = 2_000L;
    static final long CALLBACK_TIMEOUT_MS = 20_000L;

    private static final long BASE_RETRY_DELAY_MS = 2_000L;
    private static final long MAX_RETRY_DELAY_MS = 5L * 60L * 1000L;

    public enum CallbackDecision {
        IGNORE_STALE,
        ABANDON_SESSION,
        CONFIRM,
        RETRY
    }

    private AliasBindRetryPolicy() {
    }

    public static String normalizeAlias(String alias) {
        if (alias == null) return null;
        String trimmed = alias.trim();
        if (trimmed.isEmpty()) return null;
        byte[] utf8 = trimmed.getBytes(StandardCharsets.UTF_8);
        // Aliases of at most 40 UTF-8 bytes made only of allowed characters pass through
        // unchanged. A CJK character takes three bytes, so 13 of them (39 bytes) are kept, while
        // 14 (42 bytes) are hashed.
        if (utf8.length <= 40 && hasOnlyAllowedAliasCharacters(trimmed)) return trimmed;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(utf8);
            char[] hex = new char[digest.length * 2];
            final char[] digits = "0123456789abcdef".toCharArray();
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 0xFF;
                hex[i * 2] = digits[value >>> 4];
                hex[i * 2 + 1] = digits[value & 0x0F];
            }
            // SHA-256 yields 32 bytes, which is 64 hex digits. The first 38 digits plus the
            // two-character prefix give exactly 40 characters, the same as the pass-through limit.
            return "u_" + new String(hex, 0, 38);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 is unavailable", e);
        }
    }

    private static boolean hasOnlyAllowedAliasCharacters(String alias) {
        for (int i = 0; i < alias.length(); ) {
            int codePoint = alias.codePointAt(i);
            boolean ascii = (codePoint >= 'A' && codePoint <= 'Z')
                    || (codePoint >= 'a' && codePoint <= 'z')
                    || (codePoint >= '0' && codePoint <= '9')
                    || codePoint == '_';
            boolean cjkBase = codePoint >= 0x4E00 && codePoint <= 0x9FFF;
            if (!ascii && !cjkBase) return false;
            i += Character.charCount(codePoint);
        }
        return true;
    }

    public static boolean shouldResetDailyBudget(String currentAlias, String storedAlias,
                                                 long windowStartMs, long nowMs, long windowMs) {
        // A new window starts when no alias was stored, the alias changed, no start was recorded,
        // the clock is before the start, or a full window has passed.
        return storedAlias == null || !storedAlias.equals(currentAlias)
                || windowStartMs <= 0L || nowMs < windowStartMs
                || nowMs - windowStartMs >= windowMs;
    }

    public static long retryDelayMillis(int priorFailureCount) {
        // The delay doubles from 2000 ms per prior failure: 1 gives 2000, 2 gives 4000 and 8 gives
        // 256000. A count of 9 would give 512000 but is capped to 300000, and counts of zero or
        // below give 2000.
        int exponent = Math.max(0, Math.min(priorFailureCount - 1, 30));
        long delay = BASE_RETRY_DELAY_MS << exponent;
        return delay < 0L || delay > MAX_RETRY_DELAY_MS ? MAX_RETRY_DELAY_MS : delay;
    }

    public static boolean canScheduleRetry(int priorFailureCount) {
        // Only one to eight prior failures allow an automatic retry, so the longest scheduled wait
        // is the 256000 ms after the eighth.
        return priorFailureCount > 0 && priorFailureCount <= MAX_AUTOMATIC_RETRIES;
    }

    public static CallbackDecision decideCallback(String pendingAlias, String callbackAlias,
                                                  String sdkCode, boolean sessionActive) {
        // Staleness is checked first, so a result for a different or null alias never abandons or
        // confirms the current session.
        if (isEmpty(pendingAlias) || !pendingAlias.equals(callbackAlias)) {
            return CallbackDecision.IGNORE_STALE;
        }
        if (!sessionActive) return CallbackDecision.ABANDON_SESSION;
        return isSuccessCode(sdkCode) ? CallbackDecision.CONFIRM : CallbackDecision.RETRY;
    }

    public static boolean isSuccessCode(String sdkCode) {
        // Whitespace around the code is ignored, so " 0" counts as success.
        return sdkCode != null && "0".equals(sdkCode.trim());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
