// Stands in for the com.evsafen.ui library (its location value object).
package com.evsafen.ui.vo;

/**
 * A named place. iconResource is the drawable shown for it on a map (0: none).
 */
public class JieLocation {

    public String name = "", description = "";
    public double lat, lng;
    public int iconResource;

    public JieLocation(String name, String description, double lat, double lng) {
        this.name = name;
        this.description = description;
        this.lat = lat;
        this.lng = lng;
    }
}
