/*
 * Captures List<TuHao> as a full generic type so Gson can build TuHao elements.
 */
package com.zenvidor.hongyan.android.function.tuhao;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class TuHaoListType extends TypeToken<List<TuHao>>
{
    final TuHaoRankLoader loader;

    TuHaoListType(TuHaoRankLoader loader)
    {
        this.loader = loader;
    }
}
