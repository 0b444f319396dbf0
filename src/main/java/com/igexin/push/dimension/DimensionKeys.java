/*
 * Builds two groups of string keys once, at class initialization, from a shared root prefix held
 * by the outer class. Each nested holder fills its static fields in its own static block. It first
 * derives a level prefix from ROOT_PREFIX, and most keys are then made by passing a fresh
 * StringBuilder, a prefix and a dash-separated suffix to b_2.d. Nothing is computed per call.
 * Readers only read the static fields, and the first read of a holder triggers its initialization.
 */
package com.igexin.push.dimension;

/**
 * The outer class has no methods. Its only direct state is ROOT_PREFIX, which both nested holders
 * read during their own static initialization.
 */
public final class DimensionKeys {

    /**
     * ROOT_PREFIX is neither final nor public, so code in this package may assign it. Such a
     * change reaches a holder's keys only if it is made before that holder is first used, because
     * each holder reads ROOT_PREFIX once, in its static block, and keys already built keep their
     * values.
     */
    static String ROOT_PREFIX = "dim-2-";

    // Keys under ROOT_PREFIX + "1-"
    public static final class Level1Keys {

        /**
         * PREFIX is set first in the static block, from ROOT_PREFIX and "1-". Every KEY_1_* field
         * is then derived from PREFIX rather than from ROOT_PREFIX.
         */
        static String PREFIX;
        /**
         * Field names mirror their suffixes: KEY_1_a_b is passed with the suffix "a-b". For
         * example, KEY_1_17_3 gets PREFIX and "17-3". The fields are package-private, so only
         * classes in com.igexin.push.dimension read them.
         */
        static String KEY_1_1_1;
        static String KEY_1_1_2;
        static String KEY_1_1_3;
        static String KEY_1_1_4;
        static String KEY_1_2_1;
        static String KEY_1_2_2;
        static String KEY_1_2_3;
        static String KEY_1_2_4;
        static String KEY_1_3_1;
        static String KEY_1_4_1;
        static String KEY_1_5_1;
        static String KEY_1_6_1;
        static String KEY_1_6_2;
        static String KEY_1_6_3;
        static String KEY_1_6_4;
        static String KEY_1_7_1;
        static String KEY_1_8_1;
        static String KEY_1_9_1;
        static String KEY_1_10_1;
        static String KEY_1_11_1;
        static String KEY_1_12_1;
        static String KEY_1_13_1;
        static String KEY_1_14_1;
        static String KEY_1_15_1;
        static String KEY_1_16_1;
        static String KEY_1_16_2;
        static String KEY_1_17_1;
        static String KEY_1_17_2;
        static String KEY_1_17_3;
        static String KEY_1_17_4;
        static String KEY_1_18_1;
        static String KEY_1_18_2;
        static String KEY_1_18_3;
        static String KEY_1_18_4;
        static String KEY_1_19_1;
        static String KEY_1_20_1;
        static String KEY_1_21_1;
        static String KEY_1_21_2;
        static String KEY_1_21_3;
        static String KEY_1_21_4;
        static String KEY_1_22_1;

