/*
 * Turns an iterator of backup files into RestoreFile objects, creating a new wrapper on each call.
 * Each wrapper is linked to the given parent when one was supplied. Closing is passed on to the
 * source iterator only if that iterator can be closed.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.AutoCloseableResource;

import java.util.Iterator;

public class RestoreFileIterator implements AutoCloseableResource, Iterator
{
    private Iterator<BackupFile> backupFiles;
    private RestoreFile parentFile;

    protected RestoreFileIterator(Iterator<BackupFile> rBackupFiles, RestoreFile rParentFile)
    {
        this.backupFiles = rBackupFiles;
        this.parentFile = rParentFile;
    }

    @Override
	public boolean hasNext()
    {
        return this.backupFiles.hasNext();
    }

	public RestoreFile nextRestoreFile()
    {
        // Relies on the source iterator's own behaviour when it is exhausted, so callers should
        // check hasNext first.
        BackupFile nextBackupFile = this.backupFiles.next();
		RestoreFile nextRestoreFile = new RestoreFile(nextBackupFile);
        
        if (this.parentFile != null)
        {
        	nextRestoreFile.setParentRestoreFile(parentFile);
        }
          
        return nextRestoreFile;
    }

    @Override
    public void close()
    {
        // A source that is not an AutoCloseableResource is left as it is, and nothing else is
        // released.
        if (this.backupFiles instanceof AutoCloseableResource)
        {
            ((AutoCloseableResource) this.backupFiles).close();
        }
    }

    @Override
    public Object next()
    {
        return nextRestoreFile();
    }
}
