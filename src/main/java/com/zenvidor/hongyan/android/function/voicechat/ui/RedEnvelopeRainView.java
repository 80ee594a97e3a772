/*
 * Runs a right-to-left scrolling marquee of red-envelope notices inside a RelativeLayout. The
 * constructor posts a task that records the container width once it is laid out. addEnvelope
 * ignores a slot id already on screen, builds a MarqueeItem whose view is added hidden to the
 * container, and posts a task that starts its translation animation, at once if the list was empty
 * and after 200 ms otherwise. When an animation ends, its listener removes the item, notifies the
 * removal listener and detaches the view. Clicking an item asks VoiceChatManager to enter that
 * item's room.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 从右向左移动的文字Item
 */
public class RedEnvelopeRainView {

    private Context context;
    private RelativeLayout container;
    /**
     * Container width in pixels; it stays zero until MarqueeWidthUpdater runs, so items created
     * earlier get zero as their offset.
     */
    int width;

    /**
     * Items currently on screen; used to reject repeated slot ids and to choose between an
     * immediate and a delayed start.
     */
    List<MarqueeItem> items;
    private int envelopeId;
    OnMarqueeRemovedListener listener;
    /**
     * Pixels per second from a dimension resource; the start methods divide travel length by it to
     * get whole seconds.
     */
    private int speed;

    public RedEnvelopeRainView(Context context, RelativeLayout container, int envelopeId) {
        this.context = context;
        this.container = container;
        this.container.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
        items = new ArrayList<>();
        this.envelopeId = envelopeId;
        speed = context.getResources().getDimensionPixelOffset(R.dimen.red_envelop_speed);
        // Read in a posted runnable because getWidth returns zero until the container has been
        // laid out.
        this.container.post(new MarqueeWidthUpdater(this, container));
    }

    public void addEnvelope(String nickname, String amount, String blessing, int roomId, int slodId) {
        // A slot id that is already scrolling is ignored, so the same envelope is not shown twice
        // at once.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).slotId == slodId) {
                return;
            }
        }
        MarqueeItem item = new MarqueeItem(context, container, width, nickname, amount, blessing, roomId, envelopeId, slodId);
        // Checked before this item is added: the first item starts right away, later ones after a
        // 200 ms delay.
        if (items.isEmpty()) {
            container.post(new MarqueeStartTask(this, item));
        } else {
            container.post(new MarqueeDelayedStartTask(this, item));
        }
        // Added after posting, but the posted task runs later on the main thread, so the item is
        // already in the list when its animation starts.
        items.add(item);
    }

    public class MarqueeItem implements View.OnClickListener {
        // 外部实例，供动画监听器使用
        final RedEnvelopeRainView owner = RedEnvelopeRainView.this;
        private TextView rainText;
        private Context context;
        ViewGroup container;
        private int offset;
        private String name;
        private String amount;
        private String blessing;
        private int grabId;
        View itemView;
        private int slotId;

        /**
         * offset is the container width and becomes the starting translationX, placing the view
         * just past the right edge.
         */
        public MarqueeItem(Context context, RelativeLayout container, int offset, String name, String amount, String blessing, int grabId, int envelopeId, int slotId) {
            this.slotId = slotId;
            this.context = context;
            this.container = container;
            this.offset = offset;
            // Names and blessings longer than four characters keep only their first four, for
            // example a six-character name keeps four.
            if (name.length() > 4) {
                this.name = name.substring(0, 4);
            } else {
                this.name = name;
            }
            this.amount = amount;
            if(blessing.length() > 4) {
                this.blessing = blessing.substring(0, 4);
            } else {
                this.blessing = blessing;
            }
            this.grabId = grabId;
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_red_envelope_marquee, null);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Zero means no anchor; any other value places the item below the view with that id.
            if(envelopeId != 0) {
                layoutParams.addRule(RelativeLayout.BELOW, envelopeId);
            }
            container.addView(itemView, layoutParams);
            itemView.setVisibility(View.INVISIBLE);
            rainText = itemView.findViewById(R.id.tv_rain_content);
            rainText.setText(Html.fromHtml(String.format(context.getString(R.string.red_envelop_rain_text), this.name, amount, this.blessing)));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            VoiceChatManager.enterRoomWithCallback(context, grabId, new RedEnvelopeGrabCallback(this));
        }

        public void startAnimation() {
            // A measure spec of 0 is UNSPECIFIED, giving the view's natural width before it has
            // been laid out.
            itemView.measure(0, 0);
            // The animation runs through offset, then 0, then minus (width + offset). Duration is
            // whole seconds of (width + offset) / speed, for example a 300 px view, a 1080 px
            // offset and speed 200 give 1380 / 200 = 6, so 6000 ms.
            int endValue = -(itemView.getMeasuredWidth() + this.offset);
            long duration = (itemView.getMeasuredWidth() + this.offset) / speed;
            ObjectAnimator animator = ObjectAnimator.ofFloat(itemView,
                    "translationX", offset,0, endValue);
            animator.setDuration(duration * 1000);
            animator.addListener(new MarqueeAnimListener(this));
            animator.start();
        }

        /**
         * Same path and duration as startAnimation, but it begins after delay milliseconds and
         * finishes through DelayedMarqueeAnimListener.
         */
        public void startDelayedAnimation(long delay) {
            itemView.measure(0, 0);
            int endValue = -(itemView.getMeasuredWidth() + this.offset);
            long duration = (itemView.getMeasuredWidth() + this.offset) / speed;
            ObjectAnimator animator = ObjectAnimator.ofFloat(itemView,
                    "translationX", offset,0, endValue);
            animator.setDuration(duration * 1000).setStartDelay(delay);
            animator.addListener(new DelayedMarqueeAnimListener(this));
            animator.start();
        }
    }

    /**
     * Called with each item's view after the item has left the list and before the view is removed
     * from the container.
     */
    public interface OnMarqueeRemovedListener {
        void onItemRemoved(View view, MarqueeItem item);
    }
}
