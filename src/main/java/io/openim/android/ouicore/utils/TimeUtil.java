/*
 * Turns server timestamps and second counts into display text. getTime and
 * formatMuteDurationFromEndTime first bring a time to milliseconds using SECONDS_LIMIT, and
 * durations are built by secondFormat with localized unit names.
 */
package io.openim.android.ouicore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;

/**
 * Date and duration texts.
 */
public class TimeUtil {

    /** Times below this are in seconds (the server sends some in seconds), above it in milliseconds. */
    private static final long SECONDS_LIMIT = 100_000_000_000L;

    /** The time (milliseconds, or seconds) written with the pattern, e.g. "yyyy/MM/dd HH:mm". */
    public static String getTime(long time, String pattern) {
        // For example 90, being below the limit, is taken as seconds and becomes 90000 ms.
        long millis = time < SECONDS_LIMIT ? time * 1000L : time;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A duration in seconds as days, hours, minutes and seconds, leaving out the zero parts. */
    public static String secondFormat(int seconds) {
        // Worked example: 90061 gives 1 day, 1 hour, 1 minute and 1 second, while 3600 gives only
        // the hour part.
        int days = seconds / 86400;
        int hours = seconds % 86400 / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        StringBuilder text = new StringBuilder();
        append(text, days, R.string.day);
        append(text, hours, R.string.hour);
        append(text, minutes, R.string.minute);
        append(text, rest, R.string.seconds);
        return text.toString();
    }

    /** What is left of a mute ending at endTime (seconds or milliseconds); empty when it is over. */
    public static String formatMuteDurationFromEndTime(long endTime) {
        long endMillis = endTime < SECONDS_LIMIT ? endTime * 1000L : endTime;
        long left = endMillis - System.currentTimeMillis();
        if (left <= 0) {
            return "";
        }
        // A part-second left still counts as one second.
        return secondFormat((int) ((left + 999) / 1000));
    }

    private static void append(StringBuilder text, int value, int unitRes) {
        // Zero and negative parts are skipped, so a duration of 0 or less gives an empty string.
        if (value <= 0) {
            return;
        }
        if (text.length() > 0) {
            text.append(' ');
        }
        text.append(value).append(' ').append(BaseApp.inst().getString(unitRes));
    }
}
