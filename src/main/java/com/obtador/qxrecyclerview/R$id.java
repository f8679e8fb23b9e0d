package com.obtador.qxrecyclerview;

public final class R$id {
  /**
   * Build-assigned view ID; refer to it by name, not number.
   */
  public static final int title = 2131364497;
}
