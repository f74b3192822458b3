/*
 * File restore task that removes any file already at the target path before handing the stream to
 * the inherited write, so each restore writes into a freshly created file.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.InputStream;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class CleaningRestoreTask extends FileRestoreTask
{

	public CleaningRestoreTask(RestoreContext context, FileNode file, RestoreFileSet set, File destinationFile, File listFile, String characterSet, boolean forBackup)
	{
		super(context, file, set, destinationFile, listFile, characterSet, forBackup);
	}

	@Override
	protected void writeFile(InputStream inStream, String fileName, String relPath, RestoreItem fileSet, long fileSize)
	{
		// The null test keeps exists() from being called on an unset target.
		if(targetFile != null && targetFile.exists())
			FileUtil.delete(targetFile);
		super.writeFile(inStream, fileName, relPath, fileSet, fileSize);
	}
}
