/*
 * Empty class; GetRefreshHeadBean resolves GetRefreshBean to its own nested class instead.
 */
package com.melsania.cold.bean.jsonbean;

public class GetRefreshBean {

}
