// Stands in for the com.evsafen.ui library (the main menu list).
package com.evsafen.ui.content;

import android.view.View;

import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.view.JieUIListItemViewHolder;
import com.evsafen.ui.vo.JieMenu;

import java.util.Collections;

/**
 * A list of JieMenu rows (icon in the menu's colour, title, desc); a tap calls openMenu.
 */
public class JieUIMainListContent extends JieUIListContent {

    public void addMenu(String type, String title, String desc, Object data, String url, int icon, int color) {
        addAllItems(Collections.singletonList(new JieMenu(type, title, desc, data, url, icon, color)));
    }

    /**
     * The library's "more" entry points at its maker's own listing, which this stand-in leaves
     * out: no row is added.
     */
    public void addMoreMenu() {
    }

    @Override
    protected void setItemViewHolder(JieUIListItemViewHolder holder, int position) {
        JieMenu menu = (JieMenu) getItem(position);
        holder.iconImageView.setImageResource(menu.icon);
        holder.iconImageView.setColorFilter(menu.color);
        holder.titleTextView.setText(menu.title);
        holder.descTextView.setText(menu.desc);
        holder.valueTextView.setVisibility(View.GONE);
    }

    @Override
    protected void clickItemViewHolder(JieUIListItemViewHolder holder, int position) {
        openMenu((JieMenu) getItem(position));
    }

    /**
     * "activity" opens the class in menu.data; "url" opens menu.url.
     */
    public void openMenu(JieMenu menu) {
        if ("activity".equals(menu.type)) {
            openActivity((Class) menu.data);
        } else if ("url".equals(menu.type)) {
            EvsaFenTools.openURL(menu.url);
        }
    }
}
