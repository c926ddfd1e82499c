package com.evsafen.metro.vo;

/**
 * A route between two stations, read from one line of a MetroRoute<City>.data file. data holds
 * "=>"-separated segments, or for Taoyuan "#"-separated timetable entries.
 */
public class JieMetroRoute {
    public String fromStationSid = "";
    public String fromStationNumber = "";
    public String fromStationName = "";
    public String toStationSid = "";
    public String toStationNumber = "";
    public String toStationName = "";
    public String data = "";
    // 票價（元）
    public int price;
    // 行駛時間（分鐘）
    public int time;
}
