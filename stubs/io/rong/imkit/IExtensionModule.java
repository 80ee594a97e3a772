// Stand-in for the IM SDK's IExtensionModule (written from the app's calls; not the vendor's code):
// a module that supplies the input bar's plugins for a conversation type.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
