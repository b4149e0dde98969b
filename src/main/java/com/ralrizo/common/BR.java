/*
 * Integer ids naming the data-binding variables, each distinct and counting up from 0.
 */
package com.ralrizo.common;

public class BR {
  public static final int _all = 0;
  public static final int data = 1;
  public static final int item = 2;
  public static final int itemInteract = 3;
  public static final int pos = 4;
  public static final int viewModel = 5;
}
