/*
 * Brings up the redirector core: init sets the logger, creates the logged file system from
 * lfsConfig.xml, parses the license, builds the DBS, thread, job, connection and concurrency
 * managers, then calls start, checkLicense and write in that order. The managers and caches live
 * in static fields shared by every caller, so they stay null until init has run. start and stop
 * assume init has already filled those fields. stop tears things down in sequence: OBS threads,
 * DBS manager, job manager, then a flush of the file cache.
 */
package com.ixdaria.rdr.core;

import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LfsDebugFlags;
import com.ixdaria.cbs.LfsException;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.rdr.ThreadRegistry;
import com.ixdaria.rdr.core.conn.ConnectionManager;
import com.ixdaria.rdr.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.job.DailyLicenseUpdate;
import com.ixdaria.rdr.core.job.InstanceCheck;
import com.ixdaria.rdr.core.job.JobManager;
import com.ixdaria.rdr.core.job.LicenseCheck;
import com.ixdaria.rdr.core.job.MonthlyLicenseUsage;
import com.ixdaria.rdr.core.job.RedirectionStatusCache;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.core.lic.License$Expt;
import com.ixdaria.rdr.core.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

@SuppressWarnings("deprecation")
public class Config extends InitFile implements LfsDebugFlags
{
	/**
	 * Config file under confDir. FileCache.create reads it, and init overwrites it with a default
	 * document when that read fails.
	 */
	public final static File configFile =
		new File(confDir, "lfsConfig.xml");

	public final static File configTmpFile =
		new File(confDir, "lfsConfig.xml.tmp");

	/**
	 * Holds "-1" until setSystemSession replaces it.
	 */
	private static String						systemSession					= "-1";

	private static ThreadRegistry				obsThreadManager;

	private static DbsManager					dbsManager;

	private static Logger						logger;

	private static FileCache					loggedFileSystem;

	private static JobManager					jobManager;
	private static ConnectionManager			connectionManager;
	private static ConcurrencyManager			concurrencyManager;
	private static RedirectionStatusCache redirectionStatusCache;

	/**
	 * Initialize the CB file system with specified log.
	 */
	public static void init(Logger logger) throws IOException
	{
		// The logger is set first because loadLicenseConfig reports a bad thread-count flag
		// through getLogger(), and stop logs through this same field.
		setLogger(logger);

        File logFileDir;

		read();

		// This resolves to <system home>/rdr/logfiles, since getSystemDir appends "rdr".
		logFileDir = new File(Config.getSystemDir(), "logfiles");

		try
		{
			// Any exception from create is taken to mean there is no usable config. The fallback
			// writes a minimal lfs element and retries once, and the retry is outside this try, so
			// a second failure leaves init.
			loggedFileSystem =
				FileCache.create(configFile, logFileDir, null);
		}
		catch (Exception e)
		{
			// no usable config yet, write a default one and retry
			Writer w = new FileWriter(configFile);
			try
			{
				// FileWriter without append truncates, so this replaces the whole file: sequence
				// counters start at 1, sync-log-seq at -1, and every Y/N flag is N.
				w
					.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><lfs log-dir=\"\" archive-dir=\"\" log-seq=\"1\" log-file-seq=\"1\" sync-log-file-seq=\"1\" sync-log-seq=\"-1\" clean-shutdown=\"N\" syncing=\"N\" logging=\"N\"/>");
			}
			finally
			{
				if (w != null)
					w.close();
			}
			loggedFileSystem = FileCache.create(configFile, logFileDir, null);
		}

		// The license XML is read before parseLicense, which builds a License from those values
		// and writes the XML back.
		readLicenseXml();
		parseLicense();

        //read saved system user
        readSysUserXml() ;

		// intialize resource managers
		dbsManager = new DbsManager();
		obsThreadManager = new ThreadRegistry();

		jobManager = new JobManager();
		connectionManager = new ConnectionManager();
		
		// The thread limit is 10 unless the debug flag holds a positive number; see
		// loadLicenseConfig.
		concurrencyManager = new ConcurrencyManager(IConstant.CONCURRENCY_MANAGER_ID, loadLicenseConfig()); 

		// A failure in either loader is only printed, and init goes on to start.
		try
		{
			loadServerConfig();
			loadOptFiles();
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
		// start needs the DBS and job managers built above. checkLicense may stop the redirector,
		// and write persists whatever sync state checkLicense recorded.
		start();
		checkLicense();
		write();
	}

