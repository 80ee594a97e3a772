/*
 * A FrameLayout that switches between a loading panel and a no-network panel with a refresh
 * control. The no-network panel is inflated only when first needed. onFinishInflate finds the
 * loading layout, its text tip and the ViewStub among the inflated children. The show and text
 * methods therefore rely on the frame being inflated from a layout that has those ids. The refresh
 * control's clicks go to a LoadingRetryListener built with this frame.
 */
package com.zenvidor.hongyan.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

public class LoadingFrame extends FrameLayout {
   private View loadingView;
   private View noNetworkView;
   private View refreshView;
   private TextView loadingTextView;
   private ViewStub noNetworkStub;
   /**
    * Set through setOnRetryListener and null until then. It is package-visible so other classes in
    * this package can read it.
    */
   RetryListener retryListener;

   public LoadingFrame(Context context) {
      super(context);
   }

   public LoadingFrame(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * The null check is needed because a ViewStub can be inflated only once. After that,
    * noNetworkView holds the inflated view and the stub is not used again.
    */
   private void inflateNoNetworkView() {
      if(this.noNetworkView == null) {
         this.noNetworkView = this.noNetworkStub.inflate();
         this.refreshView = this.noNetworkView.findViewById(R.id.iv_no_network_refresh);
         this.refreshView.setOnClickListener(new LoadingRetryListener(this));
      }

   }

   /**
    * If the no-network view was never inflated, the stub is left alone. Only an existing view is
    * hidden.
    */
   public void showLoading() {
      this.ensureVisible();
      this.loadingView.setVisibility(View.VISIBLE);
      if(this.noNetworkView != null) {
         this.noNetworkView.setVisibility(View.GONE);
      }

   }

   /**
    * Inflates the no-network view on demand, so the first call creates it and wires the refresh
    * click.
    */
   public void showNoNetwork() {
      this.ensureVisible();
      this.loadingView.setVisibility(View.GONE);
      this.inflateNoNetworkView();
      this.noNetworkView.setVisibility(View.VISIBLE);
   }

   public void ensureVisible() {
      if(this.getVisibility() != View.VISIBLE) {
         this.setVisibility(View.VISIBLE);
      }

   }

   public TextView getLoadingTextView() {
      return this.loadingTextView;
   }

   /**
    * Hides the whole frame but leaves the children's visibility as it is. The next showLoading or
    * showNoNetwork sets the children again.
    */
   public void hide() {
      if(this.getVisibility() == View.VISIBLE) {
         this.setVisibility(View.GONE);
      }

   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      this.loadingView = this.findViewById(R.id.loading_layout);
      this.noNetworkStub = (ViewStub)this.findViewById(R.id.viewstub_no_network);
      // The text tip is searched only inside loadingView. The text setters below depend on both
      // views being found here.
      this.loadingTextView = (TextView)this.loadingView.findViewById(R.id.text_tip);
   }

   public void setLoadTextColor(int color) {
      this.loadingTextView.setTextColor(color);
   }

   public void setLoadingMessage(String message) {
      this.loadingTextView.setText(message);
   }

   /**
    * Takes a string resource id and passes it to TextView.setText(int).
    */
   public void setLoadingMessge(int msg) {
      this.loadingTextView.setText(msg);
   }

   public void setOnRetryListener(RetryListener listener) {
      this.retryListener = listener;
   }

   public interface RetryListener {
      void onRetry();
   }
}
