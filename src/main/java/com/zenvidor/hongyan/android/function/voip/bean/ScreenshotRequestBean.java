package com.zenvidor.hongyan.android.function.voip.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Reply to a call screenshot request; the app reads nothing from it.
 */
public class ScreenshotRequestBean implements IBean {
}
