// Stand-in for the IM SDK's IExtensionClickListener (written from the app's calls; not the vendor's code):
// hears the input bar's send button and its plugin panel opening and closing.
package io.rong.imkit;

import android.view.View;

public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onExtensionExpanded(int height);

    void onExtensionCollapsed();
}
