/*
 * Restores one entry of a Dropbox team backup. In raw restore, content and folders go through the
 * base class. Otherwise no file data is written: links to shared folders are re-attached or
 * recreated, folders are prepared under existing team roots, and sharing permissions are queued as
 * PermissionRestoreTask rows on the job. translatePath swaps a shared folder name for the ID that
 * the job maps it to, including IDs recorded here when a missing shared folder is recreated. Items
 * that cannot be placed go through reportSkipped, which logs them and removes them from the
 * progress totals.
 */
package com.ixdaria.obx.core.restore.cloudfile.dropboxbiz;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CloudFileBackupMgr;
import com.ixdaria.cbs.CloudFileRestoreFileSet;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.DropboxTeamBridge;
import com.ixdaria.cbs.PermissionRestoreJob;
import com.ixdaria.cbs.RestoreCloudFiles;
import com.ixdaria.cbs.RestoreInterruptedException;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.ByteClassifier;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

public class DropboxBusinessTeamRestoreFileSet
		extends CloudFileRestoreFileSet<PermissionRestoreJob<?>, CloudFileBackupMgr<DropboxTeamBridge, ?>>
		implements IDropboxConstants
{
	private final DropboxTeamBridge teamBridge;
	
	public DropboxBusinessTeamRestoreFileSet(FileRestoreOption opt, DownloadFileSet fileSet, File fJarDir, String sdestination, BlockDB2 destFileDB, BlockDB2 srcDirDB, CloudFileBackupMgr<DropboxTeamBridge, ?> cloudBackup, PermissionRestoreJob<?> job)
	{
		super(opt, fileSet, fJarDir, sdestination, destFileDB, srcDirDB, job, cloudBackup);
		// The bridge is left null in raw restore; only the non-raw branches use it.
		teamBridge = opt.isRawRestore() ? null : cloudBackup.getBridge();
	}
	
	protected PermissionRestoreJob<?> getJob()
	{
		// Calls the base getCloudContext through super, so it does not recurse into the override
		// at the end of this class, which returns this value.
		return (PermissionRestoreJob<?>) super.getCloudContext();
	}

	@Override
	protected String translatePath(String path)
	{
		String mappedPath = super.translatePath(path);
		
		String[] paths = StringUtil.split(mappedPath, "/");
		
		// For example, with the job mapping "Projects" to "id1", "Shared Folders/Projects/a.txt"
		// becomes "Shared Folders/id1/a.txt". Unmapped names and other roots keep the
		// base-translated path.
		if (paths.length >= 2 && "Shared Folders".equals(paths[0]))
		{
			String sharedFolderId = getJob().getSharedFolderMap().get(paths[1]);
			
			if (sharedFolderId == null)
			{
				return mappedPath;
			}
			
			paths[1] = sharedFolderId;
			
			return StringUtil.merge(paths, "/");
		}
		else
		{
			return mappedPath;
		}
	}

	@Override
	public byte getOutputFileType()
	{
		if (opt.isRawRestore())
		{
			return super.getOutputFileType();
		}
		else
		{
			// In non-raw mode the caller must load the existing output attribute first; there is
			// no fallback type.
			if (!hasOutputAttribute())
			{
				throw new RuntimeException("[DropboxBusinessTeamRestoreFileSet.getOutputFileType] fAttOutputFile does not exist.");
			}

			if (outputAttribute.isLink())
			{
				// link
				return 113;
			}
			else if (outputAttribute.getFileSystemObjectType().isFile())
			{
				// file
				return 2;
			}
			else
			{
				// directory
				return 0;
			}
		}
	}

	@Override
	protected void restoreLink(DownloadFileSet fileSet, RestoreSet restoreSet, File fTarget, String sVersFromName) throws Throwable
	{
		if (opt.isRawRestore())
		{
			if ("T".equals(fileSet.getType()))
			{
				restoreDirectory();
			}
			else
			{
				restoreFileContent();
			}
		}
		else
		{
			// Only the start directory of the set is handled, and only its first download entry is
			// treated as the link.
			if (!fileSet.isStartDir())
			{
				return;
			}
			
			ArrayList<RestoreFile> downloads = fileSet.getDownloadList();
			if (downloads.isEmpty())
			{
				throw new Exception("[DropboxBusinessTeamRestoreFileSet.restoreLink] No file to restore. " + fileSet.getFullPath());
			}
			
			RestoreFile link = downloads.get(0);
			
			if (!isSharedFolderLink(link))
			{
				throw new Exception("[DropboxBusinessTeamRestoreFileSet.restoreLink] Not a link to shared folder. " + link.getFullPath());
			}
			
			// Check if the user pressed Stop
			if (opt.isStopping())
			{
				throw new RestoreInterruptedException(ObxMessages.bundle.getMessage("USER_INTERRUPTED", owner.getLocale()));
			}

			String sCloudPath = getCloudPath();
			String sCloudTargetPath = translatePath(link.getFileSystemObjectTargetPath());
			// A link stored under "Shared Folders/" is not mounted for any member, so no mount
			// lookup is needed. Any other link must sit under "Team Members/<member>".
			boolean allShareLink = link.getFullPath().startsWith("Shared Folders/");
			
			DropboxFileAttribute attribute = (DropboxFileAttribute) teamBridge.getAttribute(sCloudTargetPath);
			String sTeamMount = null;
			if (!allShareLink)
			{
				String[] paths = StringUtil.split(sCloudPath, "/");
				if (paths.length >= 2 && "Team Members".equals(paths[0]))
				{
					// Records where this member already has the target folder mounted. The lookup
					// only runs when the target exists.
					sTeamMount = attribute == null ? null : teamBridge.getMountedPath(paths[0] + "/" + paths[1], attribute.getName());
				}
				else
				{
					throw new Exception("[DropboxBusinessTeamRestoreFileSet.restoreLink] Unexpected link path. " + sCloudPath);
				}
			}

			if (hasOutputAttribute())
			{
				byte nType = getOutputFileType();
				// An existing link that already points at the same translated target needs no
				// work.
				if (nType == 113 && StringUtil.isEqual(sCloudTargetPath, ((DropboxFileAttribute) outputAttribute).getLinkTarget()))
				{
					return;
				}
				else if (shouldSkipExisting(attribute, allShareLink, sTeamMount))
				{
					return;
				}
				else if (!shouldProcessType(nType))
				{
					return;
				}
			}
			else if (shouldSkipExisting(attribute, allShareLink, sTeamMount))
			{
				return;
			}
			
			// The second segment of the translated target is the mapped ID when translatePath
			// found one; otherwise it is the folder name.
			String sharedName = StringUtil.split(sCloudTargetPath, "/")[1];
			if (attribute == null)
			{
				// When the target shared folder is gone, whatever is at the link path is removed
				// and the folder is looked up again. The resulting ID is stored under this name so
				// later translatePath calls redirect to it.
				deleteRemote(sCloudPath);
				SharedFolderMetadata folderMeta = teamBridge.getFolderMetadata(sCloudTargetPath);
				getJob().addPermission(sharedName, folderMeta.getSharedFolderId());
			}
			else
			{
				// When the target exists, the folder name travels in the task's permission field.
				// PermissionRestoreTask passes it to applySharedFolderLink.
				getJob().addPermissionTask(new PermissionRestoreTask(PermissionRestoreTask.Type.MEMBER_SHARED_FOLDER_LINK, sCloudPath, sCloudPath, sharedName));
			}
		}
	}

	@Override
	protected void restoreDirectory() throws Throwable
	{
		if (opt.isRawRestore())
		{
			super.restoreDirectory();
		}
		else
		{
			if (!fileSet.isStartDir())
			{
				return;
			}
			
			ArrayList<RestoreFile> downloads = fileSet.getDownloadList();
			if (downloads.isEmpty())
			{
				throw new Exception("[DropboxBusinessTeamRestoreFileSet.restoreLink] No file to restore. " + fileSet.getFullPath());
			}
			
			RestoreFile dir = downloads.get(0);
			
			// Check if the user pressed Stop
			if (opt.isStopping())
			{
				throw new RestoreInterruptedException(ObxMessages.bundle.getMessage("USER_INTERRUPTED", owner.getLocale()));
			}

			String sCloudPath = getCloudPath();
			
			if (hasOutputAttribute())
			{
				byte nType = getOutputFileType();
				// not a directory
				if (nType != 0)
				{
					if (!shouldProcessType(nType))
					{
						return;
					}
				}
			}
			else
			{
				String[] paths = StringUtil.split(sCloudPath, "/");
				// A folder with two or fewer segments, or one whose top two segments do not exist
				// remotely, is not created. It is reported as skipped.
				if (paths.length <= 2 || !teamBridge.hasFolder(paths[0] + "/" + paths[1]))
				{
					String msg = ObxMessages.bundle.getMessage("RESTORE_DROPBOX_BUSINESS_TEAM_TARGET_SHARED_FOLDER_DOES_NOT_EXIST", owner.getLocale(), dir.getDisplayName(), dir.getName());
					reportSkipped(msg);
					return;
				}

				DebugLog2.logDebug2FilterByKeywordMatching("CloudCloudFileSet", "createDir mkdirs", getCloudPath());

				prepareDirectory(dir);
			}

			// Add permissions
			String sPermission = dir.getFilePermission();
			if (sPermission != null && !sPermission.isEmpty())
			{
				// Permissions are queued even when the folder already existed, so sharing is
				// reapplied on existing folders too.
				getJob().addPermissionTask(new PermissionRestoreTask(PermissionRestoreTask.Type.SHARED_FOLDER, sCloudPath, sCloudPath, sPermission));
			}
		}
	}
	
	private boolean shouldSkipExisting(DropboxFileAttribute attribute, boolean allShareLink, String sTeamMount)
	{
		// A missing target never causes a skip. An existing target is skipped only for an
		// unmounted "Shared Folders/" link or one already mounted for the member.
		if (attribute == null)
		{
			return false;
		}
		else if (allShareLink)
		{
			String msg = ObxMessages.bundle.getMessage("RESTORE_DROPBOX_BUSINESS_TEAM_REQUIRE_MANUAL_MOVE", owner.getLocale(), attribute.getDisplayName(), attribute.getName());
			reportSkipped(msg);
			return true;
		}
		else if (sTeamMount != null)
		{
			String msg = ObxMessages.bundle.getMessage("RESTORE_DROPBOX_BUSINESS_TEAM_ALREADY_MOUNTED", owner.getLocale(), attribute.getDisplayName(), attribute.getName(), sTeamMount);
			reportSkipped(msg);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private void reportSkipped(String reason)
	{
		// Builds a nested localized message (skip label, then path, then reason) and logs it as
		// both an error and an item.
		String sOrigPath = getFilterPath();
		String sSkip = ObxMessages.bundle.getMessage("RESTORE_EXISTING_ITEM_FOUND", owner.getLocale(), ObxMessages.bundle.getMessage("RESTORE_SKIP", owner.getLocale()));
		String sBot1 = ObxMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", owner.getLocale(), sSkip);
		String sBot2 = ObxMessages.bundle.getMessage("BS_GENERAL_MSG", owner.getLocale(), sBot1, sOrigPath);
		String sBotMsg = ObxMessages.bundle.getMessage("MSG_WITH_REASON", owner.getLocale(), sBot2, reason);

		opt.restoreEvent.logError(sBotMsg);
		opt.restoreEvent.logItem(sBot1, sOrigPath, -1);

		// Removes this set's size and one item from the progress totals, so skipped entries do not
		// stay counted as pending.
		opt.progressManager.updateSize(RestoreProgressManager$CTRL.REMOVE, fileSet.getActualSize());
		opt.progressManager.updateCount(RestoreProgressManager$CTRL.REMOVE, 1L);
	}

	@Override
	protected void restoreFile() throws Throwable
	{
		// Special entries and "T" entries are excluded. Only ordinary files get a shared-file
		// permission task.
		if (!(ByteClassifier.isSpecialByte(fileSet.getFileSystemObjectType()) || "T".equals(fileSet.getType())))
		{
			// Add permissions
			String sPermission = fileSet.getFilePermission();
			if (sPermission != null && !sPermission.isEmpty())
			{	
				try
				{
					String sCloudPath = getCloudPath();
					getJob().addPermissionTask(new PermissionRestoreTask(PermissionRestoreTask.Type.SHARED_FILE, sCloudPath, sCloudPath, sPermission));
				}
				catch (SQLException e1)
				{
					// An SQLException from getCloudPath or the task queue is rethrown as an
					// IOException with the same message and cause.
					throw new IOException(e1.getMessage(), e1);
				}
			}
		}
	}

	private static boolean isSharedFolderLink(RestoreFile link)
	{
		if (link == null)
		{
			return false;
		}
		
		// not a link
		if (link.getFileSystemObjectType() != 113)
		{
			return false;
		}
		
		String[] linkTargets = StringUtil.split(link.getFileSystemObjectTargetPath(), "/");
		
		// Only a target of exactly two segments, "Shared Folders/<name>", counts. Deeper targets
		// inside a shared folder are rejected.
		return linkTargets.length == 2 && "Shared Folders".equals(linkTargets[0]);
	}

	@Override
	protected RestoreCloudFiles getCloudContext()
	{
		return getJob();
	}
}
