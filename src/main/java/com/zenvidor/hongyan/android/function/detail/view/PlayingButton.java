package com.zenvidor.hongyan.android.function.detail.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

/**
 * Button telling that a call is going on, with a moving sound wave while it plays.
 */
public class PlayingButton extends LinearLayout {

    /**
     * Kept from the image view so setAnimating starts and stops the same frames; the cast holds
     * only while recommend_voice_play_anim is an animation list.
     */
    private AnimationDrawable waveDrawable;

    public PlayingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.bg_playing_button_disc);
        ImageView waveView = new ImageView(context);
        waveView.setImageResource(R.drawable.recommend_voice_play_anim);
        waveDrawable = (AnimationDrawable) waveView.getDrawable();
        addView(waveView);
        TextView textView = new TextView(context);
        textView.setText(R.string.playing_button_disc);
        textView.setTextColor(getResources().getColor(R.color.white));
        addView(textView);
    }

    public void setAnimating(boolean animating) {
        if (animating) {
            // Started once attached, as a frame animation does not run before.
            post(new AnimationStarter(this, waveDrawable));
        } else {
            // Stop runs at once, while start is posted, so a start still queued from an earlier
            // call runs after this stop.
            waveDrawable.stop();
        }
    }
}
