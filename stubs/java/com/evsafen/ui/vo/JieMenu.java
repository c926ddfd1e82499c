// Stands in for the com.evsafen.ui library (its menu value object).
package com.evsafen.ui.vo;

/**
 * One entry of a main menu. type says what opening it does ("activity": data is the Class to
 * open; "url": url is opened).
 */
public class JieMenu {

    public String type, title, desc, url;
    public Object data;
    public int icon, color;

    public JieMenu(String type, String title, String desc, Object data, String url, int icon, int color) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.data = data;
        this.url = url;
        this.icon = icon;
        this.color = color;
    }
}
