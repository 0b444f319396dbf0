/*
 * Integer ids for data-binding variable names, one per name; ChatVM, ContactVM and _all get their
 * values in the static block, and the rest are compile-time constants.
 */
package io.openim.android.ouicontact;

public class BR {
  public static final int ChatVM;

  public static final int ContactVM;

  public static final int GroupVM = 3;

  public static final int LoginVM = 4;

  public static final int MainVM = 5;

  public static final int SearchVM = 6;

  public static final int _all;

  public static final int cLv = 7;

  public static final int loginVM = 8;

  public static final int searchVM = 9;

  public static final int user = 10;

  public static final int vm = 11;

  static {
    ChatVM = 1;
    ContactVM = 2;
    _all = 0;
  }
}
