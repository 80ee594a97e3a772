package com.zenvidor.hongyan.android.db;

/**
 * 插入或更新的结果：插入时为新行id（失败为-1），更新时为受影响行数
 */
public interface InsertCallback {
    /**
     * Invoked on the database thread.
     */
    void onResult(OptionType type, long row);
}
