/*
 * Integer ids for bindable variable names, which bindings use to say which variable is set.
 */
package com.ixvotec;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int bannerBean = 2;

  public static final int bean = 3;

  public static final int manager = 4;

  public static final int proBean = 5;

  public static final int solrForm = 6;
}
