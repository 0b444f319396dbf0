package io.openim.android.ouigroup.utils;

public final class MemberMuteDuration {

    /**
     * 49710 days × 86400 = 4,294,944,000 seconds, just under 2^32 (4,294,967,296).
     */
    public static final long MAX_DAYS = 49710L;

    private MemberMuteDuration() {
    }

    /**
     * Converts a positive whole-number day count to seconds.
     *
     * @throws IllegalArgumentException if the value is blank, decimal, non-positive or above {@link #MAX_DAYS}
     */
    public static long fromDays(final String rawValue) {
        final String value = rawValue == null ? null : rawValue;
        // Accepts digits only, so "-1", " 1" and "1.5" are rejected here; "0" passes and fails the
        // range check.
        final boolean digitsOnly = value != null && value.matches("[0-9]+");

        if (!digitsOnly) {
            throw new IllegalArgumentException("Invalid mute duration");
        }

        try {
            final long days = Long.parseLong(value);

            if (days < 1L || days > MAX_DAYS) {
                throw new IllegalArgumentException("Mute duration out of range");
            }

            return days * 86400L;
        } catch (final NumberFormatException error) {
            throw new IllegalArgumentException("Mute duration out of range", error);
        }
    }
}
