/*
 * Moves the call panel's controls into the connected state; updateConnectedView posts it to the
 * panel's handler, so it runs on that handler's thread. It starts the call timer, hides the title
 * and sets the shared click listener on the audio, gift, report and hang-up buttons.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voip.CallDirection;

class ConnectedViewUpdater implements Runnable {
  final VoipCallPanel panel;

  ConnectedViewUpdater(VoipCallPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.startTimer(panel.tookTimeView);
    panel.titleView.setVisibility(View.INVISIBLE);
    // replace button area view
    LinearLayout handleAudioContainer =
        (LinearLayout) panel.connectedButtons.findViewById(R.id.ll_handle_audio);
    Button speaker = (Button) panel.connectedButtons.findViewById(R.id.btn_speaker);
    Button muteAudio = (Button) panel.connectedButtons.findViewById(R.id.btn_muteAudio);
    Button sendGift = (Button) panel.connectedButtons.findViewById(R.id.btn_sendGift);
    Button report = (Button) panel.connectedButtons.findViewById(R.id.btn_report);
    report.setOnClickListener(panel.buttonClickListener);
    speaker.setOnClickListener(panel.buttonClickListener);
    muteAudio.setOnClickListener(panel.buttonClickListener);
    sendGift.setOnClickListener(panel.buttonClickListener);
    handleAudioContainer.setVisibility(View.VISIBLE);
    Button hangupBtn = (Button) panel.connectedButtons.findViewById(R.id.btn_hangup);
    hangupBtn.setOnClickListener(panel.buttonClickListener);
    // Clears the "hang up" label that initViews gives the outgoing hang-up button.
    hangupBtn.setText(null);
    // Incoming calls still show the accept/reject layout, so it is swapped for connectedButtons
    // here; outgoing calls added connectedButtons in initViews already.
    if (panel.callType == CallDirection.INCOMING.getValue()) {
      panel.buttonContainer.removeAllViews();
      panel.buttonContainer.addView(panel.connectedButtons);
    }
    // Replaces the bottom margin of 80 set in initViews with 30 once the call is connected.
    panel.setBottomMargin(panel.buttonContainer, 30);
  }
}
