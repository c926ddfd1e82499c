// Stands in for the com.evsafen.ui library (its list tools).
package com.evsafen.ui.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JieArrayListTools {

    /**
     * A new list of the items sorted ascending (stable) by their public numeric field.
     */
    public static <T> ArrayList<T> orderByKeyList(final String field, ArrayList<T> list) {
        ArrayList<T> orderList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        orderList.sort(Comparator.comparingDouble(item -> getNumber(item, field)));
        return orderList;
    }

    private static double getNumber(Object item, String field) {
        try {
            return ((Number) item.getClass().getField(field).get(item)).doubleValue();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("No numeric field " + field + " in " + item.getClass(), e);
        }
    }

    public static void reverse(ArrayList<?> list) {
        Collections.reverse(list);
    }

    public static void swap(ArrayList<?> list, int i, int j) {
        Collections.swap(list, i, j);
    }

    public static <T> ArrayList<T> arrayToList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    public static String[] listToStringArray(List<?> list) {
        String[] array = new String[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = String.valueOf(list.get(i));
        }
        return array;
    }

    /**
     * The index of the first item equal to object, -1 when none.
     */
    public static int getObjectIndex(Object object, List<?> list) {
        return list.indexOf(object);
    }
}
