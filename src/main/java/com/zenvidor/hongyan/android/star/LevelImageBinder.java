/*
 * Shows a level icon on an ImageView, taking the level either directly or from an intimacy data
 * object, with the drawable chosen by the level utility.
 */
package com.zenvidor.hongyan.android.star;

import android.view.View;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.QinmiData;
import com.zenvidor.hongyan.android.utils.LevelUtils;

public class LevelImageBinder {
	public static void bindQinmiLevel(ImageView levelIcon, QinmiData qinmi_data) {
		// A null data object leaves the icon untouched, so it keeps whatever visibility and image
		// it already had.
		if (qinmi_data != null) {
			bindLevelIcon(levelIcon, qinmi_data.getLevel());
		}
	}

	public static void bindLevelIcon(ImageView levelIcon, int level) {

		levelIcon.setVisibility(View.VISIBLE);
		levelIcon.setImageResource(LevelUtils.getLevelIconRes(level));

	}
}
