package com.valvivia.xfont;

/**
 * Ids of the binding variables, as DataBinderMapperImpl names them.
 */
public class BR {
    public static final int _all = 0;

    public static final int BackClick = 1;

    public static final int PolicyDialogClick = 2;

    public static final int onClick = 3;
}
