/*
 * Profile with fourteen fields, every one a String, including integral and the two counts, and no
 * setters, so it is filled from JSON and read only through the getters. Renaming a getter changes
 * which property name a lookup by name reaches.
 */
package com.zennelix.site.core.bean;

/**
 * 用户信息，以 JSON 存在偏好设置里，DataManager.getRzShopUser 按属性名反射读取 getter
 */
public class UserBean {
    private String phone;
    private String nickname;
    private String headimg;
    private String name;
    private String sex;
    private String tel;
    private String email;
    private String qq;
    private String birthday;
    /**
     * Text, not a number; parse before comparing or adding.
     */
    private String integral;
    private String integralName;
    private String medal;
    private String focusCount;
    private String fanCount;

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegralName() {
        return integralName;
    }

    public String getMedal() {
        return medal;
    }

    public String getFocusCount() {
        return focusCount;
    }

    public String getFanCount() {
        return fanCount;
    }
}