	public static void start() throws IOException
	{
		dbsManager.start();
		jobManager.start();

		loggedFileSystem.setEnabled(false);
		loggedFileSystem.getHeader().initialize();

		// Taken from the job manager after it starts, so getRedirectionStatusCache returns null
		// before start.
		redirectionStatusCache = jobManager.getRedirectionStatusCache();
		
		// check current version
		// force check (shutdown service) when the license check fails.
		if(!LicenseCheck.checkVersion(Config.getLicenseParam().getParsedLicense()))
		{
			// The recheck sits in finally, so it still runs if the forced update throws. That
			// exception then propagates after stopRDR has been called.
			try 
			{
				// sync for getting updated license string
				new DailyLicenseUpdate(true).execute();
			} 
			finally
			{
				// check the version again, if not match, shutdown
				if(!LicenseCheck.checkVersion(Config
						.getLicenseParam()
						.getParsedLicense()))
				{
					Config.getLicenseKeyParam().stopRDR(LicConstant.VERSION_CHECK_FAILED, false);
				}
			}
		}
		// Reached only when the version check and any forced update complete without throwing.
		MonthlyLicenseUsage.createUsageSnapshot("[Config.init] "); 
	}

	/**
	 * Stop the OBS threads, the dbs manager, the job manager and the
	 * logged file system.
	 */
	public static void stop()
	{
		// 1. interrupt all obs threads
		try
		{
			int msofsec = 1000;
			//7 second to check how many thread are remaining
			int timetocheck = 7 * msofsec; //7000
			int interval= 500; //0.5 second
			// how many time check 7/0.5=14 time
			int ntimetocheck= (timetocheck/interval);
			
			logger
				.log2Context("[Config.stop] Interrupting all OBS threads ....");
			obsThreadManager.shutdown();

		
			// wait.
			for (int t1 = 0; t1 < ntimetocheck; t1++)
			{

				// Polling ends early once no threads remain. After 14 polls, shutdown carries on
				// even if some threads are still running.
				if (obsThreadManager.threadCount() <= 0)
					break;
				new MessageQueue().sleep(interval);
			}

		}
		catch (Exception e)
		{
			logger.log2Context(
				"[Config.stop] Failed to interrupt all OBS threads",
				e);

		}
		finally
		{
			logger.log2Context("[Config.stop] Interrupted all OBS threads ");
		}

		// 2. stop dbs mgr
		try
		{
			logger.log2Context("[Config.stop] Stopping dbs manager ....");
			// Each stage has its own try, so a failure is logged and the next stage still runs.
			// The finally blocks log "Stopped" even after a failure.
			dbsManager.stop();

		}
		catch (Exception e)
		{
			logger.log2Context("[Config.stop] Failed to stop dbs manager", e);
		}
		finally
		{
			logger.log2Context("[Config.stop] Stopped dbs manager");
		}

		// stop job mgr
		try
		{
			logger.log2Context("[Config.stop] Stopping job manager ....");
			jobManager.stop();
		}
		catch (Exception e)
		{
			logger.log2Context("[Config.stop] Failed to stop job manager", e);
		}
		finally
		{
			logger.log2Context("[Config.stop] Stopped job manager");
		}

		// stopping io
		try
		{ // flush cache io
			logger.log2Context("[Config.stop] Stopping LFS ....");
			loggedFileSystem.flushCache();
		}
		catch (Exception e)
		{
			logger.log2Context("[Config.stop] Failed to stop LFS", e);
			e.printStackTrace();
			return;
		}
		finally
		{
			logger.log2Context("[Config.stop] Stopped LFS");
		}
	}

