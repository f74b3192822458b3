/*
 * Skeleton of the run-direct server. start launches the console and socket listener threads, which
 * both stop on the shared bTerminate flag, and subclasses answer each decoded request in
 * handleRequest.
 */
package com.ixdaria.obs.core.runDirect;

import java.io.IOException;

public abstract class RunDirectServerBase
{
	volatile boolean bTerminate = false;
	private final RunDirectConsoleListener consoleMgr = new RunDirectConsoleListener(this);
	private final RunDirectSocketListener cliMgr;

	public RunDirectServerBase(int port) throws IOException
	{
		cliMgr = new RunDirectSocketListener(this, port);
	}

	public boolean isTerminate()
	{
		return bTerminate;
	}
	
	public void start()
	{
		consoleMgr.start();
		cliMgr.start();
	}

	public void stop()
	{
		bTerminate = true;
		// Closing the socket makes a blocked accept throw, so the listener loop sees the flag
		// without waiting out its two-minute timeout.
		cliMgr.close();
	}
	
	protected abstract VMwareRunDirectReply handleRequest(VMwareRunDirectRequest request);
}
