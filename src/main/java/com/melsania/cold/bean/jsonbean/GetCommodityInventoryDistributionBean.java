package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/*
功    能：商品库存分布数据封装bean对象
*/

public class GetCommodityInventoryDistributionBean implements Serializable {
}
