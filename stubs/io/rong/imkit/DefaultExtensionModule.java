// Stand-in for the IM SDK's DefaultExtensionModule (written from the app's calls; not the vendor's code):
// the kit's own module, registered at init; its plugin panel holds the location entry.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new DefaultLocationPlugin());
        return plugins;
    }
}
