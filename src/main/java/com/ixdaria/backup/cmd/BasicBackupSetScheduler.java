/*
 * Launches a backup set's jobs as separate Java processes and writes their progress to the
 * scheduler's log. runStartStop and startJob wrap a schedule trigger in a job and pass it to
 * runJob. runUserSessionJob passes matching PveJob instances to runJob as well. runJob rejects
 * duplicate triggers, triggers within 30 seconds of the last start, and jobs that fail a required
 * license check. It then builds the child command line and environment and starts the process.
 * runStartStop, startJob and runJob are synchronized on the scheduler, so the shared lastJobId,
 * lastRunTime and stillRunningWarned state is changed by one job at a time.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusBackupManager$Notes;
import com.ixdaria.afc.util.CommandLineUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.backup.file.BundledExecutable;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseUnavailableException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.StartStop;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The members backupSet, helper, ipc, stoppers and lastRunTime, and the logging methods, are
 * inherited. Within this class, lastRunTime is read and written only inside the synchronized
 * runJob.
 */
public class BasicBackupSetScheduler extends AbstractBSetScheduler
{
	/** Timestamp of the last job started, so that the same trigger never starts twice. */
	private long lastJobId = 0L;

	/** Whether the still-running notice of a skipped server-initiated backup was logged. */
	private boolean stillRunningWarned = false;

	public BasicBackupSetScheduler(ProjectInfo core, BackupSet backupSet, BackupSetEvent event)
	{
		super(core, backupSet, event);
	}

	@Override
	public void doAction()
	{
		if (debug)
		{
			System.out.println("[BasicBSetScheduler] doAction : " + backupSet.getID());
		}

		super.doAction();
	}

	/**
	 * Runs a schedule trigger with the delta type currently configured on the backup set.
	 */
	@Override
	public synchronized void runStartStop(final StartStop startStop)
	{
		String deltaType = backupSet.getDeltaType();
		startJob(startStop, deltaType);
	}
	
	/**
	 * Nothing thrown by runJob reaches callers: every exception is turned into a log entry, or
	 * into no entry at all for a rejection.
	 */
	public synchronized void startJob(final StartStop startStop, String deltaType)
	{
		try
		{
			runJob(new ScheduledStartStopJob(startStop, deltaType)
			{
				@Override
				protected boolean shouldRetry(Throwable e)
				{
					// runJob consults shouldRetry only for UserSessionException and
					// RunAsUserException. For those, this job logs the message and answers false,
					// so runJob falls back to the next launch mode instead of throwing.
					if (!(e instanceof UserSessionException) && !(e instanceof RunAsUserException))
					{
						return true;
					}
					
					SchedulerException se = (SchedulerException) e;
					logErrorWithContext(se.message, se.location, se.identifier);
					
					return false;
				}
			});
		}
		catch (Throwable e)
		{
			// Rejections, meaning a duplicate trigger or a failed license check, are expected and
			// stay silent.
			if (e instanceof JobRejectedException)
			{
				//Skip print out/log for JobRejectedException
			}
			else if (e instanceof JobTooSoonException)
			{
				// A trigger within 30 seconds of the previous start is routine, so it is logged as
				// info rather than as an error.
				SchedulerException se = (SchedulerException) e;
				logInfoWithContext(se.message, se.location, se.identifier);
			}
			else if (e instanceof SchedulerException)
			{
				// The message field is logged rather than getMessage. SchedulerException's
				// getMessage comes from the cause, so it is null when there is no cause.
				SchedulerException se = (SchedulerException) e;
				logErrorWithContext(se.message, se.location, se.identifier);
			}
			else
			{
				// Anything outside the SchedulerException family has no location or identifier to
				// report.
				logErrorWithContext(e.getMessage(), "Unknown", "Unknown");
			}
		}
	}

