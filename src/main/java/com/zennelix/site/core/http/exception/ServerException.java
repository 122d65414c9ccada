/*
 * Checked exception carrying a numeric code beside the server's message.
 */
package com.zennelix.site.core.http.exception;

/**
 * 服务器返回的业务错误（如 40107 token 失效）
 */
public class ServerException extends Exception {
    private final int code;

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
