package com.obtador.qxrecyclerview;

public final class R$layout {
  /**
   * Build-assigned layout ID; refer to it by name, not number.
   */
  public static final int list_item_default = 2131558664;
}
