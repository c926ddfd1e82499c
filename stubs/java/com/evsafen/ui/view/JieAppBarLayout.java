// Stands in for the com.evsafen.ui library (the app bar that holds a screen's header contents).
package com.evsafen.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A vertical bar under the action bar holding the header contents. Collapsing hides it.
 */
public class JieAppBarLayout extends LinearLayout {

    public JieAppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Shows (true) or hides (false) the header contents.
     */
    public void setExpanded(boolean expanded) {
        setVisibility(expanded ? VISIBLE : GONE);
    }
}
