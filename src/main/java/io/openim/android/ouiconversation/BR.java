package io.openim.android.ouiconversation;

/**
 * A utility class that provides access to variable IDs in an app.
 */
public class BR {
  /**
   * ID 0 is _all; the named variables are numbered from 1 upward in the order listed.
   */
  public static final int _all = 0;

  public static final int ChatVM = 1;

  public static final int ContactVM = 2;

  public static final int GroupVM = 3;

  public static final int LoginVM = 4;

  public static final int MainVM = 5;

  public static final int SearchVM = 6;

  public static final int cLv = 7;

  public static final int loginVM = 8;

  public static final int searchVM = 9;

  public static final int user = 10;

  public static final int vm = 11;
}
