/*
 * Extension module for online customer-service chats. It replaces the default plugin set with
 * exactly three: images, the order list and the waybill list.
 */
package com.melsania.cold.activity.rongyun;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服会话的扩展模块：图片，以及把订单号、运单号发给客服的订单列表、运单列表。
 */
public class SampleKefuModule extends DefaultExtensionModule {

    public SampleKefuModule() {
        super();
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Builds a new list on each call. conversationType is ignored, so every conversation using
        // this module gets the same three plugins in this order.
        List<IPluginModule> pluginModuleList = new ArrayList<>();
        pluginModuleList.add(new ImagePlugin());
        pluginModuleList.add(new OrderListPlugin());
        pluginModuleList.add(new WaybillListPlugin());
        return pluginModuleList;
    }
}
