// Stand-in for TinyPinyin's Pinyin (com.github.promeg:tinypinyin, not served): pinyin of a Chinese character through Android's ICU transliterator.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.Locale;

public final class Pinyin {
    private static Transliterator hanLatin;

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        // Any Han-script character counts here, while TinyPinyin accepts only the characters in
        // its own table.
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** Upper-case pinyin without tones for a Chinese character, else the character itself. */
    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        if (hanLatin == null) {
            hanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return hanLatin.transliterate(String.valueOf(c)).toUpperCase(Locale.ROOT);
    }
}
