// Written for this build: the engine's OBS manager name (ruling 08:55: ObsManagerImpl = 007 obs.CloudErrorChecker), a thin join with CloudStorage.createManager's constructor. The flattened 003 copies name it BackupObsManager (aua.CloudManager makes it in the same OBS branch with the same 8 arguments).
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;
import java.util.TreeMap;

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

	/**
	 * Sends one change of the client's restore drill job table (ClientDatabaseChange.toByteArray,
	 * RestoreDrillJobManager in offline mode) to the server; logged and thrown as
	 * updateRestoreDrillCorruptedDataRemovedJob does.
	 */
	public void sendRestoreDrillChange(byte[] content) throws CloudException
	{
		try
		{
			proxy.syncRestoreDrillClientDatabaseChange(content, new TreeMap<>());
		}
		catch (Throwable t)
		{
			String METHOD = "ObsManager.sendRestoreDrillChange";
			String sMesasge = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException("[" + METHOD + "] " + sMesasge, t);
		}
	}

	/**
	 * Has the server send the account's restore drill disk space alert (RestoreDrillJobManager,
	 * access token login) for the set's destination, with the available and required sizes. The
	 * request is signed with this manager's login, so the user must be that login's.
	 */
	public void sendRestoreDrillDiskSpaceAlert(String sUserName, String sPassword, String sAccessToken, String sBackupSetID, String sDestinationID, String sAvailableSpace, String sRequiredSpace) throws CloudException
	{
		String METHOD = "ObsManager.sendRestoreDrillDiskSpaceAlert";
		if (sUserName == null || !sUserName.equalsIgnoreCase(getConfig().getUsername()))
		{
			throw new CloudException("[" + METHOD + "] User '" + sUserName + "' is not this manager's login");
		}

		try
		{
			proxy.sendRestoreDrillDiskSpaceAlert(sBackupSetID, sDestinationID, sAvailableSpace, sRequiredSpace, new TreeMap<>());
		}
		catch (Throwable t)
		{
			String sMesasge = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException("[" + METHOD + "] " + sMesasge, t);
		}
	}
}
