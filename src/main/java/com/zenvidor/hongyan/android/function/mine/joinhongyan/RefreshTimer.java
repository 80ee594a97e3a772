/*
 * Ticks once per second while the fragment's timerRunning flag is true, each tick sending an empty
 * message with what 1 to the fragment's handler.
 */
package com.zenvidor.hongyan.android.function.mine.joinhongyan;

class RefreshTimer implements Runnable {
	final VideoAuthenticationFragment fragment;

	RefreshTimer(VideoAuthenticationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		while (fragment.timerRunning) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			fragment.handler.sendEmptyMessage(1);
		}
	}
}
