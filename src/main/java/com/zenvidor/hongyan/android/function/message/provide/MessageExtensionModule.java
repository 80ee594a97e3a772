/*
 * Replaces the default input plugins with a list holding only a ChatPluginModule. The type
 * argument is ignored, so every conversation type gets the same list, and a new list and module
 * are built on each call.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import com.zenvidor.hongyan.android.component.ChatPluginModule;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MessageExtensionModule extends DefaultExtensionModule{

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModuleList = new ArrayList<>();
        pluginModuleList.add(new ChatPluginModule());
        return pluginModuleList;
    }

}
