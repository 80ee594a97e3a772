package com.zenvidor.hongyan.android.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * A tab change of the fragment tab hosts: the old tab's fragment is hidden and the new one shown (or
 * added, the first time), so each keeps its view.
 */
final class TabFragmentSwitch {

    private TabFragmentSwitch() {
    }

    static void change(Context context, FragmentManager manager, int containerId, String lastTag, String tabId,
                       Class<?> clss, Bundle args) {
        FragmentTransaction ft = manager.beginTransaction();
        // There is nothing to hide when no fragment carries lastTag.
        Fragment last = manager.findFragmentByTag(lastTag);
        if (last != null) {
            ft.hide(last);
        }
        Fragment fragment = manager.findFragmentByTag(tabId);
        if (fragment == null) {
            ft.add(containerId, Fragment.instantiate(context, clss.getName(), args), tabId);
        } else {
            // attach covers a fragment that was detached, and show undoes an earlier hide.
            ft.attach(fragment).show(fragment);
        }
        // commit is asynchronous, so the switch applies later on the main thread.
        ft.commit();
    }
}
