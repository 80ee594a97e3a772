/*
 * Delivers -100 to the WeekStarRankPoller's listener through onSuccess and skips a null listener;
 * RankRequest uses the same value for a missing rank.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

class TimeoutNotifyTask implements Runnable {
   final WeekRankPollTask pollTask;

   TimeoutNotifyTask(WeekRankPollTask pollTask) {
      this.pollTask = pollTask;
   }

   @Override
   public void run() {
      if(this.pollTask.poller.listener != null) {
         this.pollTask.poller.listener.onSuccess(Integer.valueOf(-100));
      }

   }
}
