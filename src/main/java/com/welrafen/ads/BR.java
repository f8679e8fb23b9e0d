/*
 * Holds the data-binding variable id used by the mapper below.
 */
package com.welrafen.ads;

public class BR {
  public static final int viewModel = 1;
}
