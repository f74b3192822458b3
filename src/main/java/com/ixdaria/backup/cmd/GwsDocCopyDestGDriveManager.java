/*
 * Adds copy, permission and export operations for Google Workspace documents to the Drive manager.
 * All of them go through a DriveService built when the Drive API is created. createCopy copies a
 * file and moves the copy when Drive placed it outside the requested folder. createPermission
 * grants a user a role only if no permission for that email exists yet. resolveFileId turns paths
 * into file ids, and an empty path means the top folder. exportFile picks an export link for files
 * without a checksum, and getExportFileName reads export types from a cache built once on first
 * use.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudQuotaException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveService;
import com.ixdaria.afc.cloud.google.workspace.drive.ExportLink;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.Permission;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

public class GwsDocCopyDestGDriveManager
	extends GDriveManager
{
	private DriveService driveManager;

	public GwsDocCopyDestGDriveManager(
		GDriveAccessInfo fAccessInfo,
		File root,
		RuntimeContext context,
		CloudOptions options,
		ThrottleSetting throttle,
		boolean verifyChunkChecksum,
		boolean multipleThread) throws CloudException
	{
		super(fAccessInfo, root, context, options, throttle, verifyChunkChecksum, multipleThread);
	}

	@Override
	protected void createDriveApi(Drive drive)
	{
		super.createDriveApi(drive);

		// driveManager is assigned only here, so every method that uses it needs createDriveApi to
		// have run first.
		driveManager = new DriveService(drive, segmentCache, isDebug(), eventDispatcher, true, null);
	}

	@Override
	protected boolean isSyncEnabled()
	{
		return true;
	}

	public com.google.api.services.drive.model.File createCopy(String srcFileId, String destFolderId, String newName) throws CloudQuotaException // DriveService.copyFile raises it (undeclared) for Drive's cannotCopyFile
	{
		com.google.api.services.drive.model.File file = driveManager.copyFile(srcFileId, destFolderId, newName);
		// A null or empty destination skips the folder check and keeps the copy wherever copyFile
		// placed it.
		if (destFolderId != null && !destFolderId.isEmpty())
		{
			if (!destFolderId.equals(DriveFileUtil.getParentFileId(file)))
			{
				// It's in a wrong folder, move it to the desired folder.
				file = driveManager.moveFile(file.getId(), destFolderId);
			}
		}

		return file;
	}

	@SneakyThrows
	public Permission createPermission(String dstFileId, String dstShareUser, String role)
	{
		String fileId = resolveFileId(dstFileId);

		com.google.api.services.drive.model.File dstGwsFile = driveManager.getFile(fileId);
		if (dstGwsFile == null)
		{
			throw new CloudException("File not found for creating permission: " + dstFileId);
		}

		List<Permission> permissions = dstGwsFile.getPermissions();
		// Matching is by exact email address, so a user who already holds any role on the file
		// gets nothing new and the method returns null.
		boolean exists = permissions.stream().anyMatch(permission -> dstShareUser.equals(permission.getEmailAddress()));
		if (!exists)
		{
			Permission reqBody = new Permission().setType("user").setEmailAddress(dstShareUser).setRole(role);
			return driveManager.createPermission(fileId, reqBody);
		}

		return null;
	}

	public void renameFile(String dstFileId, String newFileId)
	{
		driveManager.deletePermission(resolveFileId(dstFileId), newFileId);
	}

	@SneakyThrows
	private String resolveFileId(String dstFilePathURL)
	{
		// Example: null or "" gives topDirFolderId; a null attribute, or one that is not a
		// GDriveFileAttribute, gives null.
		if (dstFilePathURL == null || dstFilePathURL.isEmpty())
		{
			return topDirFolderId;
		}

		Object attr = getFileAttributeByPath(dstFilePathURL);

		if (attr instanceof GDriveFileAttribute)
		{
			String id = ((GDriveFileAttribute) attr).getFileId();
			if (id == null || id.isEmpty())
			{
				throw new CloudException("[GwsDocCopyDestGDriveManager.getFileId] No file ID for attribute of: "+dstFilePathURL);
			}
			return id;
		}

		return null;
	}

	public com.google.api.services.drive.model.File getDriveFile(String dstCopyFileId)
	{
		return driveManager.getFile(dstCopyFileId);
	}

	public synchronized String getExportFileName(String mimeType)
	{
		// Built once, on the first call, as source MIME type to export types; the method is
		// synchronized, so concurrent first calls cannot build it twice.
		if (exportLinkCache == null)
		{
			exportLinkCache = exportFormats.entrySet().stream().collect(
				Collectors.toMap(
					Map.Entry::getKey,
					entry -> entry.getValue().stream().collect(
						Collectors.toMap(
							exportType -> exportType,  // key - different export types
							exportType -> "dummy"      // dummy URL value
						)
					)
				)
			);
		}

		ExportLink link = DriveFileUtil.findExportLink
		(
			mimeType,
			exportLinkCache.get(mimeType)
		);
		
		return link.getUrl();
	}

	@SneakyThrows
	public ExportLink exportFile(com.google.api.services.drive.model.File file)
	{
		String logPrefix = "[GwsDocCopyDestGDriveManager.exportFile] ";

		if (file == null)
		{
			throw new IllegalArgumentException(logPrefix + "File cannot be null");
		}
		// A file with an MD5 checksum is rejected; only files without one go on to look for an
		// export link.
		if (DriveFileUtil.hasMd5Checksum(file))
		{
			throw new IllegalArgumentException(logPrefix + "File is downloadable");
		}

		if (DriveFileUtil.hasExportLinks(file))
		{
			return DriveFileUtil.getFileExportLink(file);
		}

		// Build the export link from the first known export type of the MIME type.

		String mimeType = file.getMimeType();
		// Example: if exportFormats lists two export types for the file's MIME type, the URL is
		// built for the first one.
		List<String> exportTypes = exportFormats.get(mimeType);

		if (exportTypes != null && !exportTypes.isEmpty())
		{
			String exportMimeType = exportTypes.get(0);

			String exportUrl = DriveFileUtil.buildExportUrl(file.getId(), exportMimeType);
			return new ExportLink(exportMimeType, exportUrl);
		}

		throw new CloudException("No export link available for file '" + file.getName() + "(" + file.getId() + ")' with MIME type '" + mimeType + "'");
	}

	/**
	 * Returns the stream from DriveService's export call for the given id.
	 */
	public InputStream downloadContent(String fileId)
	{
		return driveManager.exportFile(fileId);
	}

	private Map<String, Map<String, String>> exportLinkCache = null;
}
