/*
 * Stop flag that stays set once stop runs; stop also signals stopToken.
 */
package com.ixdaria.autoupdate;

public class StopSignal {

	boolean stopped = false;
	CancelToken stopToken = new CancelToken();

	public boolean isStopped() {
		return stopped;
	}

	public void stop() {
		stopped = true;
		stopToken.signal();
	}

}
