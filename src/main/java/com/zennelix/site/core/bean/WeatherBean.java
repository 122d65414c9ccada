/*
 * Plain data holder for one record with an int Id and eight String fields, including day and date
 * text, High and Low values and an update time; there is no parsing or validation.
 */
package com.zennelix.site.core.bean;

public class WeatherBean {
    /**
     * Primitive int, so a missing Id reads as 0.
     */
    private int Id;
    private String WealthDay;

    private String DateText;
    /**
     * High and Low are strings, so comparing them with compareTo is lexicographic, e.g. "9" sorts
     * after "10"; parse to a number before comparing.
     */
    private String High;
    private String Low;
    private String FX;
    private String FL;
    private String WealthType;
    private String UpdateTime;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getWealthDay() {
        return WealthDay;
    }

    public void setWealthDay(String wealthDay) {
        WealthDay = wealthDay;
    }

    public String getDateText() {
        return DateText;
    }

    public void setDateText(String dateText) {
        DateText = dateText;
    }

    public String getHigh() {
        return High;
    }

    public void setHigh(String high) {
        High = high;
    }

    public String getLow() {
        return Low;
    }

    public void setLow(String low) {
        Low = low;
    }

    public String getFX() {
        return FX;
    }

    public void setFX(String FX) {
        this.FX = FX;
    }

    public String getFL() {
        return FL;
    }

    public void setFL(String FL) {
        this.FL = FL;
    }

    public String getWealthType() {
        return WealthType;
    }

    public void setWealthType(String wealthType) {
        WealthType = wealthType;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
