/*
 * Plain data holder for one record: an int id, coordinates and four text fields as strings, and a
 * double distance. Field names start with a capital, so reflection-based JSON mapping such as Gson
 * reads keys like "Latitude", not "latitude".
 */
package com.zennelix.site.core.bean;

public class FishBean {
    /**
     * Primitive, so a record without an id reads as 0.
     */
    private int Id;
    /**
     * Coordinates are kept as text; convert before doing math, e.g. Double.parseDouble("30.5").
     */
    private String Latitude;
    private String Longitude;
    private String ImgUrl;
    private String Name;
    private String ChargeType;
    private String Business;
    private double Distance;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getChargeType() {
        return ChargeType;
    }

    public void setChargeType(String chargeType) {
        ChargeType = chargeType;
    }

    public String getBusiness() {
        return Business;
    }

    public void setBusiness(String business) {
        Business = business;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }
}
