/*
 * Backs up Google Workspace Drive data. It maps paths to drive roots and opens a DriveManager per
 * user or shared drive by trying delegate users' credentials in turn. It turns each Drive entry
 * into a BackupFileLocal with extra fields that depend on the entry type. It rewrites id-based
 * paths into display paths through a table that maps file ids to display names. The operation mode
 * is handed to each manager as it is created.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.workspace.drive.GwsDriveManager;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveAccessDeniedException;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveAttribute;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.google.workspace.drive.ExportLink;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.cloud.google.workspace.drive.OperationMode;
import com.ixdaria.afc.cloud.google.workspace.drive.ShareDriveNoUserException;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.drive.model.File.ShortcutDetails;
import com.google.api.services.drive.model.Revision;

import lombok.SneakyThrows;

import java.io.File;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class DriveBackupMgr extends AbstractGwsBackupMgr implements NonRetryableErrors
{
	private OperationMode operationMode;
	
	protected DriveBackupMgr(BackupSet backupSet, CloudInitInfo accessParams, GoogleWorkspaceBackupMgr gwsMgr)
	{
		super(backupSet, accessParams, gwsMgr);
		// The mode is NON_DOC_ONLY when the settings disable document backup by export, and
		// DEFAULT otherwise. createCloudMgr reads the field at each call, so setOperationMode
		// affects only managers created afterwards.
		this.operationMode = backupSet.getGoogleWorkspaceSettings().isDisableBackupDocByExport() ? OperationMode.NON_DOC_ONLY : OperationMode.DEFAULT;
	}
	
	/**
	 * Any path that is not a user drive, a shared drive or the shared drives root yields null.
	 */
	@Override
	protected String getRootPath(String path)
	{
		String rootPath;
		if(PathUtil.isUserDrivePath(path))
		{
			rootPath = PathUtil.getUserAppSubPath(path);	
		}
		else if (PathUtil.isSharedDrivePath(path))
		{
			rootPath = PathUtil.getSharedDriveSubPath(path);
		}
		else if (PathUtil.isSharedDrivesRootPath(path))
		{
			rootPath = "Google Workspace/Shared Drives";
		}
		else
		{
			rootPath = null;
		}
		return rootPath;
	}
	
	@Override
	protected SingleInstanceBackupMgr getInstance(String path)
	{
		// A shared drive child first looks up its drive's instance, discarding it, before looking
		// up its own.
		if (PathUtil.isSharedDriveChildPath(path))
		{
			super.getInstance(PathUtil.getSharedDriveSubPath(path));
		}
		
		return super.getInstance(path);
	}
	
	@Override
	@SneakyThrows
	protected DriveManager createCloudMgr(String subPath, File homeDir, RuntimeContext runtimeCtx, CloudOptions options, ThrottleSetting throttleInfo, boolean readOnly, CloudSettings cloudSettings)
	{
		GwsManager gwsDriveMgr = (GwsManager) gwsMgr.getCloudMgr();
		if(PathUtil.isSharedDrivesRootPath(subPath))
		{
			return GwsDriveManager.create(cloudSettings, homeDir, runtimeCtx, options, throttleInfo, readOnly, operationMode, gwsDriveMgr);
		}
		
		String fileCacheId;
		boolean isUserDrive = PathUtil.isUserDriveAppPath(subPath);
		List<String> delegateUsers;
		// A user drive is cached under the user's display name and opened only as that user. A
		// shared drive is cached under its id and tried with each delegate user.
		if(isUserDrive)
		{
			String userId = PathUtil.getUserId(subPath);
			fileCacheId = getUserDisplayName(userId);
			delegateUsers = Collections.singletonList(userId);
		}
		else
		{
			fileCacheId = PathUtil.getSharedDriveId(subPath);
			GwsFileAttribute attribute = fetchAttribute(subPath);
			if(!(attribute instanceof DriveAttribute))
			{
				throw new CloudException("DriveAttribute expected. " + attribute);
			}
			
			DriveAttribute driveAttribute = (DriveAttribute) attribute;
			delegateUsers = driveAttribute.getDelegateUsers();
		}
		
		// will try each delegate user until we find one that has access to the drive. 
		for(String user: delegateUsers)
		{
			try
			{
				return new DriveManager(cloudSettings, homeDir, runtimeCtx, options, throttleInfo, readOnly, fileCacheId, gwsDriveMgr.getUserCredentials(user), operationMode);  
			}
			catch(CloudException ex)
			{
				// A failure whose JSON reason is among fatalErrorReasons moves on to the next
				// user; any other CloudException ends the attempt at once. For example, with
				// delegates a and b, if a is denied with a listed reason, b is tried next.
				if(GoogleCallback.findJsonErrorResponse(ex, fatalErrorReasons) == null)
				{
					throw ex;
				}
			}
		}
		
		// Reached when the list is empty or when every user failed with a listed reason.
		throw isUserDrive ? new DriveAccessDeniedException() : new ShareDriveNoUserException();
	}
	
	protected SingleDriveBackupMgr createSingleDriveMgr(String driveSubPath, DriveManager driveCacheMgr)
	{
		return new SingleDriveBackupMgr(this, driveSubPath, driveCacheMgr);
	}
	
	@Override
	protected String getDisplayPath(AbstractCachedCloudManager cachedCloudMgr, String path, String displayPath)
	{
		return getDisplayPath((DriveManager) cachedCloudMgr, path, displayPath);
	}
	
	@Override
	protected SingleInstanceBackupMgr newSingleInstance(String id, AbstractCachedCloudManager cachedCloudMgr)
	{
		return createSingleDriveMgr(id, (DriveManager) cachedCloudMgr);
	}
	
	@Override
	public BackupFileLocal convertToBackupFile(FileEntry fileEntry, String parentPath, String canonicalPath, BackupSetEventDispatcher backupSetEvent)
	{
		FileAttribute fileAttribute = fileEntry.getAttribute();
		// This check is outside the try, so this IllegalArgumentException reaches the caller
		// unwrapped, unlike later failures.
		if(!(fileAttribute instanceof DriveAttribute))
		{
			throw new IllegalArgumentException("DriveAttribute expected. " + fileAttribute.toString());
		}

		try
		{
			SingleInstanceBackupMgr driveInstanceMgr = getInstance(canonicalPath);
			DriveManager driveManager = (DriveManager) driveInstanceMgr.getCloudMgr3();
			DriveAttribute driveAttribute = (DriveAttribute) fileAttribute;
			boolean isDir = driveAttribute.getFileSystemObjectType().isDir();
			String sType = isDir ? "T" : "F";
			DebugLog.debugLog("convertFileToBackupFile sType ", sType);

			long lastModified = fileAttribute.getLastModified();
			long length = fileAttribute.getSize();

			// Directories get type T, size -1 and object type 0; other entries get type F, their
			// own size and object type 2.
			long fileSize = isDir ? -1 : length;
			String exType = driveAttribute.getExtType();
			String displayName = driveAttribute.getDisplayName();

			int fsoType = fileAttribute.getFileSystemObjectType().isDir() ? 0 : 2;
			String fsoTarget = "";
			String fsoTargetCanonicalPath = "";
			int fsoTargetType = 1;

			BackupFileLocal result = new BackupFileLocal(sType, "", canonicalPath, Long.toString(lastModified), -1, "", false, "", fileSize, fileSize, "", -1, -1, "", driveAttribute.getName(), "", "", "", "", "", "", "", "", "", exType, Long.toString(fileSize), "", "", parentPath, "");
			result.setFileSystemObjectType((byte) fsoType);
			result.setFileSystemObjectTargetPath(fsoTarget);
			result.setFileSystemObjectTargetCanonicalPath(fsoTargetCanonicalPath);
			result.setFileSystemObjectTargetType((byte) fsoTargetType);
			result.setDisplayName(displayName);

			// Files and shortcuts both record the Drive file version. The blocks below add further
			// fields per type, and one type may match several blocks.
			if("DRIVE_FILE".equals(exType) || "DRIVE_SHORTCUT".equals(exType))
			{
				result.setExMailTo(String.valueOf(driveAttribute.getFile().getVersion()));
			}

			if("DRIVE_FILE".equals(exType))
			{
				result.setExMailClass(driveAttribute.getMimeType());
				result.setExMailCCs(String.valueOf(length));
				result.setExMailFrom(driveAttribute.getFile().getHeadRevisionId());
			}

			// Shortcut records, JSON or not, store the target's id and mime type taken from the
			// shortcut details.
			if("DRIVE_SHORTCUT".equals(exType) || "DRIVE_SHORTCUT_JSON".equals(exType))
			{
				ShortcutDetails shortcutDetails = driveAttribute.getFile().getShortcutDetails();

				result.setExMailFrom(shortcutDetails.getTargetId());
				result.setExMailClass(shortcutDetails.getTargetMimeType());
			}

			if("DRIVE_REVISION_CONTENT".equals(exType))
			{
				Revision revision = driveAttribute.getRevision();

				result.setExMailBCCs(revision.getMimeType());

				// The export link's mime type is used only when it is present and non-empty;
				// otherwise this block leaves the class field unset.
				ExportLink exportLink = driveManager.getRevisionInfo(revision);
				String exportMimeType = exportLink != null ? exportLink.getMimeType() : null;
				if(exportMimeType != null && !exportMimeType.isEmpty())
				{
					result.setExMailClass(exportMimeType);
				}

				// The parent file's display name must already be in the single-drive instance's
				// table. If it is not, the RuntimeException thrown here is wrapped again by the
				// catch below.
				String fileId = DriveFileUtil.getContentParentFileId(canonicalPath);
				
				FileDisplayName fileDisplayName = new FileDisplayName(fileId, null);
				SingleDriveBackupMgr gwsDriveSingleInstanceMgr = (SingleDriveBackupMgr) driveInstanceMgr;
				fileDisplayName = gwsDriveSingleInstanceMgr.displayNames.find(fileDisplayName);
				if(fileDisplayName == null)
				{
					throw new RuntimeException("Failed to find file display name for revision content. . Path=" + canonicalPath);
				}
				
				String multiRevisionDispPath = fileDisplayName.getDisplayName();
				result.setExMailFrom(multiRevisionDispPath);

				String fileExt;
				// The extension is looked up only for a non-empty export mime type and is appended
				// exactly as returned, with no separator added; without one the name stays bare.
				if(exportMimeType == null || exportMimeType.isEmpty() || (fileExt = DriveFileUtil.getFileExtensionForMimeType(exportMimeType)) == null || fileExt.isEmpty())
				{
					result.setExMailTo(multiRevisionDispPath);
				}
				else
				{
					result.setExMailTo(multiRevisionDispPath + fileExt);
				}

				String revisionId = revision.getId();
				// A revision id that DriveFileUtil marks as the file itself is replaced by the
				// file's latest revision id.
				result.setExMailCCs(DriveFileUtil.isFileAsRevisionId(revision.getId()) ? driveManager.getLatestRevisionId(fileId) : revisionId);
			}

			if("DRIVE_DOCUMENT".equals(exType))
			{
				com.google.api.services.drive.model.File file = driveAttribute.getFile();

				result.setExMailClass(file.getMimeType());
				result.setExMailFrom(file.getName());
				result.setExMailBCCs(driveAttribute.getJsonContent());
				result.setExMailCCs(driveManager.getLatestRevisionId(file.getId()));
			}

			if("DRIVE_FILE_JSON".equals(exType) || "DRIVE_FOLDER_JSON".equals(exType) || "DRIVE_SHORTCUT_JSON".equals(exType) || "DRIVE_REVISION_JSON".equals(exType))
			{
				result.setRawData(driveAttribute.getJsonContent());
			}

			DebugLog.debugLog("convertFileToBackupFile ", result.toString());

			// Listeners see the record before it is returned. If a listener throws, the exception
			// is wrapped like any other and no record is returned.
			eventListeners.notifyListeners(result);

			return result;
		}
		catch(Exception e)
		{
			throw new RuntimeException("Failed to convert file attribute to backup file. Path=" + canonicalPath + ". Reason=" + e, e);
		}
	}
	
	protected String getDisplayPath(DriveManager driveManager, String path, String displayPath)
	{
		// Always throws; display paths need the table of file names that resolveDisplayPath takes.
		throw new UnsupportedOperationException("[DriveBackupMgr.getDisplayPath] Call with TMP_TBL");
	}
	
	/**
	 * Rewrites the id elements of a path into display names. It renames the drive or user element
	 * and each later element the table knows, and records the last element's display name for
	 * descendants resolved later. Parents must therefore be resolved before their children, or
	 * their ids stay in the result.
	 */
	protected String resolveDisplayPath(DriveManager driveMgr, String path, String displayPath, TemporaryTable<FileDisplayName> fileDispNames)
	{
		String[] names = PathUtil.splitPath(path);
		int len = names.length;
		
		// Shorter paths have no element 2 to rename and are returned as given.
		if(len < 3)
		{
			return path;
		}
		
		int i = 0;
		// Element 1 decides the layout: Shared Drives paths rename element 2 from the drive's
		// attribute, and all other paths treat element 2 as a user id.
		if(names[1].equals("Shared Drives"))
		{
			i = 1;
			try
			{
				DriveAttribute attribute = (DriveAttribute) fetchAttribute(StringUtil.merge(names, "/", 3));
				String displayName = attribute != null ? attribute.getDisplayName() : null;
				if(displayName != null && !displayName.isEmpty())
				{
					names[2] = displayName;
				}
			}
			catch(Exception ex)
			{
				// Any lookup failure, including a cast failure for a non-Drive attribute, keeps
				// the drive id.
				;
			}
		}
		else
		{
			names[2] = getUserDisplayName(names[2]);
		}
		
		// Renaming starts at element 3 for shared drives and at element 4 for user drives. For
		// example, take [r, Shared Drives, d, f1, f2], where f1 is known as Docs and the display
		// path is Plan. It becomes [r, Shared Drives, the name of d, Docs, Plan].
		i = i != 0 ? 3 : 4;
		for(; i < len; i++) // the leading elements belong to the root and drive parts of the path
		{
			String fileDisplayPath;
			String fileId = names[i];

			// A revisions element or a .json element ends renaming, so it and everything after it
			// keep their raw form.
			if("revisions".equals(fileId) || fileId.endsWith(".json")) 
			{
				break;
			}

			try
			{
				// Only the last element uses the given display path. Its id is recorded even when
				// that path is empty, but in that case the id itself stays in the path.
				if(i == len - 1)
				{
					fileDisplayPath = displayPath;
					FileDisplayName newFileDisplayName = new FileDisplayName(fileId, displayPath);
					fileDispNames.insert(newFileDisplayName);
				}
				else
				{
					FileDisplayName fileDisplayName = new FileDisplayName(fileId, null);
					fileDisplayName = fileDispNames.find(fileDisplayName);
					if(fileDisplayName == null)
					{
						continue;
					}
					else
					{
						fileDisplayPath = fileDisplayName.getDisplayName();
					}
				}

				if(fileDisplayPath != null && !fileDisplayPath.isEmpty())
				{
					names[i] = fileDisplayPath;
				}
			}
			catch(RuntimeException __)
			{
				;
			}
		}

		return joinPath(names);
	}
	
	public void setOperationMode(OperationMode operationMode)
	{
		this.operationMode = operationMode;
	}
	
	/**
	 * A temporary-table row that maps a Drive file id to its display name, kept sorted by id.
	 * compareTo looks only at the id, so a probe with a null name finds the stored row.
	 */
	@SortKeys(key = "sFileId", order = TemporaryTable$SortOrder.ASCEND)
	public static class FileDisplayName implements TableRow
	{
		@PersistedField
		private String sFileId;
		
		@PersistedField
		private String sDisplayName;
		
		@SuppressWarnings("unused")
		private FileDisplayName()
		{}
		
		FileDisplayName(String fileId, String displayName)
		{
			this.sFileId = fileId;
			this.sDisplayName = displayName;
		}
		
		public String getDisplayName()
		{
			return this.sDisplayName;
		}
		
		public int compareByFileId(FileDisplayName other)
		{
			return StringUtil.compareTo(this.sFileId, other != null ? other.sFileId : null);
		}
		
		@Override
		public int compareTo(Object obj)
		{
			return compareByFileId((FileDisplayName) obj);
		}
	}
}
