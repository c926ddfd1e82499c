package com.evsafen.metro.vo;

/**
 * A saved route. Two favourites are the same route when the city and both ends (sid and name)
 * match, so a transfer station saved through one line's entry is found through the other's.
 */
public class JieMetroFavorite {
    public String city = "";
    public String fromStationSid = "";
    public String fromStationNumber = "";
    public String fromStationName = "";
    public String toStationSid = "";
    public String toStationNumber = "";
    public String toStationName = "";

    public JieMetroFavorite(JieMetroStation fromStation, JieMetroStation toStation) {
        // The route belongs to the departure's city.
        this.city = fromStation.city;
        this.fromStationSid = fromStation.sid;
        this.fromStationNumber = fromStation.number;
        this.fromStationName = fromStation.name;
        this.toStationSid = toStation.sid;
        this.toStationNumber = toStation.number;
        this.toStationName = toStation.name;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof JieMetroFavorite)) {
            return false;
        }
        JieMetroFavorite favorite = (JieMetroFavorite) object;
        return city.equals(favorite.city)
                && fromStationSid.equals(favorite.fromStationSid) && fromStationName.equals(favorite.fromStationName)
                && toStationSid.equals(favorite.toStationSid) && toStationName.equals(favorite.toStationName);
    }

    @Override
    public int hashCode() {
        return (city + fromStationSid + fromStationName + toStationSid + toStationName).hashCode();
    }
}
