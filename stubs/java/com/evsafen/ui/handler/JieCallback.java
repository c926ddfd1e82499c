// Stands in for the com.evsafen.ui library (its callback).
package com.evsafen.ui.handler;

import com.evsafen.ui.util.JiePassObject;

/**
 * A callback that keeps the objects given to its constructor and hands them on to
 * onComplete as the second argument.
 */
public abstract class JieCallback {

    private final Object[] objects;

    public JieCallback(Object... objects) {
        this.objects = objects;
    }

    public abstract void onComplete(Object result, JiePassObject passObject);

    public void call(Object result) {
        onComplete(result, new JiePassObject(objects));
    }
}
