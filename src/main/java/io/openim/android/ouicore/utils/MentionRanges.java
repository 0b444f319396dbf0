/*
 * Finds @mention spans in text and returns them as half-open [start, end) index pairs in text
 * order. Both the ASCII '@' and the full-width '＠' open a mention, and the overload without names
 * passes an empty list, so each mention then runs to the next whitespace, space character, NEL or
 * at sign.
 */
package io.openim.android.ouicore.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MentionRanges {
    public static List<int[]> in(CharSequence text) {
        return in(text, Collections.emptyList());
    }
    /** Returns [start, end) ranges of @mentions, preferring the longest matching known display name. */
    public static List<int[]> in(CharSequence text, List<String> known_display_names) {
        List<int[]> result = new ArrayList<>(); if (text == null) { return result; }
        for (int index = 0; index < text.length();) {
            final int code = Character.codePointAt(text, index);
            if (code != '@' && code != '＠') { index += Character.charCount(code); continue; }
            int token_start = index + 1; int token_end = token_start; if (known_display_names != null) {
                for (String name : known_display_names) {
                    if (name == null || name.isEmpty()) { continue; }
                    int candidate_end = token_start + name.length();
                    // Only names longer than the best match so far are tried, so the longest known
                    // name wins: for "@Ann Lee x" with names "Ann" and "Ann Lee", the range is [0,
                    // 8).
                    if (candidate_end > text.length() || candidate_end <= token_end) { continue; }
                    if (name.contentEquals(text.subSequence(token_start, candidate_end))) { token_end = candidate_end; }
                }
            }
            if (token_end > token_start) { result.add(new int[]{index, token_end}); index = token_end; continue; }
            int scan = token_start; while (scan < text.length()) {
                final int scanned = Character.codePointAt(text, scan);
                if (scanned == '@' || scanned == '＠' || Character.isWhitespace(scanned) || Character.isSpaceChar(scanned) || scanned == 0x85) { break; }
                scan += Character.charCount(scanned);
            }
            // A bare at sign followed by whitespace or another at sign adds nothing, and scanning
            // resumes right after it.
            if (scan > token_start) { result.add(new int[]{index, scan}); } index = scan;
        }
        return result;
    }
    private MentionRanges() {}
}
