/*
 * Long-running process that serves VMware run-direct restore requests. The constructor starts the
 * run-direct engine on its mount and NFS ports and prepares a restore cache that all jobs share.
 * main validates arguments, starts an IPC watcher and the request server, then polls until the
 * process is terminated or idle. It then calls cleanup. handleRequest handles Terminate, StartJob
 * and StopJob while holding oTerminateLock, which cleanup also holds, so teardown never runs at
 * the same time as request handling. bProcessingJobRequest stops the idle loop from exiting while
 * a job is being created.
 */
import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.sharepoint.IpcThread;
import com.ixdaria.cbs.VddkDiskManager;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.runDirect.RunDirectResult;
import com.ixdaria.obs.core.runDirect.RunDirectStopParam;
import com.ixdaria.obs.core.runDirect.RunDirectClient;
import com.ixdaria.obs.core.runDirect.RunDirectJobInfo;
import com.ixdaria.obs.core.runDirect.RunDirectServerBase;
import com.ixdaria.obs.core.runDirect.RunDirectVmServerInfo;
import com.ixdaria.obs.core.runDirect.VMwareRunDirectReply;
import com.ixdaria.obs.core.runDirect.VMwareRunDirectRequest;
import com.ixdaria.obx.core.restore.file.ifdv3.CacheControl;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCacheSettings;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSettings;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectManager;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsLogger;

import java.io.File;
import java.io.IOException;

public class RunVMwareRunDirectRestore extends RunDirectServerBase implements IEntity
{
	private final File fAppHome;
	private final String sCatalinaTemp;
	private final String sCbsProductName;
	private final String sCbsIpAddr;
	private final int iCbsPort;
	private final RunDirectManager runDirectEngine;
	/**
	 * Built once and passed to every job started by handleRequest.
	 */
	private final RestoreCacheSettings sharedCcSettings;
	/**
	 * Limits how many jobs run at once; handleRequest rejects new starts when the limit is
	 * reached.
	 */
	private final ReplicateScheduler taskManager;

	private final Object oTerminateLock = new Object();
	/**
	 * Volatile because it is written under the lock in handleRequest and read without it by main's
	 * polling loop.
	 */
	private volatile boolean bProcessingJobRequest = false;

	public RunVMwareRunDirectRestore(File fAppHome, String sCatalinaTemp, String sCbsProductName, String sCbsIpAddr, int iCbsPort, int iMaxJobCount) throws IOException
	{
		super(iCbsPort);

		this.fAppHome = fAppHome;
		this.sCatalinaTemp = sCatalinaTemp;
		this.sCbsProductName = sCbsProductName;
		this.sCbsIpAddr = sCbsIpAddr;
		this.iCbsPort = iCbsPort;

		this.taskManager = new ReplicateScheduler(iMaxJobCount);

		// Debug output is off. Errors become "[HIDE]" info lines with the formatted throwable,
		// while logException prints only its message to stderr.
		NfsLogger oNfsLogger = new NfsLogger()
		{
			public boolean debugEnabledDefault()
			{
				return false;
			}

			@Override
			public boolean isDebugEnabled()
			{
				return debugEnabledDefault();
			}

			@Override
			public void logError(String s, Throwable throwable)
			{
				logInfo(s + " " + ThrowableFormatter.describeThrowable(throwable));
			}

			@Override
			public void logInfo(String s)
			{
				System.out.println("[HIDE]" + s);
			}

			@Override
			public void logException(String s, Throwable throwable)
			{
				System.err.println("[ERRO]" + s);
			}
		};

		System.out.println(System.currentTimeMillis() + " [RunVMWareRunDirectRestore] Creating RunDirectEngine");
		this.runDirectEngine = new RunDirectManager(oNfsLogger);

		// Each port comes from RunDirectClient.findPort, given the DebugFlags setting and a
		// fallback value.
		int iMountPort = RunDirectClient.findPort(DebugFlags.serverRunVrdPortMount, 1058);
		int iNFSPort = RunDirectClient.findPort(DebugFlags.serverRunVrdPortNfs, 2049);
		this.runDirectEngine.startWithPorts(iMountPort, iNFSPort);

		System.out.println(System.currentTimeMillis() + " [RunVMWareRunDirectRestore] service started");

		//prepare the restore shared caching settings
		File fCacheDir = new File(sCatalinaTemp, String.valueOf(System.currentTimeMillis()));
		if(FileUtil.exists(fCacheDir))
		{
			FileUtil.deleteTree(fCacheDir);
		}
		FileUtil.mkdirs(fCacheDir);
		CacheControl cc = new CacheControl(new RestoreSettings(), fCacheDir, false);
		this.sharedCcSettings = new RestoreCacheSettings(cc, fCacheDir);
	}

