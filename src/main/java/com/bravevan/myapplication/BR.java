/*
 * Gives each data-binding variable a fixed int id, numbered in alphabetical order after _all,
 * which is 0.
 */
package com.bravevan.myapplication;

public class BR {
  public static final int _all = 0;

  public static final int count = 1;

  public static final int expanded = 2;

  public static final int index = 3;

  public static final int item = 4;

  public static final int items = 5;

  public static final int selected = 6;

  public static final int story = 7;

  public static final int storyItem = 8;
}
