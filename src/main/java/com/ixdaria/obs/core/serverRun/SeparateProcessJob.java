/*
 * Runs a command job whose user profile, transfer logging and remote storage all go through
 * cloudInfo when it is a CloudErrorChecker. Construction points SQLite temp storage at the job's
 * data dir and loads the JDBC drivers. loadUser fetches and parses the profile XML, rebuilding
 * access info for a mail destination of the job's set, and falls back to the current user when the
 * fetch fails. createCloudAccess builds an OBS manager from a mix of cloudInfo's config and the
 * passed config, then wraps it in a LoggedLocalManager rooted at rootDirPath. Without a
 * CloudErrorChecker, loadUser throws, logTransfer does nothing and createCloudAccess returns null.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.local.LoggedLocalManager; // RemoteReplicableManager (other generation over LocalDiskManager) -> the built local manager of the same role
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.BandwidthControlConverter;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.DriverManager;

import org.json.JSONObject;
import org.xml.sax.SAXException;

public class SeparateProcessJob extends AbstractCommandJob
{
	/**
	 * When set, getBackupSetIpcFile returns this folder for every subpath; null keeps the
	 * inherited path.
	 */
	private final java.io.File localDir;

	public SeparateProcessJob(ProductInfo productInfo, String bSetID, String destID, User<BackupSet> user, ObsApi obsApi,
			String clientVersion)
	{
		// The shorter constructors pass a null localDir and an empty serverRunning value.
		this(productInfo, bSetID, destID, null, user, obsApi, clientVersion);
	}

	public SeparateProcessJob(ProductInfo productInfo, String bSetID, String destID, java.io.File localDir,
			User<BackupSet> user, ObsApi obsApi, String clientVersion)
	{
		this(productInfo, bSetID, destID, localDir, user, obsApi, clientVersion, "");
	}
	
	public SeparateProcessJob(ProductInfo productInfo, String bSetID, String destID, java.io.File localDir,
			User<BackupSet> user, ObsApi obsApi, String clientVersion, String serverRunning)
	{
		super(productInfo, bSetID, destID, user, obsApi, clientVersion, serverRunning);
		// Done while the job is built: SQLite temp files go to the data dir, and touching
		// DriverManager loads the available JDBC drivers.
		SqliteDatabase.setTempStoreDirectory(getDataDir().getAbsolutePath());
		DriverManager.getDrivers();
		this.localDir = localDir;
	}

	@Override
	public File getTempDir()
	{
		File tmpDir = super.getTempDir();
		// A temp dir reported as a network path is replaced by "ros" under the server's base temp
		// dir; a local path is kept.
		if (FileUtil.isNetworkPath(tmpDir.getAbsolutePath()))
		{
			tmpDir = new File(ServerConfig.getBaseTempDir(), "ros");
		}
		return tmpDir;
	}

	@Override
	public File getBackupSetIpcFile(String subpath)
	{
		return localDir != null ? localDir : super.getBackupSetIpcFile(subpath);
	}

	@Override
	protected DestinationSettings filterDestinationSettings(DestinationSettings settings)
	{
		// Settings pass through unchanged, unlike CbsProcessJob, which converts server-side
		// settings against the user's policy.
		return settings;
	}

	@Override
	public User<? extends BackupSet> loadUser(String destID, boolean setupEmail, boolean setupReport) throws IOException
	{
		// The profile can only come through a CloudErrorChecker; any other cloudInfo fails at once
		// with a RuntimeException.
		if (!(cloudInfo instanceof CloudErrorChecker))
		{
			throw new RuntimeException("[CommandInfo.SeparateProcessJob.loadProfileFromServer] obsManager is not instanceof com.ixdaria.afc.cloud.obs.ObsManager.");
		}

		InputStream is = null;
		try
		{
			is = ((CloudErrorChecker) cloudInfo).getUserProfile(user.getName(), user.getPassword(), user.getTimezone(), destID, user.getAccessToken());
			User<? extends BackupSet> u = (User<? extends BackupSet>) UserXmlParser.parse(is);
			if (u != null)
			{
				// Only when a set is bound to the job, and the matching set in the fresh profile
				// has Office365ExchangeOnlineSettings with a destination, is that destination's
				// access info rebuilt from the set's plain-text key and proxy settings; anything
				// else stays as parsed.
				if (backupSet != null)
				{
					BackupSet bset = u.getBackupSet(backupSet.getID());
					AbstractApplicationSettings appSettings = bset != null ? bset.getApplicationSettings() : null;
					Office365ExchangeOnlineDestination dest =
							appSettings instanceof Office365ExchangeOnlineSettings ?
									((Office365ExchangeOnlineSettings) appSettings).getDestination() : null;
					if (dest != null)
					{
						bset.setAccessInfo(dest, com.ixdaria.obx.cxp.obs.BackupSet.getAccessInfo(u, dest, bset.getPlainTextEncryptionKey(), bset.getProxySettings()));
					}
				}
				// Returns u.copy(user), built from the parsed profile and the job's user.
				return u.copy(user);
			}
		}
		catch (IOException ioe)
		{
			// Fetch and parse failures are only printed; the method then falls back to getUser.
			ioe.printStackTrace();
		}
		catch (Exception e) // was SAXException: UserXmlParser.parse declares only IOException (parse faults come wrapped or unchecked)
		{
			e.printStackTrace();
		}
		finally
		{
			if (is != null)
			{
				// A close failure propagates as the declared IOException, replacing even a
				// successful result.
				is.close();
			}
		}
		return getUser();
	}

	@Override
	public void logTransfer(String bSetID, String destID, long lastAccess, String cloudID)
	{
		// Nothing is sent without a server connection or a user, e.g. a null user returns before
		// any JSON is built.
		if (!(cloudInfo instanceof CloudErrorChecker) || user == null)
		{
			return;
		}

		// lastAccess is sent as StartTime and the cloudID parameter as BJobID.
		JSONObject data = new JSONObject();
		data.put("UserID", user.getID());
		data.put("BSetID", bSetID);
		data.put("DestID", destID);
		data.put("StartTime", lastAccess);
		data.put("BJobID", cloudID);

		try
		{
			((CloudErrorChecker) cloudInfo).sendTransferLog(data.toString());
		}
		catch (CloudException e)
		{
			// A CloudException is only printed, so callers never learn the log was lost.
			e.printStackTrace();
		}
	}

	@Override
	public boolean isInitialized()
	{
		// Always ready, unlike CbsProcessJob, which requires the set to be marked to run on the
		// server.
		return true;
	}

	@Override
	protected CloudStorage<? extends FileAttribute, ?> createCloudAccess(ObsConfig obsConfig,
																		 String workingDir,
																		 CloudEvent cloudEvent,
																		 BandwidthControlSettings btcSettings,
																		 ProgressInfo pInfo,
																		 boolean isAutoShutdownEnabled)
	{
		if (!(cloudInfo instanceof CloudErrorChecker))
		{
			return null;
		}

		File workingDirFile = new File(workingDir);
		// Converted once and shared by the OBS manager and the wrapping local manager.
		ThrottleSetting fileIoContext = BandwidthControlConverter.convertBandwidthSettings(btcSettings);
		// Host, port, login, password, token, time zone, client version, top dir and destination
		// ID come from cloudInfo's config; the set ID, proxy and locale come from the obsConfig
		// argument and the key from the job's backup set.
		ObsConfig config = ((CloudErrorChecker) cloudInfo).getObsConfig();
		String bSetEncryKey = backupSet.getPlainTextEncryptionKey();
		CloudErrorChecker cloudMgr = (CloudErrorChecker) CloudStorage.createManager(new ObsConfig(config.getHost(),
																						   config.getPort(),
																						   config.getLoginName(),
																						   config.getPassword(),
																						   config.getAccessToken(),
																						   config.getTimezone(),
																						   config.getClientVersion(),
																						   config.getTopDir(),
																						   config.getDestinationID(),
																						   obsConfig.getBackupSetID(),
																						   bSetEncryKey,
																						   obsConfig.getProxyInfo(),
																						   obsConfig.getLocale()),
																		workingDirFile,
																		CloudStorage.toCloudOptions(cloudEvent), // the built createManager takes CloudOptions: the event wrapped, as below
																		fileIoContext,
																		getCloudContext(),
																		pInfo,
																		isAutoShutdownEnabled);
		// Both managers work in the same working dir and each gets its own CloudOptions built from
		// the same event.
		return new LoggedLocalManager(new FileLocation(bSetEncryKey, rootDirPath),
										   workingDirFile,
										   new com.ixdaria.afc.util.RuntimeContext(new ReplicateScheduler(1)),
										   CloudStorage.toCloudOptions(cloudEvent),
										   fileIoContext,
										   (com.ixdaria.afc.cloud.obs.ObsManagerImpl) cloudMgr); // the OBS manager CloudStorage.createManager makes for an ObsConfig
	}

}
