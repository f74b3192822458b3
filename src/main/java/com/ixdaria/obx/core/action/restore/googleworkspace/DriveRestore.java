/*
 * Restores Google Drive backups either to a local directory or, when the location is remapped,
 * into a Drive account. Backup entries reach restoreFile in path order. It caches the current
 * file's metadata (file.json or a Google doc entry) and groups revision json and content entries
 * by revision name. When the path prefix changes, flushRevisions queues the chosen content
 * entries, setting isLastRevision, currentFile and currentRevision first so getFullPath and
 * createDownloadTask can read them. Remote folders get ids from a batch-filled pool, and shortcuts
 * collected in a temporary table are created in releaseResources after the last flush.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.DriveUserOptions;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.drive.BackupShortcut;
import com.ixdaria.obx.core.restore.googleworkspace.drive.DriveRestoreFileSet;
import com.ixdaria.obx.core.restore.googleworkspace.drive.DriveRevisionExporter;
import com.ixdaria.obx.core.restore.googleworkspace.drive.PermissionHelper;
import com.ixdaria.obx.core.restore.googleworkspace.drive.RevisionGroup;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import lombok.SneakyThrows;

public class DriveRestore
	extends RestoreGwsSubCmd
	implements NonRetryableErrors
{

	/**
	 * True only when quick download is off and the drive options ask for all versions; otherwise
	 * flushRevisions queues only the last revision in modified order.
	 */
	private final boolean revisionsEnabled;

	/**
	 * Keyed by revision name (the parent directory name of a revision entry); holds only the
	 * current file's entries and is cleared by every flush.
	 */
	private final Map<String, RevisionGroup> revisionGroups = new HashMap<>();

	/**
	 * Set only when the restore set's doc-copy storage is a GwsDocCopyDestGDriveManager, else
	 * null; passed to DriveRevisionExporter.getDocumentPath.
	 */
	private final GwsDocCopyDestGDriveManager dataSource;

	private final String userDomain;

	/**
	 * Path prefix of the file whose entries are being collected; a change triggers flushRevisions,
	 * and a non-null value at releaseResources means one more flush is pending.
	 */
	private String currentFilePath = null;

	/**
	 * Parsed file.json of the current file; passed to each download task and may receive a new id
	 * in flushRevisions.
	 */
	private File currentFile;

	private Revision currentRevision; // optional metadata

	private BackupFile currentBackupFile;

	/**
	 * Set just before each content entry is queued; getFullPath omits the timestamp name when it
	 * is true.
	 */
	private boolean isLastRevision = false;

	/**
	 * Pre-reserved Drive file ids, refilled from DriveManager.getFileIds when empty and consumed
	 * one per created folder or re-identified file.
	 */
	private final Queue<String> fileIdPool = new LinkedList<>();

	// temporary tables

	private TemporaryTable<BackupShortcut> shortcutTable;

	// permission

	private PermissionHelper permissionHelper;

	protected DriveRestore(RestoreGwsSubCmdArgs subCmdArgs)
	{
		super(subCmdArgs);

		// load options
		DriveUserOptions userOptions = this.userOptions.getDriveOption();
		revisionsEnabled = !this.userOptions.isQuickDownload() && (userOptions != null && userOptions.isRestoreAllVersions());

		// load data source
		CloudStorage storage = restoreJob.restoreSet.getDocCopyStorage();
		dataSource = storage instanceof GwsDocCopyDestGDriveManager ? (GwsDocCopyDestGDriveManager) storage: null;
		userDomain = restoreJob.restoreSet.getDocCopyId();
	}

	/**
	 * Only casts backupJob; nothing is created here.
	 */
	protected SingleDriveBackupMgr ensureRootPathsExist()
	{
		return (SingleDriveBackupMgr) backupJob;
	}

	@Override
	protected String getFullPath(BackupFileMetadata file)
	{
		// In remapped mode the superclass decides the path; the rest maps backup ids to unique
		// local directories.
		if (isLocationRemapped()) {
			return super.getFullPath(file);
		}

		String id = file.getItemID();
		String fullPath = file.getFullPath();
		String type = file.getExtType();

		boolean revision = "DRIVE_REVISION_CONTENT".equals(type);
		boolean doc = "DRIVE_DOCUMENT".equals(type);

		// A revision content entry takes its id from the first two parts returned by splitPath,
		// and its name path is reduced to the owning file's path, so revisions land beside their
		// file; a document uses its document path and the parent of its full path.
		if (revision) { // merge revision
			String[] paths = DriveRevisionExporter.splitPath(file);
			id = paths[0] + "/" + paths[1];
			fullPath = DriveFileUtil.getContentParentFileIdPath(fullPath);

		} else if (doc) {
			id = DriveRevisionExporter.getDocumentPath(file, dataSource);
			fullPath = FileUtil.getParent(fullPath);
		}

		// rootLevel is the index of the last root segment: 3 under a user drive, 2 under a shared
		// drive; any other id is returned unchanged.
		int rootLevel;
		if (PathUtil.isUserDriveChildPath(id)) {
			rootLevel = 3;
		} else if (PathUtil.isSharedDriveChildPath(id)) {
			rootLevel = 2;
		} else {
			return id;
		}

		String[] ids = PathUtil.splitPath(id);
		String[] names = PathUtil.splitPath(fullPath);

		// restoredDir starts from the root part of ids, then the walk goes from the deepest
		// segment upward and stops at the first display name already mapped, whose restored
		// location becomes the base.
		String restoredDir = StringUtil.merge(ids, "/", rootLevel + 1);
		int i;
		for (i = ids.length - 1; i > rootLevel; i--) {
			RestoredFile rf = getRestoredFile(names[i]);
			if (rf != null) {
				restoredDir = rf.getRestoredLoc();
				break;
			}
		}

		// From the segment after that match (rootLevel + 1 when none matched), each level tries
		// the plain name, then counting suffixes j = 1, 2, ... until the name neither exists on
		// disk nor is registered as "display-" plus its path.
		for (i++; i < ids.length; i++) { // find a local name that is not used yet
			String parentDir = restoredDir;
			java.io.File dir = new java.io.File(restoreLocation.getPath(), parentDir + "/" + ids[i]);
			for (int j = 0;; j++) {
				java.io.File cf = j == 0 ? dir : DownloadFileSet.appendCountingSuffix2File(dir, j);

				restoredDir = parentDir + "/" + cf.getName();
				if (!FileUtil.exists(cf) && getRestoredFile("display-" + restoredDir) == null) {
					String displayName = names[i];
					// Both directions are recorded, display name to directory and "display-" +
					// directory to display name, so later siblings see taken names.
					addRestoredFile(new RestoredFile(displayName, restoredDir));
					addRestoredFile(new RestoredFile("display-" + restoredDir, displayName));
					break;
				}
			}
		}

		if (doc) { // google doc
			// In quick download, documents keep only the last path segment.
			return userOptions.isQuickDownload() ? FileUtil.getName(restoredDir) : restoredDir;
		}

		if (!revision) { // normal file
			return restoredDir;
		}

		String revisionName = null;
		// Earlier revisions are named by their modified time as an RFC 3339 string with ':'
		// replaced by '-' so it is valid in file names; the last revision passes null.
		if (!isLastRevision) {
			DateTime time;
			if (file instanceof BackupFile) {
				time = new DateTime(((BackupFile) file).getLongLastModified());
			} else if (file instanceof DownloadFileSet) {
				time = new DateTime(((DownloadFileSet) file).getLastModified());
			} else {
				throw new RuntimeException("[RestoreGwsDriveCmd.getFileRestorePath] Invalid backup file type: " + file);
			}
			revisionName = time.toString().replace(":", "-");
		}
		return DriveRevisionExporter.buildPath(FileUtil.getParent(restoredDir), FileUtil.getName(restoredDir), userOptions.isQuickDownload(),
			revisionName);
	}

	protected DriveRestoreFileSet createDownloadTask(DownloadFileSet downloadFileSet, java.io.File heartBeatTime, String localDir, BlockDB blockDB, BlockDB indexDB)
	{
		// Captures currentFile and currentRevision as they stand when this is called.
		return new DriveRestoreFileSet(restoreJob, downloadFileSet, heartBeatTime,  localDir, blockDB, indexDB, this, ensureRootPathsExist(), currentFile, currentRevision);
	}

	@Override
	protected boolean useRestoreSelection()
	{
		return true;
	}

	@Override
	protected boolean useTmpStore()
	{
		return false;
	}

	@Override
	protected void initTemporaryTables()
	{
		super.initTemporaryTables();
		// The shortcut table and permission helper exist only in remapped mode; locally, shortcut
		// entries are ignored and permissionHelper stays null.
		if (isLocationRemapped()) {
			shortcutTable = getTempTableManager().createTable(BackupShortcut.class);
			permissionHelper = new PermissionHelper(this, (DriveManager) ensureRootPathsExist().getCloudMgr(), getTempTableManager());
		}
	}

	@Override
	protected void releaseTemporaryTables()
	{
		super.releaseTemporaryTables();
		// Each release step swallows its own failure so one cannot block the other.
		try {
			if (shortcutTable != null) {
				shortcutTable.drop();
				shortcutTable = null;
			}
		} catch (Exception e) {
			// ignore
		}
		if (permissionHelper != null) {
			try {
				permissionHelper.close();
			} catch (Exception e) {
				// ignore
			}
		}
	}

	@SneakyThrows
	@Override
	protected void restoreItem(FileRestoreSession session, BackupFile gf, boolean lastLevel)
	{
		String type = gf.getExtType();
		boolean sharedDrive = "SHARED_DRIVE".equals(type);
		// Only folders and shared drives are handled here, and nothing in quick download; file
		// content arrives through restoreFile.
		if (userOptions.isQuickDownload() || (!"DRIVE_FOLDER".equals(type) && !sharedDrive)) {
			return;
		}

		if (isLocationRemapped()) { // remotely create folders
			// Only last-level entries create remote folders; the parent path pair is resolved
			// through the superclass before this folder is handled.
			if (lastLevel) {
				String f = gf.getFullPath(); // original path on backup
				String p = mapPath(gf.getItemID()); // target path

				super.resolveRestorePath(FileUtil.getParent(f), FileUtil.getParent(p));

				String name = getFullPath(gf);
				// The folder.json beside the folder supplies its Drive metadata, including
				// permissions.
				BackupFile meta = resolveRootPaths(f + "/folder.json");
				File file = null;
				if (meta != null) {
					try (InputStream is = openStream(new RestoreFile(meta))) {
						file = DriveFileUtil.parseJsonStream(is, File.class);
					}
				}

				// Shared drives are not created; only the permissions from their metadata are
				// applied.
				if (sharedDrive) {
					if (file != null) {
						permissionHelper.apply(null, "", true, p, file.getPermissions());
					}
					return;
				}

				RestoredFile rf;
				if (file != null) {
					rf = createFolderWithMetadata(name, p, file);
				} else {
					restoreJob.logger.fireHideInfoEvent("Missing folder.json, restore with display name only. Path=" + f);
					rf = createRemoteItem(name, p);
				}

				addRestoredFile(rf);
			}

		} else {
			// In local mode the folder is queued through addRestoreItem.
			addRestoreItem(session, gf, lastLevel);
		}
	}

	@SneakyThrows
	@Override
	protected void restoreFile(FileRestoreSession repository, BackupFile file)
	{
		String type = file.getExtType();
		// Progress for every other type is removed here; revision content and document entries
		// keep it until flushRevisions queues or drops them.
		if (!"DRIVE_REVISION_CONTENT".equals(type) && !"DRIVE_DOCUMENT".equals(type)) {
			removeProgress(file);
		}

		if ("DRIVE_FOLDER_JSON".equals(type)) {
			return;
		} else if ("DRIVE_SHORTCUT_JSON".equals(type)) {
			if (shortcutTable != null) {
				shortcutTable.insert(new BackupShortcut(file));
			}
			return;
		}

		String path = file.getFullPath();
		boolean revision = "DRIVE_REVISION_JSON".equals(type) || "DRIVE_REVISION_CONTENT".equals(type);
		// Revision entries use a prefix three levels up and others one level up, so every entry of
		// one file shares currentFilePath; entries of a file must arrive consecutively.
		String filePath = PathUtil.getPathPrefix(path, revision ? 3 : 1);
		// A new prefix means the previous file's entries are complete, so they are flushed before
		// switching.
		if (!StringUtil.isEqual(currentFilePath, filePath)) {
			flushRevisions();
			currentFilePath = filePath;
		}

		if (revision) {
			String rev = FileUtil.getName(FileUtil.getParent(path));
			revisionGroups.computeIfAbsent(rev, s -> new RevisionGroup(rev)).addFile(file);
			return;
		}

		// Document entries are only cached; other non-revision entries are parsed as the file's
		// Drive metadata.
		if ("DRIVE_DOCUMENT".equals(type)) { // just cache the backup file
			currentBackupFile = file;
		} else {
			try (InputStream is = openStream(new RestoreFile(file))) {
				currentFile = DriveFileUtil.parseJsonStream(is, File.class); // cache metadata
			}
		}
	}

	@SneakyThrows
	private void flushRevisions()
	{
		try {
			if (currentFilePath == null) {
				return;
			}

			// For a Google doc, when remapped or when no revision has content, the document entry
			// itself is queued and revision contents are dropped from progress; otherwise the
			// document's progress is removed and its revisions are restored.
			if (currentBackupFile != null) { // handle google doc
				if (isLocationRemapped() || revisionGroups.values().stream().noneMatch(rev -> rev.getContentRevision() != null)) {
					for (var rev : revisionGroups.values()) {
						removeProgress(rev.getContentRevision());
					}

					addFileItem(getFileSession(), currentBackupFile);
					return;
				}

				removeProgress(currentBackupFile);
			}

			// If the remapped path is not yet in the destination and the metadata has an MD5
			// checksum, a pooled id replaces the file id and old id to new id is recorded.
			if (isLocationRemapped()) {
				String path = remapPath(currentFilePath);
				if (!backupJob.existsPath(path)) {
					if (currentFile != null && currentFile.getMd5Checksum() != null) { // assign a new id when checksum is available
						String id = nextFileId();
						addRestoredFile(new RestoredFile(currentFile.getId(), id));
						currentFile.setId(id);
					}
				}
			}

			if (currentFile == null) {
				restoreJob.logger.fireHideInfoEvent("Missing file.json, will restore revisions without file metadata. File Path=" + currentFilePath);
			}

			List<RevisionGroup> list = new ArrayList<>(revisionGroups.values());
			// The element iterated last in this order is the one treated as the last revision.
			list.sort(RevisionGroup.MODIFIED_ORDER);
			Iterator<RevisionGroup> it = list.iterator();
			while (it.hasNext()) {
				RevisionGroup rev = it.next();
				String revName = rev.getKey();
				BackupFile revFile = rev.getJsonRevision();
				BackupFile contentFile = rev.getContentRevision();

				boolean lastFlag = !it.hasNext();
				// With revisions disabled, every group but the last is skipped and its content
				// progress removed.
				if (!revisionsEnabled && !lastFlag) {
					removeProgress(contentFile);
					continue;
				}

				if (contentFile == null) {
					restoreJob.logger.fireHideInfoEvent("Skip revision#" + revName + ", missing content file. File Path=" + currentFilePath);
					continue;
				}

				if (revFile == null) {
					// "File as revision" groups are expected to lack revision.json, so no message
					// is logged for them.
					if (!"File as revision".equals(revName)) {
						restoreJob.logger.fireHideInfoEvent("Missing revision.json for rev#" + revName + ", will restore revisions without revision metadata. File Path=" + currentFilePath);
					}
					currentRevision = null;
				} else {
					try (InputStream is = openStream(new RestoreFile(revFile))) {
						currentRevision = DriveFileUtil.parseJsonStream(is, Revision.class);
					}
				}

				// Read by getFullPath while the content item is being queued, so it must be set
				// before addFileItem.
				isLastRevision = lastFlag;
				addFileItem(getFileSession(), contentFile);
				it.remove();
			}

		} catch (Exception e) {
			// On any failure, content progress of every collected group is removed and the error
			// is rethrown with the file path.
			for (var rev : revisionGroups.values()) {
				removeProgress(rev.getContentRevision());
			}
			throw new Exception("Failed to restore file revisions: " + currentFilePath + ". " + e.getMessage(), e);

		} finally {
			// flush
			currentFilePath = null;
			currentFile = null;
			currentRevision = null;
			currentBackupFile = null;
			revisionGroups.clear();
		}
	}

	@Override
	protected String resolveRestorePath(String backupFilePath, String displayPath)
	{
		if (!isLocationRemapped()) {
			// In local mode the backup path is used unchanged.
			return backupFilePath;
		}

		String[] paths = StringUtil.split(backupFilePath, "/");
		String[] displayNames = StringUtil.split(displayPath, "/");
		int last = paths.length;
		// Segments are paired by index, so both paths need the same count.
		if (paths.length != displayNames.length) {
			throw new RuntimeException("[RestoreGwsDriveCmd.mkdirs] Invalid display path: " + displayPath);
		}

		// If the second-to-last segment is "revisions", the last three segments are kept raw; e.g.
		// with six segments, the first three are resolved with display names by the superclass and
		// the last three are appended.
		int revisionDepth = "revisions".equals(paths[last - 2]) ? 3 : 1;
		String restorePath = super.resolveRestorePath(StringUtil.merge(paths, "/", last - revisionDepth),
			StringUtil.merge(displayNames, "/", last - revisionDepth));
		return restorePath + "/" + StringUtil.merge(paths, "/", last - revisionDepth, revisionDepth);
	}

	@Override
	protected RestoredFile createRemoteItem(String path, String parent)
	{
		String name = FileUtil.getName(parent);
		name = CloudStorage.unescapeFileName(name);
		// Builds a plain folder whose name is parent's last segment, unescaped.
		return createFolderWithMetadata(path, parent, new File().setMimeType("application/vnd.google-apps.folder").setName(name));
	}

	private RestoredFile createFolderWithMetadata(String path, String parent, File meta)
	{
		SingleDriveBackupMgr folder = ensureRootPathsExist();
		DriveManager manager = (DriveManager) folder.getCloudMgr();
		String child = folder.getRelativePath(path);
		String name = FileUtil.getName(child);

		// An existing relative path is reused as name to name, and nothing is created.
		if (manager.getAttribute(child) != null) {
			return new RestoredFile(name, name);
		}

		// The id is preassigned from the pool so permissions can be applied to it right after the
		// folder is created.
		String id = nextFileId();
		meta.setId(id);
		manager.mkdirsFolder(FileUtil.getParent(child), meta);
		permissionHelper.apply(FileUtil.getParent(child), id, true, parent, meta.getPermissions());
		return new RestoredFile(name, id);
	}

	private String nextFileId()
	{
		if (fileIdPool.isEmpty()) { // reserve ids in a batch
			fileIdPool.addAll(((DriveManager) ensureRootPathsExist().getCloudMgr()).getFileIds());
		}
		return fileIdPool.poll();
	}

	@Override
	protected void releaseResources()
	{
		// Flushes the final pending file and the session; errors are logged and shown but not
		// rethrown, so shortcut creation still runs.
		if (currentFilePath != null) {
			try {
				flushRevisions();
				getFileSession().flush();

			} catch (Exception e) {
				String msg = DebugLog.formatException(e, true);
				restoreJob.logger.error(msg);
				restoreJob.logger.updateStatus(msg, "", -1);
			}
		}

		if (shortcutTable == null) {
			return;
		}
		RowIterator<BackupShortcut> it = null;
		try {
			it = shortcutTable.list();
			DriveManager manager = (DriveManager) ensureRootPathsExist().getCloudMgr();
			while (it.hasNext()) {
				BackupShortcut rf = it.next();
				String path = rf.getFullPath();
				// The shortcut's parent folder is two levels above its json path, remapped to the
				// destination.
				String parent = remapPath(FileUtil.getParent(FileUtil.getParent(path))); // parent only
				// The target id is stored in ExMailFrom; entries without one are skipped, and a
				// target restored in this run is replaced by its new location.
				String target = rf.getExMailFrom();
				if (target == null || target.isEmpty()) {
					continue; // target missing
				}
				RestoredFile tr = getRestoredFile(target);
				if (tr != null) {
					target = tr.getRestoredLoc();
				}

				// create shortcut
				try (InputStream is = openStream(new RestoreFile(rf))) {
					File sc = DriveFileUtil.parseJsonStream(is, File.class);
					// Converts the parent to the user-drive or shared-drive inner path depending
					// on which kind it is.
					parent = PathUtil.isUserDrivePath(parent) ? PathUtil.getUserAppInnerPath(parent) : PathUtil.getSharedDriveInnerPath(parent);
					String id = manager.makeShortcut(parent, sc, target);
					// A created shortcut is recorded under the name from getParentPathSegment.
					if (id != null) {
						String name = DriveFileUtil.getParentPathSegment(path);
						addRestoredFile(new RestoredFile(name, id));
					}
				}
			}

		} catch (Exception e) {
			// Any failure stops the remaining shortcuts; the iterator is closed in finally either
			// way.
			throw new RuntimeException("[RestoreGwsDriveCmd.addRemainingTasksAndWaitCompleted] " + e, e);

		} finally {
			if (it != null) {
				it.close();
			}
		}
	}

	public PermissionHelper getPermissionHelper()
	{
		return permissionHelper;
	}

	public GwsDocCopyDestGDriveManager getDataSource()
	{
		return dataSource;
	}

	public String getUserDomain()
	{
		return userDomain;
	}

	@Override
	protected FileRestorer createFileDownloader(DownloadFileSet fs, java.io.File heartBeatTime, String localDir, BlockDB blockDB, BlockDB indexDB)
	{
		// Every download goes through createDownloadTask, so each task carries the cached file and
		// revision metadata.
		return createDownloadTask(fs, heartBeatTime, localDir, blockDB, indexDB);
	}

	@Override
	protected SingleInstanceBackupMgr getBackupJob()
	{
		return ensureRootPathsExist();
	}
}
