// Written for this build: the engine's Dropbox whole-team manager name (CloudStorage.createManager), a thin join on the only form, 012 DropboxBusinessTeamManager.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.sharepoint.DropboxBusinessTeamManager;

import java.io.File;

public class DropboxTeamManager extends DropboxBusinessTeamManager
{
	public DropboxTeamManager(DropboxAccessInfo accessInfo, File workingDir, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, boolean backupMode, boolean debugMode) throws CloudException
	{
		super(accessInfo, workingDir, context, options, throttle, backupMode, debugMode);
	}
}
