package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.BandwidthControlConverter;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.File;
import lombok.SneakyThrows;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base for backup managers that read a backup source through a cloud manager. CM is the manager
 * type and F the file attribute type it returns. It also serves backup tasks as content reader and
 * path resolver.
 */
public abstract class AbstractCloudBackupMgr<CM extends CloudStorage<? extends F, ?>, F extends FileAttribute>
		implements ContentReader, BackupPathResolver {
	/**
	 * Read once, when the class loads. Only the value "true", in any case, turns on the console
	 * trace in listPaths.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr.debug"));

	protected BackupSet backupSet = null;

	/**
	 * the cloud manager used to access the cloud storage
	 */
	protected CM cloudMgr = null;
	protected RestoreLocation restoreLocation = null;
	protected ModelEventDispatcher callback = null;
	/** The restore's report logger in the 008 form (008 twin: ReportLogger callbackHandler), kept as the 008 copy keeps it. */
	protected com.ixdaria.backup.cmd.ReportLogger callbackHandler = null;
	protected BackupFileEvent eventListeners = new BackupFileEvent();

	private static int instanceCount = 0;

	/**
	 * Wraps a cloud manager that already exists. Both arguments are required, and nothing else is
	 * derived from the backup set.
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, CM cldmgr) {
		if (bSet == null) {
			throw new IllegalArgumentException("[AbstractCloudBackupMgr] bSet cannot be NULL.");
		}

		if (cldmgr == null) {
			throw new IllegalArgumentException("[AbstractCloudBackupMgr] cldmgr cannot be NULL.");
		}

		backupSet = bSet;
		cloudMgr = cldmgr;
	}

	/**
	 * Opens the source in read-only mode under the given directory.
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, String dir) {
		this(bSet, dir, true);
	}

	protected AbstractCloudBackupMgr(BackupSet bSet, String dir, boolean readOnly) {
		this(bSet, new CloudInitInfo(null, dir, readOnly));
	}

	/**
	 * Builds the cloud manager from initInfo and fills in any missing access info or path from the
	 * backup set. initInfo is changed in place and must not be null.
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, CloudInitInfo initInfo) {
		if (bSet == null) {
			throw new IllegalArgumentException("[AbstractCloudBackupMgr] bSet cannot be NULL.");
		}

		backupSet = bSet;

		// Looked up once. The destination is required only when the access info or the path has to
		// be derived from it.
		AbstractDestination dst = findDestination(bSet);

		if (initInfo.accessInfo == null) {
			if (dst == null) {
				throw new RuntimeException("[AbstractCloudBackupMgr] " + "Source settings is not defined in backup set.");
			}

			initInfo.accessInfo = bSet.getAccessInfo(dst);
		}

		/*
		 * If no path is defined, derive a temporary path, preferring the first destination of the backup set
		 * as base.
		 */
		if (initInfo.path == null || "".equals(initInfo.path)) {
			if (dst == null) {
				throw new RuntimeException("[AbstractCloudBackupMgr] " + "Source settings is not defined in backup set.");
			}

			// Falls back to the tracker destination when the destination list is null or empty, or
			// its first entry is null.
			AbstractDestination dstToUse = dst;

			final List<? extends AbstractDestination> lDst = bSet.getDestinationSettings().getDestinationList();
			if (lDst != null && !lDst.isEmpty()) {
				AbstractDestination dstFirst = lDst.get(0);
				if (dstFirst != null) {
					dstToUse = dstFirst;
				}
			}

			initInfo.path = AbstractCommandInfo.getRelativeTempPath(bSet, dstToUse, null);
		}

		// The login checks for top directory existence and bucket location come from the backup
		// set settings.
		cloudMgr = createCloudMgr(initInfo, bSet.getBandwidthControlSettings(), bSet.isEnsureTopDirExistenceInLogin(), bSet.isVerifyBucketLocationInLogin());
	}

	/**
	 * A null rSet makes the delegated constructor throw before the restore location is checked.
	 * The secured flag is passed on as the read-only flag.
	 */
	protected AbstractCloudBackupMgr(RestoreSet rSet, IAccessInfo accessInfo, RestoreLocation restoreLocation, String dir, ModelEventDispatcher callback, boolean secured) {
		this((rSet != null ? rSet.getBackupSet() : null), new CloudInitInfo(accessInfo, dir, secured));

		// The check sits after this(...) because Java requires the delegating call to come first.
		// A null location therefore fails only after the cloud manager is built.
		if (restoreLocation == null) {
			throw new IllegalArgumentException("[AbstractCloudBackupMgr.constructor] Restore location is required.");
		}

		this.restoreLocation = restoreLocation;
		this.callback = callback;
	}

	/**
	 * The 008 restore constructor (008 twin AbstractCloudBackupMgr(RestoreSet, IAccessInfo, RestoreLocation, String,
	 * ReportLogger, boolean); obcs.CloudFileBackupMgr calls it): the report logger in place of the model dispatcher.
	 */
	protected AbstractCloudBackupMgr(RestoreSet rSet, IAccessInfo accessInfo, RestoreLocation restoreLocation, String dir, com.ixdaria.backup.cmd.ReportLogger handler, boolean secured) {
		this(rSet, accessInfo, restoreLocation, dir, (ModelEventDispatcher) null, secured);
		this.callbackHandler = handler;
	}

	/**
	 * Called from a constructor, so an override runs before the subclass's own fields are
	 * initialised. The cast to CM is unchecked and does not fail here; a mismatched type shows up
	 * later as ClassCastException where the manager is used.
	 */
	protected CM createCloudMgr(CloudInitInfo initInfo, BandwidthControlSettings bwSettings, boolean ensureTopdirExistence, boolean confirmBucketForLogin) {
		return (CM) CloudStorage.createManager(initInfo.accessInfo, new File(initInfo.path),
				CloudStorage.newTaskPool(), CloudStorage.toCloudOptions(new CloudEvent()),
				BandwidthControlConverter.convertBandwidthSettings(bwSettings),
				null, null, ensureTopdirExistence, confirmBucketForLogin,
				true, initInfo.readOnly);
	}

	public CM getCloudMgr() {
		return cloudMgr;
	}

	/**
	 * @return The AbstractDestination to be used for tracker location
	 */
	public abstract AbstractDestination findDestination(BackupSet bSet);

	/**
	 * Returns a CloudFile for the given path.
	 * <p/>
	 * The equivalent of finding a file object by path.
	 *
	 * @param path relative path either for file or directory
	 * @return the CloudFile found
	 */
	public abstract FileEntry getCloudObject(String path);

	/**
	 * Lists the objects in the given path.
	 *
	 * @param source            either the Bucket or a Directory path
	 * @param sourceParentMs
	 * @param filter            filter patterns
	 * @param containsDirectory to specify if the list of files to be returned should include directories
	 * @return an iterator of the filtered objects
	 */
	public abstract Iterator<? extends FileEntry> listObjects(String source, String sourceParentMs, String filter, boolean containsDirectory);

	/**
	 * Lists the objects in the given path.
	 *
	 * @param sourcePath either the Bucket or a Directory path
	 * @param parentMs
	 * @param filter     filter patterns
	 * @return an iterator of the filtered objects
	 */
	public abstract Iterator<? extends FileEntry> listObjects(String sourcePath, String parentMs, String filter);

	public boolean existsPath(String path) {
		return cloudMgr.exists(path);
	}

	/** Whether child exists in the folder parent; goes through existsPath, so subclasses' path mapping applies. */
	public boolean existsChild(String parent, String child) {
		return existsPath(com.ixdaria.afc.util.FileUtil.getChildName(parent, child, '/'));
	}

	/**
	 * Relocates the object found at pathA to the given pathB.
	 *
	 * @param pathA target object to move
	 * @param pathB new object location to move to
	 * @return True if the object was moved successfully.
	 */
	@SneakyThrows // CloudException of the full-path rename (008 twin: cloudMgr.rename(oldpath, newpath))
	public boolean moveObject(String pathA, String pathB) {
		return cloudMgr.renameTo(pathA, pathB);
	}

	/**
	 * Gets an input stream for the data of the given path.
	 *
	 * @param path  the path of the content to retrieve
	 * @param range the position passed to the cloud manager
	 * @return an InputStream object to read from
	 */
	@Override
	@SneakyThrows // CloudException; 008 twin calls cloudMgr.openStream(srcPath, posOffset) here, BackupSet passes the content size
	public InputStream openContent(String path, long range) {
		return cloudMgr.openStream(path, range);
	}

	/**
	 * Gets an input stream for the data of the given path.
	 *
	 * @param path the path of the content to retrieve
	 * @return an InputStream object to read from
	 */
	@Override
	@SneakyThrows // CloudException, as ContentReader.openFileStream declares it (IOException); the subclasses' delegating forms keep their throws-free signature
	public InputStream openFileStream(String path) {
		return cloudMgr.openStream(path);
	}

	/**
	 * Returns the file attribute for the given path
	 *
	 * @param path full path to find
	 * @return found file attribute
	 */
	public F getFileAttribute(String path) {
		return cloudMgr.getAttribute(path);
	}

	/**
	 * Determines if the manager uses cache
	 *
	 * @return
	 */
	public boolean isCacheEnabled() {
		if (cloudMgr instanceof AbstractCachedCloudManager) {
			return ((AbstractCachedCloudManager) cloudMgr).isShutdown();
		}
		return false;
	}

	/**
	 * Writes out what the manager holds back before the job reads its records (008 copy: the cloud manager's write
	 * buffer, cloudMgr.getWriteBuffer().flush(), a member no class has). The base buffers nothing; the managers that do
	 * override it: SingleDriveBackupMgr commits its display-name table, the GWS composites flush their app managers.
	 */
	public void flushPending() {
	}

	/**
	 * Closes the underlying cloud manager.
	 */
	@Override
	public void finish() {
		if (cloudMgr != null) {
			cloudMgr.shutdown();
		}
	}

	@Override
	public List<String> listPaths(String dir, String filter, boolean includeDir) {
		List<String> paths = new ArrayList<String>();
		// Any Throwable, Errors included, stops the listing and is passed on to the caller, so an
		// empty list means an empty directory.
		try {
			Iterator<? extends FileEntry> itPaths = listObjects(dir, null, filter, includeDir);
			try {
				while (itPaths.hasNext()) {
					String path = itPaths.next().getPath();
					paths.add(path);
				}
			} finally {
				// Refreshable iterators are refreshed in finally, so this also happens after a
				// partial listing.
				if (itPaths instanceof Refreshable) {
					Refreshable rec = (Refreshable) itPaths;
					rec.refresh();
				}
			}
		} catch (Throwable e) {
			if (debugEnabled) {
				System.out.println("[AbstractCloudBackupMgr.listDataSrc] " +
						"Fail to list cloud file of the path \"" + dir + "\". Reason = \"" + e.getMessage() + "\"");
			}
			// passed on, so a partial list is never returned as if complete
			throw new RuntimeException("[AbstractCloudBackupMgr.listDataSrc] Fail to list cloud file of the path \"" + dir + "\".", e);
		}
		return paths;
	}

	/**
	 * Convert a Cloud File to Backup File.
	 *
	 * @param cf
	 * @param path
	 * @return <code>BackupFileLocal<code> converted from cloud file.
	 */
	public BackupFileLocal convertToBackupFile(FileEntry cf, String parent, String path, BackupSetEventDispatcher dispatcher) {
		// cf and its attribute must not be null.
		FileAttribute fa = cf.getAttribute();

		/*
		 * Set file system object type.
		 */
		final String fso;
		// "T" marks a directory and "F" anything else. The same letters are used for the record
		// written by CurrentFileRecordTask.
		if (fa.getFileSystemObjectType().isDir()) {
			fso = "T";
		} else {
			fso = "F";
		}
		DebugLog2.debug("convertFileToBackupFile sType ", fso);

		long mTime = fa.getLastModified();
		long size = fa.getSize();
		String permission = (fa instanceof DropboxFileAttribute) ? ((DropboxFileAttribute) fa).getPermissions() : ""; // only the Dropbox attribute carries permissions (shared members)
		long lastUpdateTime = fa.getSize();

		// Only type, path, modification time as a decimal string, size in both size slots,
		// permission, update time and parent are filled. Every other field is an empty string or
		// -1.
		BackupFileLocal bFile =
				new BackupFileLocal(
						fso,
						"",
						path,
						Long.toString(mTime),
						-1,
						"",
						false,
						"",
						size,
						size,
						"",
						-1,
						-1,
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						permission,
						"",
						Long.toString(lastUpdateTime),
						"",
						"",
						parent,
						""
				);

		String displayName = cf.getDisplayName();
		// Set only when the display name is non-null and differs from the plain name.
		if (displayName != null && !displayName.equals(cf.getName())) {
			bFile.setDisplayName(displayName);
		}

		// convert additional attribute
		int targetType = 1;
		// An object that is not a link gets type 0 for a directory and 2 otherwise, target type 1,
		// and empty target paths.
		int type = fa.getFileSystemObjectType().isDir() ? 0 : 2;
		String targetPath = "";
		String targetCanonicalPath = "";

		// only use with real DropboxFileAttribute
		if (fa instanceof DropboxFileAttribute && fa.isLink()) {
			// For a Dropbox link, the target path doubles as the canonical path. The original type
			// moves to targetType before type becomes 113. Example: a linked directory ends with
			// type 113 and target type 0.
			DropboxFileAttribute dbFa = (DropboxFileAttribute) fa;
			targetPath = dbFa.getLinkTarget();
			targetCanonicalPath = targetPath;
			// a link keeps the object type as its target type
			targetType = type;
			type = 113;
		}

		// Narrowed to byte; every value set above fits.
		bFile.setFileSystemObjectType((byte) type);
		bFile.setFileSystemObjectTargetPath(targetPath);
		bFile.setFileSystemObjectTargetCanonicalPath(targetCanonicalPath);
		bFile.setFileSystemObjectTargetType((byte) targetType);
		DebugLog2.debug("convertFileToBackupFile ", bFile.toString());
		// Listeners receive the fully populated record before it is returned.
		eventListeners.notifyListeners(bFile);

		return bFile;
	}

	public File getTempDir() {
		return cloudMgr.getDirectory(); // the manager's working directory, where its temp store lives
	}

	public TempDatabase getTempDb() {
		// Assumes the manager's temp database is a TempDatabase; any other kind throws
		// ClassCastException.
		return (TempDatabase) cloudMgr.getTempStorage();
	}

	public void addListener(BackupFileListener l) {
		eventListeners.addListener(l);
	}

}
