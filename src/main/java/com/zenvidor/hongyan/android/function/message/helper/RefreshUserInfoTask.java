/*
 * Timer task of the user-info loader. Each run replaces the pending ids with those due for a
 * request and fetches them in one call. The replacement is kept, so an id skipped for being
 * requested under a minute ago leaves the pending list until new ids are set.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import java.util.TimerTask;

class RefreshUserInfoTask extends TimerTask {
    final ConversationUserInfoLoader loader;

    RefreshUserInfoTask(ConversationUserInfoLoader conversationUserInfoLoader) {
        this.loader = conversationUserInfoLoader;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        if (this.loader.pendingUserIds != null) {
            ConversationUserInfoLoader conversationUserInfoLoader = this.loader;
            conversationUserInfoLoader.pendingUserIds = conversationUserInfoLoader.filterRecentUserIds(conversationUserInfoLoader.pendingUserIds);
            if (this.loader.pendingUserIds != null && this.loader.pendingUserIds.size() > 0) {
                ConversationUserInfoLoader conversationUserInfoLoader2 = this.loader;
                conversationUserInfoLoader2.fetchUserInfo(conversationUserInfoLoader2.pendingUserIds);
            }
        }
    }
}
