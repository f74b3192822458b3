// Written for this build: what AbstractCloudBackupMgr builds its cloud manager from (access info,
// working path, read-only flag); its constructors fill a missing access info or path from the
// backup set before createCloudMgr reads them. Members taken from AbstractCloudBackupMgr.
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.IAccessInfo;

/**
 * The settings a backup manager's cloud manager is created with. A null access info or an empty
 * path means "take it from the backup set".
 */
public class CloudInitInfo
{
	public IAccessInfo accessInfo;
	/** The cloud manager's local working (temporary) folder. */
	public String path;
	public boolean readOnly;
	/**
	 * Whether the cloud manager may keep a local cache in the working folder (the Google Workspace
	 * app backup managers read it when they create a drive's cloud manager). No constructor sets it:
	 * off unless a caller turns it on.
	 */
	public boolean cacheEnabled = false;

	public CloudInitInfo(IAccessInfo accessInfo, String path, boolean readOnly)
	{
		this.accessInfo = accessInfo;
		this.path = path;
		this.readOnly = readOnly;
	}
}
