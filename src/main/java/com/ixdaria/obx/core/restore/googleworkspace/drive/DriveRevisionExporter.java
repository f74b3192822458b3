package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager;

import org.apache.commons.lang3.StringUtils;

public class DriveRevisionExporter implements NonRetryableErrors
{

	/**
	 * Get the revision file path to get the revision to restore.
	 *
	 * @param bfRevContent The revision content file used to get the original file path and name.
	 * @param overwrite True if only the file name is returned.
	 * @param version The revision version.
	 * @return The revision file path.
	 */
	public static String getRevisionFilePath( BackupFileMetadata bfRevContent, boolean overwrite, String version )
	{
		// Throws IllegalArgumentException unless the file is a DRIVE_REVISION_CONTENT entry.
		String[] path = splitPath( bfRevContent );
		return buildPath( path[0], path[1], overwrite, version );
	}

	/**
	 * Convert revision content file to path pair
	 *
	 * @param bfRevContent the revision content file from backup manager
	 * @return String array with path([0]) and fileName([1])
	 */
	public static String[] splitPath( BackupFileMetadata bfRevContent )
	{
		checkRevisionContent( bfRevContent );
		String fullPath = DriveFileUtil.getContentParentFileIdPath( bfRevContent.getItemID() );
		String parentPath = FileUtil.getParent( fullPath );
		String revFileName = bfRevContent.getMailTo();
		// The revision's own name is stored in the mail-to field. When it is absent, the last
		// segment of the content path is used instead. Only a stored name is escaped; the fallback
		// is used unescaped.
		if ( revFileName == null || revFileName.isEmpty() )
		{
			revFileName = FileUtil.getName( fullPath );
		}
		else
		{
			revFileName = CloudStorage.escapeFileName( revFileName );
		}
		return new String[] {
				parentPath, revFileName
		};
	}

	public static String buildPath( String parentPath, String fileName, boolean overwrite, String version )
	{
		// Overwrite returns the bare name with no parent path, even when a version is given.
		if ( overwrite )
		{
			return fileName;
		}
		// For example, "report.pdf" with version "3" becomes parent + "/report_rev3.pdf". "notes"
		// becomes "notes_rev3", and ".env" becomes "_rev3.env". A null or empty version keeps the
		// name unchanged.
		if ( version != null && !version.isEmpty() )
		{
			String ext = "";
			int dotIdx = fileName.lastIndexOf( "." );
			if ( dotIdx >= 0 )
			{
				ext = fileName.substring( dotIdx );
				fileName = fileName.substring( 0, dotIdx );
			}
			fileName += "_rev" + version + ext; // Add the revision as a suffix before the file extension.
		}
		return parentPath + "/" + fileName;
	}

	public static void checkRevisionContent( BackupFileMetadata bfRevContent )
	{
		if ( bfRevContent == null )
		{
			throw new IllegalArgumentException( "bfRevContent is null" );
		}
		if ( !"DRIVE_REVISION_CONTENT".equals( bfRevContent.getExtType() ) )
		{
			throw new IllegalArgumentException( "Invalid bfRevContent: " + bfRevContent.getFullPath() );
		}
	}

	/**
	 * Get the path of the document, with the export file extension added to its name when available.
	 *
	 * @param bfDoc The document file to get the original file name.
	 * @param driveCopyDestManager The instance used to get the export format.
	 * @return The path for the document.
	 */
	public static String getDocumentPath( BackupFileMetadata bfDoc, GwsDocCopyDestGDriveManager driveCopyDestManager )
	{
		checkDocument( bfDoc );
		// The document's name is in the mail-from field and its Google MIME type is in the mail
		// class.
		String fullPath = FileUtil.getParent( bfDoc.getItemID() );
		String fileName = bfDoc.getMailFrom();
		String mimeType = bfDoc.getMailClass();
		if ( StringUtils.isEmpty( fileName ) || StringUtils.isEmpty( mimeType ) || driveCopyDestManager == null )
		{
			// Without a name, a MIME type or an export manager, the item's parent path is returned
			// as is.
			return fullPath;
		}
		else
		{
			String exportType = driveCopyDestManager.getExportFileName( mimeType );
			fileName = CloudStorage.escapeFileName( fileName + DriveFileUtil.getFileExtensionForMimeType( exportType ) );
			// This branch goes one more level up than the fallback. It replaces the last segment
			// of fullPath with the escaped name plus the export extension.
			return FileUtil.getParent( fullPath ) + "/" + fileName;
		}
	}

	public static void checkDocument( BackupFileMetadata bfDoc )
	{
		if ( bfDoc == null )
		{
			throw new IllegalArgumentException( "bfDoc is null" );
		}
		if ( !"DRIVE_DOCUMENT".equals( bfDoc.getExtType() ) )
		{
			throw new IllegalArgumentException( "Invalid bfDoc: " + bfDoc.getFullPath() );
		}
	}
}
