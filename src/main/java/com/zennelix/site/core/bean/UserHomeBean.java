/*
 * Plain data holder for eight Integer values with matching getters and setters and no logic.
 */
package com.zennelix.site.core.bean;

public class UserHomeBean {
    /**
     * Boxed Integer fields stay null when never set; assigning getStayPayment() to an int then
     * throws NullPointerException, so check for null or default to 0 first.
     */
    private Integer stayPayment;
    private Integer stayDGoods;
    private Integer stayCGoods;
    private Integer stayEvaluate;
    private Integer stayRefund;

    /**
     * like, history and horn behave the same as the five stay fields: unset means null, not 0.
     */
    private Integer like;
    private Integer history;
    private Integer horn;

    public Integer getStayPayment() {
        return stayPayment;
    }

    public void setStayPayment(Integer stayPayment) {
        this.stayPayment = stayPayment;
    }

    public Integer getStayDGoods() {
        return stayDGoods;
    }

    public void setStayDGoods(Integer stayDGoods) {
        this.stayDGoods = stayDGoods;
    }

    public Integer getStayCGoods() {
        return stayCGoods;
    }

    public void setStayCGoods(Integer stayCGoods) {
        this.stayCGoods = stayCGoods;
    }

    public Integer getStayEvaluate() {
        return stayEvaluate;
    }

    public void setStayEvaluate(Integer stayEvaluate) {
        this.stayEvaluate = stayEvaluate;
    }

    public Integer getStayRefund() {
        return stayRefund;
    }

    public void setStayRefund(Integer stayRefund) {
        this.stayRefund = stayRefund;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public Integer getHistory() {
        return history;
    }

    public void setHistory(Integer history) {
        this.history = history;
    }

    public Integer getHorn() {
        return horn;
    }

    public void setHorn(Integer horn) {
        this.horn = horn;
    }
}
