package com.zenvidor.hongyan.android.function.recommend.girl.bean;

/**
 * Posted when the asked state of recommended people changed, so the list redraws it.
 */
public class RecomdAskAdapterNotifyChangeEvent {
}
