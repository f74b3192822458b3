/*
 * File restore task that finishes its owning set's tar extraction before the inherited finish
 * steps run, and skips the same system-state files as that set.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class TarRestoreTask extends FileRestoreTask
{

	public TarRestoreTask(RestoreContext context, FileNode file, RestoreFileSet restoreFileSet, File destinationFile, File fileListFile, String charsetName, boolean operatePemanently)
	{
		super(context, file, restoreFileSet, destinationFile, fileListFile, charsetName, operatePemanently);
	}

	@Override
	protected void finishRestore() throws CloudOperationException, IOException
	{
		// Only a TarExtractionRestoreTask owner has an extraction to finish; other owners go
		// straight to the inherited finish.
		if(super.restoreFileSet instanceof TarExtractionRestoreTask)
		{
			TarExtractionRestoreTask tarExtractionTask = (TarExtractionRestoreTask) super.restoreFileSet;
			tarExtractionTask.finishExtraction();
		}
		super.finishRestore();
	}

	@Override
	protected boolean shouldSkip(String filePath, File idxFile)
	{
		return WindowsSystemStateTarget.isSystemBackupFile(filePath, idxFile);
	}
}
