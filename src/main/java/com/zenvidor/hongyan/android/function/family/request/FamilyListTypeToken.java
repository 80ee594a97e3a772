/*
 * Gson type token for a list of FamilyJoined. The subclass keeps the element type past erasure, so
 * EmblemListRequest gets typed objects, not maps.
 */
package com.zenvidor.hongyan.android.function.family.request;

import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FamilyListTypeToken extends TypeToken<List<FamilyJoined>> {
    @SuppressWarnings("UnusedDeclaration")
    final EmblemListRequest request;

    FamilyListTypeToken(EmblemListRequest emblemListRequest) {
        super();
        this.request = emblemListRequest;
    }
}
