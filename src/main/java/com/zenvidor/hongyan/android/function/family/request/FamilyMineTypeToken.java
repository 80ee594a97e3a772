/*
 * Gson type token that lets EmblemRequest ask Gson for a FamilyMineInfo by its full type; a new
 * token is built for each parse.
 */
package com.zenvidor.hongyan.android.function.family.request;

import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.google.gson.reflect.TypeToken;

class FamilyMineTypeToken extends TypeToken<FamilyMineInfo> {
    @SuppressWarnings("UnusedDeclaration")
    final EmblemRequest request;

    FamilyMineTypeToken(EmblemRequest emblemRequest) {
        super();
        this.request = emblemRequest;
    }

}
