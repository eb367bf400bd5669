package com.melsania.cold.bean.jsonbean;

/**
 * One shelf-life period setting of the user (getUserCommodityPeriod).
 */
public class UserCommodityPeriod {
}