	/*
	 * Build the license from the licensee name, product key and license key,
	 * then save the license xml.
	 */
	public static void parseLicense()
	{
		String licenseeName = "";

		// The key parameter's licensee name wins unless it is null or empty. For example, "" there
		// and "Acme" in the license parameter gives "Acme".
		if (Config.getLicenseKeyParam().getLicenseeName() == null || Config.getLicenseKeyParam().getLicenseeName().length() <= 0)
			licenseeName = Config.getLicenseParam().getLicenseeName();
		else
			licenseeName = Config.getLicenseKeyParam().getLicenseeName();

		String productKey = Config.getLicenseParam().getProductKey();
		String licenseKey = Config.getLicenseKeyParam().getLicenseKey();
		
		License license = null;
		try
		{
			// Only an empty key selects the two-argument form. A null key goes to the
			// three-argument form, because "".equals(null) is false.
			if (!"".equals(licenseKey))
				license = License.getInstance(licenseeName, productKey, licenseKey);
			else
				license = License.getInstance(licenseeName, productKey);
		}
		catch (License$Expt e)
		{
			// On License$Expt the license stays null, so the license parameter keeps whatever
			// license it held before.
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
		
		if (license != null)
		{
			Config
				.getLicenseParam()
				.setLicense(license);
		}

		try
		{
			// An empty product key on the key parameter is filled from the license parameter
			// before the XML is saved. Any failure here is only printed.
			if(Config.getLicenseKeyParam().getProductKey().length() == 0 )
				Config.getLicenseKeyParam().setProductKey(Config.getLicenseParam().getProductKey());

			writeLicenseXml();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static DbsManager getDbsMgr()
	{
		return dbsManager;
	}

	public static FileCache getLoggedFileSystem()
	{
		return loggedFileSystem;
	}

	public static Logger getLogger()
	{
		return logger;
	}

	public static void setLogger(Logger logger)
	{
		Config.logger = logger;
	}

	public static ConnectionManager getConnectionManager()
	{
		return connectionManager;
	}

	public static void setConnectionManager(
		ConnectionManager connectionManager)
	{
		Config.connectionManager = connectionManager;
	}

	public static String getSystemSession()
	{
		return systemSession;
	}

	public static void setSystemSession(String systemSession)
	{
		Config.systemSession = systemSession;
	}

	public static void pauseIO() throws LfsException
	{
		loggedFileSystem.sync();
	}

	public static void resumeIO()
	{
		loggedFileSystem.reset();
	}

	public static File getSystemDir()
	{
		// A new File is built on each call from the CbsConfig system home, with "rdr" appended.
		return new File(CbsConfig.getInstance().getSystemHome(), "rdr");
	}

	private static void loadOptFiles()
	{

	}

	private static void loadServerConfig()
	{

	}

	public static JobManager getJobMgr()
	{
		return jobManager;
	}

	public static ConcurrencyManager getConcurrencyManager()
	{
		return concurrencyManager;
	}

	public static void setConcurrencyManager(
		ConcurrencyManager concurrencyManager)
	{
		Config.concurrencyManager = concurrencyManager;
	}

	/**
	 * Maximum number of concurrent threads, 10 unless a positive value is configured.
	 */
	private static int loadLicenseConfig()
	{
		// Only a positive parsed flag replaces the default of 10. "25" gives 25, "0" or "-3" keep
		// 10, and "abc" throws NumberFormatException, which is logged and also leaves 10.
		int maxCurrentthread = 10;

		try
		{
			if (Integer.parseInt(DebugFlags3.concurMgrMaxThreadDebug) > 0)
				maxCurrentthread =
					Integer.parseInt(DebugFlags3.concurMgrMaxThreadDebug);
		} catch (Exception e)
		{
			String msg =
				"[Config.getMaxConcurrentThread]"
					+ " The format of "
					+ DebugFlags3.concurMgrMaxThreadDebug
					+ " is invalid."
					+ " Please enter a numeric value. ";
			getLogger().logSystemError(
				msg,
				e,
				SystemLog.Type.SystemError,
				"",
				"");
		}

		return maxCurrentthread;

	}
	
	/**
	 * Check license every time start
	 */
	private static void checkLicense()
	{
		// If stopped, then just return without checking
		if (getLicenseKeyParam().isRDRStopped()) return;
		
		long currentTime = getLicenseParam().getLicenseInstance().getALSCurrentTime();
		// first sync?
		if (getLicenseParam().isLicUnitSync()
				&& getLicenseParam().getLicUnitSyncTime() > 0
				&& currentTime >= getLicenseParam().getLicUnitSyncTime())
		{
			// yes, sync time reached
			InstanceCheck ic = new InstanceCheck(true);
			ic.execute();
		}
		else
		{// no, start a new one
			
			// The keys are captured before the update so the code can tell afterwards whether the
			// update changed them.
			String orLicenseKey = getLicenseKeyParam().getLicenseKey();
			String orRandomKey = getLicenseKeyParam().getRandomKey();
			new DailyLicenseUpdate().updateLicense(true);

			// Success requires both the license key and the random key to change. If only one
			// changes, that counts as a failure and stops the redirector.
			if (!orLicenseKey.equals(getLicenseKeyParam().getLicenseKey())
					&& !orRandomKey.equals(getLicenseKeyParam().getRandomKey()))
			{
				// update is done successfully, remember the sync time
				getLicenseParam().setLicUnitSync(true);
				// The sync time is recorded from the license instance's ALS clock, and write()
				// persists it for the next start.
				getLicenseParam().setLicUnitSyncTime(
						getLicenseParam().getLicenseInstance().getALSCurrentTime());
				write();
			}
			else
			{
				// reason for update failure
				String alertMsg = LicConstant.LICENSE_UPDATE_FAILED;
				getLicenseKeyParam().stopRDR(alertMsg, false);
				
				// Add alert email
				LicenseCheck.LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT,
						LicConstant.LICENSE_ALERT_SUBJECT + LicConstant.LICENSE_ALERT_MESSAGE + LicConstant.LICENSE_ALERT_SUFFIX);	
			}
		}
	}

	public static RedirectionStatusCache getRedirectionStatusCache()
	{
		return redirectionStatusCache;
	}
}
