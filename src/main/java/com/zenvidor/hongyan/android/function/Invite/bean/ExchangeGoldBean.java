package com.zenvidor.hongyan.android.function.Invite.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Result of a gold exchange; the server sends no data beyond success.
 */
public class ExchangeGoldBean implements IBean {
}
