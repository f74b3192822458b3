/*
 * Extends CloudProfile with restore-specific state: an app context, remote and local paths, and a
 * BackupSetEventFirer kept as keyProvider. The constructor passes the profile arguments to
 * CloudProfile with a fixed true final argument and only stores the other four values.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.CloudProfile;
import com.ixdaria.cbs.AppContext;
import com.ixdaria.cbs.BackupSetEventFirer;
import com.ixdaria.cbs.EventSource;

import java.util.Iterator;

public class CloudRestoreProfile extends CloudProfile
{
	private AppContext context;
	private String remotePath;
	private String localPath;
	private BackupSetEventFirer keyProvider;

	public CloudRestoreProfile(AppContext context, String name, boolean isCurrent,
			EventSource source,
			CloudFileSystem bfs2,
			Iterator profileTempDirs,
			String rootPath,
			String remotePath,
			String localPath,
			BackupSetEventFirer keyProvider)
	{
		super(name, isCurrent, source, bfs2, profileTempDirs, rootPath, true);
		this.context = context;
		this.remotePath = remotePath;
		this.localPath = localPath;
		this.keyProvider = keyProvider;
	}
}
