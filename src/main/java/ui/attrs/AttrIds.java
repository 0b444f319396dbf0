/*
 * Holds five static int arrays, each built once at class initialization and read through public
 * fields.
 */
package ui.attrs;

public final class AttrIds {
   public static final int[] stateAttrs = new int[]{
      16843173, 16843551, 16844359, 2130903087, 2130903760
   };
   public static final int[] paddingAttrs = new int[]{
      2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618
   };
   public static final int[] indicatorAttrs = new int[]{
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130903610,
      2130903619,
      2130903620,
      2130903621,
      2130904419
   };
   public static final int[] textAttrs = new int[]{
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051
   };
   /**
    * Its first value also appears first in stateAttrs.
    */
   public static final int[] dividerAttrs = new int[]{16843173, 16844052};
}
