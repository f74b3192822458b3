// Written for this build: the engine's OBS manager name (ruling 08:55: ObsManagerImpl = 007 obs.CloudErrorChecker), a thin join with CloudStorage.createManager's constructor. The flattened 003 copies name it BackupObsManager (aua.CloudManager makes it in the same OBS branch with the same 8 arguments).
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;

public class ObsManagerImpl extends ObsManager
{
	/** The access info must be an ObsConfig (ObsManager casts it). */
	public ObsManagerImpl(ObsAccessInfo accessInfo, File tempDir, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, ProgressInfo progressInfo, AppInfo appInfo, boolean bDisableCache)
	{
		super(accessInfo, tempDir, context, options, throttle, progressInfo, appInfo, bDisableCache);
	}

	/** The flattened 003 copies' name (BackupObsManager.getObsAccessInfo) for the OBS login this manager reads. */
	public ObsAccessInfo getObsAccessInfo()
	{
		return getConfig();
	}
}
