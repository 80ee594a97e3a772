/*
 * Polls the current week's star rank for one beauty_uid every 30 seconds on a java.util.Timer
 * thread. start() cancels any earlier timer and schedules a WeekRankPollTask. From Friday to
 * Sunday that task posts a RankRequest unless one is still loading. On other days it posts -100 to
 * the listener through the main-thread handler. The request and the off-period notice share one
 * listener.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.os.Handler;
import android.os.Looper;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekStarRankPoller {
   private WeekStarRankPoller.RankRequest rankRequest;
   private Timer timer;
   private TimerTask timerTask = null;
   /**
    * Bound to the main looper, so notices posted from the timer thread run on the main thread.
    */
   Handler handler;
   BaseRequest.ResponseListener<Integer> listener;

   public WeekStarRankPoller(String beautyUid, BaseRequest.ResponseListener<Integer> listener) {
      this.handler = new Handler(Looper.getMainLooper());
      this.listener = listener;
      this.rankRequest = this.new RankRequest(beautyUid, listener);
   }

   // True on Friday, Saturday and Sunday
   final boolean isRankPeriod() {
      // The day comes from the default time zone; the locale only sets the calendar's week rules.
      int day = Calendar.getInstance(Locale.CHINA).get(Calendar.DAY_OF_WEEK);
      return day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY;
   }

   final void requestRank() {
      // Skips the post while an earlier request is still loading, so a slow reply is not
      // overlapped by the next tick.
      if(!this.rankRequest.isLoading()) {
         this.rankRequest.post();
      }

   }

   public void start() {
      // Stopping first keeps a single timer alive when start() is called repeatedly.
      this.stop();
      this.timer = new Timer();
      this.timerTask = new WeekRankPollTask(this);
      // A delay of 0 makes the first check run at once, and later checks follow every 30000 ms.
      this.timer.schedule(this.timerTask, 0L, 30000L);
   }

   public void stop() {
      if(this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

   }

   class RankRequest extends BaseRequest<Integer> {
      private String beautyUid;

      public RankRequest(String beautyUid, BaseRequest.ResponseListener<Integer> listener) {
         super(ApiUrls.apiUrl("current_week_star_beauty_rank"), listener);
         this.beautyUid = beautyUid;
         this.generateToken();
      }

      @Override
      public Map<String, String> buildParams() {
         HashMap<String, String> params = new HashMap<>();
         params.put("beauty_uid", this.beautyUid);
         return params;
      }

      @Override
      public Integer parseResponse(JSONObject response) throws JSONException, IllegalStateException {
         int rank;
         // A null response or one without rank yields -100; optInt gives 0 for a rank that is not
         // a number.
         if(response != null && response.has("rank")) {
            rank = response.optInt("rank");
         } else {
            rank = -100;
         }

         return Integer.valueOf(rank);
      }
   }
}
