// Written for this build (in no file): the CloudInitInfo an OAuth (app-registered) Microsoft 365 backup manager builds its cloud manager from; members taken from its caller, 007 cbs.Office365OneDrivePersonalBackupMgr.
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;

/**
 * The app credentials (the access info), the OAuth token source the cloud manager makes its
 * requests with, the manager's local working folder and whether the proxy is used. The working
 * folder is also the CloudInitInfo path; AbstractCloudBackupMgr fills that path from the backup
 * set only when it is empty, so callers give a non-empty one.
 */
public class CreateOAuthCloudManagerParam extends CloudInitInfo
{
	public final AppCredentials credentials;
	public final AbstractAppCredentials authCredentials;
	/** The cloud manager's local working folder. */
	public final String localPath;
	public final boolean useProxy;

	public CreateOAuthCloudManagerParam(AppCredentials credentials, AbstractAppCredentials authCredentials, String localPath, boolean useProxy)
	{
		super(credentials, localPath, false);
		this.credentials = credentials;
		this.authCredentials = authCredentials;
		this.localPath = localPath;
		this.useProxy = useProxy;
	}
}
