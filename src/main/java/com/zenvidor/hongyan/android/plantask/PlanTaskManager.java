package com.zenvidor.hongyan.android.plantask;

import android.os.Handler;
import android.os.Looper;

import com.zenvidor.hongyan.android.function.message.helper.EntrySyncer;
import com.zenvidor.hongyan.android.function.voip.call.CallRecordManager;

/**
 * 主页面存活期间的定时任务：每隔一段时间重新上传本地尚未上传成功的记录
 */
public class PlanTaskManager {

    /**
     * 5 × 60 × 1000 = 300000 ms between runs.
     */
    private static final long PERIOD_MS = 5 * 60 * 1000L;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable task = new PlanTask();

    public static void startPlanTask() {
        // Removing the pending run first keeps one chain alive however often start is called. The
        // first run comes one period later, not at once.
        handler.removeCallbacks(task);
        handler.postDelayed(task, PERIOD_MS);
    }

    public static void stopPlanTask() {
        handler.removeCallbacks(task);
    }

    static class PlanTask implements Runnable {
        @Override
        public void run() {
            CallRecordManager.getInstance().uploadUnsentRecords();
            new EntrySyncer().syncAll();
            // Runs on the main looper and re-posts itself until stopPlanTask removes it.
            handler.postDelayed(this, PERIOD_MS);
        }
    }
}