	@SneakyThrows
	private synchronized void runJob(AbstractBSetJob job)
	{
		String location = "BasicBSetScheduler.runJob";
		final String id = job.getLabel(true);
		final String jobName = job.getLabel(false);
		long now = System.currentTimeMillis();
		final String identifier = job.getJobName();

		// checkLicense tests the edition flag again, so editions without license checks never
		// reach the license lookup.
		if (ProjectInfo.getEdition().isLicenseCheckRequired() && !checkLicense(location, identifier))
        	{
	            throw new JobRejectedException("Invalid CBK license", location, identifier);
	        }

		if (job.getTimestamp() == lastJobId)
		{
			throw new JobRejectedException(id + " already run", location, identifier);
		}

		// if last schedule job started less than 30 seconds, no more jobs, just skip it.
		if (now - lastRunTime < (30 * 1000))
		{
			// Example: with lastRunTime 1,000,000 and now 1,025,000 the gap is 25,000 ms, below
			// 30,000, so the job is skipped. At now 1,030,000 the gap is exactly 30,000 and the
			// job runs.
			throw new JobTooSoonException("Last " + jobName + " started within 30 seconds. " + id + " skipped.", location, identifier);
		}

		if (job instanceof ScheduledStartStopJob)
		{
			if (((ScheduledStartStopJob) job).isInitiateBackup())
			{
				boolean cdpInProgress = false;
				try
				{
					// An IOException from the ipc query leaves cdpInProgress false, so any running
					// backup then blocks the initiated job.
					cdpInProgress = "BACKUP".equals(ipc.getRunningOperation()) && "CDP".equals(ipc.getRunningBackupType());
				}
				catch (IOException e)
				{
				}
				
				// A running operation reported as backup type "CDP" does not block a
				// server-initiated backup; any other running backup does. In that case the job is
				// dropped with a plain return, not an exception.
				if (isBackupRunning() && !cdpInProgress)
				{
					// The notice is logged once per series of skipped triggers. The flag is
					// cleared the next time an initiated job is accepted.
					if (!stillRunningWarned)
					{
						logInfoWithContext(id + " is still running. Initiated " + jobName + " skipped.", location, identifier);
						stillRunningWarned = true;
					}
					return;
				}
				stillRunningWarned = false;
				logInfoWithContext("Wake Up ...", location, identifier);
				logInfoWithContext("Start running server initiated " + jobName + ".", location, identifier);
			}
			else
			{
				logInfoWithContext("Wake Up ...", location, identifier);
			}
		}
		else
		{
			logInfoWithContext("Wake Up ...", location, identifier);
		}

		final JobEventDispatcher dispatcher = new JobEventDispatcher();
		// Forwards the child process's output and error lines to this scheduler's log. When the
		// job ends, the adapter also wakes the stopper registered for it.
		final JobListenerAdapter adapter = new JobListenerAdapter()
		{
			@Override
			public void onOutput(LogMessage2 lm)
			{
				BasicBackupSetScheduler.this.logInfo(lm.toString(), event);
			}

			@Override
			public void onError(LogMessage2 lm)
			{
				BasicBackupSetScheduler.this.logError(lm.toString(), event);
			}

			@Override
			public void onEnd(LogMessage2 lm)
			{
				// Inside the adapter, this.toString() equals the adapter.toString() key under
				// which runJob stored the stopper, so each job finds its own Sleeper.
				Sleeper sleeper = stoppers.get(this.toString());
				if (sleeper != null)
				{
					sleeper.wakeUp();
				}
				logInfoWithContext("Finished running " + jobName, "BasicBSetScheduler.runJob", identifier);
			}
		};

		dispatcher.addListener(adapter);

		if (job instanceof ScheduledStartStopJob)
		{
			// toSleep is the time left until the schedule's end time; a value at or below zero
			// creates no stopper. Example: 7,530,000 ms is 7530 s and 125 min, which prints as 2
			// hr, 125 % 60 = 5 min and 7530 % 60 = 30 sec.
			long toSleep = ((ScheduledStartStopJob) job).getEndTime() - now;
			if (toSleep > 0)
			{
				Sleeper stopper = new Sleeper();
				// The Sleeper is registered under the adapter's string key so that onEnd can wake
				// it if the job finishes before the end time.
				new StopperThread(this, toSleep, stopper).start();
				stoppers.put(adapter.toString(), stopper);
				if (debug)
				{
					System.out.println("hmStopper put " + adapter.toString());
				}
				logInfoWithContext("This backup job will be interrupted if it still runs after " + Long.toString(toSleep / 1000 / 60 / 60) + " hr " + Long.toString(toSleep / 1000 / 60 % 60) + " min " + Long.toString(toSleep / 1000 % 60) + " sec", "BasicBSetScheduler.runJob", identifier);
			}
			else
			{
				logInfoWithContext("This backup job will run to its completion.", "BasicBSetScheduler.runJob", identifier);
			}
		}

		// Set after all rejection checks pass and before the launch. A launch that later fails
		// still counts as a start for the duplicate and 30-second checks.
		lastRunTime = now;
		lastJobId = job.getTimestamp();

		String username = backupSet.getLanUsername();
		String password = backupSet.getLanPassword();
		String domain = backupSet.getLanDomain();

		// Running as a user requires all of these: a non-empty username and password, and this
		// process running as the local system account. It also requires either compulsory Windows
		// authentication or a Microsoft SQL Server set with Windows-user login enabled.
		boolean runAsUser = username != null && !"".equals(username) && password != null && !"".equals(password);
		runAsUser = runAsUser && SystemInfo.isRunByLocalSystem();
		runAsUser = runAsUser && (backupSet.isWinAuthenCompulsory()
			|| ("Microsoft SQL Server".equals(backupSet.getType()) && backupSet.isLoginAsWinUserEnabled() ));


		boolean runUnderUser = false;
		long targetSessionId = 0;
		String backupSetType = backupSet.getType();
		// Only Lotus Notes sets try to run inside the user's active session. If no session id is
		// found, the message is logged and the launch falls back to plain run-as-user.
		if (runAsUser && "Lotus Notes".equals(backupSetType))
		{
			try
			{
				targetSessionId = LotusBackupManager$Notes.getActiveUserSessionId(domain, username);
				runUnderUser = true;
			}
			catch (Exception e)
			{
				runUnderUser = false;
				logInfoWithContext(e.getMessage(), "BasicBSetScheduler.runJob", identifier);
			}
		}
		if (runUnderUser)
		{
			logInfoWithContext("Start running " + jobName + " under user session (" + domain + "\\" + username + ")", "BasicBSetScheduler.runJob", identifier);
		}
		else
		{
			logInfoWithContext("Start running " + jobName + (runAsUser ? (" (" + domain + "\\" + username + ")") : ""), "BasicBSetScheduler.runJob", identifier);
		}

		// Declared before the try so that the catch can put the command line built so far into
		// CommandFailedException.
		List<String> asCmd = new LinkedList<String>();

		try
		{

			String home = helper.getHomeDir();
			String jvmHeapDump = "-XX:HeapDumpPath=" + StringUtil.rTrim(backupSet.getWorkingDir(), File.separator);
			String classpath = helper.getClasspath();
			String lpath = helper.getLibraryPath();
			String[] envp = null;

			// On Unix, extra library directories for Lotus and MySQL sets are collected into
			// value. envp stays null unless value ends up non-empty.
			if (SystemInfo.isUnix)
			{
				String value = "";

				if ("Lotus Domino".equals(backupSetType) || "Lotus Notes".equals(backupSetType))
				{
					try
					{
						value = value + this.backupSet.getLDLibraryPath() + File.pathSeparator + home + File.separator + "bin";
					}
					catch (IOException e)
					{
						// If reading the Lotus library path fails, the exception is thrown before
						// value is assigned, so value stays empty and the launch continues without
						// a custom environment.
						if (event != null)
						{
							event.fireLogInfoEvent(e.getMessage());
						}
						else
						{
							System.out.println(e.getMessage());
						}
					}
				}
				else if ("MySQL".equals(backupSetType))
				{
					String mysqlDumpPath = this.backupSet.getMysqldumpPath();

					if (mysqlDumpPath == null || mysqlDumpPath.isEmpty())
					{
						// no mysqldump path given: use the bundled mysqldump locations
						for (BundledExecutable be : MySqlBackup.supportedVersions)
						{
							value = value + home + File.separator + "util" + File.separator + "bin" + File.separator + "mysql" + File.separator + be.getExecutableName();
						}
					}
				}

				if (!"".equals(value))
				{
					// copy the system environment and prepend the extra path to LD_LIBRARY_PATH for the child process
					Map<String, String> systemEnvMap = System.getenv();

					Map<String, String> newEnvMap = new LinkedHashMap<String, String>();

					for (Map.Entry<String, String> entry : systemEnvMap.entrySet())
					{
						String key = entry.getKey();

						if (!"LD_LIBRARY_PATH".equals(key))
						{
							// Entries are stored as "KEY=value" strings because envp is built
							// straight from the map values.
							newEnvMap.put(key, key + "=" + entry.getValue());
						}
					}

					String systemEnvLDLibraryPath = systemEnvMap.get("LD_LIBRARY_PATH");

					// Example: value "/opt/notes" with an existing "/usr/lib" gives
					// "LD_LIBRARY_PATH=/opt/notes:/usr/lib". With no existing value the result is
					// just "LD_LIBRARY_PATH=/opt/notes".
					if (systemEnvLDLibraryPath == null || "".equals(systemEnvLDLibraryPath))
					{
						systemEnvLDLibraryPath = value;
					}
					else
					{
						systemEnvLDLibraryPath = value + File.pathSeparator + systemEnvLDLibraryPath;
					}

					newEnvMap.put("LD_LIBRARY_PATH", "LD_LIBRARY_PATH=" + systemEnvLDLibraryPath);

					envp = newEnvMap.values().toArray(new String[0]);
				}
			}

			// JVM arguments go in this order: base options from the ini file, heap-dump settings,
			// xrsFlag and the library path. The job's own options and the scheduler properties
			// follow, and the classpath comes last.
			asCmd.add(helper.getJavaCommand());
			
			asCmd.addAll(helper.getBaseJvmOptions());
			
			asCmd.add("-XX:+HeapDumpOnOutOfMemoryError");
			asCmd.add(jvmHeapDump);
			asCmd.add(xrsFlag);
			asCmd.add(lpath);

			List<String> jvmOptions = new LinkedList<String>();

			// The job adds its JVM options first. The onProcessStarted hook can then append more
			// before the list is copied into the command.
			job.addFileLines(jvmOptions);

			if (job instanceof BackupBSetJob)
			{
				// For PveJob instances the hook also receives the wrapped job object; for any
				// other job it receives null.
				onProcessStarted(runBackupSetCommand, this.backupSet.getID(), job instanceof PveJob ? ((PveJob) job).getJob() : null, jvmOptions, dispatcher);
			}
			else if (job instanceof PveCustomBSetJob)
			{
				onProcessStarted(((PveCustomBSetJob) job).getMainClass(), this.backupSet.getID(), job instanceof PveJob ? ((PveJob) job).getJob() : null, jvmOptions, dispatcher);
			}

			if (jvmOptions != null && jvmOptions.size() > 0)
			{
				asCmd.addAll(jvmOptions);
			}

			// Every job gets sch.job=true. Start/stop jobs also get sch.scheduler=true, and
			// sch.serverinit set from isInitiateBackup.
			asCmd.add("-Dcom.ixdaria.obcs.sch.job=true");
			if (job instanceof ScheduledStartStopJob)
			{
				asCmd.add("-Dcom.ixdaria.obcs.sch.scheduler=true");
				asCmd.add("-Dcom.ixdaria.obcs.sch.serverinit=" + (((ScheduledStartStopJob) job).isInitiateBackup() ? "true" : "false"));
			}
			asCmd.add("-cp");
			asCmd.add(classpath);

			// The backup arguments are positional: command, home, set ID, destinations,
			// backup type, data dir, delta type, cleanup flag, debug flag, identifier, time limit.
			if (job instanceof BackupBSetJob)
			{
				asCmd.add(runBackupSetCommand);

				asCmd.add(home);

				asCmd.add(backupSet.getID());

				List<String> destIDs = ((BackupBSetJob) job).getDestIDs();
				// A null destination list is sent as ALL; for example, [d1, d2] becomes "d1,d2".
				String s = destIDs != null ? StringUtil.merge(destIDs.toArray(), ",") : "ALL";
				asCmd.add(s);

				s = ((BackupBSetJob) job).getBackupType();

				// no backup type given: fall back to a default by backup set type
				if (job instanceof ScheduledStartStopJob && (s == null || "".equals(s)))
				{
					if ("VMware Virtualization".equals(backupSetType))
					{
						s = "NOTDEFINED";
					}
					else if ("Microsoft Windows Virtualization".equals(backupSetType))
					{
						s = "NOTDEFINED";
					}
					else
					{
						s = "FILE";
					}
				}

				asCmd.add(s);

				asCmd.add(helper.getDataDir());

				s = ((BackupBSetJob) job).getDeltaType();
				asCmd.add(s);

				String triggerType = ((BackupBSetJob) job).isSpaceFreeUpEnabled() ? "ENABLE-CLEANUP" : "DISABLE-CLEANUP";
				asCmd.add(triggerType);

				s = debug ? "DEBUG" : "NO-DEBUG";
				asCmd.add(s);

				asCmd.add(identifier);

				long timeLimit = ((BackupBSetJob) job).getTimeLimit();
				asCmd.add(Long.toString(timeLimit));
			}
			else
			{
				// Jobs other than backup jobs append their own arguments, given the home and data
				// directories.
				job.prepareCommand(home, helper.getDataDir(), asCmd);
			}

			// A hook for subclasses, called once the command is complete and before launch; here
			// it does nothing.
			isValidTimestamp(this.backupSet.getID());

			String[] asCmdArray = asCmd.toArray(new String[0]);

			if (debug)
			{
				logInfoWithContext("asCmd[] = " + CommandLineUtil.toCommandLine(asCmd), "BasicBSetScheduler.runJob", identifier);
			}

			File binDir = helper.getBinDir();

			// Launch modes are tried in this order: inside the user's session, then as the user,
			// then as the system. A successful launch returns. A failed attempt either throws,
			// when shouldRetry answers true, or falls through to the next mode.
			if (runUnderUser)
			{
				try
				{
					ExternalCommandRunner.runInUserSession(asCmdArray, envp, binDir, dispatcher, false, targetSessionId);
					return;
				}
				catch (Exception e)
				{
					// The message names the mode tried next: the configured user when run-as-user
					// applies, otherwise the system.
					String eMsg = "Error running backup set under user session '" + targetSessionId + "'. Reason = '" + e.getMessage() + "'." + " Starting " + jobName + " as " + (runAsUser ? ("user '" + username + "'") : "system") + " instead ...";
					UserSessionException use = new UserSessionException(eMsg, "BasicBSetScheduler.runJob", identifier, asCmd, e);
					if (job.shouldRetry(use))
					{
						throw use;
					}
				}
			}

			if (runAsUser)
			{
				try
				{
					ExternalCommandRunner.runAsUser(asCmdArray, envp, binDir, dispatcher, false, domain, username, password);
					return;
				}
				catch (RunAsException e)
				{
					String eMsg = "Error running backup set as user '" + username + "'. Reason = '" + e.getMessage() + "'." + " Starting " + jobName + " as system instead ...";
					RunAsUserException ue = new RunAsUserException(eMsg, "BasicBSetScheduler.runJob", identifier, asCmd, e);
					if (job.shouldRetry(ue))
					{
						throw ue;
					}
				}
			}

			// Reached when neither user mode applies, or when both failed and shouldRetry did not
			// ask for a throw.
			ExternalCommandRunner.run(asCmdArray, envp, binDir, dispatcher, false);

		}
		catch (Throwable e)
		{
			// Every failure in this block is wrapped in a CommandFailedException that carries the
			// command line built so far. This includes a UserSessionException or
			// RunAsUserException thrown above.
			String eMsg = "Error running backup set Reason = '" + DebugLog.getErrorMessage(e, true) + "'.";
			throw new CommandFailedException(eMsg, "BasicBSetScheduler.runJob", identifier, asCmd, e);
		}

	}

