/*
 * Subclassing TypeToken captures List<RecommendRoomBean> as a generic type, which
 * RecommendRoomLoader passes to Gson when it parses the rooms field.
 */
package com.zenvidor.hongyan.android.function.recommend.room;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RoomListTypeToken extends TypeToken<List<RecommendRoomBean>> {
    final RecommendRoomLoader loader;

    RoomListTypeToken(RecommendRoomLoader recommendLoader) {
        loader = recommendLoader;
    }
}
