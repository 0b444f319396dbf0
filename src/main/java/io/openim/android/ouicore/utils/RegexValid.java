/*
 * Static, stateless checks of typed phone numbers and passwords; each method answers false for
 * null and otherwise needs the whole text to match its precompiled pattern.
 */
package io.openim.android.ouicore.utils;

import java.util.regex.Pattern;

/**
 * Checks of what is typed into the account forms.
 */
public final class RegexValid {
    /** 6 to 15 digits, without the area code. */
    private static final Pattern PHONE = Pattern.compile("^[0-9]{6,15}$");
    /** 6 to 20 characters with at least one letter and one digit. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9]).{6,20}$");

    private RegexValid() {
    }

    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPassword(String password) {
        // For example "abc123" matches, while "abcdef" (no digit) and "ab1" (too short) do not.
        return password != null && PASSWORD.matcher(password).matches();
    }
}
