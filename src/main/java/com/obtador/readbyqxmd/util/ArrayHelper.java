package com.obtador.readbyqxmd.util;

import java.util.ArrayList;

public class ArrayHelper {

    /**
     * A null list gives null; null elements become 0.
     */
    public static long[] convertLongArrayListToPrimitives(java.util.List<Long> list) {
        if (list == null) {
            return null;
        }
        long[] array = new long[list.size()];
        for (int i = 0; i < array.length; i++) {
            Long value = list.get(i);
            array[i] = value == null ? 0 : value;
        }
        return array;
    }

    /**
     * A null array gives an empty list.
     */
    public static ArrayList<Long> convertLongPrimitiveArrayToArrayList(long[] array) {
        ArrayList<Long> list = new ArrayList<>();
        if (array != null) {
            for (long value : array) {
                list.add(value);
            }
        }
        return list;
    }
}
