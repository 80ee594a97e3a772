/*
 * Gson TypeToken for List<String>, used by InviteShareRequest to decode the reward_rules array of
 * rule strings.
 */
package com.zenvidor.hongyan.android.function.Invite.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RewardRulesListType extends TypeToken<List<String>> {
    final InviteShareRequest request;

    RewardRulesListType(InviteShareRequest request) {
        this.request = request;
    }
}
