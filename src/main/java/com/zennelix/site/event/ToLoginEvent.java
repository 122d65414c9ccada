package com.zennelix.site.event;

/**
 * 跳登录页面
 */
public class ToLoginEvent {
}
