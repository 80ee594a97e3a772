package com.zenvidor.hongyan.android.db;

/**
 * HYProvider 对外提供的每日消息计数表
 */
class DailyStatSchema {
    /**
     * This is the same table as userMessageCountTable, so renaming one renames both.
     */
    static final String tableName = HongyanDatabaseHelper.userMessageCountTable;
}
