/*
 * Draws a thin line above every visible row of the ranking list. It uses the paint that
 * ContributionRankFragmentV2 creates before adding this decoration.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidor.hongyan.android.utils.DensityUtils;

class ContributionRankDivider extends RecyclerView.ItemDecoration {
	ContributionRankFragmentV2 fragmentV2;

	ContributionRankDivider(ContributionRankFragmentV2 fragmentV2) {
		this.fragmentV2 = fragmentV2;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);

		int childCount = parent.getChildCount();
		int leftPadding = parent.getPaddingLeft();
		int width = parent.getWidth();
		int dividerHeight = DensityUtils.dpToPx(0.5f);

		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			// Each rectangle is 0.5 dp high and ends at the child's top edge, spanning from the
			// parent's left padding to its full width. The first visible row gets one too.
			c.drawRect(leftPadding, child.getTop() - dividerHeight,width, child.getTop(),
					fragmentV2.dividerPaint);
		}
	}
}
