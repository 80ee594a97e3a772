package com.zenvidor.hongyan.android.function.onlineuser;

import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;

/**
 * Screen of the online beauties, opened from inside a voice chat room; opening it does not bring
 * the room view back up.
 */
public class OnlineBeautyActivity extends SystemBarTintActivity {
}