	/**
	 * Teardown order: stop accepting requests, shut down the scheduler, stop the engine and
	 * unmount. The nested finally blocks make sure the shared cache is destroyed and the VDDK
	 * handle manager is released even if an earlier step throws.
	 */
	public void cleanup()
	{
		synchronized (oTerminateLock)
		{
			stop();
			this.taskManager.shutdown(true, false);
			try
			{
				this.runDirectEngine.stop();
				this.runDirectEngine.unmountAll();
			}
			finally
			{
				//release restore shared caching settings
				try
				{
					this.sharedCcSettings.getCacheManager().destroy();
				}
				finally
				{
					VddkDiskManager.releaseHandleManager();
				}
			}
		}
	}

	@Override
	protected VMwareRunDirectReply handleRequest(VMwareRunDirectRequest request)
	{
		synchronized (oTerminateLock)
		{
			// Once terminating, every request, including another Terminate, gets an error reply.
			if (isTerminate())
			{
				return new VMwareRunDirectReply (new Exception("Process is terminating"));
			}
			else if (request.getType() == VMwareRunDirectRequest.TYPE.Terminate.ordinal())
			{
				// Only marks the server as stopped; main's loop notices and runs cleanup.
				stop();
				return new VMwareRunDirectReply();
			}
			else if (request.getType() == VMwareRunDirectRequest.TYPE.StartJob.ordinal())
			{
				// With a limit of 2 and 2 jobs running, a third StartJob is refused before any job
				// object is built.
				if(this.taskManager.getRunningCount() >= this.taskManager.getMaxCount())
				{
					return new VMwareRunDirectReply(new Exception("Many job(s) already running"));
				}
				else
				{
					try
					{
						// While this flag is set, main's idle timer keeps resetting, so the
						// process cannot exit before the new task is registered.
						bProcessingJobRequest = true; //set before job create
						RunDirectVmServerInfo oTargetHolder = request.getVmServerInfo();
						RunDirectJobInfo oJobInfoHolder = request.getJobParam().getJobInfo();

						RunVMwareRunDirectRestoreJob job = new RunVMwareRunDirectRestoreJob();
						System.out.println(System.currentTimeMillis() + " [RunVMwareRunDirectRestore] before job.initial ");
						String jobId = job.initial(this.fAppHome.getAbsolutePath(), this.sCatalinaTemp, this.sCbsProductName, this.sCbsIpAddr, Integer.toString(this.iCbsPort), oTargetHolder, oJobInfoHolder, this.runDirectEngine, this.sharedCcSettings);
						System.out.println(System.currentTimeMillis() + " [RunVMwareRunDirectRestore] after job.initial ");

						// The task name has the form "<hostname>-<backupSetId>-<jobId>" and is
						// returned in the RunDirectResult.
						String taskName = oTargetHolder.getHostname() + "-" + oJobInfoHolder.getBackupSetId() + "-" + jobId;
						VMwareRestoreTask task = new VMwareRestoreTask(taskName, job);
						this.taskManager.addTask(task, taskName);

						return new VMwareRunDirectReply(new RunDirectResult(jobId, taskName));
					}
					catch (Throwable e)
					{
						// Any failure while creating or adding the job goes back to the caller as
						// an error reply instead of ending the process.
						return new VMwareRunDirectReply(e);
					}
					finally
					{
						bProcessingJobRequest = false; //reset the flag
					}
				}
			}
			else if (request.getType() == VMwareRunDirectRequest.TYPE.StopJob.ordinal())
			{
				// The stop parameter's job id is compared with each task's name, which is the
				// composite name built at start. A match therefore needs that composite name.
				RunDirectStopParam handle = request.getStopParam();
				String jobId = handle.getJobId();
				boolean found = false;

				for (Task2 task : this.taskManager.getTasks())
				{
					if (task instanceof VMwareRestoreTask && ((VMwareRestoreTask) task).name.equals(jobId))
					{
						found = true;
						((VMwareRestoreTask) task).job.interrupt();
						break;
					}
				}
				if (found)
				{
					return new VMwareRunDirectReply();
				}
				else
				{
					return new VMwareRunDirectReply(new Exception("Job not found"));
				}
			}
			else
			{
				return new VMwareRunDirectReply(new Exception("Unknown request"));
			}
		}
	}

