// Stands in for the com.evsafen.ui library (its response handler).
package com.evsafen.ui.handler;

import com.evsafen.ui.util.JiePassObject;

/**
 * The answer of a request: one of onSuccess or onFailure. The one-argument calls hand an empty
 * JiePassObject on.
 */
public abstract class JieResponse {

    public abstract void onSuccess(Object result, JiePassObject passObject);

    public abstract void onFailure(String message, JiePassObject passObject);

    public void onSuccess(Object result) {
        onSuccess(result, new JiePassObject());
    }

    public void onFailure(String message) {
        onFailure(message, new JiePassObject());
    }
}
