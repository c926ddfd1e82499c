package com.evsafen.metro.vo;

/**
 * A metro station of one city. A transfer station stands once per line, with the same sid and
 * name but its own number, line and colour. Strings start empty, never null: the live-arrivals
 * parser tests sid and the lists bind car with equals.
 */
public class JieMetroStation {
    public String city = "";
    public String sid = "";
    public String name = "";
    public String number = "";
    public String line = "";
    public String color = "";
    public String address = "";
    public String timeTableUrl = "";
    public String lastTimeTableUrl = "";
    public String detailUrl = "";
    // 即時到站狀態與列車車次
    public String status = "";
    public String car = "";
    // 在路線上的順序，用來排序路線線段
    public int order;
    public double lat;
    public double lng;
    // 與使用者的距離（公尺）
    public double distance;
}
