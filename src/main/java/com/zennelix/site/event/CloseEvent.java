package com.zennelix.site.event;

/**
 * 关闭页面
 */
public class CloseEvent {
}
