/*
 * Handles the two buttons of NewUserRecommendGirlFragment, with clicks filtered through
 * ThrottledClickListener. One button rotates which six entries of the fragment's users list are
 * shown, and lastIndex holds the index of the last entry shown. The other sends a greeting to
 * every shown user and then calls goToMain.
 */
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

class NewUserRecommendClickListener extends ThrottledClickListener {
   final NewUserRecommendGirlFragment fragment;

   NewUserRecommendClickListener(NewUserRecommendGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onThrottledClick(View view) {
      switch(view.getId()) {
      case R.id.change_a_lot:
         // Needs more than six users to rotate and an adapter to show them; otherwise the click
         // does nothing.
         if(this.fragment.users.size() <= 6 || this.fragment.adapter == null) {
            return;
         }

         // Show the next six girls, wrapping around to the start of the list
         int remaining = this.fragment.users.size() - this.fragment.lastIndex - 1;
         if(remaining >= 6) {
            this.fragment.visibleUsers = this.fragment.users.subList(1 + this.fragment.lastIndex, 1 + this.fragment.lastIndex + 6);
            this.fragment.lastIndex += 6;
         } else if(remaining == 0) {
            // lastIndex was the final index, so the view restarts at the first six.
            this.fragment.visibleUsers = this.fragment.users.subList(0, 6);
            this.fragment.lastIndex = 5;
         } else {
            this.fragment.visibleUsers = new ArrayList<>();
            List tail = this.fragment.users.subList(1 + this.fragment.lastIndex, this.fragment.users.size());
            // With 15 users and lastIndex 11, remaining is 3: 12-14 are followed by 0-2, and
            // lastIndex becomes 2.
            List head = this.fragment.users.subList(0, 6 - remaining);
            this.fragment.lastIndex = head.size() - 1;
            this.fragment.visibleUsers.addAll(tail);
            this.fragment.visibleUsers.addAll(head);
         }

         this.fragment.adapter.setData(this.fragment.visibleUsers);
         return;
      case R.id.say_hello:
         // Greets each visible user over RongIM with say_hello_content, then records a click in
         // DbManager under the current account's uid.
         if(this.fragment.visibleUsers != null && this.fragment.visibleUsers.size() > 0 && RongIM.getInstance() != null) {
            String content = this.fragment.getString(R.string.say_hello_content);
            String uid = AccountManager.getInstance().getAccountInfo().getUid();
            Iterator<NewUserRecommendGirlBean> iterator = this.fragment.visibleUsers.iterator();

            while(true) {
               if(!iterator.hasNext()) {
                  break;
               }

               NewUserRecommendGirlBean girl = iterator.next();
               RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, girl.getBeauty_uid(), new TextMessage(content), null, null, null, null);
               DbManager.getInstance(this.fragment.getActivity().getApplicationContext()).queryClick(uid, girl.getBeauty_uid());
            }
         }

         // Runs whether or not a message was sent, including when visibleUsers is empty or RongIM
         // has no instance.
         this.fragment.goToMain();
      default:
      }
   }
}
