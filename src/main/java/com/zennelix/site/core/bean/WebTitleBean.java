/*
 * Holds three strings with getters and setters and no other logic.
 */
package com.zennelix.site.core.bean;

public class WebTitleBean {

    /**
     * Each field starts as "", so getters return an empty string rather than null unless a setter
     * was given null.
     */
    private String leftFun="";
    private String rightText="";
    private String rightFun="";

    public String getLeftFun() {
        return leftFun;
    }

    public void setLeftFun(String leftFun) {
        this.leftFun = leftFun;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getRightFun() {
        return rightFun;
    }

    public void setRightFun(String rightFun) {
        this.rightFun = rightFun;
    }
}
