/*
 * Gson TypeToken that captures List<MainActivity.TabData>, so JSON can be read into that list
 * type.
 */
package com.zenvidor.hongyan.android.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class TabDataTypeToken extends TypeToken<List<MainActivity.TabData>> {
    final TabLoader loader;

    TabDataTypeToken(TabLoader tabLoader) {
        this.loader = tabLoader;
    }
}
