/*
 * Each constant bundles five int codes (center, mFlag, oType, source, orderType) that callers read
 * straight from the public fields. Several constants differ in only one code. For example,
 * MyCustomer and SelectCustomer differ only in source (1 and 2).
 */
package com.melsania.cold.interfaces;

public enum OwnShopType {
    MyShop(1,0,0,0,0),//自己的货仓
    FriendShop(0,0,4,0,0),//好友的货仓
    SalesOrder(1,0,1,0,2),//销售订单
    PurchaseOrder(1,0,2,0,1),//采购订单
    MyCustomer(0,0,1,1,2),//我的客户
    MySupplier(0,0,2,1,1),//我的供应商
    SelectCustomer(0,0,1,2,2),//选择客户
    SelectSupplier(0,0,1,2,1),//选择供应商
    SelectSendAddress(0,0,2,4,1),//选择发货地址
    SelectReceiveAddress(0,0,1,3,2),//选择收货地址
    AddCustomer(0,0,6,6,4),//新增客户
    InBounds(0,0,6,7,4),//入库点击事件
    OutBounds(0,0,6,8,3),//出库点击事件
    AllocateOrder(0,0,6,9,8),//调货点击事件
    WarehouseAllocateOrder(0,0,6,9,9),//仓库调货
    ReturnsAddress(0,0,6,10,6)//回仓记录
    ;

    public int center;
    public int mFlag;
    public int oType;
    public int source;
    public int orderType;

    OwnShopType(int center,int mFlag,int oType,int source,int orderType){
        this.center = center;
        this.mFlag = mFlag;
        this.oType = oType;
        this.source = source;
        this.orderType = orderType;
    }
}
