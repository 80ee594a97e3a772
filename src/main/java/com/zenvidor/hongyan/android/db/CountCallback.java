package com.zenvidor.hongyan.android.db;

/**
 * 删除的结果：删除的行数
 */
public interface CountCallback {
    /**
     * Called on the database thread with the number of rows deleted.
     */
    void onCount(int count);
}
