/*
 * Lists pickable dates or times and hands the tapped value back to the calling screen. initView
 * builds the whole list from currentSelectorMode, then scrolls so the current value is centred.
 * setItemViewHolder highlights the row equal to currentSelected. A click returns the mode together
 * with the tapped string.
 */
package com.evsafen.metro.content;

import android.view.View;

import com.evsafen.ui.R;
import com.evsafen.ui.content.JieUIListContent;
import com.evsafen.ui.util.JieArrayListTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieDateTools;
import com.evsafen.ui.util.JieTextViewTools;
import com.evsafen.ui.view.JieUIListItemViewHolder;

import java.util.ArrayList;

public class JieMetroSelectorListContent extends JieUIListContent {

    /**
     * Mode 2 lists dates and mode 3 lists times; any other value gives an empty list and blank
     * labels. Both fields are read in initView, so they must be set before it runs.
     */
    public int currentSelectorMode = -1;
    public String currentSelected = null;

    @Override
    protected void initView(View view) {
        super.initView(view);
        ArrayList<String> list = new ArrayList<>();

        if (currentSelectorMode == 2) {
            // Sixty entries, from today (offset 0) through 59 days ahead, each formatted
            // "yyyy/MM/dd".
            for (int i = 0; i < 60; i++) {
                list.add(JieDateTools.getDateFromToday(i, "yyyy/MM/dd"));
            }
        } else if (currentSelectorMode == 3) {
            // Half-hour slots from 05:00 through 24:30, giving 20 hours × 2 = 40 entries. Hours
            // below 10 are zero-padded so the entries match "HH:mm" strings such as "05:30".
            for (int i = 5; i <= 24; i++) {
                if (i < 10) {
                    list.add("0" + i + ":00");
                    list.add("0" + i + ":30");
                } else {
                    list.add(i + ":00");
                    list.add(i + ":30");
                }
            }
        }

        addAllItems(list);

        // A null or unlisted currentSelected gives -1, and then no scrolling happens.
        int index = JieArrayListTools.getObjectIndex(currentSelected, list);
        if (index != -1) {
            scrollToCenter(index, true);
        }
    }

    @Override
    protected void setItemViewHolder(JieUIListItemViewHolder holder, int position) {
        String title = "";
        if (currentSelectorMode == 2) {
            holder.iconImageView.setImageResource(R.drawable.ic_date);
            title = "日期";
        } else if (currentSelectorMode == 3) {
            holder.iconImageView.setImageResource(R.drawable.ic_time);
            title = "時間";
        }

        String name = getItem(position).toString();
        holder.titleTextView.setText(name);

        // The current value gets orange bold text and a "current" badge; all other rows are grey
        // with a cyan "choose" badge.
        if (name.equals(currentSelected)) {
            holder.iconImageView.setColorFilter(JieColor.orange);
            JieTextViewTools.setBlod(holder.titleTextView);
            holder.titleTextView.setTextColor(JieColor.orange);
            holder.setValueTextViewBackgroundColor(JieColor.orange);
            holder.valueTextView.setText("目前" + title);
        } else {
            holder.iconImageView.setColorFilter(JieColor.cyan);
            JieTextViewTools.setBlod(holder.titleTextView, false);
            holder.titleTextView.setTextColor(JieColor.grayDark);
            holder.setValueTextViewBackgroundColor(JieColor.cyan);
            holder.valueTextView.setText("選擇" + title);
        }
        holder.descTextView.setVisibility(View.GONE);
    }

    @Override
    protected void clickItemViewHolder(JieUIListItemViewHolder holder, int position) {
        // The mode travels back with the value so the caller can tell a date result from a time
        // result.
        returnActivity(currentSelectorMode, getItem(position));
    }
}
