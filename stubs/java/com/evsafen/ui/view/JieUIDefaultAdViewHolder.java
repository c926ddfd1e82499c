// Stands in for the com.evsafen.ui library (the row of an ad item; no ad is served, the row is a placeholder).
package com.evsafen.ui.view;

import android.view.View;

public class JieUIDefaultAdViewHolder {

    public View itemView;

    public JieUIDefaultAdViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
