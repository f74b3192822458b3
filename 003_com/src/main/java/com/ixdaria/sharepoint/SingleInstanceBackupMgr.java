/*
 * Serves one root path of a Google Workspace app: every path it receives is checked against the
 * root and made relative before it reaches the cloud manager given at construction. Listing,
 * display paths and backup records go back to the parent AbstractGwsAppBackupMgr, while paths the
 * app context marks as local go to the app context instead. Releasing an instance removes it from
 * the parent's cache.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupConfig;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.InputStream;
import java.util.Iterator;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

public class SingleInstanceBackupMgr extends AbstractCloudBackupMgr {
	protected final String rootPath;
	final AbstractGwsAppBackupMgr parent;
	
	/**
	 * A null or empty root is rejected with IllegalArgumentException, though only after the base
	 * constructor has run.
	 */
	public SingleInstanceBackupMgr(final AbstractGwsAppBackupMgr mgr,
								   final String path,
								   final ServiceCloud cloudManager) {
		super(mgr.backupSet, cloudManager);
		parent = mgr;
		if (path == null || path.isEmpty()) {
			throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance] Root path cannot be null or empty");
		}
		rootPath = path;
	}
	
	/**
	 * The manager always comes from the constructor, so this factory hook only throws.
	 */
	protected ServiceCloud createCloudManager(final BackupConfig cfg,
															final BandwidthControlSettings bc,
															final boolean isSystemDrive,
															final boolean isDefaultDrive) {
		throw new RuntimeException("[AbstractGwsAppBackupMgr.SingleInstance.getCloudManagerInstance] Should not be called!");
	}
	
	public final String getRootPath() {
		return rootPath;
	}
	
	public ServiceCloud getCloudManager() {
		return (ServiceCloud) cloudMgr;
	}
	
	/**
	 * With root 'A/B', 'A/B' maps to '' and 'A/B/c/d' maps to 'c/d'. 'A/Bc' is rejected because
	 * the prefix must end at a '/'.
	 */
	public String getRelativePath(final String path) {
		if (!rootPath.equals(path) && !path.startsWith(rootPath + "/")) {
			throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance.getRelativePath] Path '" + path + "' does not start with root path '" + rootPath + "'");
		}
		return rootPath.equals(path) ? "" : path.substring(rootPath.length() + 1);
	}
	
	@Override
	public AbstractDestination getDestination(final BackupSet bs) {
		return parent.getDestination(bs);
	}
	
	/**
	 * Returns null when the manager has no node for the path; otherwise the object carries the
	 * full path and its display path.
	 */
	@Override
	public CloudFileObject getBackupFile(final String path) {
		final CloudEntry entry = (CloudEntry) getCloudManager().getNodeInfo(getRelativePath(path));
		if (entry == null) {
			return null;
		}
		return CloudFileObject.create(path, getDisplayPath(path, entry.getDisplayName2()), entry);
	}
	
	@Override
	public Iterator listFiles(final String path, final String startFileName, final String endFileName) {
		return listFiles(path, startFileName, endFileName, false);
	}
	
	@Override
	public Iterator listFiles(final String path,
							  final String startFileName,
							  final String endFileName,
							  final boolean ignoreSystemFile) {
		// Delegates to the parent, so the iterator resolves display paths through this instance.
		return parent.newFileIterator(path, startFileName, endFileName, ignoreSystemFile, this);
	}
	
	@Override
	public boolean fileExists(final String path) throws CloudException2 {
		return getCloudManager().existsPath(getRelativePath(path));
	}
	
	@Override
	public boolean moveFile(final String path, final String newPath) throws CloudException2 {
		return fileExists(getCloudManager().joinPath(path, newPath));
	}
	
	@Override
	public InputStream openRange(final String path, final long length) throws CloudException2 {
		return getCloudManager().openRange(getRelativePath(path), length);
	}
	
	@Override
	public InputStream openFile(final String path) throws CloudException2 {
		return getCloudManager().openFile(getRelativePath(path));
	}
	
	public CloudEntry getAttributes(final String path) {
		return (CloudEntry) getCloudManager().getNodeInfo(getRelativePath(path));
	}
	
	/**
	 * Removing the root from the parent's map lets a later getInstance build a new instance for
	 * it.
	 */
	@Override
	public void release() {
		super.release();
		parent.instances.remove(rootPath);
	}
	
	/**
	 * cfn must be a DisplayPathItem. Local paths are converted by the app context from a freshly
	 * fetched file object. Other paths go to the parent's app-specific converter, after which the
	 * display path is overwritten with the one cfn carries.
	 */
	@Override
	public BackupFileLocal convertToBackupFile(final CloudFileObject cfn,
											   final String path,
											   final String displayPath,
											   final BackupTimestamp ts) {
		if (!(cfn instanceof DisplayPathItem)) {
			throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance.convertFileAttributeToBackupFile] Invalid cloud file node type: " + cfn.getClass().getName() + ", path: " + path);
		}
		if (parent.appContext.isLocalPath(path)) {
			try {
				final BackupFileLocal bf =
					parent.appContext.convertToBackupFile(parent.appContext.getFileObject(path), path, displayPath, ts);
				return bf;
			}
			catch (CloudException2 e) {
				throw new RuntimeException("[AbstractGwsAppBackupMgr.SingleInstance.convertFileAttributeToBackupFile] Failed to get cloud file node" + path, e);
			}
		}
		final BackupFileLocal bf = parent.convertToBackupFile(cfn, path, displayPath, ts);
		bf.setDisplayPath(((DisplayPathItem) cfn).getDisplayPath());
		return bf;
	}
	
	@Override
	public FileAttribute getFileInfo(final String path) {
		return getAttributes(path);
	}
	
	@Override
	public CloudManager getCloudMgr() {
		return getCloudManager();
	}
	
	/**
	 * Local paths are resolved by the app context; all others use the parent's buildDisplayPath
	 * with this instance's manager.
	 */
	public String getDisplayPath(final String path, final String displayName) {
		if (parent.appContext.isLocalPath(path)) {
			return parent.appContext.resolvePath(path, displayName);
		}
		return parent.buildDisplayPath(getCloudManager(), path, displayName);
	}

	@Override
	protected CloudManager getCloudManagerInstance(BackupConfig bkConfig, BandwidthControlSettings bc, boolean isSystemDrive, boolean isDefaultDrive) {
		return createCloudManager(bkConfig, bc, isSystemDrive, isDefaultDrive);
	}
}
