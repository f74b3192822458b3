/*
 * Restores one entry of a Dropbox Business team backup. Local-disk restores go to the base class;
 * otherwise folders and shared-folder links are rebuilt in the team's cloud space. On the cloud
 * path, restoreDirectory creates a folder only when its top two-level node already exists, and
 * restoreLink either re-creates a missing shared folder or queues a link task. Permissions are
 * never applied here: each becomes a PermissionRestoreTask queued on the shared
 * PermissionRestoreCmd. That command also holds the folder-name-to-ID mappings that restoreLink
 * adds and toRestorePath reads for later paths. Items that clash with an existing mount are
 * skipped, logged and taken out of the progress totals.
 */
package com.ixdaria.obx.core.restore.cloudfile.dropboxbiz;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.CloudFileRestoreCmd;
import com.ixdaria.backup.cmd.PermissionRestoreCmd;
import com.ixdaria.backup.cmd.CloudFileRestoreFileSet;
import com.ixdaria.sharepoint.DropboxBusinessTeamManager;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.ByteClassifier;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

public class DropboxBusinessTeamRestoreFileSet extends CloudFileRestoreFileSet implements IDropboxConstants
{
	/**
	 * Used for destination lookups (attributes, existence, mount paths) and shared-folder
	 * metadata; it is only dereferenced on cloud restores.
	 */
	private final DropboxBusinessTeamManager dropboxMgr;

	public DropboxBusinessTeamRestoreFileSet(RestoreContext ctx, DownloadFileSet fileSet, File outputFile, String outputPath, BlockDB blockDb, BlockDB restoredDirDb, AbstractCloudBackupMgr<?, ?> cloudMgr, PermissionRestoreCmd options)
	{
		super(ctx, fileSet, outputFile, outputPath, blockDb, restoredDirDb, options, cloudMgr);
		// No cloud manager is needed when restoring to local disk, so it is null then. Every
		// cloud-only path below must check isLocalRestore first.
		dropboxMgr = restoreContext.isLocalRestore() ? null : (DropboxBusinessTeamManager) cloudMgr.getCloudMgr();
	}

	/**
	 * The options passed in are the PermissionRestoreCmd that collects the path mappings and
	 * permission tasks this set adds; getOptions returns the same object under the base type.
	 */
	protected PermissionRestoreCmd getPermissionCmd()
	{
		return (PermissionRestoreCmd) super.getOptions();
	}
	
	/**
	 * Rewrites the second segment of a path under Shared Folders through the command's path
	 * mapping, so paths follow a folder restored under a new ID. For example, with mapping Design
	 * to id:9, "Shared Folders/Design/a.txt" becomes "Shared Folders/id:9/a.txt". Paths under
	 * other roots, with fewer than two segments, or with an unmapped name come back as the base
	 * produced them.
	 */
	@Override
	protected String toRestorePath(String path)
	{
		String toPath = super.toRestorePath(path);
		String[] tokens = StringUtil.split(toPath, "/");
		if (tokens.length >= 2 && "Shared Folders".equals(tokens[0]))
		{
			Map<String, String> m = getPermissionCmd().getPathMapping();
			String replacement = m.get(tokens[1]);
			if (replacement == null)
			{
				return toPath;
			}
			else
			{
				tokens[1] = replacement;
				return StringUtil.merge(tokens, "/");				
			}
		}
		else
		{
			return toPath;
		}
	}	

	/**
	 * For cloud restores this classifies the item already at the destination, not the backed-up
	 * one: 113 for a link (the code isSharedFolderLink also tests), 2 for a file and 0 for
	 * anything else. It must only be called once hasOutputAttribute is true, as restoreLink and
	 * restoreDirectory do, otherwise it throws.
	 */
	@Override
	public byte getLinkType()
	{
		if (restoreContext.isLocalRestore())
		{
			return super.getLinkType();
		}
		else
		{
			if (!hasOutputAttribute())
			{
				throw new RuntimeException("[DropboxBusinessTeamRestoreFileSet.getOutputFileType] fAttOutputFile does not exist.");
			}
			else if (outputAttribute.isLink())
			{
				return 113;
			}
			else
			{
				return outputAttribute.getFileSystemObjectType().isFile() ? (byte) 2 : (byte) 0;
			}
		}
	}

