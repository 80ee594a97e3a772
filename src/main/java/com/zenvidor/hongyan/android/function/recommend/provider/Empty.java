/*
 * A marker item with no data; EmptyProvider matches exactly this class.
 */
package com.zenvidor.hongyan.android.function.recommend.provider;

import com.zenvidor.hongyan.android.common.IBean;
import com.renrerel.devkit.recyclerview.Item;

public class Empty implements IBean, Item {
}
