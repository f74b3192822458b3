/*
 * Turns an iterator of backup files into restore files, wrapping each file only as it is taken and
 * linking it to the parent restore file when one was given. A refresh is passed on only if the
 * wrapped iterator supports it.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.Refreshable;

import java.util.Iterator;

public class RestoreFileIterator implements Refreshable, Iterator
{
	private Iterator<BackupFile> backupFiles;
	private RestoreFile parentRestoreFile;

	protected RestoreFileIterator(Iterator<BackupFile> backupFiles, RestoreFile parentRestoreFile)
	{
		this.backupFiles = backupFiles;
		this.parentRestoreFile = parentRestoreFile;
	}

	@Override
	public boolean hasNext()
	{
		return backupFiles.hasNext();
	}

	public RestoreFile nextRestoreFile() {
		BackupFile df = backupFiles.next();
		RestoreFile rf = new RestoreFile(df);

        if (parentRestoreFile != null) {
            rf.setParentRestoreFile(parentRestoreFile);
        }

		return rf;
	}

	@Override
	public void refresh()
	{
		if (backupFiles instanceof Refreshable)
		{
			((Refreshable)backupFiles).refresh();
		}
	}

	@Override
	public Object next() {
		return nextRestoreFile();
	}
}