	@Override
	protected void restoreLink(DownloadFileSet fileSet, RestoreSet profile, File tempFolder, String restoreRootPath)
	{
		try
		{
			// On local disk a link is written as a plain directory or file, chosen by the set's
			// type "T".
			if (restoreContext.isLocalRestore())
			{
				if ("T".equals(fileSet.getType()))
				{
					restoreDirectory();
				}
				else
				{
					restoreFile();
				}
				return;
			}

			// Only the set's start directory is handled, and only its first downloaded entry,
			// which must be a link whose target is exactly "Shared Folders/<name>".
			if (!fileSet.isStartDir())
			{
				return;
			}

			ArrayList<RestoreFile> downloadList = fileSet.getDownloadList();
			if (!downloadList.isEmpty())
			{
				RestoreFile linkAttribute = downloadList.get(0);
				if (isSharedFolderLink(linkAttribute))
				{
					if (restoreContext.isInterrupted())
					{
						throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED", commandInfo.getLocale()));
					}
					else
					{
						// linkDest is whatever now sits at the mapped target on the destination,
						// or null when nothing does.
						String destPath = getCloudPath();
						String linkPath = linkAttribute.getFileSystemObjectTargetPath();
						linkPath = toRestorePath(linkPath);
						DropboxFileAttribute linkDest = dropboxMgr.getFileAttributeByPath(linkPath);
						boolean isSharedFolder = linkAttribute.getFullPath().startsWith("Shared Folders/");
						String teamMemberSharePath = null;
						// A link outside Shared Folders must lie under "Team Members/<member>";
						// teamMemberSharePath is where that member already mounts a folder named
						// like linkDest, if anywhere.
						if (!isSharedFolder)
						{
							String[] rootPath = StringUtil.split(destPath, "/");
							if (rootPath.length < 2 || !"Team Members".equals(rootPath[0]))
							{
								// not a share to team member, not a link to shared folder
								throw new Exception("[DropboxBusinessTeamRestoreFileSet.restoreLink] Unexpected link path. " + destPath);
							}

							teamMemberSharePath = linkDest == null ? null : dropboxMgr.getMountedPath(rootPath[0] + "/" + rootPath[1], linkDest.getName());
						}

						if (hasOutputAttribute())
						{
							// An existing link to the same target needs nothing; otherwise a mount
							// conflict or a refused prepareLinkTarget ends this entry without
							// error.
							byte outputType = getLinkType();
							if (outputType == 113 && StringUtil.isEqual(linkPath, ((DropboxFileAttribute) outputAttribute).getLinkTarget()))
							{
								// No need to restore
								return;
							}

							if (checkMountConflict(linkDest, isSharedFolder, teamMemberSharePath))
							{
								return;
							}

							if (!prepareLinkTarget(outputType))
							{
								return;
							}
						}

						// When an output item existed, this repeats the check above with unchanged
						// arguments and so returns false; it only takes effect when nothing was at
						// the destination.
						if (checkMountConflict(linkDest, isSharedFolder, teamMemberSharePath))
						{
							return;
						}

						String[] rootPath = StringUtil.split(linkPath, "/");
						String sharedFolderName = rootPath[1];
						// With no folder at the target, the destination path is cleared to the
						// recycle bin and the folder's metadata is read so its name maps to its
						// shared folder ID, which toRestorePath then applies to later paths.
						// Otherwise the existing folder is linked later by a
						// MEMBER_SHARED_FOLDER_LINK task carrying the folder name.
						if (linkDest == null)
						{
							deleteCloudFile(destPath);

							SharedFolderMetadata dest = dropboxMgr.getApiClient().getSharedFolderMetadata(linkPath); // getSharedFolderMetadata: the built member of the manager's DropboxApiClient (same path argument)
							getPermissionCmd().addPathMapping(sharedFolderName, dest.getSharedFolderId());
						}
						else
						{
							getPermissionCmd().addPermissionTask(new PermissionRestoreTask(PermissionRestoreTask.Type.MEMBER_SHARED_FOLDER_LINK, destPath, destPath, sharedFolderName));
						}
					}
				}
				else
				{
					throw new Exception("[DropboxBusinessTeamRestoreFileSet.restoreLink] Not a link to shared folder. " + linkAttribute.getFullPath());
				}
			}
			else
			{
				throw new Exception("[DropboxBusinessTeamRestoreFileSet.restoreLink] No file to restore. " + fileSet.getFullPath());
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override
	protected void restoreDirectory()
	{
		try
		{
			if (restoreContext.isLocalRestore())
			{
				super.restoreDirectory();
				return;
			}

			if (!fileSet.isStartDir())
			{
				return;
			}

			ArrayList<RestoreFile> downloadList = fileSet.getDownloadList();
			if (!downloadList.isEmpty())
			{
				RestoreFile folderAttribute = downloadList.get(0);
				if (restoreContext.isInterrupted())
				{
					throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED", commandInfo.getLocale()));
				}
				else
				{
					String destPath = getCloudPath();
					// An existing item of type 0 is kept as it is and only gets its permissions
					// queued; any other type goes through prepareLinkTarget, and a false result
					// stops here.
					if (hasOutputAttribute())
					{
						byte outputType = getLinkType();
						if (outputType == 0)
						{
							// No need to restore
						}
						else if (!prepareLinkTarget(outputType))
						{
							return;
						}
					}
					else
					{
						// skip the folder if its parent folder is missing on the destination
						String[] rootPath = StringUtil.split(destPath, "/");
                        // Needs at least three path segments and an existing top node: "Team
                        // Folders/Sales/Q1" checks "Team Folders/Sales", while a two-segment path
                        // is always skipped.
                        if (rootPath.length <= 2 || !dropboxMgr.exists(rootPath[0] + "/" + rootPath[1]))
						{
                        	String msg = ObxResources.resources.getMessage("RESTORE_DROPBOX_BUSINESS_TEAM_TARGET_SHARED_FOLDER_DOES_NOT_EXIST", commandInfo.getLocale(), new Object[] { folderAttribute.getDisplayName(), folderAttribute.getName() });
                            reportSkipped(msg);
	                        return;
						}
						else
						{
							DebugLog.debugLogFiltered("CloudCloudFileSet", "createDir mkdirs", getCloudPath());
							createDirectory(folderAttribute);
						}
					}
					
					// The folder's permissions are queued whether it was created or already
					// existed, but not when it was skipped or prepareLinkTarget refused.
					String permissionStr = folderAttribute.getFilePermission();
					if (permissionStr != null && !permissionStr.isEmpty())
					{
						getPermissionCmd().addPermissionTask(new PermissionRestoreTask(PermissionRestoreTask.Type.SHARED_FOLDER, destPath, destPath, permissionStr));
					}
				}
			}
			else
			{
				throw new Exception("[DropboxBusinessTeamRestoreFileSet.restoreLink] No file to restore. " + fileSet.getFullPath());
			}

		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Returns true once it has reported the item as skipped. A linked folder under Shared Folders
	 * that already exists must be moved by hand, and a team-member link is skipped when that
	 * member already mounts the folder. A null linkDest never conflicts.
	 */
	private boolean checkMountConflict(DropboxFileAttribute linkDest, boolean isSharedFolder, String teamMemberSharePath)
	{
		if (linkDest == null)
		{
			return false;
		}
		else if (isSharedFolder)
		{
			// a mounted shared folder has to be moved manually
			String msg = ObxResources.resources.getMessage("RESTORE_DROPBOX_BUSINESS_TEAM_REQUIRE_MANUAL_MOVE", commandInfo.getLocale(), new Object[] { linkDest.getDisplayName(), linkDest.getName() });
			reportSkipped(msg);
			return true;
		}
		else if (teamMemberSharePath != null)
		{
			String msg = ObxResources.resources.getMessage("RESTORE_DROPBOX_BUSINESS_TEAM_ALREADY_MOUNTED", commandInfo.getLocale(), new Object[] { linkDest.getDisplayName(), linkDest.getName(), teamMemberSharePath });
			reportSkipped(msg);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Removes the item at a cloud path of the destination to the recycle bin, as the base's
	 * prepareLinkTarget removes an overwritten file.
	 */
	private void deleteCloudFile(String path)
	{
		backupFile.getCloudMgr().delete(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), path);
	}

	/**
	 * Writes a warning with the reason and adds a report entry for the destination path. It also
	 * takes this set's size and one item off the progress manager's size and count.
	 */
	private void reportSkipped(String msg)
	{
		String dest = getAbsolutePath2();
		String symbol = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", commandInfo.getLocale(), new Object[] { ObxResources.resources.getMessage("RESTORE_EXISTING_ITEM_FOUND", commandInfo.getLocale(), new Object[] { ObxResources.resources.getMessage("RESTORE_SKIP", commandInfo.getLocale()) }) });
		String generalMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", commandInfo.getLocale(), new Object[] { symbol, dest });
		String reasonMsg = ObxResources.resources.getMessage("MSG_WITH_REASON", commandInfo.getLocale(), new Object[] { generalMsg, msg });
		restoreContext.log.warn(reasonMsg);
		restoreContext.log.addReportEntry(symbol, dest, -1);
		restoreContext.progressManager.updateSize(RestoreProgressManager$CTRL.REMOVE, fileSet.getActualSize());
		restoreContext.progressManager.updateCount(RestoreProgressManager$CTRL.REMOVE, 1L);
	}

	protected void restorePermission()
	{
		try
		{
			// Directories (type "T") and any object type ByteClassifier.isAllowedByte accepts get
			// no task here; other entries with a non-empty permission string queue a SHARED_FILE
			// task for their cloud path.
			if (ByteClassifier.isAllowedByte(fileSet.getFileSystemObjectType()) || "T".equals(fileSet.getType()))
			{
				return;
			}

			String permissionStr = fileSet.getFilePermission();
			if (permissionStr != null && !permissionStr.isEmpty())
			{
				try
				{
					String destPath = getCloudPath();
					getPermissionCmd().addPermissionTask(new PermissionRestoreTask(PermissionRestoreTask.Type.SHARED_FILE, destPath, destPath, permissionStr));
				}
				catch (SQLException e)
				{
					throw new IOException(e.getMessage(), e);
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * True only for a link (type 113) whose target has exactly two segments under Shared Folders:
	 * "Shared Folders/Design" qualifies, "Shared Folders/Design/Sub" does not.
	 */
	private static boolean isSharedFolderLink(RestoreFile linkAttribute)
	{
		if (linkAttribute == null)
		{
			return false;
		}
		else if (linkAttribute.getFileSystemObjectType() != 113)
		{
			return false;
		}
		else
		{
			String[] tokens = StringUtil.split(linkAttribute.getFileSystemObjectTargetPath(), "/");
			return tokens.length == 2 && "Shared Folders".equals(tokens[0]);
		}
	}

	@Override
	protected CloudFileRestoreCmd getOptions()
	{
		return getPermissionCmd();
	}

	// rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		// T is inferred as RuntimeException at the call site, so the compiler accepts checked
		// throwables here. The RuntimeException return type lets callers write throw rethrow(t) so
		// every path visibly ends.
		throw (T) t;
	}

}
