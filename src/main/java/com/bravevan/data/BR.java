package com.bravevan.data;

/**
 * The data models' bindable ids. The app's bindings (com.bravevan.myapplication.BR) observe these
 * models, so the ids carry the app's values, as the app build gives every library BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int expanded = 2;

  public static final int selected = 6;
}
