package com.obtador.qxrecyclerview;

public final class R {
    public static final class id {
      /**
       * Build-assigned view ID; refer to it by name, not number.
       */
      public static final int title = 2131364497;
    }

    public static final class layout {
      /**
       * Build-assigned layout ID; refer to it by name, not number.
       */
      public static final int list_item_default = 2131558664;
    }
}
