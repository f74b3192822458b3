/*
 * Adapts the OneDrive cloud manager to callers that use absolute paths under one root. Each
 * path-based operation first maps its path to the form relative to the root, then calls the
 * manager or the inherited method. Results such as file entries and listings keep the absolute
 * path. The manager is either passed in or built from OAuth parameters through createCloudMgr.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.onedrive.OneDriveFileAttribute;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.backup.file.CreateOAuthCloudManagerParam;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Wrapper of the OneDrive cloud manager that works on paths under a root path.<br>
 */
public class Office365OneDrivePersonalBackupMgr extends com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr implements IOffice365Constants {

	/**
	 * Must be non-null. Every path handled here must equal it or start with it followed by a
	 * slash.
	 */
	private final String rootPath;

	public Office365OneDrivePersonalBackupMgr(BackupSet backupSet, M365OneDrivePersonalManager cloudMgr, String rootPath) {
		super(backupSet, cloudMgr);
		this.rootPath = rootPath;
	}

	public Office365OneDrivePersonalBackupMgr(BackupSet backupSet, AppCredentials credentials, AbstractAppCredentials exAuthCredentials, final String proxyHost, boolean useProxy, final String rootPath) {
		super(backupSet, new CreateOAuthCloudManagerParam(credentials, exAuthCredentials, proxyHost, useProxy));
		this.rootPath = rootPath;
	}

	/**
	 * Converts an absolute path 
	 * to its path relative to the root path.
	 */
	private String toRelativePath(final String absolutePath) {
		// With root /r, the path /r/a is passed to lTrim along with the prefix /r/, and /r itself
		// maps to the empty string. The paths /rx and null throw IllegalArgumentException, because
		// the slash is part of the test.
		if (absolutePath != null && absolutePath.startsWith(rootPath + "/"))
			return StringUtil.lTrim(absolutePath, rootPath + "/");
		else if (rootPath.equals(absolutePath))
			return "";
		else
			throw new IllegalArgumentException("Invalid OneDrive path: " + absolutePath);
	}

	protected M365OneDrivePersonalManager createCloudManager(CloudInitInfo arg, final BandwidthControlSettings bandwidthSettings, final boolean pathBasedAccess, final boolean isPathUpdate) {
		// Only OAuth parameters are accepted. Any other CloudInitInfo, including null, throws
		// IllegalArgumentException.
		if (!(arg instanceof CreateOAuthCloudManagerParam))
			throw new IllegalArgumentException("[Office365OneDrivePersonalBackupMgr.getCloudManagerInstance] param is not instance of CreateOAuthCloudManagerParam");

		CreateOAuthCloudManagerParam param = (CreateOAuthCloudManagerParam) arg;

		// Each manager gets a new task pool, options built from a fresh CloudEvent, and bandwidth
		// settings converted by BandwidthControlConverter.
		return new M365OneDrivePersonalManager(param.credentials, param.authCredentials, new File(param.localPath), CloudStorage.newTaskPool(), CloudStorage.toCloudOptions(new CloudEvent()), BandwidthControlConverter.convertBandwidthSettings(bandwidthSettings), param.useProxy);
	}

	public M365OneDrivePersonalManager getOneDriveManager() {
		return (M365OneDrivePersonalManager) this.cloudMgr;
	}

	@Override
	public AbstractDestination findDestination(final BackupSet backupSet) {
		// Uses the backupSet argument rather than the set given to the constructor, and returns
		// its Exchange Online destination.
		AbstractDestination dest = backupSet.getOffice365ExchangeOnlineDestination();

		return dest;
	}

	@Override
	public FileEntry getCloudObject(final String path) {
		final String usrPath = toRelativePath(path);
		// The lookup uses the relative path, while the returned entry keeps the absolute one. A
		// missing attribute yields null.
		FileAttribute item = ((M365OneDrivePersonalManager) cloudMgr).getAttribute(usrPath);

		return item != null ? FileEntry.create(path, item) : null;
	}

	@Override
	public Iterator<com.ixdaria.obx.core.backup.office365.CloudNode> listObjects(final String parentPath, final String regex, final String fromPath) {
		// The three-argument form keeps dummy directories by passing false.
		return listObjects(parentPath, regex, fromPath, false);
	}

	@Override
	public Iterator<com.ixdaria.obx.core.backup.office365.CloudNode> listObjects(final String parentPath, final String regex, final String fromPath, final boolean ignoreDummyDir) {
		final String usrParentPath = toRelativePath(parentPath);
		// The listing runs on the relative parent path, but the iterator receives the absolute
		// parent so its nodes stay absolute.
		final RowIterator itr = ((M365OneDrivePersonalManager) cloudMgr).listFiles(usrParentPath, false, false, ignoreDummyDir, fromPath, null);
		return new OneDriveObjectIterator(this, parentPath, itr);
	}

	@Override
	public boolean existsPath(final String path) {
		// existsPath, openContent and openFileStream each pass the relative path to the inherited
		// method, so a path outside the root throws before any cloud call.
		final String usrPath = toRelativePath(path);
		return super.existsPath(usrPath);
	}

	@Override
	public boolean moveObject(final String from, final String to) {
		// rename returns the new path, which must lie under the root or toRelativePath throws. The
		// relative source and new paths become the base move's two arguments.
		final String newUsrPath = ((M365OneDrivePersonalManager) cloudMgr).rename(from, to);

		final String srcName = toRelativePath(from);
		final String destName = toRelativePath(newUsrPath);

		// Do renaming instead
		return super.moveObject(srcName, destName);
	}

	@Override
	public InputStream openContent(final String path, final long offset) {
		final String usrPath = toRelativePath(path);
		return super.openContent(usrPath, offset);
	}

	@Override
	public InputStream openFileStream(final String path) {
		final String usrPath = toRelativePath(path);
		return super.openFileStream(usrPath);
	}

	public OneDriveFileAttribute getFileAttribute4(final String path) {
		final String usrPath = toRelativePath(path);
		// The inherited lookup receives the relative path, and its result is cast to
		// OneDriveFileAttribute.
		return (OneDriveFileAttribute) super.getFileAttribute(usrPath);
	}

	@Override
	public BackupFileLocal convertToBackupFile(final FileEntry cloudFile, final String relRootPath, final String absRootPath, final BackupSetEventDispatcher backupSetEventDispatcher) {
		return super.convertToBackupFile(cloudFile, relRootPath, absRootPath, backupSetEventDispatcher);
	}

	@Override
	public FileAttribute getFileAttribute(final String path) {
		// Going through getFileAttribute4, which calls the inherited getFileAttribute, avoids
		// calling this override again.
		return getFileAttribute4(path);
	}

	@Override
	public CloudStorage getCloudMgr() {
		return getOneDriveManager();
	}

	@Override
	protected CloudStorage createCloudMgr(CloudInitInfo arg, final BandwidthControlSettings bandwithControlSettings, final boolean autoDetect, final boolean createHomePath) {
		// Delegates to createCloudManager, so the same OAuth parameter check applies.
		return createCloudManager(arg, bandwithControlSettings, autoDetect, createHomePath);
	}

}