	public static void main(String[] args)
	{
		String cName = "[RunVMwareRunDirectRestore.main] ";

		CloudBackupUtil.printArgs(args);
		// Called here directly because this class does not run RunSeparateProcessJob's static
		// initializer.
		com.ixdaria.obs.core.InitFile2.loadStartupOptions();

		String msg = "";
		try
		{
			int i = 0; //argument index

			String appHome = args.length > i ? args[i++] : "..";
			String catalinaTemp = args.length > i ? args[i++] : "";
			String cbsProductName = args.length > i ? args[i++] : ""; //CB server product name
			String cbsIpAddr = args.length > i ? args[i++] : "";
			String cbsPort = args.length > i ? args[i++] : "";
			String jobTempPath  = args.length > i ? args[i++] : "";
			String sharedCachePath  = args.length > i ? args[i++] : "";
			String maxJobs = args.length > i ? args[i++] : "";

			File fAppHome = new File(appHome);
			if (!fAppHome.isDirectory())
			{
				msg = "The specified application installation location (APP_HOME) '" +
						fAppHome.getAbsolutePath() + "' does not exist.";

				CloudBackupUtil.printArgs(args);

				throw new Exception(cName + msg);
			}

			if (cbsIpAddr == null || "".equals(cbsIpAddr))
			{
				throw new Exception(cName + "The specified server ip address is invalid.");
			}

			// A parse failure leaves -1, which is rejected below; only ports 1 to 65535 are
			// accepted.
			int iCbsPort = -1;
			try
			{
				iCbsPort = Integer.parseInt(cbsPort);
			}
			catch(Throwable t)
			{
				//ignore
			}
			if (iCbsPort <= 0 || iCbsPort >= 65536)
			{
				throw new Exception(cName + "The specified server port is invalid '" + cbsPort + "'.");
			}

			File jobTempDir = new File(jobTempPath);
			if(!FileUtil.exists(jobTempDir))
			{
				FileUtil.mkdirs(jobTempDir, true);
			}

			// This directory is the IPC thread's working location.
			File ccDir = new File(sharedCachePath);
			if(!FileUtil.exists(ccDir))
			{
				FileUtil.mkdirs(ccDir, true);
			}

			// A missing, non-numeric or non-positive value falls back to 2 concurrent jobs.
			int iMaxJobs = -1;
			try
			{
				iMaxJobs = Integer.parseInt(maxJobs);
			}
			catch(Throwable t)
			{
				//ignore
			}
			if (iMaxJobs <= 0)
			{
				iMaxJobs = 2; //default
			}

			final RunVMwareRunDirectRestore restore = new RunVMwareRunDirectRestore(fAppHome, catalinaTemp, cbsProductName, cbsIpAddr, iCbsPort, iMaxJobs);

			// Either a stop signal or an error on the IPC channel stops the server, which ends the
			// polling loop below.
			IpcThread ipcThread = new IpcThread(ccDir, "", java.util.Locale.getDefault())
			{
				@Override
				protected void onStopped()
				{
					restore.stop();
				}

				@Override
				protected void onError(Throwable t)
				{
					restore.stop();
				}
			};
			ipcThread.start();

			try
			{
				//start the service
				restore.start();

				IdleTask it = new IdleTask();

				int iRunningCount = 0;
				// Each 500 ms tick subtracts 500 ms while idle. With no job ever arriving, the
				// loop exits after 120 ticks, about 60 s. While a job runs or is being created,
				// the budget resets to 5000 ms, so after the last job ends the process exits after
				// about 10 idle ticks.
				long lIdleTimeOut = 60000; //exit when idle for this long
				while (!restore.isTerminate())
				{
					int iCurrentRunningCount = restore.taskManager.getRunningCount();
					if (iCurrentRunningCount > 0 || restore.bProcessingJobRequest) //a job is running or being created, reset the timeout
					{
						lIdleTimeOut = 5000;
					}
					else if ((lIdleTimeOut -= 500) <= 0)
					{
						System.out.println(System.currentTimeMillis() + " Idle time out");
						break;
					}

					// Logs only when the running count changes, not on every tick.
					if (iRunningCount != iCurrentRunningCount)
					{
						iRunningCount = iCurrentRunningCount;
						System.out.println(System.currentTimeMillis() + " Running task: " + iRunningCount);
					}

					it.sleep(500);
				}
			}
			finally
			{
				// Cleanup runs before the IPC thread stops, so onStopped's extra stop call arrives
				// after the server is already stopped.
				restore.cleanup();

				ipcThread.stopRunning2();
			}
		}
		catch (Throwable t)
		{
			System.err.println(ThrowableFormatter.describeThrowable(t));
		}
		finally
		{
			// Always exits with status 0, whatever happened above.
			System.exit(0);
		}
	}
}
