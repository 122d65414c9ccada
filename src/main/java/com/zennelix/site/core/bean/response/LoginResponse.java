/*
 * Login reply: on success data holds the session token and the user's profile.
 */
package com.zennelix.site.core.bean.response;

import com.zennelix.site.core.bean.UserBean;

public class LoginResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Same shape as UserResponse.DataBean but a separate class, so the two are not
     * interchangeable.
     */
    public static class DataBean {
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }
    }
}
