// Written for this build: the engine's Dropbox login-member manager name (CloudStorage.createManager), a thin join on the only form, 012 DropboxBusinessManager ("manager for all Dropbox Business account types").
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.sharepoint.DropboxBusinessManager;

import java.io.File;

public class DropboxMemberManager extends DropboxBusinessManager
{
	public DropboxMemberManager(DropboxAccessInfo accessInfo, File cacheFile, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, boolean supportSharedFolder, boolean useSharedFolderPath) throws CloudException
	{
		super(accessInfo, cacheFile, context, options, throttle, supportSharedFolder, useSharedFolderPath);
	}
}
