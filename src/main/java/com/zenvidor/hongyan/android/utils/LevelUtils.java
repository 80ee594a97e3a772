package com.zenvidor.hongyan.android.utils;

import com.zenvidor.hongyan.android.R;

/**
 * 等级、排名对应的图标和颜色；没有对应图标时返回0
 */
public class LevelUtils {

    // 用户等级1~6：男爵、子爵、伯爵、侯爵、公爵、国王
    private static final int[] USER_LEVEL_ICONS = {R.drawable.user_level_nanjue_one, R.drawable.user_level_zijue_two,
            R.drawable.user_level_bojue_three, R.drawable.user_level_houjue_four,
            R.drawable.user_level_gongjue_five, R.drawable.user_level_guowang_six};
    // 主播（美女）等级1~6
    private static final int[] BEAUTY_LEVEL_ICONS = {R.drawable.beauty_level_1, R.drawable.beauty_level_2,
            R.drawable.beauty_level_3, R.drawable.beauty_level_4, R.drawable.beauty_level_5,
            R.drawable.beauty_level_6};
    // 亲密度等级1~9
    private static final int[] QINMI_LEVEL_ICONS = {R.drawable.qinmi_level_1, R.drawable.qinmi_level_2,
            R.drawable.qinmi_level_3, R.drawable.qinmi_level_4, R.drawable.qinmi_level_5,
            R.drawable.qinmi_level_6, R.drawable.qinmi_level_7, R.drawable.qinmi_level_8,
            R.drawable.qinmi_level_9};
    // 排名前三
    private static final int[] RANK_ICONS = {R.drawable.ranking_one, R.drawable.ranking_two, R.drawable.ranking_third};
    /**
     * These are color resource ids, so they still have to be resolved to a color before use.
     */
    private static final int[] RANK_COLORS = {R.color.rank_first, R.color.rank_second, R.color.rank_third};

    /**
     * Levels start at 1; 0 or above the table size gives 0, which is never a valid resource id.
     */
    private static int pick(int[] icons, int level) {
        if (level < 1 || level > icons.length) {
            return 0;
        }
        return icons[level - 1];
    }

    /**
     * Positions start at 0, so only 0, 1 and 2 give a result.
     */
    private static int pickRank(int[] res, int position) {
        if (position < 0 || position >= res.length) {
            return 0;
        }
        return res[position];
    }

    public static int getUserLevelIcon(int level) {
        return pick(USER_LEVEL_ICONS, level);
    }

    /**
     * Same as getUserLevelIcon.
     */
    public static int getLevelIcon(int level) {
        return getUserLevelIcon(level);
    }

    public static int getUserLevelRes(int level) {
        return getUserLevelIcon(level);
    }

    public static int getLevelBadgeRes(int level) {
        return getUserLevelIcon(level);
    }

    public static int getDefaultRoleBadge(int level) {
        return getUserLevelIcon(level);
    }

    public static int getAnchorLevelIcon(int level) {
        return pick(BEAUTY_LEVEL_ICONS, level);
    }

    /**
     * Same as getAnchorLevelIcon.
     */
    public static int getBeautyLevelIcon(int level) {
        return getAnchorLevelIcon(level);
    }

    public static int getBeautyLevelDrawable(int level) {
        return getAnchorLevelIcon(level);
    }

    public static int getGirlLevelRes(int level) {
        return getAnchorLevelIcon(level);
    }

    public static int getRoleLevelIcon(int level) {
        return getAnchorLevelIcon(level);
    }

    public static int getOtherRoleBadge(int level) {
        return getAnchorLevelIcon(level);
    }

    public static int getHoneyLevelIcon(int level) {
        return pick(QINMI_LEVEL_ICONS, level);
    }

    /**
     * Same as getHoneyLevelIcon.
     */
    public static int getLevelBackground(int level) {
        return getHoneyLevelIcon(level);
    }

    public static int getLevelIconRes(int level) {
        return getHoneyLevelIcon(level);
    }

    public static int getRankDrawable(int position) {
        return pickRank(RANK_ICONS, position);
    }

    /**
     * Same as getRankDrawable.
     */
    public static int getRankingDrawable(int position) {
        return getRankDrawable(position);
    }

    public static int getRankColor(int position) {
        return pickRank(RANK_COLORS, position);
    }

    /**
     * Same as getRankColor.
     */
    public static int getRankingColor(int position) {
        return getRankColor(position);
    }
}
