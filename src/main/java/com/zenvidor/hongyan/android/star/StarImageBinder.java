/*
 * Maps a zero-based star level to one of three beauty-star drawables and shows it, or hides the
 * icon when the level has no drawable.
 */
package com.zenvidor.hongyan.android.star;

import android.view.View;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.R;

public class StarImageBinder {
    private static final int[] beautyStarIcons = {R.drawable.beauty_star_1, R.drawable.beauty_star_2, R.drawable.beauty_star_3};
    private static final int[] userStarIcons = {R.drawable.user_star_1, R.drawable.user_star_2, R.drawable.user_star_3};

    public static void bindBeautyStar(int starLevel, ImageView icon) {

        // Levels outside 0 to 2 hide the icon; a level of 3, for example, would index past the
        // three entries, so the icon is hidden instead.
        if (starLevel < 0 || starLevel >= beautyStarIcons.length) {
            icon.setVisibility(View.GONE);
            return;
        }

        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(beautyStarIcons[starLevel]);

    }
}
