/*
 * Batches locally stored click statistics and entry records and uploads them to the server. start
 * schedules a RefreshTask every three minutes, and each run calls loadEntries. The database
 * callbacks then fill pendingEntries and pendingClicks and call uploadNext. uploadNext sends one
 * timestamp group per call, and ClicksUploadCallback calls it again after each response, so groups
 * go out one after another. The pending entries travel with the first request of a cycle. When
 * nothing is left, the manager stops its timer.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.message.bean.EntryBeautyBean;
import com.zenvidor.hongyan.android.function.message.bean.UploadUserClickBean;
import com.zenvidor.hongyan.android.function.message.request.ReportTalkRequest;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ClickStatsManager {


    private TimerTask refreshTask;
    private Timer timer;
    private boolean running = false;
    /**
     * Lazily created shared instance returned by getInstance.
     */
    public static ClickStatsManager instance = null;
    /**
     * Entry records loaded for the current cycle. The upload callback clears them after the first
     * response, so later batches carry an empty entry list.
     */
    List<EntryBeautyBean> pendingEntries;
    /**
     * Stored clicks grouped by timestamp string. Each group is removed from the map right after
     * its request is issued.
     */
    Map<String,List<UploadUserClickBean.UserClick>> pendingClicks;

    private ClickStatsManager() {

    }

    public static ClickStatsManager getInstance() {
        if (null == instance) {
            synchronized (ClickStatsManager.class) {
                if (null == instance)
                    instance = new ClickStatsManager();
            }
        }
        return instance;
    }

    /**
     * Calling it again while running does nothing.
     */
    public void start() {
        if (running)
            return;

        running = true;
        timer = new Timer();
        refreshTask = new RefreshTask(this);
        // The first run comes after three minutes (180000 ms), then runs repeat every three
        // minutes.
        timer.schedule(refreshTask, 3 * 60 * 1000, 3 * 60 * 1000);
    }

    /**
     * A cancelled Timer cannot schedule again, so both objects are dropped and start creates fresh
     * ones.
     */
    public void stop() {
        running = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Starts one upload cycle. The query's callback loads the clicks, and that callback calls
     * uploadNext.
     */
    final void loadEntries() {
        DbManager.getInstance(sfApplication.getAppContext())
                .queryUnuploadedEntries(new EntryBeautyLoadCallback(this));
    }

    /**
     * Handles at most one group per call. When the map is empty but entries remain, they are sent
     * alone with an empty click list. When both are empty, the manager stops.
     */
    final void uploadNext() {
        Iterator iter = pendingClicks.entrySet().iterator();
        ArrayList<UploadUserClickBean.UserClick> clicks = new ArrayList<>();
        if (iter.hasNext()) {
            Map.Entry<String, List> entry1 = (Map.Entry<String, List>)iter.next();
            String ts = entry1.getKey();
            List<UploadUserClickBean.UserClick> clicks_from_db = (List<UploadUserClickBean.UserClick>)entry1.getValue();
            // key "0" groups clicks that have no upload timestamp yet
            if (ts.equals("0")) {
                // Unstamped clicks get the current time in seconds. Writing it to their rows first
                // lets the success callback delete them by that same timestamp.
                ts = "" + System.currentTimeMillis() / 1000;
                stampClicks(clicks_from_db, ts);
                uploadBatch(pendingEntries, clicks_from_db, ts);
                pendingClicks.remove("0");

            } else {
                // An already stamped group keeps its timestamp, so deleteByTimestamp in the
                // callback matches exactly these rows.
                uploadBatch(pendingEntries, clicks_from_db, ts);
                pendingClicks.remove(ts);

            }
        } else {
            if (pendingEntries.size() != 0) {
                String ts = "" + System.currentTimeMillis() / 1000;
                uploadBatch(pendingEntries, clicks, ts);
            }
            else
                stop();
        }




    }

    /**
     * With both lists empty, nothing is sent and no callback follows to call uploadNext.
     */
    private void uploadBatch(List<EntryBeautyBean> entries, List<UploadUserClickBean.UserClick> clicks,
                             String ts) {

        if (entries.size() == 0 && clicks.size() == 0) {
            return;
        }
        UploadUserClickBean bean = new UploadUserClickBean();
        bean.setTimestamp(ts);
        ArrayList<String> enter_uids = new ArrayList<String>();
        for (EntryBeautyBean e : entries) {
            enter_uids.add(e.getBeauty_id());
        }
        bean.setEntered(enter_uids);
        bean.setClick(clicks);
        // The bean is serialized to JSON with Gson and sent through ReportTalkRequest. The
        // callback receives the timestamp and entry list it needs to clean up after success.
        String strMyObj = new Gson().toJson(bean);
        AppLogger.log("wll","gsonStr============" +strMyObj);
        ReportTalkRequest reportTalkRequest = new ReportTalkRequest(strMyObj, new ClicksUploadCallback(this, ts, entries));
        reportTalkRequest.get2();

    }
    /**
     * Sets ts on each click in memory and persists it through updateClick, with no result
     * callback.
     */
    private void stampClicks(List<UploadUserClickBean.UserClick> cs, String ts) {
        for (UploadUserClickBean.UserClick c: cs) {
            c.setTimestamp(ts);
            DbManager.getInstance(sfApplication.getAppContext()).updateClick(c,null);
        }

    }

    /**
     * Each entry's timestamp is formatted as yyyy-MM-dd HH:mm:ss, and that string is what
     * markUploaded receives.
     */
    final void saveEntryTimes(List<EntryBeautyBean> entries) {
        for (EntryBeautyBean e : entries) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String ts = formatter.format(e.getTimestamp());
            DbManager.getInstance(sfApplication.getAppContext()).markUploaded(ts, null);
        }
    }



}
