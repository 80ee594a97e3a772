/*
 * Updates a GirlCellView's voice icon and time as AudioPlayer reports playback. Start swaps in the
 * running animation, and progress shows elapsed seconds. Stop or completion restores the static
 * icon and the intro's full length.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.view;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.AudioPlayer;

class VoicePlayCallback extends AudioPlayer.AudioPlayCallback {
    final GirlCellView cell;

    VoicePlayCallback(GirlCellView cell) {
        this.cell = cell;
    }

    @Override
    public void onProgress(int seconds) {
        // Seconds show with a trailing double quote, e.g. 7 shows as 7".
        cell.voiceTimeView.setText(seconds + "\"");
    }

    @Override
    public void onComplete() {
        cell.voiceIconView.setImageResource(R.drawable.recommend_ic_voice_1);
        // For a cell never bound, the icon still resets but the time text is left unchanged.
        if (cell.girl != null) {
            cell.voiceTimeView.setText(cell.girl.getBeauty_voice_introduce().getSeconds() + "\"");
        }
    }

    @Override
    public void onStart() {
        AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(cell.getContext(), R.drawable.recommend_voice_play_anim);
        cell.voiceIconView.setImageDrawable(anim);
        anim.start();
    }

    @Override
    public void onStop() {
        cell.voiceIconView.setImageResource(R.drawable.recommend_ic_voice_1);
        if (cell.girl != null) {
            cell.voiceTimeView.setText(cell.girl.getBeauty_voice_introduce().getSeconds() + "\"");
        }
    }
}
