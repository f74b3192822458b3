/*
 * Holds the redirector core's shared services as static fields and drives their lifecycle. init
 * must run first: it sets the logger, reads the config, opens the logged file system from
 * lfsConfig.xml, reads and parses the licence and system user settings, builds the DBS, job,
 * connection and concurrency managers, calls start, runs the licence JSON step and writes the
 * config back. start launches the DBS and job managers and may run a licence update. stop
 * interrupts OBS threads, then stops the DBS manager, the job manager and the log file system, in
 * that order. The getters hand the same static instances to the rest of the program.
 */
package com.ixdaria.rdr.core;

import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.FileSystemException;
import com.ixdaria.cbs.IoDebugFlags;
import com.ixdaria.cbs.LogFileSystem;
import com.ixdaria.cbs.SystemPropertyFlags;
import com.ixdaria.rdr.ThreadRegistry; // ObsThreadInterrupter: the built registry of the OBS threads interrupted on stop
import com.ixdaria.rdr.core.conn.ConnectionManager;
import com.ixdaria.rdr.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.job.DailyLicenseUpdate;
import com.ixdaria.rdr.core.job.InstanceCheck;
import com.ixdaria.rdr.core.job.JobManager;
import com.ixdaria.rdr.core.job.LicenseCheck;
import com.ixdaria.rdr.core.job.RedirectionStatusCache;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.core.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * <p>Central configurations</p>
 */
public class Config extends InitFile implements IoDebugFlags
{
	/**
	 * State file that init passes to LogFileSystem.open; if opening fails, init overwrites it with
	 * a default document and opens again.
	 */
	public static final File lfsConfigFile = new File(confDir, "lfsConfig.xml");
	public static final File lfsConfigTmpFile = new File(confDir, "lfsConfig.xml.tmp");
	/** The JSON form of the licence settings (LicenseParam), beside rdr-license.xml as rps.json is beside rps.xml. */
	public static final File licenseJsonFile = confDir != null ? new File(confDir, "rdr-license.json") : null;
	/**
	 * Marker files of a failed licence / instance-quota / support-period check, beside the licence in the conf
	 * folder; LicenseCheck deletes each once its check passes (the names are the plainest the fields imply).
	 */
	public static final File licenseCheckFile = new File(confDir, "licenseCheck");
	public static final File quotaCheckFile = new File(confDir, "quotaCheck");
	public static final File supportCheckFile = new File(confDir, "supportCheck");
	/**
	 * Stays "-1" until setSystemSession replaces it.
	 */
	private static String systemSession = "-1";
	/**
	 * stop shuts this registry down and polls its thread count until it reaches zero or the wait
	 * runs out.
	 */
	private static ThreadRegistry obsThreadInterrupter;
	private static DbsManager dbsMgr;
	private static Logger logger;
	private static FileStorage loggedFileSystem;
	private static JobManager jobMgr;
	private static ConnectionManager connectionManager;
	/**
	 * Sized by getMaxConcurrentThreads during init; setConcurrencyManager can swap it later.
	 */
	private static ReplicateScheduler concurrencyManager;
	private static RedirectionStatusCache redirectionStatusCache;

