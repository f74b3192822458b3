// Written for this build: the v10 OBS manager's own name (the 010 ObsManager is the v7 class: its base cbs.AbstractCloudManager is in no file and only the 006 CloudManager's 6-argument form makes it). Its body is 007 obs.CloudErrorChecker, the file the v10 manager stands in: that class fails as "Failed to create ObsManager", logs as "ObsManager.<method>", reads the property ...obs.ObsManager.retry.disabled, and the obs files that name "ObsManager" (ObsExtractDataThread, ObsDirListingParser) are handed a CloudErrorChecker. A thin join, as ObsManagerImpl, with the constructor the 007 CloudManager calls (new ObsManager(ObsAccessInfo, ...) with the same 8 arguments); ObsManagerImpl, what CloudStorage.createManager makes, extends it, so the managers the client core gets back are ObsManagers.
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obs.core.serverRun.AbstractCommandJob;

import java.io.File;

import org.json.JSONObject;

public class ObsManager extends CloudErrorChecker
{
	/** The access info must be an ObsConfig (the OBS login CloudErrorChecker reads); any other ObsAccessInfo fails the cast. */
	public ObsManager(ObsAccessInfo accessInfo, File tempDir, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, ProgressInfo progressInfo, AppInfo appInfo, boolean bDisableCache)
	{
		super((ObsConfig) accessInfo, tempDir, context, options, throttle, progressInfo, appInfo, bDisableCache);
	}

	/** The server-run job this manager works for (the separate-process job mains register theirs). */
	private AbstractCommandJob commandInfo;

	public void setCommandInfo(AbstractCommandJob commandInfo)
	{
		this.commandInfo = commandInfo;
	}

	/** setCommandInfo under the name the list/restore job mains use. */
	public void registerCommandInfo(AbstractCommandJob commandInfo)
	{
		setCommandInfo(commandInfo);
	}

	public AbstractCommandJob getCommandInfo()
	{
		return commandInfo;
	}

	/**
	 * The separate-process job mains' log sink (RunDataIntegrityCheck, RunSpaceFreeUp hand it their
	 * info/warn/error events): the built ReportLogger, one per manager.
	 */
	private final ReportLogger logSink = new ReportLogger();

	public ReportLogger getLogger()
	{
		return logSink;
	}

	/** getLogger under the name RunSpaceFreeUp uses. */
	public ReportLogger getLogSink()
	{
		return logSink;
	}

	/**
	 * Ends the session a job main opened with a session token (RunRestoreDrill, RunBackupSet...):
	 * the session this manager holds is ended (endSession: login name, password), then the manager
	 * is shut down. The server address names the session only; the manager's config holds it.
	 */
	public void logout(String sLoginName, String sServerAddress, String sPassword) throws CloudException
	{
		try
		{
			endSession(sLoginName, sPassword, "");
		}
		finally
		{
			shutdown();
		}
	}

	/** logout under the name RunSpaceFreeUp uses (user, password, domain). */
	public void releaseUser(String sLoginName, String sPassword, String sDomainName) throws CloudException
	{
		logout(sLoginName, sDomainName, sPassword);
	}

	/** logout under the name RunVMwareRunDirectRestoreJob uses. */
	public void cleanupSession(String sLoginName, String sServerAddress, String sPassword) throws CloudException
	{
		logout(sLoginName, sServerAddress, sPassword);
	}

	/**
	 * The restore drill's summary for RunGenRestoreDrillReport: the built getRestoreDrillJobSummary
	 * (drill id, backup set, destination); null when the server has none (404).
	 */
	public JSONObject getRestoreDrillSummary(String sDrillID, String sBackupSetID, String sDestinationID) throws CloudException
	{
		return getRestoreDrillJobSummary(sDrillID, sBackupSetID, sDestinationID);
	}
}
