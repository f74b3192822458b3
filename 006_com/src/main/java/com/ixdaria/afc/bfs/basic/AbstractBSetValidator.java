// Written for this build: 006's AbstractBSetValidator is in no file. Body from its v10 twin, the built
// openbfs.BaseBSetValidator (itself from 003 sharepoint.BSetValidator), over the v7 FileBSetValidator,
// with the member names the 006 validators call (getCurrentPath, getCurrentFiles, isCheckEnabled,
// setErrorFound, getReporter, reportErrors, checkErrors, the source field).
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cbs.GeneralEventManager;
import com.ixdaria.cbs.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Wraps a FileBSetValidator and forwards iteration, messages and error state to it. Subclasses
 * override checkErrors to check a path once the wrapped validator has no more entries, and
 * reportErrors to send the queued messages their own way.
 */
public abstract class AbstractBSetValidator implements Iterator
{
	protected static final boolean debugEnabled = FileBSetValidator.debugEnabled;

	protected FileBSetValidator source = null;

	public AbstractBSetValidator(FileBSetValidator source)
	{
		this.source = source;
	}

	@Override
	public void remove()
	{
		source.remove();
	}

	@Override
	public boolean hasNext()
	{
		// checkErrors runs every time this call finds the validator exhausted, and only when the
		// validated path is non-empty (as BaseBSetValidator.hasNext).
		boolean hasNext = source.hasNext();
		if (!hasNext)
		{
			String path = getCurrentPath();
			if (path != null && path.length() > 0)
				checkErrors();
			return false;
		}
		return true;
	}

	@Override
	public Object next()
	{
		return source.nextBackupFile();
	}

	/** Sends the queued messages to the reporter as errors. */
	public void reportErrors()
	{
		for (LocalizedMessage message : getMessages())
			getReporter().fireError(message);
	}

	public void setErrorFound(boolean errorFound)
	{
		source.setDeleted(errorFound);
	}

	public GeneralEventManager getReporter()
	{
		return source.getReporter();
	}

	/** The path being validated (the wrapped validator's iterator tag). */
	public String getCurrentPath()
	{
		return source.getIteratorTag();
	}

	/** The files read so far for the path being validated. */
	public ArrayList<BackupFile> getCurrentFiles()
	{
		return source.getPendingFiles();
	}

	/** False when the validator was given no entries at all; the checks then report nothing. */
	public boolean isCheckEnabled()
	{
		return source.getHasMore();
	}

	public ArrayList<LocalizedMessage> getMessages()
	{
		return source.getMessages();
	}

	public void addMessage(LocalizedMessage message)
	{
		source.addMessage(message);
	}

	/** Called from hasNext after the last entry; the file validators have no extra check. */
	protected void checkErrors()
	{
	}
}
