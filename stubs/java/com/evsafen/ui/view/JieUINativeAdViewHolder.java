// Stands in for the com.evsafen.ui library (a native ad's views; no ad is served, so none is ever made).
package com.evsafen.ui.view;

/**
 * Keeps where the ad's media would go; nothing is drawn as no ad is served.
 */
public class JieUINativeAdViewHolder {

    public boolean isBottomMedia = false, isMedia = true;

    public void enableBottimMedia() {
        isMedia = true;
        isBottomMedia = true;
    }

    public void disableMedia() {
        isMedia = false;
        isBottomMedia = false;
    }
}
