package com.zenvidor.hongyan.android.function.recommend.starbeauty.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Answer of the star beauty top request; only its arrival is awaited.
 */
public class StartBeautyTopBean implements IBean {
}
