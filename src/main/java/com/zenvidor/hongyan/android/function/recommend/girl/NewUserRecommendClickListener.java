package com.zenvidor.hongyan.android.function.recommend.girl;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.NewUserRecommendGirlBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles the swap and say-hello buttons on the new user recommend page, with clicks throttled.
 */
class NewUserRecommendClickListener extends ThrottledClickListener {
   final NewUserRecommendGirlFragment fragment;

   NewUserRecommendClickListener(NewUserRecommendGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onThrottledClick(View view) {
      switch(view.getId()) {
      case R.id.change_a_lot:
         // With six or fewer girls a swap would show the same set, so nothing is done.
         if(this.fragment.allGirls.size() <= 6 || this.fragment.adapter == null) {
            return;
         }

         // Show the next six girls, wrapping around to the start of the list
         int remaining = this.fragment.allGirls.size() - this.fragment.lastShownIndex - 1;
         if(remaining >= 6) {
            this.fragment.shownGirls = this.fragment.allGirls.subList(1 + this.fragment.lastShownIndex, 1 + this.fragment.lastShownIndex + 6);
            this.fragment.lastShownIndex += 6;
         } else if(remaining == 0) {
            this.fragment.shownGirls = this.fragment.allGirls.subList(0, 6);
            this.fragment.lastShownIndex = 5;
         } else {
            // A new list is built because the result joins two separate sublist views.
            this.fragment.shownGirls = new ArrayList<>();
            List tail = this.fragment.allGirls.subList(1 + this.fragment.lastShownIndex, this.fragment.allGirls.size());
            List head = this.fragment.allGirls.subList(0, 6 - remaining);
            this.fragment.lastShownIndex = head.size() - 1;
            this.fragment.shownGirls.addAll(tail);
            this.fragment.shownGirls.addAll(head);
         }

         this.fragment.adapter.setGirls(this.fragment.shownGirls);
         return;
      case R.id.say_hello:
         // Greets every shown girl with the same text and records each click in the local
         // database.
         if(this.fragment.shownGirls != null && this.fragment.shownGirls.size() > 0 && RongIM.getInstance() != null) {
            String content = this.fragment.getString(R.string.say_hello_content);
            String uid = AccountManager.getInstance().getAccountInfo().getUid();
            Iterator<NewUserRecommendGirlBean> iterator = this.fragment.shownGirls.iterator();

            while(true) {
               if(!iterator.hasNext()) {
                  break;
               }

               NewUserRecommendGirlBean girl = iterator.next();
               RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, girl.getBeauty_uid(), new TextMessage(content), null, null, null, null);
               DbManager.getInstance(this.fragment.getActivity().getApplicationContext()).queryClick(uid, girl.getBeauty_uid());
            }
         }

         // The page closes after a say-hello click, even when no message was sent.
         this.fragment.closePage();
      default:
      }
   }
}
