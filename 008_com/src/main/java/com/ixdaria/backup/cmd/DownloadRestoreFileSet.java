/*
 * Restore tree that builds a DownloadRestoreTask for each cloud file set, marks itself sequential
 * and logs failures through the command logger.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.TaskParent;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudRestoreTask;
import com.ixdaria.obx.core.restore.file.CloudFileSetTree;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ExceptionFormatter;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public class DownloadRestoreFileSet extends CloudFileSetTree
{
    public DownloadRestoreFileSet(RestoreContext fileSet, String destPath)
    {
    	super(fileSet, destPath);
    }

    /**
     * Always reported as true, so this tree's tasks are flagged as sequential to the base class.
     */
    @Override
    protected boolean isSequential() 
    {
    	return true;
    }
    
    @Override
    protected CloudRestoreTask createFileSetTree(CloudBackupFileIndex cloudIndex, String ownerName, String jobName, String setName, String fileList, 
    							   Writer warningWriter, boolean isModifyOnly, File tmpDir, TaskParent parent) throws IOException
    {
        // The base class supplies every argument, and each one is forwarded positionally to the
        // task constructor.
        return new DownloadRestoreTask(cloudIndex, ownerName, jobName, setName, fileList, warningWriter, isModifyOnly, tmpDir, parent);
    }
    
	@Override
	protected void reportError(Throwable t) 
	{
		// The stack trace goes to standard error, and a single line with the formatted exception
		// goes to the command log.
		t.printStackTrace();
		command.logger.logError("Download restore file set failed. Reason=" + ExceptionFormatter.format(t));
	}
	
}
