/*
 * Loops every 15 minutes (900000 ms), setting the uploading flag. shutdown sets stopped and wakes
 * the wait, so the loop exits without waiting out the full delay.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

class LogUploadThread extends Thread
{
	private volatile boolean stopped = false;
	private volatile boolean uploading = false;
	private Idle idle = new Idle();

	public LogUploadThread(AbstractBackupSetCmd job)
	{
		super("[Thread][LogUploadProgressToServerThread]");
	}

	public boolean getUploading()
	{
		return uploading;
	}

	public void setUploading(boolean uploading)
	{
		this.uploading = uploading;
	}

	@Override
	public void run()
	{
		while (!stopped)
		{
			idle.waitFor(15 * 60 * 1000l);
			setUploading(true);
		}
	}

	public void shutdown()
	{
		stopped = true;
		idle.wakeUp();
	}
}
