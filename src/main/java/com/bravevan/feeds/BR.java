/*
 * Integer ids, zero upward, naming properties that bindings signal as changed.
 */
package com.bravevan.feeds;

public class BR {
  public static final int _all = 0;

  public static final int expanded = 1;

  public static final int item = 2;

  public static final int selected = 3;

  public static final int story = 4;
}
