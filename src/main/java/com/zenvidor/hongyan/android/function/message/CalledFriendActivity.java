/*
 * Hosts CallFriendFragment under a titled action bar as the greeting list screen.
 */
package com.zenvidor.hongyan.android.function.message;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

//打招呼列表
public class CalledFriendActivity extends SystemBarTintActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_called_friend);
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_called_friend);
        // The fragment is added only on a fresh start. After recreation the FragmentManager
        // restores the old fragment, and adding another would stack a duplicate in
        // fragment_container.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            CallFriendFragment fragment = new CallFriendFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }


}