	/**
	 * The logger is set first because getMaxConcurrentThreads logs through Config.getLogger, and
	 * the managers are built before start because start calls their start methods.
	 */
	public static void init(Logger logger) throws IOException
	{
		Config.setLogger(logger);
		Config.read();
		File lfsRootDir = new File(Config.getSystemDir(), "logfiles");
		// Any exception from the first open triggers the default rewrite; a failure of the second
		// open is not caught here and leaves init.
		try
		{
			// load lfs last state from config xml
			loggedFileSystem = LogFileSystem.open(lfsConfigFile, lfsRootDir, null);
		}
		catch (Exception e)
		{
			// if config xml cannot be loaded, a fresh one will be created
			Writer w = new FileWriter(lfsConfigFile);
			try
			{
				// Writes a minimal lfs element: empty log and archive dirs, sequence counters at
				// 1, sync-log-seq at -1 and every flag set to N.
				w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<lfs " + "log-dir=\"\" " + "archive-dir=\"\" " + "log-seq=\"1\" " + "log-file-seq=\"1\" " + "sync-log-file-seq=\"1\" " + "sync-log-seq=\"-1\" " + "clean-shutdown=\"N\" " + "syncing=\"N\" " + "logging=\"N\"" + "/>");
			}
			finally
			{
				if (w != null)
				{
					w.close();
				}
			}
			loggedFileSystem = LogFileSystem.open(lfsConfigFile, lfsRootDir, null);
		}
		Config.readLicenseXml();
		parseLicense();
		Config.readSysUserXml();
		dbsMgr = new DbsManager();
		obsThreadInterrupter = new ThreadRegistry();
		jobMgr = new JobManager();
		connectionManager = new ConnectionManager();
		concurrencyManager = new ReplicateScheduler(getMaxConcurrentThreads());
		// A Throwable from either loader is only printed, so init still reaches start.
		try
		{
			loadSystemParam();
			loadOptionFiles();
		}
		catch (Throwable t)
		{
			// Print the error and go on
			t.printStackTrace();
		}
		start();
		loadLicenseJson();
		// Writing last saves any changes made by the licence steps, such as the unit sync flag set
		// in loadLicenseJson.
		Config.write();
	}
	public static void start()
	{
		dbsMgr.start();
		jobMgr.start();
		// Clears the open flag on the LFS and saves that state straight away.
		loggedFileSystem.setOpen(false);
		loggedFileSystem.getState().save();
		// Taken from the job manager only after it has started.
		redirectionStatusCache = jobMgr.getRedirectionStatusCache();
		// -- Start license daily update
		if (!LicenseCheck.checkVersion(getLicenseParam().getParsedLicense()))
		{
			// The finally re-runs the version check even if the update throws; RDR is stopped when
			// the check then returns true.
			try
			{
				new DailyLicenseUpdate(true).execute();
			}
			finally
			{
				if (LicenseCheck.checkVersion(getLicenseParam().getParsedLicense()))
				{
					getLicenseKeyParam().stopRDR(LicConstant.MSG_VERSION_CHECK_STOP, false);
				}
			}
		}
		// -- End of license daily update
	}

	public static void stop()
	{
		{
			try
			{
				int sp = 7000;// server stop time,7 seconds.
				int tp = 500;// check time, 0.5 second.
				logger.log2Context("[Config.stop] Interrupting all OBS threads ....");
				obsThreadInterrupter.shutdown();
				// 7000 / 500 gives 14 polls, so stop waits about 7 seconds at most and then goes
				// on even if threads remain.
				int rt = sp / tp;
				for (int i = 0; i < rt; i++)
				{
					if (obsThreadInterrupter.threadCount() <= 0)
					{
						break;
					}
					new IdleTask().sleep(tp);
				}
			}
			catch (Exception e)
			{
				logger.log2Context("[Config.stop] Failed to interrupt all OBS threads", e);
			}
			finally
			{
				// Logged even after a failure, since it sits in finally.
				logger.log2Context("[Config.stop] Interrupted all OBS threads ");
			}
		}
		// Each shutdown step has its own try, so a failing step does not skip the ones after it.
		try
		{
			logger.log2Context("[Config.stop] Stopping dbs manager ....");
			dbsMgr.stop();
		}
		catch (Exception e)
		{
			logger.log2Context("[Config.stop] Failed to stop dbs manager", e);
		}
		finally
		{
			logger.log2Context("[Config.stop] Stopped dbs manager");
		}
		try
		{
			logger.log2Context("[Config.stop] Stopping job manager ....");
			jobMgr.stop();
		}
		catch (Exception e)
		{
			logger.log2Context("[Config.stop] Failed to stop job manager", e);
		}
		finally
		{
			logger.log2Context("[Config.stop] Stopped job manager");
		}
		try
		{
			logger.log2Context("[Config.stop] Stopping LFS ....");
			loggedFileSystem.cleanUp();
		}
		catch (Exception e)
		{
			logger.log2Context("[Config.stop] Failed to stop LFS", e);
			e.printStackTrace();
			// The return still runs the finally, so "Stopped LFS" is logged after a failure as
			// well.
			return;
		}
		finally
		{
			logger.log2Context("[Config.stop] Stopped LFS");
		}
	}

	/**
	 * The licensee name comes from the key param when non-empty, else from the licence param; the
	 * office name is the licence param's product key. A non-empty licence key picks the
	 * three-argument getInstance. If lookup throws, the error is printed and the licence param
	 * keeps its old licence.
	 */
	public static void parseLicense()
	{
		License l = null;
		String licenseeName = "";
		if (getLicenseKeyParam().getLicenseeName() != null && getLicenseKeyParam().getLicenseeName().length() > 0)
		{
			licenseeName = getLicenseKeyParam().getLicenseeName();
		}
		else
		{
			licenseeName = getLicenseParam().getLicenseeName();
		}
		String officeName = getLicenseParam().getProductKey();
		String licKey = getLicenseKeyParam().getLicenseKey();
		try
		{
			if (false)
			{
				throw (License.Expt) null;
			}
			else if (!"".equals(licKey))
			{
				l = License.getInstance(licenseeName, officeName, licKey);
			}
			else
			{ // no license key given, get the license by name and office only
				l = License.getInstance(licenseeName, officeName);
			}
		}
		catch (License.Expt le)
		{
			le.printStackTrace();
			System.out.println(le.getMessage());
		}
		if (l != null)
		{
			getLicenseParam().setLicense(l);
		}
		try
		{
			// Only an empty product key is filled; a null one is left as is.
			if (getLicenseKeyParam().getProductKey() != null && getLicenseKeyParam().getProductKey().length() == 0)
			{
				getLicenseKeyParam().setProductKey(getLicenseParam().getProductKey());
			}
			// Licence XML is written whether or not a licence was found.
			writeLicenseXml();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public static DbsManager getDbsMgr()
	{
		return dbsMgr;
	}
	public static FileStorage getLoggedFileSystem()
	{
		return loggedFileSystem;
	}
	public static Logger getLogger()
	{
		return logger;
	}
	public static void setLogger(Logger l)
	{
		logger = l;
	}
	public static ConnectionManager getConnectionManager()
	{
		return connectionManager;
	}
	public static void setConnectionManager(ConnectionManager cm)
	{
		connectionManager = cm;
	}
	public static String getSystemSession()
	{
		return systemSession;
	}
	public static void setSystemSession(String w)
	{
		systemSession = w;
	}
	/**
	 * Freezes the LFS until resumeIO; both need init to have opened it.
	 */
	public static void pauseIO() throws FileSystemException
	{
		loggedFileSystem.freeze();
	}
	public static void resumeIO()
	{
		loggedFileSystem.unfreeze();
	}
	/**
	 * Builds a new File under the CBS system home on every call.
	 */
	public static File getSystemDir()
	{
		return new File(CbsConfig.getInstance().getSystemHome(), "rdr");
	}
	private static void loadSystemParam()
	{
	}
	private static void loadOptionFiles()
	{
	}// end of loadOptionFiles

	public static JobManager getJobMgr()
	{
		return jobMgr;
	}
	public static ReplicateScheduler getConcurrencyManager()
	{
		return concurrencyManager;
	}
	public static void setConcurrencyManager(ReplicateScheduler concurMgr)
	{
		concurrencyManager = concurMgr;
	}
	// Max thread count from the system property, default 10
	private static int getMaxConcurrentThreads()
	{
		int maxThread = 10;
		try
		{
			if (Integer.parseInt(SystemPropertyFlags.concurMgrMaxThread) > 0)
			{
				maxThread = Integer.parseInt(SystemPropertyFlags.concurMgrMaxThread);
			}
		}
		catch (Exception e)
		{
			String msg = "[Config.getMaxConcurrentThread] The format of " + SystemPropertyFlags.concurMgrMaxThread + " is invalid. Please enter a numeric value. ";
			Config.getLogger().logSystemError(msg, e, SystemLog.Type.SystemError, "", "");
		}
		return maxThread;
	}

	/**
	 * Does nothing once RDR is marked stopped. Otherwise it either runs a unit-count sync when one
	 * is due or tries a licence update and checks whether it renewed anything.
	 */
	private static void loadLicenseJson()
	{
		if (getLicenseKeyParam().isRDRStopped())
		{// RDR had been stopped before
			return;
		}
		// The sync runs only when the flag is set, its time is positive and this time has reached
		// it.
		long nowTime = getLicenseParam().getLicenseInstance().getALSCurrentTime();
		if (getLicenseParam().isLicUnitSync() && getLicenseParam().getLicUnitSyncTime() > 0 && nowTime >= getLicenseParam().getLicUnitSyncTime())
		{// Sync unit count to server
			new InstanceCheck(true).execute();
		}
		else
		{
			// Both values are captured before the update so that a renewal shows up as a change;
			// the license only counts as renewed if both changed.
			String tempLic = getLicenseKeyParam().getLicenseKey();
			String tempKey = getLicenseKeyParam().getRandomKey();
			new DailyLicenseUpdate().updateLicense(true);
			if (!tempLic.equals(getLicenseKeyParam().getLicenseKey()) && !tempKey.equals(getLicenseKeyParam().getRandomKey()))
			{// License and key were both renewed, mark unit count for sync
				getLicenseParam().setLicUnitSync(true);
				// The sync time is set to the current licence time, so the next call meets the
				// sync condition at once.
				getLicenseParam().setLicUnitSyncTime(getLicenseParam().getLicenseInstance().getALSCurrentTime());
				Config.write();
			}
			else
			{// License or key same as before, stop RDR and send alert
				String message = LicConstant.MSG_LICENSE_NOT_UPDATED;
				getLicenseKeyParam().stopRDR(message, false);
				LicenseCheck.LicEmailAlert(LicConstant.ALERT_SUBJECT, LicConstant.ALERT_SUBJECT + LicConstant.ALERT_BODY + LicConstant.ALERT_FOOTER);
			}
		}
	}

	public static RedirectionStatusCache getRedirectionStatusCache()
	{
		return redirectionStatusCache;
	}

}
