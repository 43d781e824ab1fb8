/*
 * Ids of this module's binding variables; _all (0) stands for every property.
 */
package com.bravevan.index;

public class BR {
  public static final int _all = 0;

  public static final int count = 1;

  public static final int index = 2;

  public static final int storyItem = 3;
}
