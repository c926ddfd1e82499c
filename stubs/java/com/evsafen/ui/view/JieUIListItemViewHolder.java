// Stands in for the com.evsafen.ui library (the views of one list row).
package com.evsafen.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsafen.ui.R;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieResource;

/**
 * The views of a row, found by their ids. Every row layout holds all six ids.
 */
public class JieUIListItemViewHolder {

    public View itemView;
    public ImageView iconImageView;
    public TextView titleTextView, descTextView, valueTextView, tagTextView;
    public View lineLayout;

    public JieUIListItemViewHolder(View itemView) {
        this.itemView = itemView;
        iconImageView = itemView.findViewById(R.id.iconImageView);
        titleTextView = itemView.findViewById(R.id.titleTextView);
        descTextView = itemView.findViewById(R.id.descTextView);
        valueTextView = itemView.findViewById(R.id.valueTextView);
        tagTextView = itemView.findViewById(R.id.tagTextView);
        lineLayout = itemView.findViewById(R.id.lineLayout);
    }

    /**
     * The value label becomes a rounded box of the colour.
     */
    public void setValueTextViewBackgroundColor(int color) {
        valueTextView.setBackground(JieResource.getRadiusDrawable(EvsaFenTools.dpToPx(4), color));
    }
}
