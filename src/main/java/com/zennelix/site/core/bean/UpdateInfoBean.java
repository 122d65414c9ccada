package com.zennelix.site.core.bean;

/**
 * 资料修改的结果；调用方只看 resultcode，之后重新拉取用户信息
 */
public class UpdateInfoBean {
}
