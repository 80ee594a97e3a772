/*
 * Gson TypeToken subclass that captures List<InviteShareBean.DetailBean>, so InviteShareRequest
 * can hand its getType() to Gson when reading the detail array.
 */
package com.zenvidor.hongyan.android.function.Invite.request;

import com.zenvidor.hongyan.android.function.Invite.bean.InviteShareBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DetailListType extends TypeToken<List<InviteShareBean.DetailBean>> {
    final InviteShareRequest request;
    DetailListType(InviteShareRequest request) {
        this.request = request;
    }
}
