/*
 * When the info panel's slide-in ends, passes that slot's count_container, which was hidden when
 * the slide began, to the controller's showWithBounce.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zenvidor.hongyan.android.R;

class GiftCountAnimationListener extends AnimatorListenerAdapter {
  final GiftInfoLayoutChangeListener parent;

  GiftCountAnimationListener(GiftInfoLayoutChangeListener parent) {
    this.parent = parent;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    parent.controller.showWithBounce(parent.view.findViewById(R.id.count_container), parent.slot);
  }
}
