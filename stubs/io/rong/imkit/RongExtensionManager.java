// Stand-in for the IM SDK's RongExtensionManager (written from the app's calls; not the vendor's code):
// the registered extension modules, asked in order for the input bar's plugins.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager instance = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return instance;
    }

    public void registerExtensionModule(IExtensionModule module) {
        for (IExtensionModule m : modules) {
            if (m.getClass() == module.getClass()) {
                return;
            }
        }
        modules.add(module);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }
}
