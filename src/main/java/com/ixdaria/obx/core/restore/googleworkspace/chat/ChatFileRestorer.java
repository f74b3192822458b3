/*
 * Restores Google Chat data through the shared Google Workspace restore task, reusing its pipeline
 * but rejecting the two transfer hooks, downloadFile and openOutputStream, with
 * UnsupportedOperationException. Two getters cast the inherited options and backup-manager fields
 * to their chat types, and the three overridden accessors return those results. The skip decision
 * and the base same-file check are tied together: isSameFile is the negation of isRestoreRequired,
 * so both give consistent answers whichever one the base class consults.
 */
package com.ixdaria.obx.core.restore.googleworkspace.chat;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.backup.cmd.CloudFileRestoreCmd;
import com.ixdaria.obx.core.action.restore.googleworkspace.GoogleChatRestore;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsSubCmd;
import com.ixdaria.obx.core.backup.googleworkspace.SingleChatBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.googleworkspace.GoogleWorkspaceRestoreTask;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;

import java.io.File;
import java.io.OutputStream;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;

public class ChatFileRestorer extends GoogleWorkspaceRestoreTask
{
	public ChatFileRestorer( RestoreContext context, DownloadFileSet fileset, File cacheFolder, String jobRunningName, BlockDB bdb, BlockDB bdbTemp, GoogleChatRestore restore, SingleChatBackupMgr backupMgr )
	{
		super( context, fileset, cacheFolder, jobRunningName, bdb, bdbTemp, restore, backupMgr );
	}

	protected GoogleChatRestore getRestoreContext()
	{
		return ( GoogleChatRestore ) options;
	}

	protected SingleChatBackupMgr getBackupContext()
	{
		return ( SingleChatBackupMgr ) backupFile;
	}

	@Override
	protected void downloadFile( RestoreFile rf, ResourceIdCallback idCallback )
	{
		throw new UnsupportedOperationException( "[GwsChatRestoreFileSet.doMkdir] Not supported" );
	}

	@Override
	protected OutputStream openOutputStream( Long size, ResourceIdCallback idCallback )
	{
		throw new UnsupportedOperationException( "[GwsChatRestoreFileSet.doGetOutputStream] Not supported" );
	}

	/**
	 * Revision content files with a mail class are checked by isRevisionRestoreRequired instead.
	 * @param destFile Destination file
	 * @return True if restore the restore file.
	 */
	protected boolean isRestoreRequired( File destFile )
	{
		// Only revision content that carries a non-empty mail class takes the time-only
		// comparison. Every other file, including revision content without a mail class, falls
		// through to the full base check.
		if ( "DRIVE_REVISION_CONTENT".equals( fileSet.getExtType() ) )
		{
			String mailClass = fileSet.getMailClass();
			if ( mailClass != null && !mailClass.isEmpty() )
			{
				return !isSameModified( destFile ); // a converted revision keeps no backup size, its time alone matches
			}
		}
		// Calls super.isSameFile rather than this class's override, because the override calls
		// back into this method and would recurse without end.
		return !super.isSameFile( destFile );
	}

	/** The base restorer's same-file check (FileRestorer.prepareTarget / findAvailableFile) is the inverse of isRestoreRequired. */
	@Override
	protected boolean isSameFile( File destFile )
	{
		return !isRestoreRequired( destFile );
	}

    @Override
    protected SingleInstanceBackupMgr getBackupTask() {
        return getBackupContext();
    }

    @Override
    protected RestoreGwsSubCmd getFileSource() {
        return getRestoreContext();
    }

    @Override
    protected CloudFileRestoreCmd getOptions() {
        return getRestoreContext();
    }
}
