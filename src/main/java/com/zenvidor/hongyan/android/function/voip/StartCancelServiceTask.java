package com.zenvidor.hongyan.android.function.voip;

import android.content.Intent;

/**
 * Starts the companion service, which takes over the foreground notification and removes it.
 */
class StartCancelServiceTask implements Runnable {
    final AgoraService service;

    StartCancelServiceTask(AgoraService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The explicit class makes the intent start only the inner CancelService.
        service.startService(new Intent(service, AgoraService.CancelService.class));
    }
}
