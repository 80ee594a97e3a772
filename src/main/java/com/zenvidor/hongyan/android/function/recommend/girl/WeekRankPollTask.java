package com.zenvidor.hongyan.android.function.recommend.girl;

import java.util.TimerTask;

/**
 * Runs on the Timer thread; requests go out only during the rank period.
 */
class WeekRankPollTask extends TimerTask {
   final WeekStarRankPoller poller;

   WeekRankPollTask(WeekStarRankPoller poller) {
      this.poller = poller;
   }

   @Override
   public void run() {
      if(this.poller.isRankPeriod()) {
         this.poller.requestRank();
      } else if(this.poller.listener != null) {
         // Outside the rank period the listener gets -100 on the main thread
         this.poller.handler.post(new TimeoutNotifyTask(this));
      }

   }
}
