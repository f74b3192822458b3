/*
 * Process job that works through an ObsManager held as appVersion: it loads the profile from it as
 * XML, reports runs to it as JSON, and builds cloud sessions from its settings wrapped in a local
 * OBS session. The constructor points SQLite at the native library under the data directory and
 * queries the JDBC driver registry. A data directory on a network path is replaced by a "ros"
 * folder under the core temp directory. An optional fixed directory overrides every file lookup.
 * Methods that need the ObsManager throw, return null or do nothing when appVersion is not one.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.CloudSession;
import com.ixdaria.afc.cloud.EncryptionKeyHolder;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.local.LocalObsCloudSession;
import com.ixdaria.afc.cloud.obs.ObsConfig;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.io.BandwidthThrottle;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ThreadPool;
import com.ixdaria.cbs.TrafficLimitUtil;
import com.ixdaria.obs.core.ObsCore;
import com.ixdaria.obx.core.AppVersion;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.DriverManager;

import org.json.JSONObject;
import org.xml.sax.SAXException;

public class SeparateProcessJob extends ProcessJob
{
	/**
	 * When non-null, resolveFile returns this directory for every file name; null keeps the
	 * parent's resolution.
	 */
	private final File fixedDir;

	public SeparateProcessJob(AppVersion appVersion, String rootDir, String homeDir, com.ixdaria.obx.cxp.cloud.User userProfile,
	                          ObsConfig obsConf, String _jobId)
	{
		this(appVersion, rootDir, homeDir, null, userProfile, obsConf, _jobId);
	}

	public SeparateProcessJob(AppVersion appVersion, String rootDir, String homeDir, File _fixedDir,
	                          com.ixdaria.obx.cxp.cloud.User userProfile, ObsConfig obsConf, String _jobId)
	{
		this(appVersion, rootDir, homeDir, _fixedDir, userProfile, obsConf, _jobId, "");
	}
	
	public SeparateProcessJob(AppVersion appVersion, String rootDir, String homeDir, File _fixedDir,
	                          com.ixdaria.obx.cxp.cloud.User userProfile, ObsConfig obsConf, String _jobId, String _selection)
	{
		super(appVersion, rootDir, homeDir, userProfile, obsConf, _jobId, _selection);

		// This calls the override below, so on a network data directory the native path already
		// points at the temp "ros" folder.
		SQLiteDatabase.setNativeLibPath(getDataDir().getAbsolutePath());

		// touch the JDBC driver registry
		DriverManager.getDrivers();
		
		fixedDir = _fixedDir;
	}

	@Override
	public File getDataDir()
	{
		File dataDir = super.getDataDir();
		// Example: a data directory on a network share becomes the temp directory's "ros"
		// subfolder.
		if (FileUtil.isNetworkPath(dataDir.getAbsolutePath()))
		{
			dataDir = new File(ObsCore.getTempDir(), "ros");
		}
		return dataDir;
	}
	
	@Override
	public File resolveFile(String fileName)
	{
		if (fixedDir != null)
		{
			// The fixed directory is returned whatever fileName is asked for.
			return fixedDir;
		}
		return super.resolveFile(fileName);
	}

	@Override
	protected DestinationSettings convertSettings(DestinationSettings ds)
	{
		// Settings are used as stored, with no policy conversion.
		return ds;
	}

	@Override
	public User loadProfileFromServer(String isRegUser, boolean isTemp, boolean isImport) throws IOException
	{
		// A RuntimeException is thrown here rather than a fallback profile.
		if (!(appVersion instanceof ObsManager))
		{
			throw new RuntimeException("[CommandInfo.SeparateProcessJob.loadProfileFromServer] obsManager is not instanceof com.ixdaria.afc.cloud.obs.ObsManager.");
		}

		InputStream in = null;
		try
		{
			in = ((ObsManager)appVersion).getUserProfileStream(user.getName(), user.getPassword(), user.getTimezone(), isRegUser, user.getAccessToken());
			// If parsing fails or yields null, the method falls back to getUserProfile; IO and SAX
			// errors are only printed.
			User _user = (User)UserXmlParser.readUser(in);
			if (_user != null)
			{
				return _user.copy(user);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				// An IOException from close escapes through the declared throws clause.
				in.close();
			}
		}
		return getUserProfile();
	}

	@Override
	public void recordRun(String backupSetId, String destId, long runTime, String backupJobId)
	{
		// Reporting is skipped silently when there is no manager or no user.
		if (!(appVersion instanceof ObsManager) || user == null)
		{
			return;
		}
		// The job run is sent as one JSON object with the user, set, destination, start time and
		// backup job ID.
		JSONObject object = new JSONObject();
		object.put("UserID", user.getID());
		object.put("BSetID", backupSetId);
		object.put("DestID", destId);
		object.put("StartTime", runTime);
		object.put("BJobID", backupJobId);
		try
		{
			((ObsManager)appVersion).reportJobRun(object.toString());
		}
		catch (CloudServiceException e)
		{
			// Report failures are printed and swallowed.
			e.printStackTrace();
		}
	}

	@Override
	public boolean isRunOnServer()
	{
		// Always true here, unlike the parent, which asks the backup set.
		return true;
	}

	@Override
	protected CloudSession<? extends FileAttribute, ?> getCloudManager(CloudSettings loadedX,
	                                                                   String bsUserHome, CloudEvent cldevt,
	                                                                   BandwidthControlSettings bsettings,
	                                                                   ProgressInfo progressInfo,
	                                                                   boolean markDownloaded)
	{
		// The caller receives null, not an exception, when no ObsManager is present.
		if (!(appVersion instanceof ObsManager))
		{
			return null;
		}

		File homeDir = new File(bsUserHome);
		// The same throttle object is given to both the new manager and the wrapping session.
		BandwidthThrottle trafficLimit = TrafficLimitUtil.buildTrafficLimit(bsettings);
		CloudSettings cldSet = ((ObsManager)appVersion).getCloudSettings();
		// The set's plain-text key goes into both the manager's settings and the session's key
		// holder.
		String encryptKey = backupSet.getPlainTextEncryptionKey();
		// Connection fields come from the manager's own settings, while the destination ID and
		// proxy come from loadedX.
		ObsManager obsLocalMgr = (ObsManager)CloudSession.create(new CloudSettings(cldSet.getHost(), cldSet.getPort(), cldSet.getLoginName(), cldSet.getPassword(),
		                                                                         cldSet.getAccessToken(), cldSet.getTimezone(), cldSet.getVersion(), cldSet.getTopDir(), cldSet.getBackupSetId(),
		                                                                         loadedX.getDestinationId(), encryptKey, loadedX.getProxyInfo(), loadedX.isProxyEnabled()),
		                                                         homeDir, cldevt, trafficLimit, getClientInfo(),
		                                                         progressInfo, markDownloaded);

		return new LocalObsCloudSession(new EncryptionKeyHolder(encryptKey, keyOptions), homeDir, new ThreadPool(1),
		                                cldevt, trafficLimit, obsLocalMgr);
	}
}
