package com.zenvidor.hongyan.android.function.voip.controller;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class CallButtonClickListener implements View.OnClickListener {
    final VoipCallPanel panel;

    CallButtonClickListener(VoipCallPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Hang-up is handled before the null checks, so it still works when signal or the engine
        // is missing.
        if (v.getId() == R.id.btn_hangup) {
            this.panel.hangup();
        } else if (this.panel.signal != null && this.panel.rtcEngine != null) {
            switch (v.getId()) {
                // Never reached, because hang-up is handled above.
                case R.id.btn_hangup:
                    this.panel.hangup();
                    break;
                case R.id.btn_muteAudio:
                    this.panel.onMuteClick(v);
                    break;
                case R.id.btn_receipt:
                    this.panel.startConnectedCall();
                    break;
                case R.id.btn_reject:
                    this.panel.refuseCall();
                    break;
                case R.id.btn_report:
                    this.panel.onReportClick(v);
                    break;
                case R.id.btn_sendGift:
                    this.panel.onSendGiftClick(v);
                    break;
                case R.id.btn_speaker:
                    this.panel.onSpeakerClick(v);
                    break;
            }
        }
    }
}
