package com.ixdaria.afc.cloud.office365.exchange;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates the daemon threads used by {@link EwsManager} for uploading items.
 */
class EwsThreadFactory implements ThreadFactory
{
	/**
	 * Shared by every thread this factory makes, so thread names stay distinct; the first thread
	 * gets suffix 0.
	 */
	private final AtomicInteger threadCount = new AtomicInteger();

	/**
	 * Hidden constructor to prevent external from instantiate this class
	 * 
	 * @param owner -
	 *            The owning {@link EwsManager} object
	 */
	EwsThreadFactory( EwsManager owner )
	{
	}

	@Override
	public Thread newThread( Runnable r )
	{
		// A stack size of 0 lets the JVM choose its default; every thread joins
		// EwsManager.uploadThreadGroup.
		Thread t = new Thread( EwsManager.uploadThreadGroup, r, "EwsManager-Upload-Thread-" + threadCount.getAndIncrement(), 0 );
		t.setDaemon( true ); // do not prevent JVM to exit
		return t;
	}
}
