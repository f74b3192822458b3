package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileSetRestoreTask;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.util.ArrayList;

/**
 * Restore file set that deletes the existing target file before restoring
 * and restores into the parent folder of the target.
 */
public class TempDeletingRestoreFileSet extends BaseRestoreFileSet
{
	
	String name;

	/**
	 * 
	 * @param context The context of the restore
	 * @param fileSet The file set to be restored
	 * @param restoreTo The location to restore to
	 * @param zipPathSeparator The internal path separator for the backup data
	 * @param fileDB The file database
	 * @param encFileDB The encrypted file database
	 * @param name The name reported by the file set restore task, if not empty
	 */
	public TempDeletingRestoreFileSet(RestoreContext context, DownloadFileSet fileSet, File restoreTo, String zipPathSeparator,
	                                  BlockDB fileDB, BlockDB encFileDB, String name)
	{
		super(context, fileSet, restoreTo, zipPathSeparator, fileDB, encFileDB);
		this.name = name;
	}

	@Override
	public RestoreFileTask createFile( RestoreFile f, File tempFile, File restoreTo, String filePath, boolean isDeltaServer )
    {
	    return new TempDeletingRestoreFile( context, f, this, tempFile, restoreTo, filePath, isDeltaServer );
    }

	/**
	 * Always deletes an existing target, even when more than one file follows; returns true only
	 * when the list has exactly one entry.
	 */
	@Override
	protected boolean deleteExistingAndCheckSingle( ArrayList<RestoreFile> fileList )
	{
		if ( FileUtil.exists( targetFile ) )
		{
			FileUtil.delete( targetFile );
		}

		if (fileList.size() == 1)
			return true;
		else
			return false;
	}
	
	/**
	 * Output goes into the folder that holds the target, not into the target path.
	 */
	@Override
	public File getOutputDir()
	{
		return targetFile.getParentFile();
	}

	@Override
	protected FileSetRestoreTask createFileSetTask( RestoreContext context, DownloadFileSet fileSet, String tempFolder, File restoreTo, BlockDB encFileDB )
    {
		return new FileSetRestoreTask( context, fileSet, tempFolder, restoreTo, encFileDB )
		{
			// Uses the supplied name when it is non-null and non-empty, otherwise the default
			// name.
			@Override
			protected String getRestoreName()
	        {
	    	    if ( name != null && !"".equals( name ) )
	            {
	                return name;
	            }
	            else
	            {
	        	    return super.getRestoreName();
	            }
	        }
		};
    }
}
