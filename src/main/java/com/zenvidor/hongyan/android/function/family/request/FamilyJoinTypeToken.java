/*
 * Gson type token that lets JoinFamilyRequest ask Gson for a FamilyJoin by its full type; a new
 * token is built for each parse.
 */
package com.zenvidor.hongyan.android.function.family.request;

import com.zenvidor.hongyan.android.function.family.bean.FamilyJoin;
import com.google.gson.reflect.TypeToken;

class FamilyJoinTypeToken extends TypeToken<FamilyJoin> {
    @SuppressWarnings("UnusedDeclaration")
    final JoinFamilyRequest request;

    FamilyJoinTypeToken(JoinFamilyRequest joinFamilyRequest) {
        super();
        this.request = joinFamilyRequest;
    }

}
