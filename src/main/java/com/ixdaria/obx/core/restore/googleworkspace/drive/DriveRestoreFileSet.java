/*
 * Restores one Drive file set into Google Drive. createFileRestorer picks a per-file restorer by
 * extension type. openOutputStream opens the upload stream: it chooses the parent folder, target
 * name and import format, and registers a callback that reapplies the saved permissions once the
 * new file ID is known. The Drive file metadata and revision it works from are held as private
 * clones, because openOutputStream edits their ID, name and MIME type.
 */
package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.CloudFileRestoreCmd;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.googleworkspace.DriveRestore;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsSubCmd;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.googleworkspace.GoogleWorkspaceRestoreTask;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.io.OutputStream;
import java.util.Optional;

public class DriveRestoreFileSet extends GoogleWorkspaceRestoreTask implements NonRetryableErrors
{
	private final File driveFile;

	private final Revision revision;

	public DriveRestoreFileSet( RestoreContext context, DownloadFileSet fileset, java.io.File cacheFolder, String jobRunningName, BlockDB bdb,
								BlockDB bdbTemp, DriveRestore restore, SingleDriveBackupMgr backupMgr, File driveFile, Revision revision )
	{
		super( context, fileset, cacheFolder, jobRunningName, bdb, bdbTemp, restore, backupMgr );
		if ( driveFile != null )
		{
			this.driveFile = driveFile.clone();
		}
		else if ( "DRIVE_REVISION_CONTENT".equals( fileset.getExtType() ) )
		{
			// google drive file for version is null.
			this.driveFile = new File().setName( fileset.getMailFrom() ).setMimeType( fileset.getMailBCCs() )
								  .setModifiedTime( new DateTime( fileset.getLastModified() ) );
		}
		else
		{
			// openOutputStream reads driveFile without a null check, so only sets that never
			// upload through it may leave it null.
			this.driveFile = null;
		}
		// Revision may be null; openOutputStream then takes the content type from driveFile and
		// skips the revision MIME update.
		this.revision = revision != null ? revision.clone() : null;
	}

	protected DriveRestore getRestoreContext()
	{
		return ( DriveRestore ) options;
	}

	protected SingleDriveBackupMgr getBackupContext()
	{
		return ( SingleDriveBackupMgr ) backupFile;
	}

	@Override
	public FileRestorer2 createFileRestorer( RestoreFile backupFile, java.io.File dest, java.io.File tmp, String jobRunningName, boolean isRestoreDestPathExists )
	{
		// Documents go to DocumentRestoreFile, which works from a copy at the destination. Every
		// other type, revision content included, goes to DriveBinaryRestoreFile.
		if ( "DRIVE_DOCUMENT".equals( backupFile.getExtType() ) )
		{
			return new DocumentRestoreFile( context, backupFile, this, dest, tmp, jobRunningName, isRestoreDestPathExists, getBackupContext(), getRestoreContext() );
		}
		else
		{
			return new DriveBinaryRestoreFile( context, backupFile, this, dest, tmp, jobRunningName, isRestoreDestPathExists );
		}
	}

	@Override
	protected void downloadFile( RestoreFile rf, ResourceIdCallback idCallback )
	{
		throw new UnsupportedOperationException( "[GwsDriveRestoreFileSet] mkdir is not supported" );
	}

	@Override
	protected OutputStream openOutputStream( Long size, ResourceIdCallback idCallback )
	{
		// get drive manager
		DriveManager manager = ( DriveManager ) getBackupContext().getCloudMgr();

		// get parent path and file id
		String parentPathWithFileId = DriveFileUtil.getContentParentFileIdPath( getCloudPath() );
		// The last segment of the content path is the original Drive file ID and the rest is the
		// parent. A path with no parent yields an empty string rather than null.
		String parentPath = Optional.ofNullable( FileUtil.getParent( parentPathWithFileId ) ).orElse( "" );
		String fileId = FileUtil.getName( parentPathWithFileId );

		// The override ID tells the upload which original file this is. The callback later
		// receives the ID the upload created, and it wraps CloudException because the lambda
		// cannot throw checked exceptions.
		idCallback.setOverrideId( fileId ); // Set the original file id.
		idCallback.setCallback( ( newFileId ) -> {
			try
			{
				getRestoreContext().getPermissionHelper().restorePermissions( parentPath, newFileId, false, DriveFileUtil.getContentParentFileIdPath( getRestorePath() ), this.driveFile.getPermissions() );
			}
			catch ( CloudException e )
			{
				throw new RuntimeException( e.getMessage(), e );
			}
		} );

		String mimeType = fileSet.getMailClass();
		// A non-empty mail class names a MIME type to import the content as. It is passed to
		// openUploadStream either way, but only a non-empty value sets needImport.
		boolean needImport = mimeType != null && !mimeType.isEmpty();

		// get content type to send to server, this is the actual type of the contents being uploaded.
		String contentType = ( this.revision != null ) ? this.revision.getMimeType() : this.driveFile.getMimeType();

		// get file name to use
		String restoredFileName = null;
		// Imports, and files with no stored ID, clear the ID so the upload creates a new file.
		// That file takes the name of a file already restored for the same original ID when the
		// restore context holds one, and otherwise the ID itself.
		if ( needImport || this.driveFile.getId() == null )
		{
			// always restore to a new file
			this.driveFile.setId( null );

			// use the name of an already restored file, if any
			RestoredFile addedFile = getRestoreContext().getRestoredFile( fileId );
			restoredFileName = addedFile != null ? addedFile.getRestoredLoc() : fileId;
		}
		else
		{
			restoredFileName = fileId;
		}

		// check the file extension to set for output
		if ( needImport )
		{
			// if the format cannot be imported, keep the exported type and add its extension to the file name
			String fileType = this.driveFile.getMimeType();
			// Example: a file named report whose content cannot be imported as mimeType becomes
			// report plus that type's extension. driveFile and the revision both take mimeType, so
			// the upload keeps the exported format.
			if ( !manager.isImportFormatSupported( mimeType, fileType ) )
			{
				String fileTypeFileName = this.driveFile.getName();
				String newFileName = fileTypeFileName + DriveFileUtil.getFileExtensionForMimeType( mimeType );
				this.driveFile.setName( newFileName );
				this.driveFile.setMimeType( mimeType );
				if ( this.revision != null )
				{
					this.revision.setMimeType( mimeType );
				}
				// The warning gives the old file name, the new file name, the restore path and the
				// original MIME type, in that order.
				context.logger.warn(
						ObxResources.resources.getMessage( "GWS_DRIVE_RESTORE_CANNOT_IMPORT", commandInfo.getLocale(), new Object[ ] {
								fileTypeFileName, newFileName, getRestorePath(), fileType
						} ) );
			}
		}

		// upload the file contents to the drive
		OutputStream out = manager.openUploadStream( parentPath, restoredFileName, size, this.revision, this.driveFile, mimeType, contentType, idCallback );
		return out;
	}

	@Override
	protected SingleInstanceBackupMgr getBackupTask()
	{
		return getBackupContext();
	}

	@Override
	protected RestoreGwsSubCmd getFileSource()
	{
		return getRestoreContext();
	}

	@Override
	protected CloudFileRestoreCmd getOptions()
	{
		return getRestoreContext();
	}
}
