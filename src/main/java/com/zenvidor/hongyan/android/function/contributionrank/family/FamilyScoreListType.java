package com.zenvidor.hongyan.android.function.contributionrank.family;

import com.google.gson.reflect.TypeToken;
import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;

import java.util.List;

/**
 * Gson type of the family list.
 */
class FamilyScoreListType extends TypeToken<List<FamilyJoined>> {
}
