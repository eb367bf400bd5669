package com.melsania.cold.bean.jsonbean;

/**
 * 验证批次销售数量
 */
public class OrderBatchCountBean {
}
