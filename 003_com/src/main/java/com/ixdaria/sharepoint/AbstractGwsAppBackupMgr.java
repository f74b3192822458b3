/*
 * Serves one Google Workspace app's backup by splitting its paths among SingleInstanceBackupMgr
 * objects, one per root path, cached in the instances map. Each file operation calls getInstance,
 * which asks the subclass's rootPathFor for the root of the path's parent, builds the instance
 * once through createManager and createInstance, and then delegates to it. Listing returns a
 * BackupFileIterator2 over the instance's cloud manager listing. Display paths and backup records
 * come back through the subclass hooks buildDisplayPath and convertToBackupFile. release tears
 * down every cached instance and empties the map.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.afc.io.BandwidthControl;
import com.ixdaria.afc.util.FileOptions;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupConfig;
import com.ixdaria.obx.core.backup.file.NodeIterator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

public abstract class AbstractGwsAppBackupMgr extends AbstractCloudBackupMgr
	implements SubCmdMarker
{
	protected final BackupConfig config;
	/**
	 * Shared app context that supplies the session, cache dir, auth store, file objects for paths
	 * and user names.
	 */
	protected final GwsBackupMgr appContext;
	/**
	 * Maps each root path to its SingleInstanceBackupMgr. Only getInstance adds entries; an
	 * instance's own release or the release here removes them.
	 */
	protected final ConcurrentHashMap instances = new ConcurrentHashMap();
	
	protected AbstractGwsAppBackupMgr(final BackupSet bSet,
									  final BackupConfig bkConfig,
									  final GwsBackupMgr gAppX) throws IOException {
		super(bSet, bkConfig);
		config = bkConfig;
		appContext = gAppX;
	}

	protected ServiceCloud createCloudManager(final BackupConfig cfg,
															final BandwidthControlSettings bc,
															final boolean isSystemDrive,
															final boolean isDefaultDrive) {
		return null;
	}

	public ServiceCloud getCloudManager() {
		throw new UnsupportedOperationException("[AbstractGwsAppBackupMgr] Unsupported");
	}

	@Override
	public AbstractDestination getDestination(final BackupSet bs) {
		return bs.getGoogleWorkspaceSource();
	}
	
	@Override
	public CloudFileObject getBackupFile(final String path) throws CloudException2 {
		return appContext.getFileObject(path);
	}

	/**
	 * Maps a parent path to the root path of the instance that owns it. A null or empty result
	 * makes getInstance fail with CloudException2.
	 */
	protected abstract String rootPathFor(final String cachedPath);
	
	/**
	 * The root is resolved from the parent of path, so path names an item under that root rather
	 * than the root itself.
	 */
	protected SingleInstanceBackupMgr getInstance(final String path) throws CloudException2 {
		final String rootPath = rootPathFor(FileUtil.getParentPath(path));
		if (rootPath == null || rootPath.isEmpty()) {
			throw new CloudException2("Invalid root path: " + rootPath);
		}
		try {
			// computeIfAbsent applies the function at most once per root path, and
			// ConcurrentHashMap may make other callers for the same key wait meanwhile. The
			// function may not throw checked exceptions, hence the wrap below.
			final SingleInstanceBackupMgr instance = (SingleInstanceBackupMgr) instances.computeIfAbsent(
				rootPath,
				s -> {
					try {
						// The session supplies the progress listener and the account. Each new
						// manager gets a fresh buffer pool and a bandwidth control converted from
						// the backup set's settings.
						final CloudSession2 cSess = (CloudSession2) appContext.getSession();
						final ServiceCloud cloudManager =
							createManager(
								rootPath,
								new File(config.dataDir),
								CloudManager.newBufferPool(),
								cSess.getProgressListener(),
								BandwidthControlConverter.toBandwidthControl(backupSet.getBandwidthControlSettings()),
								config.systemDrive,
								cSess.getAccount());
						return createInstance(rootPath, cloudManager);
					}
					catch (IOException e) {
						throw new RuntimeException(e);
					}
				});
			return instance;
		}
		catch (RuntimeException e) {
			final Throwable cause = e.getCause();
			CloudException2 ex = null;
			if (cause instanceof CloudException2) {
				ex = (CloudException2) cause;
			}
			else if (cause != null) {
				ex = new CloudException2(cause.toString(), cause);
			}
			else {
				ex = new CloudException2(e.toString(), e);
			}
			throw ex;
		}
	}
	
	/**
	 * Builds the cloud manager for one root path; it is called only from getInstance, inside the
	 * map's compute step.
	 */
	protected abstract ServiceCloud createManager(final String rootPath,
																final File cacheDir,
																final FileOptions options,
																final ProgressListener2 pl2,
																final BandwidthControl bwControl,
																final boolean isSystemDrive,
																final CloudSettings account)
		throws CloudException2;
	
	/**
	 * Wraps a newly built manager into the instance that is cached for rootPath.
	 */
	protected abstract SingleInstanceBackupMgr createInstance(final String rootPath,
															  final ServiceCloud manager);
	
	@Override
	public Iterator listFiles(final String path, final String startFileName, final String endFileName)
		throws CloudException2 {
		return listFiles(path, startFileName, endFileName, false);
	}
	
	@Override
	public Iterator listFiles(final String path,
							  final String startFileName,
							  final String endFileName,
							  final boolean ignoreSystemFile) throws CloudException2 {
		// Appending '/dummy' makes getInstance's parent-path lookup hand rootPathFor the path
		// itself rather than its parent.
		final SingleInstanceBackupMgr instance = getInstance(path + "/dummy");
		final Iterator iterator = instance.listFiles(path, startFileName, endFileName, ignoreSystemFile);
		return iterator;
	}

	/**
	 * Lists the directory relative to the instance's root through its cloud manager. The resulting
	 * node is wrapped in a BackupFileIterator2 that rebuilds full and display paths.
	 */
	protected NodeIterator newFileIterator(final String path,
										   final String displayPath,
										   final String filter,
										   final boolean ignoreSystemFile,
										   final SingleInstanceBackupMgr instance) {
		final CloudEntryNode node = instance.getCloudManager().list(
			instance.getRelativePath(path),
			false,
			false,
			ignoreSystemFile,
			filter,
			null);
		final BackupFileIterator2 iterator = new BackupFileIterator2(this, path, node, instance, ignoreSystemFile);
		return iterator;
	}

	@Override
	public boolean fileExists(final String path) throws CloudException2 {
		final SingleInstanceBackupMgr instance = getInstance(path);
		final boolean ret = instance.fileExists(path);
		return ret;
	}

	@Override
	public boolean moveFile(final String path, final String newPath) throws CloudException2 {
		final boolean ret = this.fileExists(((CloudSession2) appContext.getSession()).joinPath(path, newPath));
		return ret;
	}

	@Override
	public InputStream openRange(final String path, final long length) throws CloudException2 {
		final SingleInstanceBackupMgr instance = getInstance(path);
		final InputStream in = instance.openRange(path, length);
		return in;
	}

	@Override
	public InputStream openFile(final String path) throws CloudException2 {
		final SingleInstanceBackupMgr instance = getInstance(path);
		final InputStream in = instance.openFile(path);
		return in;
	}

	public CloudEntry getFileAttributes(final String path) throws CloudException2 {
		final SingleInstanceBackupMgr instance = getInstance(path);
		final CloudEntry attr = instance.getAttributes(path);
		return attr;
	}

	@Override
	public boolean isTransferResumable() {
		return instances.isEmpty();
	}
	
	/**
	 * SneakyThrows lets the stored checked exception escape even though release declares none.
	 */
	@Override
	@SneakyThrows
	public void release() {
		// release every instance and rethrow the first failure after clearing
		Exception exception = null;
		// Each instance's release also removes it from this map during the loop. ConcurrentHashMap
		// iteration tolerates that without ConcurrentModificationException.
		for (Object obj: instances.values()) {
			try {
				((SingleInstanceBackupMgr) obj).release();
			}
			catch (Exception e) {
				if (exception == null) {
					exception = e;
				}
			}
		}
		// The map is cleared after the loop, so instances whose release failed are dropped too and
		// a later getInstance builds new ones.
		instances.clear();
		if (exception != null) {
			throw exception;
		}
	}
	
	/**
	 * App-specific display path for a path outside the local paths, called by
	 * SingleInstanceBackupMgr.getDisplayPath with that instance's manager.
	 */
	protected abstract String buildDisplayPath(final ServiceCloud cm,
											   final String path,
											   final String displayName);

	@Override
	public abstract BackupFileLocal convertToBackupFile(final CloudFileObject fo,
														final String path,
														final String displayPath,
														final BackupTimestamp backupTs);
	
	@Override
	public File getCacheDir() {
		return appContext.getCacheDir();
	}
	
	@Override
	public SQLiteStore getAuthInfo() {
		return appContext.getStore();
	}
	
	/**
	 * Encodes each item in place with CloudManager.encodeIllegal, so the caller's array is
	 * changed, then joins the items with '/'. For example, items {a, b} become 'a/b' after
	 * encoding.
	 */
	protected String joinPath(final String[] items) {
		for (int i = 0; i < items.length; i++) {
			items[i] = CloudManager.encodeIllegal(items[i]);
		}
		return StringUtil.join((Object[]) items, "/");
	}
	
	protected String encodeName(final String email) {
		return appContext.getUserName(email);
	}

	@Override
	public FileAttribute getFileInfo(final String path) throws CloudException2 {
		return getFileAttributes(path);
	}

	/**
	 * Calls getCloudManager, so it throws UnsupportedOperationException as well.
	 */
	@Override
	public CloudManager getCloudMgr() {
		return getCloudManager();
	}
	
	@Override
	protected CloudManager getCloudManagerInstance(BackupConfig bkConfig, BandwidthControlSettings bc, boolean isSystemDrive, boolean isDefaultDrive) {
		return createCloudManager(bkConfig, bc, isSystemDrive, isDefaultDrive);
	}
}
