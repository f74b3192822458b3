/*
 * Runs a long-lived scheduler that starts one UserScheduler thread for each setting home listed in
 * the project's home file, plus a restore drill scheduler thread. The constructor prepares the log
 * directory, loads afc.opt into the system properties, sets up the file logger and opens the
 * scheduler database; run() must then be called on its own thread. run() waits while paused, loads
 * the user schedulers, then checks once a minute and reloads when the home file's modification
 * time changes or reloadIntervalMillis has elapsed. A reload keeps running schedulers matched by
 * home path, starts new ones and stops the rest, and failed logins are held back through
 * retryAfter. Subclasses supply the pause state, job permission and event hooks.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.RetryException;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusBackupManager$RegisterLotusWrapperResult;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager$RegisterMAPIWrapperResult;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.net.HttpReader;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.ani.util.PropertiesUtil;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obcs.sch.restoredrill.RestoreDrillJobManager;
import com.ixdaria.obcs.sch.restoredrill.RestoreDrillScheduler;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.profile.IncorrectUsernameOrPasswordException;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.core.profile.UserLockedException;
import com.ixdaria.obx.core.profile.UserSuspendedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.Security;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.xml.sax.SAXException;

public class BackupScheduler implements SchedulerConfig, Runnable
{
	/**
	 * Set by stop(), possibly from another thread, and read by the run loop and runManualJob,
	 * hence volatile.
	 */
	private volatile boolean stopped = false;
	/**
	 * Default is 10 minutes; reloadUserSchedulers resets it on every pass and may lower it after a
	 * failure, and run() compares the time since the last periodic reload against it.
	 */
	private volatile long reloadIntervalMillis = 1000 * 60 * 10;
	/**
	 * Scheduler threads kept by the last reload; each reload replaces the whole list, and
	 * stopAllUserSchedulers empties it.
	 */
	private List<TaskThread> userSchedulers = new ArrayList<TaskThread>();
	/**
	 * All waits in run() go through this object; stop() wakes it and wake() notifies its monitor.
	 */
	private final Sleeper lock = new Sleeper();

	private File appHome = null;
	private File settingHome = null;
	private File settingFile = null;
	private File debugDir = null;

	private FileLogger logger = null;
	private com.ixdaria.core.ProjectConstant appInfo;
	private boolean updateChecked = false;
	/**
	 * Maps a profile ID to the epoch millis before which no new scheduler is tried for that user;
	 * entries are added on credential, suspension or lock failures.
	 */
	private HashMap<String, Long> retryAfter = new HashMap<String, Long>();
	private MobileBackupService jobListener = null;

	private SchedulerDatabase database;

	private RestoreDrillJobManager restoreDrillScheduler;

	//Java Options
	static
	{
		// Both TTLs are set to 3600 seconds, so resolved host addresses are cached for one hour
		// rather than for the JVM default.
		Security.setProperty("sun.net.inetaddr.ttl", "3600");
		Security.setProperty("networkaddress.cache.ttl", "3600");
	}

	public BackupScheduler(String _sAppHome, String _sSettingHome, com.ixdaria.core.ProjectConstant _oPI, MobileBackupService _oJobListener)
	{
		if (debug)
			System.out.println("Start");

		appHome = new File(_sAppHome);
		appInfo = _oPI;
		jobListener = _oJobListener;

		File fProjectHome = ProjectInfo.getProjectPath(appHome);

		// The log directory is created with mode 755 when missing; failure is only printed, and
		// the FileLogger is still built on that path.
		File fLogFile = new File(fProjectHome, "log" + File.separator + "scheduler.log");
		File fLogHome = fLogFile.getParentFile();
		if (!fLogHome.exists())
		{
			try
			{
				FileUtil.mkdirs(fLogHome, true);
				FileUtil.changeFileModes(fLogHome, "755");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		// run() watches this file's modification time to decide when user schedulers must be
		// reloaded.
		settingFile = ProjectInfo.getHomeFile(fProjectHome);

		if (debug)
			System.out.println("sSettingHome");
		if (_sSettingHome != null)
			settingHome = new File(_sSettingHome);

		if (debug)
			System.out.println("Properties");
		Properties p = System.getProperties();

		if (debug)
			System.out.println("AFC_OPT_FILENAME");
		// afc.opt under settingHome takes precedence over the one under appHome; when settingHome
		// is null, the first candidate resolves to afc.opt relative to the working directory.
		File fPref = new File(settingHome, "afc.opt");
		if (fPref.exists())
			PropertiesUtil.load(p, fPref);
		else
		{
			fPref = new File(appHome, "afc.opt");
			if (fPref.exists())
				PropertiesUtil.load(p, fPref);
		}

		debugDir = new File(appHome, "debug");
		// A "debug" directory under appHome turns on debug mode: stdout goes to debug.log (a
		// failed redirect is ignored) and DebugLog is enabled.
		if (debugDir.exists())
		{
			try
			{
				File fDebugLog = new File(appHome, "debug.log");
				System.setOut(new PrintStream(new FileOutputStream(fDebugLog)));
			}
			catch (Throwable th)
			{
			}

			DebugLog.debugEnabled = true;
		}

		if (debug)
			System.out.println("SchedulerIpc");

		if (debug)
			System.out.println("FileLogger");
		logger = new FileLogger(fLogFile, 256 * 1024, 10, 5000);

		try
		{
			// A database that cannot be opened aborts construction with a RuntimeException.
			database = new SchedulerDatabase(fProjectHome.getAbsolutePath());
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		restoreDrillScheduler = new RestoreDrillJobManager(database, logger)
		{
			// Restore drill sync events get the default handling first and are then passed to
			// onJobStatus without a backup set.
			@Override
			protected void onSyncEvent(String _sJobCode, String _sProfileName, List<String> _alMsg, JobEventDispatcher _oJobLogger)
			{
				super.onSyncEvent(_sJobCode, _sProfileName, _alMsg, _oJobLogger);
				BackupScheduler.this.onJobStatus(_sJobCode, _sProfileName, (BackupSet)null, _alMsg, _oJobLogger);
			}
		};

	}

	public void run()
	{
		Thread t = Thread.currentThread();

		// The logger runs on a daemon thread so it cannot keep the JVM alive; the finally block
		// stops it when run() ends.
		Thread fLoggerThd = new Thread(logger, "[Logger" + "-" + t.getName() + "]");
		fLoggerThd.setDaemon(true);
		fLoggerThd.start();

		// Restore drill scheduler
		RestoreDrillScheduler fRestoreDrillScheduler = new RestoreDrillScheduler(restoreDrillScheduler, logger)
		{
			// Restore drill jobs are skipped for as long as the subclass reports the service
			// paused.
			@Override
			protected boolean shouldSkip()
			{
				return BackupScheduler.this.isPaused();
			}
		};

		try
		{
			logInfo("Scheduler Version='" + appInfo.getVersion() + "'");
			logInfo("OS Name='" + SystemInfo.OS_NAME + "' Version='" + SystemInfo.OS_VERSION + "'");
			logInfo("Java Vendor='" + SystemInfo.JAVA_VENDOR + "' Version='" + SystemInfo.JAVA_VERSION + "'");

			// Wrapper registration happens once per run, before any user scheduler starts, and
			// only on Windows.
			checkBackupWrappers();

			long sleepMillis = 1000 * 60;
			long settingFileModifiedInMillis = settingFile.lastModified();

			// If stop() is called while paused, run() returns without loading any user; the
			// finally block still shuts everything down.
			while (isPaused())
			{
				if (stopped) {
					return;
				}
				else {
					lock.sleep(sleepMillis);
				}
			}

			// The first load passes false, so kept schedulers are not logged as reloaded.
			reloadUserSchedulers(false);

			// The drill thread starts only after the first load has registered each user's project
			// info with the drill manager.
			new Thread(fRestoreDrillScheduler, "[RestoreDrillJobScheduler]").start();

			long startCheckFileDateMillis = System.currentTimeMillis();
			while (!stopped)
			{
				if (isPaused())
					lock.sleep(sleepMillis);
				else
				{
					long modify = settingFile.lastModified();
					try
					{
						// A changed home file forces a logged reload; otherwise a periodic reload
						// runs once the interval has passed. Because the loop sleeps 60 s, a 5 s
						// interval means a reload on the very next pass, and the default 10
						// minutes means about every tenth pass. A reload that throws leaves the
						// old timestamp in place, so the next pass tries again.
						if (settingFileModifiedInMillis != modify)
						{
							reloadUserSchedulers(true);
							settingFileModifiedInMillis = modify; // updated only after the reload has completed
						}
						else if (System.currentTimeMillis() - startCheckFileDateMillis >= reloadIntervalMillis)
						{
							reloadUserSchedulers(false);
							startCheckFileDateMillis = System.currentTimeMillis();
						}
					}
					catch (Throwable e)
					{
						// Reload errors are logged, and the loop keeps running.
						logException(e);
					}
	
					lock.sleep(sleepMillis);
				}
			}

			// On a normal exit, every user scheduler is stopped and joined before the finally
			// block runs.
			stopAllUserSchedulers();
		}
		catch (Throwable th)
		{
			System.err.println("JAVA [OBC_HOME] Scheduler cannot run");
			th.printStackTrace();
		}
		finally
		{
			// stop() runs here even after a failure, so the drill manager is always shut down
			// before the drill thread and the logger are stopped.
			this.stop();
			fRestoreDrillScheduler.stop();
			logger.stop();
		}
	}

	public void stop()
	{
		// The flag is set before the lock is woken, so the loop sees stopped == true when its
		// sleep ends.
		stopped = true;
		lock.wakeUp();

		restoreDrillScheduler.shutDown();
	}

	private void checkForUpdates()
	{
		// Sends at most one request per instance, and only when no user is defined, the product
		// allows update checks and an update host is configured.
		if (appInfo instanceof NoUpdateCheckProduct)
		{
			return;
		}

		if (updateChecked)
		{
			return;
		}

		// The update server comes only from the setting com.ixdaria.update.host; unset: no check.
		String sUpdateHost = ProjectInfo.getWebConstant().getUpdateHost();
		if (sUpdateHost == null)
		{
			return;
		}

		HttpReader httpReader = new HttpReader();

		String sURL = "http://" + sUpdateHost + "/update/index.xml";
		String sFinalURL = sURL;

		// The query carries the URL-encoded local IP and host name; the response body is read to
		// the end and discarded.
		sFinalURL += "?ip=" + UrlEncoder.encode(SystemInfo.getLocalhostIP());
		sFinalURL += "&host=" + UrlEncoder.encode(SystemInfo.getLocalhostName());

		try
		{
			InputStream is = httpReader.openStream(sFinalURL, (Properties)null, false);
			try
			{
				byte[] b = new byte[1024 * 2];
				while (is.read(b) != -1)
				{
				}
			}
			finally
			{
				is.close();
			}
		}
		catch (Throwable th)
		{
		}
		finally
		{
			// Set in finally, so a failed request is never retried by this instance.
			updateChecked = true;
		}
	}

	private void reloadUserSchedulers(boolean reload) throws IOException, SAXException
	{
		// Maps a user ID to the home and user name of the scheduler already kept in this pass, so
		// that two homes for the same user are detected.
		Map<String, OptionItem> oSchedulerMap = new HashMap<String, OptionItem>();
		reloadIntervalMillis = 1000 * 60 * 10; // reset to the default (10 mins); may be reduced below

		List<TaskThread> oTmpSchedulers = new ArrayList<TaskThread>();

		if (debug)
		{
			System.out.println("[Scheduler.reloadUserSchedulers] fAppHome=" + appHome + " fSettingHome=" + settingHome);
		}

		List<String> alPjInfo = ProjectInfo.readHomeTextFile(appHome);

		if (debug)
		{
			System.out.println("[Scheduler.reloadUserSchedulers] alPjInfo.size()=" + alPjInfo.size());
		}

		// Returning here skips stopAllUserSchedulers, so schedulers that are already running keep
		// running when the home list is empty.
		if (alPjInfo.isEmpty())
		{
			logInfo("No user defined!");
			checkForUpdates();
			return;
		}

		// Walks the list from last to first, so when two homes share a user, the home listed later
		// is kept and the earlier one is skipped or stopped.
		for (int i = alPjInfo.size() - 1; i >= 0; i--)
		{
			String home = alPjInfo.get(i);

			if (home == null || "".equals(home))
			{
				continue;
			}

			if (debug)
			{
				System.out.println("[Scheduler.reloadUserSchedulers] Checking setting home: " + home);
			}

			// A matching thread is removed from userSchedulers; any thread still left there after
			// the loop is stopped at the end of the reload.
			TaskThread ut = takeSchedulerByHome(home);
			if (ut == null) // new user
			{
				ProjectInfo pi = new ProjectInfo(appHome.getCanonicalPath(), home, false, false, false, true);
				String sUserName = pi.getUserProfile().getName();

				// A home without a named profile is skipped and checked again at every reload.
				if (sUserName == null || "".equals(sUserName))
				{
					logInfo("User profile not found. Home: '" + pi.getSettingHome().getAbsolutePath() + "'");
					continue;
				}

				UserProfile oUP = pi.getUserProfile();
				logInfo("RD: add user " + sUserName);
				// The user is registered with the drill manager and the listener before the
				// scheduler is created, so this also happens for users whose login then fails.
				restoreDrillScheduler.addProjectInfo(oUP.getID(), pi);
				if(jobListener != null)
				{
					jobListener.updateUserStatus(pi, null);
				}
				
				try
				{
					if (true)
					{
						String id = pi.getUserProfile().getID();
						Long time = retryAfter.get(id);
						// Example: an incorrect password at time T stores T + 86,400,000 ms, so
						// this home is skipped until 24 hours later, after which the entry is
						// removed and a scheduler is tried again.
						if (time != null) {
							if (System.currentTimeMillis() < time) {
								continue;
							}
							else {
								retryAfter.remove(id);
							}
						}
						UserScheduler oTaskTrd = new UserScheduler(pi, jobListener, restoreDrillScheduler)
						{
							@Override
							protected boolean isBackupSetEnabled(com.ixdaria.cloudbacko.core.profile.BackupSet backupSet, String sUserName)
							{
								boolean enabled = isJobAllowed(backupSet, sUserName);
								return enabled ? enabled : super.isBackupSetEnabled(backupSet, sUserName);

							}
							
							@Override
							protected void onMessage(String message)
							{
								BackupScheduler.this.onUserEvent(getProfile().getID(), message);
							}
							
							@Override
							protected void onEvent(String _sJobCode, String _sProfileName, Object _oCtlObj, List<String> _alMsg, JobEventDispatcher _oJobLogger)
							{
								super.onEvent(_sJobCode, _sProfileName, _oCtlObj, _alMsg, _oJobLogger);
								BackupScheduler.this.onJobStatus(_sJobCode, _sProfileName, _oCtlObj, _alMsg, _oJobLogger);
							}
						};
						
						OptionItem oId = oTaskTrd.getUserIdentity();
						String sId = oId.getValue();
						String sUserName2 = oId.getLabel();

						// The duplicate is stopped before its thread is ever started, and it is
						// not added to this pass's list.
						if (oSchedulerMap.containsKey(sId))
						{
							logError("Another schedule contain the same user. Skip scheduler - User: '" + sUserName2 + "' Home: '" + home + "' Info of another schedule - User: '"
										+ oSchedulerMap.get(sId).getLabel() + "' Home: '" + oSchedulerMap.get(sId).getValue() + "'");
							oTaskTrd.stop();
							continue;
						}

						ut = new TaskThread(oTaskTrd, "[UserScheduler]" + home);
						ut.start();
						oSchedulerMap.put(sId, new OptionItem(home, sUserName2));
						logInfo("Start scheduler. User: '" + sUserName2 + "' Home: '" + home + "'");
					}
				}
				catch (RetryException e)
				{
					reloadIntervalMillis = Math.min(reloadIntervalMillis, 1000 * 5); // reduce to 5 seconds so it is launched quickly
					logError(e.getMessage() + " Retry in " + (reloadIntervalMillis / 1000) + " seconds ... User: '" + sUserName + "' Home: '" + home + "'");
					continue;
				}
				catch (IncorrectUsernameOrPasswordException e)
				{
					// Credential failures back off for 24 hours, and suspended or locked users for
					// 12. min(600000, 86400000) leaves the 10-minute reload interval unchanged, so
					// only retryAfter delays the next attempt. In each catch, ut stays null and
					// the home is left out of this pass's list.
					long retryAfterMillis = 1000 * 60 * 60 * 24;
					retryAfter.put(pi.getUserProfile().getID(), System.currentTimeMillis() + retryAfterMillis);
					reloadIntervalMillis = Math.min(reloadIntervalMillis, retryAfterMillis);
					logError(e.getMessage() + " Retry in " + (retryAfterMillis/1000) + " seconds ... User: '" + sUserName + "' Home: '" + home + "'");
					continue;
				}
				catch (UserSuspendedException e)
				{
					long retryAfterMillis = 1000 * 60 * 60 * 12;
					retryAfter.put(pi.getUserProfile().getID(), System.currentTimeMillis() + retryAfterMillis);
					reloadIntervalMillis = Math.min(reloadIntervalMillis, retryAfterMillis);
					logError(e.getMessage() + " Retry in " + (retryAfterMillis/1000) + " seconds ... User: '" + sUserName + "' Home: '" + home + "'");
					continue;
				}
				catch (UserLockedException e)
				{
					long retryAfterMillis = 1000 * 60 * 60 * 12;
					retryAfter.put(pi.getUserProfile().getID(), System.currentTimeMillis() + retryAfterMillis);
					reloadIntervalMillis = Math.min(reloadIntervalMillis, retryAfterMillis);
					logError(e.getMessage() + " Retry in " + (retryAfterMillis/1000) + " seconds ... User: '" + sUserName + "' Home: '" + home + "'");
					continue;
				}
				catch (LoginException e)
				{
					// A general login failure sets no backoff, so it is tried again at the next
					// reload; the message reports the current interval.
					logError(e.getMessage() + " Retry in " + (reloadIntervalMillis / 1000) + " seconds ... User: '" + sUserName + "' Home: '" + home + "'");
					continue;
				}
				catch (Throwable e)
				{
					// Any other failure shortens the reload interval to at most 5 minutes (300 s).
					reloadIntervalMillis = Math.min(reloadIntervalMillis, 1000 * 60 * 5); // reduce to 5 mins
					logError(e.getMessage() + " Retry in " + (reloadIntervalMillis / 1000) + " seconds ... User: '" + sUserName + "' Home: '" + home + "'");
					continue;
				}
			}
			else
			// Running task
			{
				UserScheduler oTaskTrd = (UserScheduler)ut.getTask();

				if (oTaskTrd == null)
				{
					logError(" Cannot get running Schedule" + home);
					continue;
				}

				// A scheduler that is no longer running is neither stopped nor kept, so the next
				// reload, brought forward to the next loop pass, treats its home as new and starts
				// a fresh one.
				if (!oTaskTrd.isRunning())
				{
					reloadIntervalMillis = Math.min(reloadIntervalMillis, 1000 * 5); // reduce to 5 seconds so it is launched quickly
					continue;
				}

				OptionItem oId = oTaskTrd.getUserIdentity();
				String sId = oId.getValue();
				String sUserName = oId.getLabel();

				// A running scheduler whose user is already claimed by a home processed earlier in
				// this pass is stopped and dropped.
				if (oSchedulerMap.containsKey(sId))
				{
					logInfo("Another schedule contain the same user. Stop scheduler - User: '" + sUserName + "' Home: '" + home + "' Info of another schedule - User: '"
								+ oSchedulerMap.get(sId).getLabel() + "' Home: '" + oSchedulerMap.get(sId).getValue() + "'");
					oTaskTrd.stop();
					continue;
				}

				if (reload)
				{
					logInfo("Reload scheduler. User: '" + sUserName + "' Home: '" + home + "'");
				}

				oSchedulerMap.put(sId, new OptionItem(home, sUserName));
			}

			oTmpSchedulers.add(ut);
		}

		// Only threads not taken during this pass remain, namely those whose homes are no longer
		// listed; they are stopped before the kept and new threads become the list.
		stopAllUserSchedulers();

		userSchedulers.addAll(oTmpSchedulers);

		if (debug)
		{
			// In debug mode, every thread in the current thread group is logged by name and ID.
			ThreadGroup oTG = Thread.currentThread().getThreadGroup();
			int iCount = oTG.activeCount();
			Thread[] oThreads = new Thread[iCount];
			oTG.enumerate(oThreads);
			for (int i = 0; i < iCount; i++)
			{
				try
				{
					logInfo("Thread No:" + i + " = " + oThreads[i].getName() + ", ID:" + oThreads[i].threadId());
				}
				catch (Exception e)
				{
					logInfo("Thread No:" + i + " = Thread with no information");
				}
			}
		}
	}

	private void stopAllUserSchedulers()
	{
		if (debug)
		{
			System.out.println("[Scheduler.stopAllUserSchedulers] Stopping all user scheduler ...");
		}

		// Each thread is joined after its scheduler is told to stop, so it has finished before its
		// profile is removed from the drill manager; interruptions of the join are ignored.
		for (TaskThread ut : userSchedulers)
		{
			UserScheduler oTaskTrd = (UserScheduler)ut.getTask();

			if (oTaskTrd == null)
			{
				logError("Cannot get un-used Schedule");
				continue;
			}
			oTaskTrd.stop();
			try
			{
				ut.join();
			}
			catch (Throwable th)
			{
			}

			logInfo("Stop scheduler. User: '" + oTaskTrd.getUserIdentity().getLabel() + "' Home: '" + oTaskTrd.getHomeDirPath() + "'");
			// Remove schedule for restore drill
			restoreDrillScheduler.removeProjectInfo(oTaskTrd.getProfile().getID());
		}

		userSchedulers.clear();
	}

	/**
	 * Returns the first scheduler whose home path equals the argument exactly and removes it from
	 * the list; removing inside the loop is fine because the method returns at once.
	 */
	private TaskThread takeSchedulerByHome(String _sHomeDir)
	{
		if (_sHomeDir == null || "".equals(_sHomeDir))
		{
			return null;
		}

		for (int i = 0; i < userSchedulers.size(); i++)
		{
			TaskThread ut = userSchedulers.get(i);
			UserScheduler oTaskTrd = (UserScheduler)ut.getTask();
			if (_sHomeDir.equals(oTaskTrd.getHomeDirPath()))
			{
				userSchedulers.remove(i);
				return ut;
			}
		}
		return null;
	}

	private void checkBackupWrappers()
	{
		if (!SystemInfo.IS_WINDOWS)
			return;

		registerLotusWrapper();
		registerMapiWrapper();
	}

	private void registerLotusWrapper()
	{
		// Stays null when neither location yields a notes.ini path; any exception from the lookup
		// counts as not found.
		Boolean isDominoServerSide = null;
		String sNotesINIPath = null;
		
		// try the server side first, then the client side
		try
		{
			sNotesINIPath = LotusBackupManager.getDefaultNotesIniPath(true);
			isDominoServerSide = true;
		}
		catch (Throwable th)
		{
		}
		
		if(isDominoServerSide == null)
		{
			try
			{
				sNotesINIPath = LotusBackupManager.getDefaultNotesIniPath(false);
				isDominoServerSide = false;
			}
			catch (Throwable th)
			{
			}
		}
		
		if (isDominoServerSide == null)
		{
			logInfo("NO notes.ini detected");
			return;
		}

		try
		{
			logInfo("Detected notes.ini=" + sNotesINIPath + ". Start checking Lotus wrapper status...");

			// Registration uses the side that was detected, server side first, and logs each
			// result line, then any error text.
			LotusBackupManager$RegisterLotusWrapperResult oResult = LotusBackupManager.registerWrapper(isDominoServerSide, true);

			List<String> alResult = oResult.getResult();
			for (String oR : alResult)
			{
				logInfo(oR);
			}

			String sErrorMsg = oResult.getError();
			if (sErrorMsg != null && !"".equals(sErrorMsg))
				logError(sErrorMsg);
		}
		catch (Throwable th)
		{
			logException(th);
		}
	}

	private void registerMapiWrapper()
	{
		boolean isMapiExist = false;
		String sVersion = null;

		try
		{
			sVersion = MAPIExMessageBackupManager.getVersion();
			// MAPI counts as present only when a version is reported and that version is not an
			// Exchange 2016-or-later type.
			isMapiExist = (sVersion != null) && !com.ixdaria.afc.microsoft.MSExchangeBackupManager.isExchange2016orAboveType(sVersion);
		}
		catch (Throwable th)
		{
		}

		if (!isMapiExist)
		{
			logInfo("NO MAPIExMessage manager detected");
			return;
		}
		try
		{
			logInfo("Detected MAPIExMessage manager version=" + sVersion + ". Start checking MAPI wrapper status...");

			MAPIExMessageBackupManager$RegisterMAPIWrapperResult oResult = MAPIExMessageBackupManager.registerWrapper(sVersion, true, true);

			List<String> alResult = oResult.getResult();
			for (String oR : alResult)
			{
				logInfo(oR);
			}

			String sErrorMsg = oResult.getError();
			if (sErrorMsg != null && !"".equals(sErrorMsg))
				logError(sErrorMsg);
		}
		catch (Throwable th)
		{
			logException(th);
		}
	}

	private void logInfo(String _sLog)
	{
		// Each line is prefixed with a timestamp and a level tag and handed to the logger thread
		// started in run().
		logger.addMessage(DateUtil.getTimestamp() + "[info] " + _sLog);
	}

	private void logError(String _sLog)
	{
		logger.addMessage(DateUtil.getTimestamp() + "[error] " + _sLog);
	}

	private void logException(Throwable th)
	{
		logError(th.getMessage() + ", stacktrace: " + DebugLog.getStackTrace(th, true));
	}

	public UserProfile getUserProfile(String _sHome)
	{
		// Searches only the schedulers kept by the last reload, by exact home path; returns null
		// for a null or empty home or when nothing matches.
		if (_sHome == null || "".equals(_sHome))
		{
			return null;
		}

		for (TaskThread ut : userSchedulers)
		{
			UserScheduler oTaskTrd = (UserScheduler)ut.getTask();
			if (oTaskTrd != null && oTaskTrd.getHomeDirPath().equals(_sHome))
				return oTaskTrd.getProfile();
		}

		return null;
	}

	// Override in a subclass to report whether the service is paused.
	protected boolean isPaused()
	{
		return false;
	}

	// Wakes the scheduler, e.g. when a pause is cancelled.
	public void wake()
	{
		// Notifies every thread waiting on the lock's monitor.
		synchronized (lock)
		{
			lock.notifyAll();
		}
	}

	// Override in a subclass to check if the backup set can be taken in this event.
	protected boolean isJobAllowed(BackupSet _oBSet, String _sJobType)
	{
		// Returning false by default leaves each backup set to UserScheduler's own enabled check.
		return false;
	}

	// Override in a subclass to receive user events.
	protected void onUserEvent(String _sUserID, String _sEvent)
	{

	}

	// Override in a subclass to receive job status.
	protected void onJobStatus(String _sJobCode, String _sProfileName, Object _oCtlObj, List<String> _alMsg, JobEventDispatcher _oJobLogger)
	{

	}

	public void runManualJob(AbstractBSetJob job) throws Exception
	{
		// Rejected while stopped or paused; otherwise the job is offered to each kept user
		// scheduler in list order, the first one that accepts it runs it, and an exception is
		// thrown when none accepts.
		if (stopped)
		{
			throw new Exception("Scheduler service is stopped");
		}

		if (isPaused())
		{
			throw new Exception("Scheduler service is paused");
		}

		for (TaskThread ut : userSchedulers)
		{
			if (((UserScheduler)ut.getTask()).submitJob(job))
			{
				return;
			}
		}

		throw new Exception("Manual job not run");
	}
}
