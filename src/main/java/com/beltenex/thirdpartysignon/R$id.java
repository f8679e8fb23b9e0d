package com.beltenex.thirdpartysignon;

/**
 * View IDs. Each value must match the packaged resource table for view lookups to find anything.
 */
public final class R$id
{

    public static final int imageView = 2131362707;
    public static final int textView = 2131364466;
}
