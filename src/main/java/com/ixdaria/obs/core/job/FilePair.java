/*
 * Pairs a source and a target BackupFile with a done flag. The flag starts false and only changes
 * through setDone.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFile;

class FilePair
{
	private BackupFile source;
	private BackupFile target;
	private boolean done = false;

	public FilePair(BackupFile source, BackupFile target)
	{
		this.source = source;
		this.target = target;
	}

	public BackupFile getSource()
	{
		return source;
	}

	public BackupFile getTarget()
	{
		return target;
	}

	public void setDone(boolean done)
	{
		this.done = done;
	}

	public boolean isDone()
	{
		return done;
	}
}
