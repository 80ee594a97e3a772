// Stand-in for the IM SDK's RongExtension (written from the app's calls; not the vendor's code):
// the conversation's input bar, built in code: a text field, a send button, a "+" button that expands
// the plugin panel, and the panel with the plugins of the registered extension modules.
package io.rong.imkit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.CustomServiceMode;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final EditText inputEditText;
    private final LinearLayout inputBar;
    private final LinearLayout pluginPanel;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private Conversation.ConversationType conversationType;
    private String targetId;
    private Fragment fragment;
    private IExtensionClickListener clickListener;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputBar = new LinearLayout(context);
        inputEditText = new EditText(context);
        // the id the IM kit's input field has (rc_edit_text), so that it can be told from others
        inputEditText.setId(context.getResources().getIdentifier("rc_edit_text", "id", context.getPackageName()));
        inputBar.addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(new SendClickListener());
        inputBar.addView(send);
        Button more = new Button(context);
        more.setText("+");
        more.setOnClickListener(new MoreClickListener());
        inputBar.addView(more);
        addView(inputBar);
        pluginPanel = new LinearLayout(context);
        pluginPanel.setVisibility(GONE);
        addView(pluginPanel);
    }

    /** The conversation the bar sends to; its plugins come from the registered modules. */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
        plugins.clear();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> list = module.getPluginModules(type);
            if (list != null) {
                plugins.addAll(list);
            }
        }
        showPlugins();
    }

    /** The fragment plugins are started from. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Once set, the send button hands the text to the listener instead of sending it. */
    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.clickListener = listener;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public boolean isExtensionExpanded() {
        return pluginPanel.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        if (isExtensionExpanded()) {
            pluginPanel.setVisibility(GONE);
            if (clickListener != null) {
                clickListener.onExtensionCollapsed();
            }
        }
    }

    /** No service: the input bar is hidden; robot or human service: it is shown. */
    public void setExtensionBarMode(CustomServiceMode mode) {
        inputBar.setVisibility(mode == CustomServiceMode.CUSTOM_SERVICE_MODE_NO_SERVICE ? GONE : VISIBLE);
    }

    public List<IPluginModule> getPluginModules() {
        return plugins;
    }

    public void addPlugin(IPluginModule plugin) {
        plugins.add(plugin);
        showPlugins();
    }

    public void removePlugin(IPluginModule plugin) {
        plugins.remove(plugin);
        showPlugins();
    }

    private void showPlugins() {
        pluginPanel.removeAllViews();
        for (IPluginModule plugin : plugins) {
            TextView item = new TextView(getContext());
            item.setText(plugin.obtainTitle(getContext()));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            item.setOnClickListener(new PluginClickListener(plugin));
            pluginPanel.addView(item);
        }
    }

    private class SendClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            String text = inputEditText.getText().toString();
            if (clickListener != null) {
                clickListener.onSendToggleClick(v, text);
                return;
            }
            if (TextUtils.isEmpty(text.trim()) || targetId == null) {
                return;
            }
            inputEditText.setText("");
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
        }
    }

    private class MoreClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (isExtensionExpanded()) {
                collapseExtension();
                return;
            }
            pluginPanel.setVisibility(VISIBLE);
            if (clickListener != null) {
                pluginPanel.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                clickListener.onExtensionExpanded(pluginPanel.getMeasuredHeight());
            }
        }
    }

    private class PluginClickListener implements OnClickListener {
        private final IPluginModule plugin;

        PluginClickListener(IPluginModule plugin) {
            this.plugin = plugin;
        }

        @Override
        public void onClick(View v) {
            collapseExtension();
            plugin.onClick(fragment, RongExtension.this);
        }
    }
}
