/*
 * Passes Rong custom-service events to ConversationFragment by writing its shared fields:
 * customServiceConfig, robotMode, needEvaluate and stopServiceWhenQuit. It also drives the
 * fragment's extension bar, timers and dialogs. onSuccess stores the config. onModeChanged and
 * onQuit then read it, so they expect onSuccess to have run first.
 */
package com.zenvidor.hongyan.android.function.message;

import android.content.res.Resources;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.EvaluatePlugin;
import io.rong.imlib.CustomServiceConfig;
import io.rong.imlib.ICustomServiceListener;
import io.rong.imlib.model.CSGroupItem;
import io.rong.imlib.model.CustomServiceMode;
import io.rong.message.CSPullLeaveMessage;

import java.util.List;

class CustomServiceListener implements ICustomServiceListener {
    final ConversationFragment fragment;

    CustomServiceListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s) {
        // Errors are shown as a warning with the current robotMode. The error code is not used.
        fragment.onCustomServiceWarning(s, false, fragment.robotMode);
    }

    @Override
    public void onModeChanged(CustomServiceMode customServiceMode) {
        // Mode changes are skipped when there is no extension bar or the activity is gone.
        if (fragment.extension == null || !fragment.isActivityExist()) {
            return;
        }
        fragment.extension.setExtensionBarMode(customServiceMode);
        // Both human modes start up to two reminder timers, with ids 0 and 1. A timer starts only
        // when its minutes are positive and its tip text is present. For example, userTipTime 3
        // gives 3*60*1000 = 180000 ms.
        if (customServiceMode.equals(CustomServiceMode.CUSTOM_SERVICE_MODE_HUMAN) ||
                customServiceMode.equals(CustomServiceMode.CUSTOM_SERVICE_MODE_HUMAN_FIRST)) {
            if (fragment.customServiceConfig.userTipTime > 0 && !TextUtils.isEmpty(fragment.customServiceConfig.userTipWord)) {
                fragment.startTimer(0, fragment.customServiceConfig.userTipTime * 60 * 1000);
            }

            if (fragment.customServiceConfig.adminTipTime > 0 && !TextUtils.isEmpty(fragment.customServiceConfig.adminTipWord)) {
                fragment.startTimer(1, fragment.customServiceConfig.adminTipTime * 60 * 1000);
            }

            fragment.robotMode = false;
            fragment.needEvaluate = true;
        } else if (customServiceMode.equals(CustomServiceMode.CUSTOM_SERVICE_MODE_NO_SERVICE)) {
            fragment.needEvaluate = false;
        }
    }

    @Override
    public void onPullEvaluation(String s) {
        // A new evaluation is opened only when no evaluation dialog exists, so a repeated pull
        // does not stack dialogs.
        if (fragment.evaluateDialog == null) {
            fragment.onCustomServiceEvaluation(true, s, fragment.robotMode, fragment.needEvaluate);
        }
    }

    @Override
    public void onQuit(String s) {
        RLog.i("ConversationFragment", "CustomService onQuit.");
        if (fragment.getActivity() == null) {
            return;
        }

        // When evaluation happens at the end button and the session is with a human, quitting goes
        // through the evaluate-then-quit path. Robot sessions and other entry points quit
        // directly.
        if (fragment.customServiceConfig.evaEntryPoint.equals(CustomServiceConfig.CSEvaEntryPoint.EVA_END)) { //点击结束按钮评价
            if (!fragment.robotMode) {
                fragment.csQuitEvaluate(s);
                return;
            }
        }
        fragment.csQuit(s);
    }

    @Override
    public void onSelectGroup(List<CSGroupItem> list) {
        fragment.onSelectCustomerServiceGroup(list);//客服组选择
    }

    @Override
    public void onSuccess(CustomServiceConfig customServiceConfig) {
        fragment.customServiceConfig = customServiceConfig;
        if (customServiceConfig.isBlack) { //是否被拉入黑名单
            fragment.onCustomServiceWarning(fragment.getString(R.string.rc_blacklist_prompt), false, fragment.robotMode);
        }

        // Robot sessions that need no evaluation turn off needEvaluate. They also tell the adapter
        // to treat robot messages that way.
        if (customServiceConfig.robotSessionNoEva) { //机器人会话不需要评价
            fragment.needEvaluate = false;
            fragment.listAdapter.setEvaluateForRobot(true);
        }

        if (fragment.extension != null) {
            if (customServiceConfig.evaEntryPoint.equals(CustomServiceConfig.CSEvaEntryPoint.EVA_EXTENSION)) {
                fragment.extension.addPlugin(new EvaluatePlugin(fragment.customServiceConfig.isReportResolveStatus)); //扩展栏的评价
            }

            if (customServiceConfig.isDisableLocation) { //定位模块的有关设置
                List<IPluginModule> plugins = fragment.extension.getPluginModules();
                IPluginModule removePlugin = null;

                // The scan keeps the last DefaultLocationPlugin it finds and removes it after the
                // loop. Only one plugin is removed, and the list is not changed while it is being
                // scanned.
                for (int i = 0; i < plugins.size(); i++) {
                    if (plugins.get(i) instanceof DefaultLocationPlugin) {
                        removePlugin = plugins.get(i);
                    }
                }

                if (removePlugin != null) {
                    fragment.extension.removePlugin(removePlugin);
                }
            }
        }

        // With type NONE, the setting comes from a boolean resource. If that resource is missing,
        // stopServiceWhenQuit keeps its earlier value. Otherwise it is true only for SUSPEND.
        if (customServiceConfig.quitSuspendType.equals(CustomServiceConfig.CSQuitSuspendType.NONE)) {
            try {
                fragment.stopServiceWhenQuit = RongContext.getInstance().getResources().getBoolean(R.bool.rc_stop_custom_service_when_quit);//退出的设置
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            fragment.stopServiceWhenQuit = customServiceConfig.quitSuspendType.equals(CustomServiceConfig.CSQuitSuspendType.SUSPEND); //退出是暂停
        }

        // Leave-message items already in the list get the new config, and the adapter is then
        // refreshed so they redraw with it.
        for (int i = 0; i < fragment.listAdapter.getCount(); ++i) {
            UIMessage msg = (UIMessage) fragment.listAdapter.getItem(i);
            if (msg.getContent() instanceof CSPullLeaveMessage) {
                msg.setCsConfig(customServiceConfig);
            }
        }

        fragment.listAdapter.notifyDataSetChanged();
        // The announcement bar appears only when the config has announcement text.
        if (!TextUtils.isEmpty(customServiceConfig.announceMsg)) { //公告
            fragment.onShowAnnounceView(customServiceConfig.announceMsg, customServiceConfig.announceClickUrl);
        }
    }
}
