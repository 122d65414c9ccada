/*
 * Adds nothing to BaseResponse; HttpHelper.addSearch returns it.
 */
package com.zennelix.site.core.bean.response;

public class SearchResponse extends BaseResponse {
}
