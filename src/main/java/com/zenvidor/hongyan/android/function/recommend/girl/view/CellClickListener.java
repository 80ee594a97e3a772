/*
 * Throttled click handler for a GirlCellView; it branches on the clicked view's id and reads the
 * girl currently bound to the cell, so clicks before the first bind are ignored.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.view;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.AudioPlayer;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.common.AudioCache;
import com.zenvidor.hongyan.android.function.detail.fullscreen.FullscreenActivity;

import java.io.File;

class CellClickListener extends ThrottledClickListener {
    final GirlCellView cell;

    CellClickListener(GirlCellView cell) {
        this.cell = cell;
    }

    @Override
    public void onThrottledClick(View v) {
        if (cell.girl == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.voice_info:
                // Plays only once AudioCache holds the voice file locally; with no cached file the
                // click does nothing. The cell's own listener is passed so VoicePlayCallback
                // animates this cell.
                File file = AudioCache.getInstance(cell.getContext()).getFile(cell.girl.getBeauty_voice_introduce().getUrl());
                if (file != null) {
                    AudioPlayer.getInstance().play(cell.getContext(), file, cell.getmAudioPlayListener());
                }
                break;
            case R.id.iv_play:
                String uid=cell.girl.getUidStr();
                String userName=cell.girl.getNickname();
                String url=null;
                String coverUrl=cell.girl.getBeauty_recommend_video().getVideo_cover();
                int videoId=cell.girl.getBeauty_recommend_video().getVideo_id();
                // Opens the fullscreen player from the cell's uid, nickname, cover and video id,
                // passing no direct URL.
                FullscreenActivity.launch(cell.getContext(), uid, userName, coverUrl, url, videoId, 0, true);
                break;
        }
    }
}