        static {
            // Statements in a static block run top to bottom, so PREFIX must stay the first
            // assignment. If it were moved below any key line, that call would receive null for
            // PREFIX. Each call gets its own new StringBuilder, so no builder state is shared
            // between keys.
            PREFIX = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "1-");
            // Until this block runs, every field above is null. The JVM runs it once per class
            // loader, on the first active use of Level1Keys such as reading one of its static
            // fields. The JVM's class-initialization lock makes concurrent first readers wait
            // until it has finished.
            KEY_1_1_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "1-1");
            KEY_1_1_2 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "1-2");
            KEY_1_1_3 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "1-3");
            KEY_1_1_4 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "1-4");
            KEY_1_2_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "2-1");
            KEY_1_2_2 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "2-2");
            KEY_1_2_3 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "2-3");
            KEY_1_2_4 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "2-4");
            KEY_1_3_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "3-1");
            KEY_1_4_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "4-1");
            KEY_1_5_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "5-1");
            KEY_1_6_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "6-1");
            KEY_1_6_2 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "6-2");
            KEY_1_6_3 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "6-3");
            KEY_1_6_4 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "6-4");
            KEY_1_7_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "7-1");
            KEY_1_8_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "8-1");
            KEY_1_9_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "9-1");
            KEY_1_10_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "10-1");
            KEY_1_11_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "11-1");
            KEY_1_12_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "12-1");
            KEY_1_13_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "13-1");
            KEY_1_14_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "14-1");
            KEY_1_15_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "15-1");
            KEY_1_16_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "16-1");
            KEY_1_16_2 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "16-2");
            KEY_1_17_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "17-1");
            KEY_1_17_2 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "17-2");
            KEY_1_17_3 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "17-3");
            KEY_1_17_4 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "17-4");
            KEY_1_18_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "18-1");
            KEY_1_18_2 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "18-2");
            KEY_1_18_3 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "18-3");
            KEY_1_18_4 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "18-4");
            KEY_1_19_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "19-1");
            KEY_1_20_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "20-1");
            KEY_1_21_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "21-1");
            KEY_1_21_2 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "21-2");
            KEY_1_21_3 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "21-3");
            KEY_1_21_4 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "21-4");
            KEY_1_22_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "22-1");
        }
    }

    // Keys under ROOT_PREFIX + "2-", plus the public keys under ROOT_PREFIX + "3-"
    public static final class Level3Keys {

        /**
         * This PREFIX is built from ROOT_PREFIX and "2-" and serves only the three KEY_2_* fields.
         * Changing its suffix leaves the KEY_3_* values untouched.
         */
        static String PREFIX;
        /**
         * The KEY_2_* fields are package-private and follow the same naming rule as Level1Keys.
         * For example, KEY_2_3_1 is passed this PREFIX and "3-1".
         */
        static String KEY_2_1_1;
        static String KEY_2_2_1;
        static String KEY_2_3_1;
        /**
         * Unlike the KEY_2_* fields, the KEY_3_* fields are public, so code outside this package
         * reads them directly. Reading any one of them initializes Level3Keys as a whole, so the
         * package-private keys get built too.
         */
        public static String KEY_3_1_1;
        public static String KEY_3_1_2;
        public static String KEY_3_2_1;
        public static String KEY_3_2_2;
        public static String KEY_3_3_1;
        public static String KEY_3_3_2;
        public static String KEY_3_4_1;
        public static String KEY_3_4_2;
        public static String KEY_3_5_1;
        public static String KEY_3_5_2;
        public static String KEY_3_6_1;
        public static String KEY_3_6_2;
        public static String KEY_3_7_1;
        public static String KEY_3_7_2;
        public static String KEY_3_8_1;
        public static String KEY_3_8_2;
        public static String KEY_3_9_1;
        public static String KEY_3_9_2;
        public static String KEY_3_10_1;
        public static String KEY_3_10_2;
        public static String KEY_3_11_1;
        public static String KEY_3_11_2;
        public static String KEY_3_13_1;
        public static String KEY_3_13_2;

        static {
            // The same ordering rule as in Level1Keys applies. PREFIX must be assigned before the
            // KEY_2_* lines that read it, or those calls would receive null.
            PREFIX = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "2-");
            KEY_2_1_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "1-1");
            KEY_2_2_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "2-1");
            KEY_2_3_1 = android.gov.nist.core.b_2.d(new StringBuilder(), PREFIX, "3-1");
            // From here on, the second argument is ROOT_PREFIX itself, and each suffix carries its
            // full three-part path. For example, KEY_3_10_2 is passed ROOT_PREFIX and "3-10-2".
            // These keys therefore depend only on ROOT_PREFIX's value when this block runs, and
            // not on PREFIX.
            KEY_3_1_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-1-1");
            KEY_3_1_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-1-2");
            KEY_3_2_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-2-1");
            KEY_3_2_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-2-2");
            KEY_3_3_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-3-1");
            KEY_3_3_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-3-2");
            KEY_3_4_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-4-1");
            KEY_3_4_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-4-2");
            KEY_3_5_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-5-1");
            KEY_3_5_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-5-2");
            KEY_3_6_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-6-1");
            KEY_3_6_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-6-2");
            KEY_3_7_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-7-1");
            KEY_3_7_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-7-2");
            KEY_3_8_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-8-1");
            KEY_3_8_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-8-2");
            KEY_3_9_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-9-1");
            KEY_3_9_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-9-2");
            KEY_3_10_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-10-1");
            KEY_3_10_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-10-2");
            KEY_3_11_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-11-1");
            KEY_3_11_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-11-2");
            KEY_3_13_1 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-13-1");
            KEY_3_13_2 = android.gov.nist.core.b_2.d(new StringBuilder(), DimensionKeys.ROOT_PREFIX, "3-13-2");
        }
    }
}
