/*
 * Restores one Drive document from a copy that must already exist at the destination. It finds the
 * copy by a physical path built from the backup job and block sequence. A local restore exports
 * the copy's content to a file; otherwise the restored file is created from the copy and the saved
 * permissions are reapplied. restoreAttempt sets copiedPath, copiedAttribute and progress before
 * calling either branch, and both branches rely on those fields.
 */
package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.google.workspace.drive.ExportLink;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.CloudFileOutput;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.googleworkspace.DriveRestore;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.restore.file.FileRestoreException;
import com.ixdaria.obx.core.restore.file.FileRestoreProgress;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreException;
import com.google.api.services.drive.model.Permission;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DocumentRestoreFile extends CloudFileOutput implements NonRetryableErrors
{
	private final SingleDriveBackupMgr backupContext;

	private final DriveRestore restoreContext;

	private final GwsDocCopyDestGDriveManager exportOptions;

	private final String sourceFilePath;

	private FileRestoreProgress progress;

	private String copiedPath;

	private GDriveFileAttribute copiedAttribute;

	public DocumentRestoreFile( RestoreContext context, RestoreFile backupFile, DriveRestoreFileSet fileSet, File dest, File tmp, String jobRunningName, boolean isRestoreDestPathExists, SingleDriveBackupMgr backupContext, DriveRestore restoreContext )
	{
		super( context, backupFile, fileSet, dest, tmp, jobRunningName, isRestoreDestPathExists );
		this.backupContext = backupContext;
		this.restoreContext = restoreContext;
		this.exportOptions = restoreContext.getDataSource();
		this.sourceFilePath = restoreContext.getUserDomain();
	}

	@Override
	protected void restoreAttempt() throws Exception
	{
		if ( job.isInterrupted() )
		{
			throw new CloudException2( ObxResources.resources.getMessage( "USER_INTERRUPTED", appEnv.getLocale() ) );
		}

		// The copy is located by this backup file's full backup job and block sequence under
		// sourceFilePath, so each backed-up document maps to one physical path.
		copiedPath = CloudFileSystem.buildPhysicalPath( sourceFilePath, restoreFile.getFullBackupJob(), restoreFile.getBlockSeq(), 0, false, true, ( byte ) 0 );
		FileAttribute copiedFileAttribute = exportOptions.getAttribute( copiedPath );
		// Any attribute that is not a GDriveFileAttribute, including null, ends the attempt before
		// a progress tracker is created.
		if ( copiedFileAttribute instanceof GDriveFileAttribute )
		{
			copiedAttribute = ( GDriveFileAttribute ) copiedFileAttribute;
		}
		else
		{
			throw new Exception( "Copied file '" + copiedPath + "' not found in destination." );
		}

		// The tracker is sized from the original size in the backup metadata. downloadContent adds
		// each written chunk, and shareCopiedFile adds the copy's size once.
		progress = createTracker( handler.getAbsolutePath2(), getOriginalSize( ( BackupFileMetadata ) restoreFile ), jobKey );
		try
		{
			if ( job.isInterrupted() )
			{
				throw new CloudException2( ObxResources.resources.getMessage( "USER_INTERRUPTED", appEnv.getLocale() ) );
			}

			progress.startTracking( false );
			if ( job.isLocalRestore() )
			{
				downloadContent();
			}
			else
			{
				shareCopiedFile();
			}
			progress.complete( shouldRenameToDest(), null );
		}
		catch ( Throwable t )
		{
			// A partial temp file is removed on any failure, and the throwable is then rethrown
			// with its own type. Only throwables that are not Exceptions, such as Errors, are
			// wrapped.
			if ( tempFile != null && tempFile.exists() )
			{
				tempFile.delete();
			}

			if ( t instanceof IOException )
				throw ( IOException ) t;
			else if ( t instanceof RuntimeException )
				throw ( RuntimeException ) t;
			else if ( t instanceof Exception )
				throw ( Exception ) t;
			else
				throw new Exception( t );
		}
	}

	@SneakyThrows
	private void downloadContent()
	{
		com.google.api.services.drive.model.File file = exportOptions.getDriveFile( copiedAttribute.getFileId() );

		ExportLink exportLink = exportOptions.exportFile( file );

		boolean isFileComplete = false;
		IOException hiddenException = null;
		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = exportOptions.downloadContent( exportLink.getUrl() );

			out = openOutputStream();
			if ( out == null )
			{
				throw new RuntimeException( "[Restorer.saveFile] OutputStream cannot be NULL." );
			}

			byte[] buffer = new byte[65536];

			while ( true )
			{
				if ( job.isInterrupted() )
				{
					checkAbort();
				}

				try
				{
					int bytesRead = in.read( buffer, 0, buffer.length );
					if ( bytesRead == -1 )
						break;
					try
					{
						out.write( buffer, 0, bytesRead );
						progress.addBytes( bytesRead, 0L );
					}
					catch ( IOException e )
					{
						// A disk-full write error becomes a FileRestoreException carrying the raw
						// message. Any other write error becomes a RestoreException built with
						// getErrorMessage.
						if ( e instanceof DiskFullException )
						{
							throw new FileRestoreException( e.getMessage() );
						}
						else
						{
							throw new RestoreException( getErrorMessage( e ) );
						}
					}
				}
				catch ( Exception e )
				{
					// Any read or write failure closes the tracker with that error before it
					// propagates, so the catch in restoreAttempt only has to remove the temp file.
					progress.complete( shouldRenameToDest(), e );
					throw e;
				}
			}

			isFileComplete = true;
		}
		finally
		{
			// An output close failure is kept only if it is disk-full or the copy had already
			// finished. When both hold, the RestoreException assigned second replaces the
			// disk-full one.
			if ( out != null )
			{
				try
				{
					out.close();
				}
				catch ( IOException e )
				{
					if ( e instanceof DiskFullException )
					{
						hiddenException = new FileRestoreException( e.getMessage() );
					}
					if ( isFileComplete )
					{
						hiddenException = new RestoreException( getErrorMessage( e ) );
					}
				}
			}
			if ( in != null )
			{
				try
				{
					in.close();
				}
				catch ( IOException e )
				{
					if ( hiddenException == null )
					{
						hiddenException = e;
					}
				}
			}
			// The kept close failure is thrown from finally, which in Java replaces any exception
			// already leaving the try block.
			if ( hiddenException != null )
			{
				throw hiddenException;
			}
		}
	}

	@SneakyThrows // CloudException of PermissionHelper.restorePermissions (007 twin copyToDestination declares none either)
	private void shareCopiedFile()
	{
		String path = PathUtil.getPathPrefix( ( ( DriveRestoreFileSet ) handler ).getCloudPath(), 2 );
		DriveManager manager = ( DriveManager ) backupContext.getCloudMgr();
		// Grants reader access on the copy to the email of the backup DriveManager's user before
		// the new file is created from the copy. The permission's ID is later passed to
		// renameFile.
		Permission permission = exportOptions.createPermission( copiedPath, manager.getUser().getEmailAddress(), "reader" );

		com.google.api.services.drive.model.File file;
		try
		{
			file = manager.createFile( this.copiedAttribute.getFileId(), FileUtil.getName( path ), this.restoreFile.getMailFrom() );
			progress.addBytes( this.copiedAttribute.getSize(), 0L );
		}
		finally
		{
			// Runs whether or not createFile succeeded, provided a permission was created.
			if ( permission != null )
			{
				exportOptions.renameFile( copiedPath, permission.getId() );
			}
		}

		// The backed-up Drive file JSON is kept in the ExMailBCCs field. Its permissions list is
		// reapplied to the newly created file ID, with the cloud-path prefix as the source path.
		com.google.api.services.drive.model.File gdFile = DriveFileUtil.parseJson( this.restoreFile.getExMailBCCs(), com.google.api.services.drive.model.File.class );

		restoreContext.getPermissionHelper().restorePermissions( path, file.getId(), false, FileUtil.getParent( this.getPath() ), gdFile.getPermissions() );
	}
}
