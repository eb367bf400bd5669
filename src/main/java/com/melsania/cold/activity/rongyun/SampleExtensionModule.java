/*
 * Extension module that replaces the RongCloud kit's default input-panel plugins with an
 * app-chosen list, while keeping the default emoticon tabs.
 */
package com.melsania.cold.activity.rongyun;

import com.melsania.cold.adapter.FriendListInfoAdapter;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.LocationPlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SampleExtensionModule extends DefaultExtensionModule {

    private int shopSetted=0;

    public SampleExtensionModule(){
        super();
    }


    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Builds a new list instead of calling super, so only the seven plugins added below
        // appear, in this order, for every conversation type; ImagePlugin and LocationPlugin are
        // taken from the kit and added back here.
        List<IPluginModule> pluginModuleList = new ArrayList<>();
        //过滤默认的PluginModule
        shopSetted= FriendListInfoAdapter.shopSetted;
        pluginModuleList.add(new OrderPlugin());
        pluginModuleList.add(new BillingPlugin());
        pluginModuleList.add(new ImagePlugin());
        pluginModuleList.add(new SamplePlugin());
        pluginModuleList.add(new OrderListPlugin());
        pluginModuleList.add(new WaybillListPlugin());
        pluginModuleList.add(new LocationPlugin());
        return pluginModuleList;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Delegates unchanged to DefaultExtensionModule, so the emoticon tabs stay the kit's
        // defaults.
        return super.getEmoticonTabs();
    }

}
