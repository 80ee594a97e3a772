/*
 * Shows a family badge as a tag and a level over a background chosen by level. The layout is
 * inflated into this frame. Both constructors inflate and look up the child views, so setBadge can
 * be called right after construction.
 */
package com.zenvidor.hongyan.android.function.family.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.family.BadgeManager;


public class BadgeLevelView extends FrameLayout {

  private LinearLayout rootLayout;
  private TextView levelView;
  private TextView tagView;

  public BadgeLevelView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    View.inflate(getContext(), R.layout.view_badge, this);

    tagView = ((TextView) findViewById(R.id.tv_tag));
    levelView = (TextView) findViewById(R.id.tv_level);
    rootLayout = (LinearLayout) findViewById(R.id.ll_root);
  }

  public BadgeLevelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public void setBadge(String tag, int level) {
    // Only a positive level gets the level background and both texts. Zero or a negative level
    // switches to the plain family background and leaves the texts as they were.
    if (level > 0) {
      rootLayout.setBackground(BadgeManager.getBadgeDrawable(level, getContext()));
      levelView.setText(level + "");
      tagView.setText(tag);
    } else {
      rootLayout.setBackgroundResource(R.drawable.bg_family);
    }
  }
}
