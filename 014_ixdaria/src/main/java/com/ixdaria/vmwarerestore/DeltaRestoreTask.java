package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.Task;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileHandler;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;

import java.io.File;
import java.io.OutputStream;

/**
 * Restore task that opens the handler's stream directly and does no preparation.
 */
public class DeltaRestoreTask extends RestoreFileTask
{
    public DeltaRestoreTask(RestoreContext zParent, RestoreFile zRestoreFile, RestoreFileHandler zHandler, File zTargetRoot, File zDbRoot, String zTimestamp, boolean zVerifyMode)
	{
		super(zParent, zRestoreFile, zHandler, zTargetRoot, zDbRoot, zTimestamp, zVerifyMode);
	}
	
	/**
	 * Check if a snapshot folder restore task belongs to the same sub-backup set is defined by the task instance
	 * 
	 * @param zTask the task to compare with
	 * @return true if same otherwise false.
	 */
	public boolean isSameBackupSet(Task zTask)
	{
		// A null backup set id on the given task would throw here.
		if(zTask instanceof RestoreFileTask)
		{
			String lTaskBackupSetId = ((RestoreFileTask)zTask).getBackupSetId();
			if(lTaskBackupSetId.equals(getBackupSetId()))
			{
				return true;
			}
		}

		return false;
	}
	
	protected void prepare()
    {
    }
    
    /**
     * Checked and runtime failures are reduced to a UtilException that keeps only the message.
     */
    protected OutputStream openOutputStream() throws UtilException
    {
        try
		{
			return handler.getRestoreOutputStream();
		}
		catch(Exception e)
		{
			throw new UtilException(e.getMessage());
		}
    }
    
    protected boolean isDirectOutput()
    {
        return true;
    }
}
