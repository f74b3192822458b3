// Written for this build: the Outlook manager of one user ("Office 365/Users/<user>/Outlook"),
// the Outlook counterpart of Office365OneDrivePersonalBackupMgr, that Office365BackupMgr,
// OutlookBackup and the Outlook restore (RestoreOutlookCmd, OutlookRestoreFileSet) use; members
// taken from those callers.
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttribute;
import com.ixdaria.afc.cloud.office365.outlook.OutlookManager;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;
import com.ixdaria.afc.cloud.restclient.AccessTokenProvider;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractNodeIterator;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.backup.file.CreateOAuthCloudManagerParam;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Wrapper of the Outlook cloud manager that works on paths under a root path. Every path given
 * to it must equal the root path or lie under it; it is cut to a relative path before it reaches
 * the cloud manager.
 */
public class OutlookRestoreTarget extends com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr implements IOffice365Constants {

	private final String rootPath;

	public OutlookRestoreTarget(BackupSet backupSet, OutlookManager cloudMgr, String rootPath) {
		super(backupSet, cloudMgr);
		this.rootPath = rootPath;
	}

	/**
	 * The OAuth form (Office365BackupMgr): the manager is built from the app credentials and the
	 * token source of the Exchange REST client, in the working folder given; the flag is the
	 * manager's cache flag (003 twin OutlookBackupMgr passes its flag as OutlookManager's last
	 * argument).
	 */
	public OutlookRestoreTarget(BackupSet backupSet, AppCredentials credentials, AbstractAppCredentials authCredentials, String workingDir, boolean cache, String rootPath) {
		super(backupSet, new CreateOAuthCloudManagerParam(credentials, authCredentials, workingDir, cache));
		this.rootPath = rootPath;
	}

	/**
	 * Called from the base constructor: only OAuth parameters build an Outlook manager; its
	 * requests send the tokens of the given token source.
	 */
	@Override
	protected OutlookManager createCloudMgr(CloudInitInfo initInfo, BandwidthControlSettings bwSettings, boolean ensureTopdirExistence, boolean confirmBucketForLogin) {
		if (!(initInfo instanceof CreateOAuthCloudManagerParam))
			throw new IllegalArgumentException("[OutlookRestoreTarget.createCloudMgr] param is not instance of CreateOAuthCloudManagerParam");

		CreateOAuthCloudManagerParam param = (CreateOAuthCloudManagerParam) initInfo;
		return new OutlookManager(param.credentials, new TokenRestClient(param.authCredentials), new File(param.localPath), CloudStorage.newTaskPool(),
			CloudStorage.toCloudOptions(new CloudEvent()), BandwidthControlConverter.convertBandwidthSettings(bwSettings), param.useProxy);
	}

	/**
	 * The REST client the Outlook managers take: it carries only the token source (its requests'
	 * access token); the access settings go to the managers separately.
	 */
	private static class TokenRestClient extends RestClient {
		TokenRestClient(AccessTokenProvider credentials) {
			super(credentials, null);
		}

		@Override
		public MediaType getMediaType() {
			return MediaType.APPLICATION_JSON_TYPE;
		}
	}

	/** With root "/A", "/A/b" gives "b" and "/A" gives ""; "/AB" and null throw. */
	private String toRelativePath(final String absolutePath) {
		if (absolutePath != null && absolutePath.startsWith(rootPath + "/"))
			return StringUtil.lTrim(absolutePath, rootPath + "/");
		else if (rootPath.equals(absolutePath))
			return "";
		else
			throw new IllegalArgumentException("Invalid Outlook path: " + absolutePath);
	}

	public OutlookManager getOutlookManager() {
		return (OutlookManager) this.cloudMgr;
	}

	@Override
	public AbstractDestination findDestination(final BackupSet backupSet) {
		// The Exchange Online destination of the backup set is used.
		return backupSet.getOffice365ExchangeOnlineDestination();
	}

	@Override
	public FileEntry getCloudObject(final String path) {
		// Null when the Outlook manager has no item at that path.
		FileAttribute item = getOutlookManager().findAttribute(toRelativePath(path), true);
		return item != null ? FileEntry.create(path, item) : null;
	}

	@Override
	public Iterator<CloudNode> listObjects(final String parentPath, final String regex, final String fromPath) {
		return listObjects(parentPath, regex, fromPath, false);
	}

	/**
	 * Lists the items of parentPath as Office 365 nodes, with the listing arguments
	 * Office365OneDrivePersonalBackupMgr gives its manager; each item's path, which is also its
	 * listing path, is parentPath + "/" + its name.
	 */
	@Override
	public Iterator<CloudNode> listObjects(final String parentPath, final String regex, final String fromPath, final boolean ignoreDummyDir) {
		final RowIterator<FileAttribute> rows = cloudMgr.listFiles(toRelativePath(parentPath), false, false, ignoreDummyDir, fromPath, null);
		return new AbstractNodeIterator<CloudNode, FileAttribute>(parentPath, rows) {
			@Override
			public synchronized CloudNode next() {
				FileAttribute item = iterator.next();
				String path = folderPath + "/" + item.getName();
				return new CloudNode(path, path, null, item);
			}
		};
	}

	@Override
	public boolean existsPath(final String path) {
		return super.existsPath(toRelativePath(path));
	}

	@Override
	public InputStream openContent(final String path, final long offset) {
		return super.openContent(toRelativePath(path), offset);
	}

	@Override
	public InputStream openFileStream(final String path) {
		return super.openFileStream(toRelativePath(path));
	}

	/** The attribute of the Outlook item (mail, calendar, contact, task or folder) at path. */
	public OutlookAttribute getOutlookFileAttribute(final String path) {
		return (OutlookAttribute) super.getFileAttribute(toRelativePath(path));
	}

	@Override
	public FileAttribute getFileAttribute(final String path) {
		// Routed through getOutlookFileAttribute so this call also gets the relative path.
		return getOutlookFileAttribute(path);
	}
}
