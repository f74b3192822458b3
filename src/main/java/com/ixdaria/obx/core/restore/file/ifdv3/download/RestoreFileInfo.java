/*
 * Copies a RestoreFile and keeps two extra things beside it: the FileRestorer given at
 * construction and a FileRestoreProgress built once in the constructor. The progress object is
 * built from the file, a source path, the file's actual size from FileRestorer2, and a localized
 * restore message read with the connection's locale.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.FileRestoreProgress;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class RestoreFileInfo extends RestoreFile
{
	protected FileRestorer rfs;	
	protected final FileRestoreProgress progressUtil;
    
	public RestoreFileInfo(RestoreContext restoreContext, RestoreFile pRestoreFile, FileRestorer prfs) 
	{
		super(pRestoreFile);
		// The parent and virtual path are set again from the source file after the copy
		// constructor runs.
		parent = pRestoreFile.getParentRestoreFile();
		sVirtualPath = pRestoreFile.getVirtualPath();
		
		rfs = prfs;
		
		// When a restorer is present, its path is used for progress reporting instead of the
		// file's own path.
		String srcPath = (prfs != null) ? prfs.getPath() : pRestoreFile.getFullPath();		

		// A null prfs gives no progress handler, as it gives the file's own path above.
		progressUtil = new FileRestoreProgress(restoreContext, pRestoreFile, srcPath, FileRestorer2.getActualSize(pRestoreFile),
				ObxResources.Messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", restoreContext.getConnection().getLocale(),
				new Object[] {ObxResources.Messages.getMessage("BS_RESTORE_FILE", restoreContext.getConnection().getLocale())}), prfs != null ? prfs.getProgressHandler() : null);
	}    
	
	public FileRestorer getRestoreFileSet()
	{
		return rfs;
	}
	
    public FileRestoreProgress getProgressUtil()
    {
    	return progressUtil;
    }	
}