	/**
	 * Answers true when the edition needs no check or when LicenseUnavailableException is thrown.
	 * Otherwise a license passes unless it is both expired and a trial: an expired full license
	 * passes, and so does an unexpired trial. A LicenseException is logged and gives false.
	 */
	private boolean checkLicense(String location, String jobName)
        {
		if ((!ProjectInfo.getEdition().isLicenseCheckRequired()))
		{
	            return true;
		}
		
		boolean result = false;
	    try
	    {
	      License license = core.getLicenseManager().getLicense(false, true);
	
	      result = ((license != null) && ((!license.isExpired()) || (!license.isTrial())));
	    }
	    catch (LicenseUnavailableException e)
	    {
	      result = true;
	    }
	    catch (LicenseException le)
	    {
	      logInfoWithContext("[License Error] " + le.getMessage(), location, jobName);
	    }
	    
	    return result;
        }
        
	protected void isValidTimestamp(String backupSetID)
	{
		// Do nothing
	}
	
	/**
	 * A hook called with the job's JVM option list before that list is added to the command, so a
	 * subclass can append options; here it does nothing.
	 */
	protected void onProcessStarted(String mainClass, String backupSetID, Object job, List<String> jvmOptions, JobEventDispatcher dispatcher)
	{
		// Do nothing
	}

	/**
	 * Returns false for any job that is not a PveJob or does not match this backup set. Unlike
	 * startJob, this path lets exceptions from runJob reach the caller.
	 */
	public boolean runUserSessionJob(AbstractBSetJob job)
	{
		if (!(job instanceof PveJob))
		{
			return false;
		}
		
		if (!((PveJob)job).matchesBackupSet(getBackupSet()))
		{
			return false;
		}

		runJob(job);
		return true;
	}
}
