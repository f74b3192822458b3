package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.backup.cmd.CloudFileOutput;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class DriveBinaryRestoreFile extends CloudFileOutput implements NonRetryableErrors
{
	public DriveBinaryRestoreFile( RestoreContext context, RestoreFile backupFile, DriveRestoreFileSet fileSet, File dest,
			File tmp, String jobRunningName, boolean isRestoreDestPathExists )
	{
		super( context, backupFile, fileSet, dest, tmp, jobRunningName, isRestoreDestPathExists );
	}

	@Override
	public boolean dependsOn( Task2 other )
	{
		// Any task the base class treats as the same counts first.
		if ( super.dependsOn( other ) )
		{
			return true;
		}

		if ( !( other instanceof DriveBinaryRestoreFile ) )
		{
			return false;
		}

		DriveBinaryRestoreFile that = ( DriveBinaryRestoreFile ) other;

		// In the case where both backup files are Drive revision contents,
		if ( "DRIVE_REVISION_CONTENT".equals( this.restoreFile.getExtType() ) && "DRIVE_REVISION_CONTENT".equals( that.restoreFile.getExtType() ) )
		{
			// compare their Drive file ID
			if ( !StringUtil.isEqual( DriveFileUtil.getContentParentFileId( this.restoreFile.getFullPath() ), DriveFileUtil.getContentParentFileId( that.restoreFile.getFullPath() ) ) )
			{
				// if the Drive file IDs are different then the task is not 'equal'
				return false;
			}

			return this.restoreFile.getLongLastModified() >= that.restoreFile.getLongLastModified();
		}
		return false;
	}

	// No @Override: no copy of FileRestorer2/CloudFileOutput or PathTask/Task2 declares a duplicate-check hook.
	public boolean isDuplicateCheckEnabled()
	{
		return true;
	}
}
