/*
 * Same ordering as ParamEntryKeyComparator: entries sort ascending by String.compareTo on their
 * keys, and a null key throws NullPointerException.
 */
package com.zenvidor.hongyan.android.utils.callback;

import java.util.Comparator;
import java.util.Map;

/**
 * 遍历 parameters key升序排序的Comparator
 *
 */
final class ParamKeyComparator implements Comparator<Map.Entry<String, String>> {

    @Override
    public int compare(final Map.Entry<String, String> object1, final Map.Entry<String, String> object2) {
        return object1.getKey().toString().compareTo(object2.getKey());
    }

}
