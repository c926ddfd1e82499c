// Stands in for the com.evsafen.ui library (the objects passed between screens and callbacks).
package com.evsafen.ui.util;

/**
 * A read-only list of objects handed on to a screen or a callback.
 */
public class JiePassObject {

    private final Object[] objects;

    public JiePassObject(Object... objects) {
        this.objects = objects == null ? new Object[0] : objects;
    }

    /**
     * The object at index i, null past the end.
     */
    public Object getObject(int i) {
        return i >= 0 && i < objects.length ? objects[i] : null;
    }

    /**
     * The object at index i as a String, null when there is none.
     */
    public String getString(int i) {
        Object object = getObject(i);
        return object == null ? null : object.toString();
    }

    /**
     * The object at index i as an int, -1 when there is none or it is not a number.
     */
    public int getInt(int i) {
        Object object = getObject(i);
        if (object == null) {
            return -1;
        }
        if (object instanceof Integer) {
            return (Integer) object;
        }
        try {
            return Integer.parseInt(object.toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public int size() {
        return objects.length;
    }
}
