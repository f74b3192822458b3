/*
 * Makes each pool thread as a plain new Thread around the given task, with default settings.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.ThreadFactory;

class PlainThreadFactory implements ThreadFactory {
	final BoundedQueue owner;

	PlainThreadFactory(BoundedQueue target) {
		this.owner = target;
	}

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable);
	}
}
