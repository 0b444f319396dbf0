/*
 * Picks a millisecond timestamp for a merged message from the first of two sources that reads as a
 * positive finite number, and sortKey maps non-positive dates to Long.MAX_VALUE so undated entries
 * sort after dated ones.
 */
package io.openim.android.ouicore.utils;

public final class MergeMessageChronology {
    public static long originalTime( Object originalMessage,
                                     Object originalSessionInfo) {
        final Object[] sources = {originalMessage, originalSessionInfo};
        for (Object source : sources) {
            try {
                double value = source instanceof Number
                        ? ((Number) source).doubleValue()
                        : source instanceof String ? Double.parseDouble((String) source) : 0d;
                if (!Double.isFinite(value) || value <= 0) { continue; }
                // Values below 1e11 are taken as seconds and converted to milliseconds.
                return (long) (value < 100000000000d ? value * 1000d : value);
            } catch (NumberFormatException ignored) {}
        }
        // Zero is returned when neither source is a number or numeric string above zero.
        return 0;
    }
    public static long sortKey( long date) {
        return date > 0 ? date : Long.MAX_VALUE;
    }
    private MergeMessageChronology() {}
}
