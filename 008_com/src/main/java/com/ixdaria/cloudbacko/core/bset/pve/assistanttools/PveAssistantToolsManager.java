/*
 * Runs the service inside the Proxmox VE assistant VM (AVM) that links a VM host with a backup
 * server. The constructor loads the host configuration, applies it to the local Debian system,
 * syncs with the VM host and may reboot at once; start2 then starts an optional TCP command server
 * and a websocket loop thread, and stop shuts them down. Remote requests come in through the
 * PveWsRequestHandler and RemoteFileOps methods, which first check isStopped. They then read or
 * write the shared PveHostConfigurator under rwLock, query the host through the PVE API or SSH, or
 * run shell commands through dataDisk. Soft reboots and shutdowns are only pended: pendAction
 * marks the service stopped, and runPendingAction carries the action out later.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.SoftwareVersion;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.net.ProxyInfo;
import com.ixdaria.afc.net.ws.WsSendException;
import com.ixdaria.afc.pve.api.PveApiContainer;
import com.ixdaria.afc.pve.api.PveApiManager;
import com.ixdaria.afc.pve.api.PveApiNode;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.DebianSettings;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.DebianSystem;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.HostUuidUtil;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.ProcessEntry;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.network.NetworkInterface;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.RunSysCmdRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.RunSysCmdRequest$Type;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws.PveWebsocketClient;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws.PveWsRequestHandler;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws.PveWsResponder;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.AppSession;
import com.ixdaria.backup.cmd.AssistantVmNode;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.CommandServer;
import com.ixdaria.backup.cmd.HostnameUtils;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.backup.cmd.LocateObsCmd;
import com.ixdaria.backup.cmd.ProcessingJob;
import com.ixdaria.backup.cmd.PveExplorer;
import com.ixdaria.backup.cmd.PveHostConfigurator;
import com.ixdaria.backup.cmd.PveImageDownloader;
import com.ixdaria.backup.cmd.PveQemuApi;
import com.ixdaria.backup.cmd.PveUtils;
import com.ixdaria.backup.cmd.QmpManager;
import com.ixdaria.backup.cmd.RandomAccessFileStore;
import com.ixdaria.backup.cmd.RemoteFileOps;
import com.ixdaria.backup.cmd.RemoteJobLog;
import com.ixdaria.backup.cmd.RestoreStorageNode;
import com.ixdaria.backup.cmd.SshManager;
import com.ixdaria.backup.cmd.TimezoneConfig;
import com.ixdaria.obx.core.bset.pve.PveAccount;
import com.ixdaria.obx.core.bset.pve.PveException;
import com.ixdaria.obx.core.bset.pve.PveJobRunningException;
import com.ixdaria.obx.core.bset.pve.PveLoginException;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField$Type;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveAvmCtrl$Action;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFileRead;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListBackupSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListOption;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListRestoreSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveBinary;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSshSysCmd;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSshSysCmd$Type;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmd;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmd$Type;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmdOutput;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunBackupJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunCustomJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunJob;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.ProxmoxVESettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;

import jakarta.websocket.EncodeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

public class PveAssistantToolsManager implements PveWsRequestHandler, RemoteFileOps
{
	/**
	 * Each flag is read once, when the class loads, and is on only when its system property equals
	 * "true", ignoring case. DEBUG and DEBUG_ALL raise the logger level in the constructor;
	 * DEBUG_TCP decides whether tcpServer is built.
	 */
	private static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("PveAssistantTools.Debug"));
	private static final boolean DEBUG_ALL = "true".equalsIgnoreCase(System.getProperty("PveAssistantTools.DebugAll"));
	private static final boolean DEBUG_TCP = "true".equalsIgnoreCase(System.getProperty("PveAssistantTools.DebugTcp"));

	/**
	 * Directory handed to every AppSession this class builds and to the update flag written by
	 * downloadAndUpdateApp.
	 */
	private final File configDir;
	private final PveHostConfigurator config;
	/**
	 * Fair lock over config and apiManager. Config readers (sendJsonWithTimeout, exchangeConfig)
	 * take readLock; config writers and getApiManager, which may replace apiManager, take
	 * writeLock.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);
	private final Lock readLock = rwLock.readLock();
	private final Lock writeLock = rwLock.writeLock();

	/**
	 * Wrapper for the local system, giving the shell, logger, settings, timezone access and
	 * reboot/shutdown. Its logger backs every logInfo and logEvent call, so it must exist before
	 * anything is logged.
	 */
	private final DebianSystem dataDisk;

	/**
	 * Null when the websocket is disabled in config. Every websocket path checks for null before
	 * synchronizing on it, and it guards both assigning and testing wsClient.
	 */
	private final Object wsLock;
	private PveWebsocketClient wsClient;
	/**
	 * start2 sets this to false when it starts the websocket thread and to true when the websocket
	 * is disabled; stop polls it while waiting for the connection to end.
	 */
	volatile boolean wsStopped = false;

	/**
	 * Shared by the websocket loop for every wait; stop calls wakeUp on it so a loop sleeping up
	 * to 15 s notices the stop at once.
	 */
	private final Sleeper sleeper = new Sleeper();

	private final CommandServer tcpServer;

	/**
	 * Guards the check-and-set of shutdown in stop so only the first call runs the teardown;
	 * isStopped reads under the matching read lock.
	 */
	private final ReentrantReadWriteLock stateRwLock = new ReentrantReadWriteLock(true);
	private final Lock stateReadLock = stateRwLock.readLock();
	private final Lock stateWriteLock = stateRwLock.writeLock();
	/**
	 * stopped is set by markStopped when an action is pended, and shutdown by stop; either one
	 * makes isStopped true, which ends the websocket loops and rejects new requests.
	 */
	private volatile boolean stopped = false;
	private volatile boolean shutdown = false;
	/**
	 * Becomes true only after a successful login in disconnect(). It gates checkReady and the
	 * periodic log redirect, upgrades CONNECTED statuses, and selects code 1 (true) or 2 (false)
	 * in PveLoginException.
	 */
	private volatile boolean profileLoaded = false;
	/**
	 * Written by pendAction and taken once by runPendingAction, both under pendingLock; a later
	 * pend overwrites an earlier one.
	 */
	private PveAvmCtrl$Action pendingAction = null;
	private final Object pendingLock = new Object();
	/**
	 * Holds the current AVM status, the error from the last host sync and the bound VM
	 * description; code that changes the status synchronizes on this object.
	 */
	private final PveVmDescriptionManager statusTracker;

	/**
	 * Created lazily by getApiManager and closed by stop; explorer caches a PveExplorer built on
	 * it until a refresh is requested.
	 */
	private PveApiManager apiManager = null;
	private PveExplorer explorer = null;
	/**
	 * Null until disconnect() has built a session. jobIndex keeps at most one open RestoreSession,
	 * guarded by jobIndexLock.
	 */
	private AppSession session = null;
	private RestoreSession jobIndex = null;
	private final Object jobIndexLock = new Object();

	/**
	 * Open remote file stores keyed by their port, filled by openFile and emptied by closeFile or
	 * stop.
	 */
	private final Map<Integer, RandomAccessFileStore> pendingFiles = new HashMap<>();

	/**
	 * Buffered job log records, synchronized on the list itself and sent in batches by
	 * flushJobLogs.
	 */
	private final List<RemoteJobLog> jobLogs = new LinkedList<>();

	/**
	 * Any failure in this constructor is logged, dataDisk is released and the original error is
	 * rethrown, so a half-built manager never holds the data disk.
	 */
	public PveAssistantToolsManager(File dataDir, File configDir) throws Exception
	{
		this.configDir = configDir;
		this.config = new PveHostConfigurator();

		// Construct data disk manager
		long cmdDebug = 4096L;
		if (DEBUG)
		{
			cmdDebug += 8193L;
		}
		else if (DEBUG_ALL)
		{
			cmdDebug += 9985L;
		}

		// DebianSettings comes from dataDir and supplies the config file path, work dirs and
		// profile home used throughout; config is passed in before it has been loaded.
		this.dataDisk = new DebianSystem(DebianSettings.load(dataDir.getPath()), config, cmdDebug, true);
		try
		{
			if (this.isVerboseLog())
				this.logInfo("Loading config from file '" + this.dataDisk.settings.configFile + "'...");

			// Order matters: the saved file is loaded first, the data disk is mounted next, then
			// loadFromSystem merges the live system state, and only then is the result applied
			// back.
			this.config.load(this.dataDisk.settings.configFile);

			try
			{
				this.dataDisk.initDataDisk(true, true);
			}
			catch (Throwable t)
			{
				throw new Exception("Fail to initial data disk", t);
			}

			boolean rebootVmAfterLoadConfig = false;
			try
			{
				boolean applyConfigAgain = false;

				if (this.isVerboseLog())
					this.logInfo("Loading config from system...");

				this.config.loadFromSystem(this.dataDisk, false);

				if (this.isVerboseLog())
					this.logInfo("Updating config to system...");

				// A true result from applyToSystem is treated as a change that needs a reboot
				// before it takes effect.
				if (this.config.applyToSystem(this.dataDisk, true, true, true, false))
				{
					rebootVmAfterLoadConfig = true;

					if (this.isVerboseLog())
						this.logInfo("Set reboot after apply config to system");
				}

				// The root password is one-shot: once set on the system it is marked undefined and
				// kept in the credentials store, so the next start does not set it again. A null
				// or empty value is skipped and stays defined.
				if (this.config.system.rootPassword.isDefined())
				{
					String password = this.config.system.rootPassword.getValue();
					if ((password != null) && (!"".equals(password)))
					{
						if (this.isVerboseLog())
							this.logInfo("Set new 'root' password");

						this.dataDisk.setRootPassword(password);

						this.config.system.rootPassword.setDefined(false);
						this.config.system.credentials.put("root", password, System.currentTimeMillis(), CredentialsField$Type.Pwd);

						applyConfigAgain = true;
					}
				}

				// The resize request is one-shot too. After resizing, the disk is initialised
				// again, the flag is reset to false and a reboot is forced.
				if (this.config.system.resizeDataDisk.isDefined() && this.config.system.resizeDataDisk.booleanValue())
				{
					if (this.isVerboseLog())
						this.logInfo("Resize data hard-disk");

					this.dataDisk.resizeDataDisk(true);
					this.dataDisk.initDataDisk(true, false);

					this.config.system.resizeDataDisk.setBooleanValue(false);

					applyConfigAgain = true;
					rebootVmAfterLoadConfig = true;

					if (this.isVerboseLog())
						this.logInfo("Set reboot after resize data hard-disk");
				}

				// Saving only when a one-shot flag was consumed stores the cleared flags, so a
				// restart does not repeat the password change or the resize.
				if (applyConfigAgain) this.config.save(dataDisk, true, true);

				// statusTracker must exist before syncWithVmHost, which synchronizes on it; it
				// gets its own AppSession built from the same config and profile directories.
				AppSession p = new AppSession(configDir.getAbsolutePath(), dataDisk.settings.profileHome.getAbsolutePath(), null, false, false, false, false, false);
				this.statusTracker = new PveVmDescriptionManager(p);
			}
			catch (Throwable t)
			{
				throw new Exception("Fail to initialize tools", t);
			}

			try
			{
				// A failed sync is only logged here and startup goes on. syncWithVmHost keeps the
				// error in statusTracker, so checkReady and the job methods later refuse to run.
				if (this.syncWithVmHost(PveAssistantVmStatus.INITIAL))
					rebootVmAfterLoadConfig = true;
			}
			catch (Throwable t)
			{
				this.logEvent(3, new Exception("Fail to sync status with vm host", t));
			}

			// Unlike the pending path, this reboots at once: executeVmAction first asks running
			// jobs to stop and waits for them.
			if (rebootVmAfterLoadConfig)
				this.executeVmAction(PveAvmCtrl$Action.SOFT_REBOOT);

			if (this.isVerboseLog())
				this.logInfo("Starting service...");

			// A hostname is required because it becomes the local host name and the AVM identity
			// used by createWsClient and isAvmInList; without it the outer catch releases the disk
			// and rethrows.
			String hostname = (this.config.vmHost.hostname.isDefined()) ? this.config.vmHost.hostname.getValue() : null;
			if ((hostname == null) || ("".equals(hostname)))
				throw new Exception("Invalid '" + this.config.vmHost.hostname.getName() + "'");

			SystemInfo.setLocalhostName(hostname);

			// With the websocket disabled, wsLock stays null, which start2, stop and every
			// websocket call test for.
			if (this.config.server.wsDisabled.isDefined() && this.config.server.wsDisabled.booleanValue())
			{
				this.wsLock = null;
			}
			else
			{
				this.wsLock = new Object();
			}

			// The TCP command server exists only when DEBUG_TCP is set; openFile refuses requests
			// while it is null.
			if (DEBUG_TCP)
			{
				this.tcpServer = new FClosure(this, this.dataDisk.logger, 64000, "[PaToolsManager.TCP.64000]", "[PaToolsManager.TCP.64000]", this);
			}
			else
			{
				this.tcpServer = null;
			}

			if (this.isVerboseLog())
				this.logInfo("Starting service... Done");
		}
		catch (Throwable t)
		{
			this.logEvent(3, t);
			this.dataDisk.release();

			throw t;
		}
	}

	/**
	 * Builds a throwaway AppSession that logs in with the configured token or password, then uses
	 * LocateObsCmd to find the user's server. It returns that server's access info, so
	 * createWsClient connects to the located host, port and SSL setting. It throws when no
	 * ObsManagerImpl is available.
	 */
	private ObsAccessInfo createCloudManager(ProxySettings alreadyLoaded, String serverHost, int serverPort, boolean sslEnable, PveHostConfigurator configInfo) throws Exception
	{
		AppSession p = new AppSession(this.configDir.getAbsolutePath(), this.dataDisk.settings.profileHome.getAbsolutePath(), null, //
				false, false, false, false, //
				CredentialsField$Type.Token == configInfo.server.credentials.getCredentialsType());

		UserProfile profile = (p != null) ? p.getUserProfile() : null;
		if (profile == null)
			throw new Exception("UserProfile is NULL");

		// Use proxy settings alreadyLoaded if available
		profile.setProxySettings(alreadyLoaded);

		// Construct the ServerSettings object
		ServerSettings serverSettings = new ServerSettings(serverHost, serverPort, sslEnable);

		// Server settings
		profile.setServerSettings(serverSettings);
		profile.setName(configInfo.server.credentials.getUsername());
		if (CredentialsField$Type.Token == configInfo.server.credentials.getCredentialsType())
			profile.setAccessToken(configInfo.server.credentials.getSecret());
		else
			profile.setPassword(configInfo.server.credentials.getSecret());

		p.prepare();

		LocateObsCmd.execute(p, configInfo.server.credentials.getUsername());

		ObsApi manager = p.getObsManager();
		if (manager instanceof ObsManagerImpl)
			return ((ObsManagerImpl) manager).getAccessInfo();

		throw new Exception("ObsManager is expected");
	}

	/**
	 * Builds "host:port@username", for example "h:443@u". syncWithVmHost stores this string in the
	 * VM description and listVmNodes looks descriptions up with it, so both sides must build it
	 * the same way.
	 */
	private String getServerIdentity()
	{
		return config.server.host.getValue() + ":" + config.server.port.getValue() + "@" + config.server.credentials.getUsername();
	}

	/**
	 * Starts the TCP server if one was built, then the websocket thread. wsStopped is cleared
	 * before the thread starts so that stop waits for it.
	 */
	public void start2()
	{
		if (this.isTraceLog())
			this.logInfo("Service Start");

		if (this.tcpServer != null)
		{
			this.tcpServer.start();
			this.tcpServer.log("Listening to '" + this.tcpServer.getAddress() + "'...");
		}

		if (this.wsLock != null)
		{
			this.wsStopped = false;
			new FClosure2(this, "[PaToolsManager.WebSocket]").start();
		}
		else
		{
			this.wsStopped = true;
		}
	}

	/**
	 * Only the first call gets past the shutdown check. Teardown order: stop the data disk, wake
	 * the sleeping loop, disconnect the client, wait for wsStopped, then close remote files, the
	 * TCP server, the API manager and the job index.
	 */
	public void stop()
	{
		this.stateWriteLock.lock();
		try
		{
			if (this.shutdown) return;

			this.shutdown = true;
		}
		finally
		{
			this.stateWriteLock.unlock();
		}

		this.dataDisk.stop();

		if (this.wsLock != null)
		{
			this.sleeper.wakeUp();

			synchronized (this.wsLock)
			{
				if (this.wsClient != null)
					this.wsClient.disconnect();
			}

			if (this.wsClient != null)
			{
				// wait to disconnect completely
				long SLEEP_INTERVAL = 500L;
				// 30 * 60 * 1000 = 1,800,000 ms, so the wait below polls at most 3600 times at 500
				// ms before giving up.
				long TIMEOUT = 30 * 60 * 1000L;

				Sleeper sWaitTcSocket = new Sleeper();
				long now = 0;
				while (!this.wsStopped)
				{
					if (now >= TIMEOUT)
						break;

					sWaitTcSocket.sleep(SLEEP_INTERVAL);
					now += SLEEP_INTERVAL;
				}
			}
		}

		if (this.tcpServer != null)
		{
			synchronized (this.pendingFiles)
			{
				for (RandomAccessFileStore rmf : this.pendingFiles.values())
				{
					rmf.stop();
				}
				this.pendingFiles.clear();
			}

			this.tcpServer.stop();
		}

		if (this.apiManager != null)
		{
			this.apiManager.close();
			this.apiManager = null;
		}

		this.closeJobIndex();

		if (this.isTraceLog())
			this.logInfo("Service Stopped");
	}

	/**
	 * The data disk is released before anything else. The pending action is read and cleared under
	 * pendingLock, so it runs at most once even if this is called again. Because pendAction also
	 * calls markStopped, the service already reports itself stopped by the time an action is
	 * waiting here.
	 */
	public void runPendingAction()
	{
		this.dataDisk.release();

		synchronized (this.pendingLock)
		{
			if (this.pendingAction == null)
				return;

			PveAvmCtrl$Action action = this.pendingAction;
			this.pendingAction = null;

			this.executeVmAction(action);
		}
	}

	/**
	 * Logs of type 0 flush at once (limit 0 is always met), while other logs wait until 20 are
	 * buffered. For example, with 19 buffered logs the 20th sends all 20. Send failures come back
	 * as RuntimeException.
	 */
	private void queueJobLog(RemoteJobLog log, String jobRunId)
	{
		if (log == null)
			return;

		if (this.isTraceLog())
			System.out.println(jobRunId + ": " + log.toString());

		synchronized (this.jobLogs)
		{
			this.jobLogs.add(log);
		}

		try
		{
			this.flushJobLogs((log.getType() == 0) ? 0 : 20);
		}
		catch (WsSendException | InterruptedException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * With no websocket or no client yet, nothing is sent and the logs stay buffered. Send and
	 * clear both happen under the jobLogs lock, so no log can be added between them and lost.
	 */
	private void flushJobLogs(int flushLimit) throws WsSendException, InterruptedException
	{
		if (this.wsLock == null)
			return;

		synchronized (this.wsLock)
		{
			if (this.wsClient == null)
				return;
		}

		synchronized (this.jobLogs)
		{
			if (this.jobLogs.size() >= flushLimit)
			{
				this.wsClient.doSendRemoteJobLogs(this.jobLogs);
				this.jobLogs.clear();
			}
		}
	}

	/**
	 * Lists local processes that match jobProcessPattern and keeps only those PveProcessInfo.from
	 * classifies as backup, restore or utility jobs. Once a session exists, each job's state is 1
	 * if a "running" file is in its job dir and 2 otherwise.
	 */
	private List<ProcessingJob> listRunningJobs()
	{
		List<ProcessEntry> procs = this.dataDisk.shell.listProcesses(dataDisk.settings.jobProcessPattern);

		List<ProcessingJob> items = new LinkedList<>();

		ProcessingJob item;
		for (ProcessEntry p : procs)
		{
			// Extract a proper process information of job
			PveProcessInfo proc = PveProcessInfo.from(p);

			if (proc instanceof PveBackupJobProcessInfo)
				item = new ProcessingJob(proc.bSetID, proc.name, (((PveBackupJobProcessInfo) proc).jobId));
			else if (proc instanceof PveRestoreJobProcessInfo)
				item = new ProcessingJob(proc.bSetID, proc.name, (((PveRestoreJobProcessInfo) proc).jobId));
			else if (proc instanceof PveUtilityJobProcessInfo)
				item = new ProcessingJob(proc.bSetID, proc.name, (((PveUtilityJobProcessInfo) proc).jobId));
			else
				continue;

			if (this.session != null)
			{
				File jobDir = this.session.getJobDir(item.getJobId());
				item.setState(FileUtil.exists(new File(jobDir, "running")) ? 1 : 2);
			}

			items.add(item);
		}

		return items;
	}

	private void terminateRunningJobs()
	{
		// Asks every running job to stop, then re-lists jobs every 2 s until none remain or 120 s
		// have passed (at most 60 polls). Each failure is logged and never thrown, so the reboot
		// or shutdown that follows still happens.
		try
		{
			List<ProcessingJob> jobs = this.listRunningJobs();
			if (jobs.size() == 0) return;

			for (ProcessingJob job : jobs)
			{
				try
				{
					this.logInfo("Terminate job '" + job.toString() + "' before execute system down");

					// Request the job to stop
					this.stopJob(job);
				}
				catch (Throwable t)
				{
					this.logEvent(3, new Exception("Fail to terminate job '" + job.toString() + "' before execute system down", t));
				}
			}

			// Wait all running jobs is terminated before shutting down this vm host
			final int WAIT_INTERVAL = 2000; // Wait in every 2 sec
			final int MAX_WAIT_TIME = 120000; // Wait for totally 2 min. if any running jobs are not terminated.

			long totalWaitTime = 0;
			Sleeper sWaitJobTerminated = new Sleeper();

			while (true)
			{
				int count = jobs.size();
				// no running job already
				if (count == 0)
				{
					this.logInfo("No running job already");
					break;
				}
				else if (totalWaitTime >= MAX_WAIT_TIME)
				{
					this.logInfo("Wait timeout. Still have " + count + " job(s) running.");
					break;
				}

				this.logInfo("Waiting '" + count + "' job(s) to terminate before execute system down");
				sWaitJobTerminated.sleep(WAIT_INTERVAL);

				totalWaitTime += WAIT_INTERVAL;

				jobs = this.listRunningJobs();
			}
		}
		catch (Throwable t)
		{
			this.logEvent(3, new Exception("Fail to check and terminate any running jobs", t));
		}
	}

	/**
	 * Soft and hard variants are handled the same way here, both after terminating jobs; any other
	 * action is ignored, and errors are printed rather than thrown.
	 */
	private void executeVmAction(PveAvmCtrl$Action action)
	{
		try
		{
			if ((action == PveAvmCtrl$Action.HARD_REBOOT) || (action == PveAvmCtrl$Action.SOFT_REBOOT))
			{
				this.terminateRunningJobs();

				this.logInfo("Execute system reboot");

				this.dataDisk.reboot();
			}
			else if ((action == PveAvmCtrl$Action.HARD_SHUTDOWN) || (action == PveAvmCtrl$Action.SOFT_SHUTDOWN))
			{
				this.terminateRunningJobs();

				this.logInfo("Execute system shutdown");

				this.dataDisk.shutdown();
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	private void reloadProfile()
	{
		// Does nothing before login, since session is still null.
		if (this.session != null)
			this.session.loadProfile(null, true, false);
	}

	/**
	 * Callers must hold jobIndexLock. The single cached index is reused when it matches both IDs;
	 * otherwise it is closed first. The second argument is the destination ID at every call site.
	 */
	private RestoreSession openJobIndex(String bSetID, String userID) throws Exception
	{
		if ((this.jobIndex != null) && (!this.jobIndex.matches(bSetID, userID)))
		{
			if (this.isTraceLog())
				this.logEvent(0, "Close index '" + this.jobIndex.getBSetID() + "' (" + this.jobIndex.getDestID() + ")");

			this.jobIndex.close();
			this.jobIndex = null;
		}

		if (this.jobIndex == null)
		{
			if (this.isTraceLog())
				this.logEvent(0, "Open index '" + bSetID + "' (" + userID + ")");

			this.jobIndex = new RestoreSession(this.session, bSetID, userID);
		}

		return this.jobIndex;
	}

	/**
	 * Returns whether an index was open, which close() uses to decide what to log.
	 */
	private boolean closeJobIndex()
	{
		synchronized (this.jobIndexLock)
		{
			if (this.jobIndex != null)
			{
				if (this.isTraceLog())
					this.logInfo("Close opened job index for BSetID '" + this.jobIndex.getBSetID() + "'");

				this.jobIndex.close();
				this.jobIndex = null;

				return true;
			}

			return false;
		}
	}

	/**
	 * Ignored unless accountID equals the logged-in profile's ID, and then closes the index only
	 * if it belongs to bSetID.
	 */
	public void closeJobIndexForUser(String accountID, String bSetID)
	{
		if (this.isTraceLog())
			this.logInfo("Close job index request for user '" + accountID + "' with BSetID '" + bSetID + "'");

		UserProfile profile = (this.session != null) ? this.session.getUserProfile() : null;
		if ((profile == null) || (!profile.getID().equals(accountID)))
			return;

		synchronized (this.jobIndexLock)
		{
			if ((this.jobIndex != null) && (this.jobIndex.matchesBSet(bSetID)))
			{
				if (this.isTraceLog())
					this.logInfo("Close opened job index for BSetID '" + bSetID + "'");

				this.jobIndex.close();
				this.jobIndex = null;
			}
		}
	}

	/**
	 * The realtime log flag comes from the PveRunJob and is forced on under trace logging. The
	 * hostname property is appended even when there is no dispatcher, so vmArgu must be a
	 * non-null, mutable list.
	 */
	public void onJobStart(String user, String bSetID, Object jobArgu, List<String> vmArgu, JobEventDispatcher dispatcher)
	{
		if (dispatcher != null)
		{
			// Setup remote debug log for each job uniquely
			boolean bDebugRemoteJobLog = false;
			if (jobArgu instanceof PveRunJob)
				bDebugRemoteJobLog = ((PveRunJob) jobArgu).isEnableRealtimeLog();

			if (this.isTraceLog())
				bDebugRemoteJobLog = true;

			// Add or update argument for remote debug log
			RemoteLogConfig.addArgument(user, bSetID, bDebugRemoteJobLog, vmArgu);

			dispatcher.addListener(new JobLogListener(this, user, bSetID));
		}

		vmArgu.add("-Dcom.ixdaria.obcs.sch.job.proxmox.avm.hostname=" + SystemInfo.getLocalhostName());
	}

	public boolean isAvmInList(BackupSet bSet, String hostname)
	{
		// Returns false for a null set, non-Proxmox settings or a missing AVM list; otherwise the
		// hostname must match a list entry exactly.
		AbstractApplicationSettings applicationSettings = (bSet != null) ? bSet.getApplicationSettings() : null;
		if (!(applicationSettings instanceof ProxmoxVESettings))
			return false;

		List<String> vmHostNameList = ((ProxmoxVESettings) applicationSettings).getAvmList();
		return (vmHostNameList != null) && (vmHostNameList.contains(hostname));
	}

	public void checkReady()
	{
		// Checks run in this order: stopped, last host-sync error, then profile loaded.
		// sneakyThrow lets checked errors pass through a method that declares none.
		try
		{
			if (this.isStopped())
				throw new Exception("Service is stopped");

			Throwable error = this.statusTracker.getError();
			if (error != null)
				throw error;

			if (!this.profileLoaded)
				throw new Exception("User profile not loaded");
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private boolean isStopped()
	{
		this.stateReadLock.lock();
		try
		{
			return (this.stopped || this.shutdown);
		}
		finally
		{
			this.stateReadLock.unlock();
		}
	}

	/**
	 * Sets stopped without taking stateWriteLock (the field is volatile) and stops the data disk.
	 * It does not close the websocket or the TCP server; the loops exit the next time they check
	 * isStopped.
	 */
	protected void markStopped()
	{
		this.stopped = true;
		this.dataDisk.stop();
	}

	private void refreshVmStatus(PveAssistantVmStatus status, String reason)
	{
		// writeStatus reports whether the status was written; the log line differs for refreshed,
		// skipped and skipped-with-null.
		if (this.statusTracker.writeStatus(this.dataDisk.logger, status))
			this.logEvent(0, "Refreshed AVM signature status (" + status.getValue() + ") with reason=" + reason);
		else if (status != null)
			this.logEvent(0, "Skip update AVM signature status (" + status.getValue() + ") with reason=" + reason);
		else
			this.logEvent(0, "Skip update AVM signature status with reason=" + reason);
	}

	private boolean updateVmStatus(PveAssistantVmStatus status, String reason, boolean rebootAfterUpdate)
	{
		// Statuses are first adjusted to the current state: CONNECTED and RECONNECTED get their
		// "user profile loaded" variants once profileLoaded is true, and DISCONNECTED becomes
		// UPDATE_APP while the tracker already holds UPDATE_APP. acceptStatus may then refuse the
		// change. A pending update URL triggers a download, after which the status becomes
		// UPDATE_APP.
		synchronized (this.statusTracker)
		{
			if (this.statusTracker.getError() != null) return false;

			boolean reboot = false;

			if (status == PveAssistantVmStatus.CONNECTED)
			{
				if (this.profileLoaded) status = PveAssistantVmStatus.CONNECTED_WITH_USERPROFILE_LOADED;
			}
			else if (status == PveAssistantVmStatus.RECONNECTED)
			{
				if (this.profileLoaded) status = PveAssistantVmStatus.RECONNECTED_WITH_USERPROFILE_LOADED;
			}
			else if (status == PveAssistantVmStatus.DISCONNECTED)
			{
				final PveAssistantVmStatus updateStatus = PveAssistantVmStatus.UPDATE_APP;
				if (this.statusTracker.getStatus() == updateStatus) status = updateStatus;
			}

			if (!this.statusTracker.acceptStatus(status)) return false;

			String updateUrl = null;
			try
			{
				// get url to check update if needed
				updateUrl = this.statusTracker.getUpdateUrl(true);
			}
			catch (Throwable t)
			{
				this.logEvent(0, new Exception("Fail to parse update app url", t));
			}

			try
			{
				if (updateUrl != null)
				{
					this.downloadAndUpdateApp(updateUrl);

					status = PveAssistantVmStatus.UPDATE_APP;
					reboot = true;
				}
			}
			catch (Throwable t)
			{
				this.logEvent(0, new Exception("Fail to trigger application update", t));
			}

			this.refreshVmStatus(status, reason);

			// With rebootAfterUpdate, the reboot is pended here and false is returned; otherwise
			// the caller gets true and decides, as syncWithVmHost does.
			if (reboot && rebootAfterUpdate)
			{
				this.pendAction(PveAvmCtrl$Action.SOFT_REBOOT, reason);
				reboot = false;
			}

			return reboot;
		}
	}

	private PveWebsocketClient createWsClient() throws Exception
	{
		// The reconnect interval is fixed at 15000 ms. The proxy is built twice: ProxyInfo, with
		// the numeric port, goes to the websocket client, and ProxySettings, with the port as
		// text, is used for the server lookup; both are null when the proxy is off.
		String hostname = (this.config.vmHost.hostname.isDefined()) ? this.config.vmHost.hostname.getValue() : null;
		if ((hostname == null) || ("".equals(hostname)))
			throw new Exception("Invalid '" + this.config.vmHost.hostname.getName() + "'");

		long autoReconnectIntervalMSec = 15000L; // Default 15 sec.
		if (isTraceLog())
			logEvent(0, "WS Auto Reconnect Interval (MS) = '" + autoReconnectIntervalMSec + "'");

		ProxySettings proxySettings = null;
		ProxyInfo auth = null;
		if (this.config.server.proxyEnabled.isDefined() && this.config.server.proxyEnabled.booleanValue())
		{
			boolean bUseAuthentication = (this.config.server.proxyAuthEnabled.isDefined() && this.config.server.proxyAuthEnabled.booleanValue());
			auth = new ProxyInfo(this.config.server.proxyHost.getValue(), this.config.server.proxyPort.getValue(), (bUseAuthentication) ? this.config.server.proxyCredentials.getUsername() : null, (bUseAuthentication) ? this.config.server.proxyCredentials.getSecret() : null);

			proxySettings = new ProxySettings(true, ProxySettings.DEFAULT_TYPE, this.config.server.proxyHost.getValue(), //
					this.config.server.proxyPort.getText(), (bUseAuthentication) ? this.config.server.proxyCredentials.getUsername() : null, (bUseAuthentication) ? this.config.server.proxyCredentials.getSecret() : null);
		}

		boolean serverSslEnable;
		String serverHost;
		int serverPort;

		// Use the reverse proxy server when enabled
		if (this.config.server.reverseProxyEnabled.isDefined() && this.config.server.reverseProxyEnabled.booleanValue())
		{
			serverSslEnable = this.config.server.reverseProxySsl.booleanValue();
			serverHost = this.config.server.reverseProxyHost.getValue();
			serverPort = this.config.server.reverseProxyPort.getValue();
		}
		else
		{
			serverSslEnable = this.config.server.sslEnabled.booleanValue();
			serverHost = this.config.server.host.getValue();
			serverPort = this.config.server.port.getValue();

			ObsAccessInfo accessInfo = this.createCloudManager(proxySettings, serverHost, serverPort, serverSslEnable, this.config);
			if (accessInfo != null)
			{
				serverSslEnable = accessInfo.isSslEnabled();
				serverHost = accessInfo.getHost();
				serverPort = accessInfo.getPort();
			}
		}

		return new PveAssistantToolsManagerClosure3(this, this.dataDisk.logger, this.dataDisk.settings.workDir, this, // ACCEPT WS REQUEST HANDLER
				serverSslEnable, serverHost, serverPort, auth, this.config.server.credentials.getUsername(), hostname, autoReconnectIntervalMSec);
	}

	final void runWsLoop()
	{
		// The first loop retries client creation every 15 s until it succeeds or the service
		// stops; a stop before success leaves wsClient null and returns.
		if (this.wsLock == null) return;

		while (!this.isStopped())
		{
			try
			{
				synchronized (this.wsLock)
				{
					this.wsClient = this.createWsClient();
				}
				break;
			}
			catch (Throwable t)
			{
				long retryAfter = 15000L;
				this.logEvent(3, new Exception("Fail to initial WS. Retry after " + retryAfter + " ms", t));
				this.sleeper.sleep(retryAfter);
			}
		}

		if (this.wsClient == null)
			return;

		File reconnectControlFile = new File(dataDisk.settings.workDir, "ws_reconnect.ini");

		final long SLEEP_INTERVAL = 1000L;
		// 30000 / 1000 = 30 ticks. The counter starts at 30, so the first connected tick redirects
		// logs at once; after that it counts 0 to 30, so redirects fall on ticks 1, 32, 63 and so
		// on, about every 31 s.
		final long SLEEP_THRESHOLD_TO_SEND_REMOTE_JOB_LOGS = 30000L / SLEEP_INTERVAL;
		if (this.isTraceLog())
		{
			this.logEvent(0, "WS Refresh Interval (MS) = '" + SLEEP_INTERVAL + "'");
			this.logEvent(0, "WS Connected Send Logs Refresh Interval (MS) = '" + (SLEEP_INTERVAL * SLEEP_THRESHOLD_TO_SEND_REMOTE_JOB_LOGS) + "'");
			this.logEvent(0, "WS Manual Reconnect Control File = '" + reconnectControlFile.getAbsolutePath() + "'");
		}

		while (!this.isStopped())
		{
			// While the client is not ready, each 1000 ms wait is reported to it and the loop
			// tries again.
			if (!this.wsClient.isReady2Connect())
			{
				this.sleeper.sleep(SLEEP_INTERVAL);
				this.wsClient.setAlreadySleepMSec(SLEEP_INTERVAL);

				continue;
			}

			// -- Start Connection!!!
			this.wsClient.connect();
			long tLastRefreshRemoteLog = SLEEP_THRESHOLD_TO_SEND_REMOTE_JOB_LOGS;
			while (!this.isStopped() && !this.wsClient.isMarkDisconnect())
			{
				try
				{
					if (this.profileLoaded && this.wsClient.isConnected())
					{
						if (tLastRefreshRemoteLog >= SLEEP_THRESHOLD_TO_SEND_REMOTE_JOB_LOGS)
						{
							// The manual reconnect file is checked only on redirect ticks. It is
							// deleted first, so one file triggers one reconnect, and the thrown
							// exception goes to the catch that disconnects.
							if ((reconnectControlFile != null) && (FileUtil.exists(reconnectControlFile)))
							{
								FileUtil.delete(reconnectControlFile);
								//disconnect
								throw new Exception("Manual trigger WS reconnect");
							}

							this.wsClient.doRedirectLog(0);

							tLastRefreshRemoteLog = 0L;
						}
						else
						{
							tLastRefreshRemoteLog++;
						}
					}

					this.sleeper.sleep(SLEEP_INTERVAL);
				}
				catch (Throwable t)
				{
					// After an error the client disconnects and is told to wait 15000 ms before
					// the outer loop connects again.
					this.logEvent(3, new Exception("Reconnect WS", t));
					this.wsClient.disconnect();
					this.wsClient.setSleepMSec(15000L);
					break;
				}
			}

			//reconnect
			this.wsClient.setSleepMSec(15000L);
			this.wsClient.disconnect();
		}
	}

	private boolean isVerboseLog()
	{
		// 4096 is the same value the constructor starts cmdDebug from; isTraceLog asks about 8192.
		return this.dataDisk.logger.isEnabled(4096L);
	}

	private boolean isTraceLog()
	{
		return this.dataDisk.logger.isEnabled(8192L);
	}

	private void logInfo(String message)
	{
		this.logEvent(1, message);
	}

	private void logEvent(int level, Object message)
	{
		this.dataDisk.logger.log(this, "PaToolsManager", level, message);
	}

	/**
	 * The public runBackupJob performs its checks and then delegates here, so unless a subclass
	 * overrides this, backup requests fail with this exception. runCustomJob below works the same
	 * way.
	 */
	protected void runBackupJob(String user, PveRunBackupJob manual) throws Exception
	{
		throw new Exception("Operation not support");
	}

	protected void runCustomJob(String user, PveRunCustomJob manual) throws Exception
	{
		throw new Exception("Operation not support");
	}

	private boolean syncWithVmHost(PveAssistantVmStatus status) throws Exception
	{
		// Runs under the statusTracker lock and clears the previous error first. Any failure is
		// stored with setError before being rethrown, so checkReady reports it until a later sync
		// succeeds. It returns true when the timezone changed or a status update asks for a
		// reboot.
		synchronized (this.statusTracker)
		{
			this.statusTracker.setError(null);

			boolean reboot = false;

			// SSL is off for both the PVE API connection and the SSH connection to the VM host.
			final boolean useSSL = false;
			PveApiManager apiManager = new PveApiManager(this.dataDisk.logger, this.config.vmHost.host.getValue(), this.config.vmHost.apiPort.getValue(), this.config.vmHost.credentials.getUsername(), this.config.vmHost.credentials.getSecret(), useSSL);

			try
			{
				apiManager.connect();

				String timezone = null;
				String vmHostUuid = null;
				String vmHostName = null;

				SshManager sshManager = new SshManager(this.dataDisk.logger, this.dataDisk.settings.workDir, this.config.vmHost.host.getValue(), this.config.vmHost.sshPort.getValue(), this.config.vmHost.credentials.getUsername(), this.config.vmHost.credentials.getSecret(), useSSL);
				try
				{
					if (this.isVerboseLog())
						this.logInfo("Synchronizing timezone to system...");

					try
					{
						// A null timezone from either side is only logged. A mismatch sets the
						// host's timezone locally and asks for a reboot if that works; any
						// exception here aborts the sync.
						timezone = TimezoneConfig.parseTimezone(sshManager.query(TimezoneConfig.getTimezoneCommand()));
						if (timezone == null)
						{
							this.logInfo("Cannot get timezone from vm host");
						}
						else
						{
							String timezoneSystem = this.dataDisk.timezone.getTimezone();
							if (timezoneSystem == null)
							{
								this.logInfo("Cannot get timezone from system");
							}
							else if (!timezone.equals(timezoneSystem))
							{
								if (this.isVerboseLog())
									this.logInfo("Sync timezone from '" + timezoneSystem + "' to '" + timezone + "'");

								if (this.dataDisk.timezone.setTimezone(timezone))
								{
									reboot = true;

									if (this.isVerboseLog())
										this.logInfo("Set reboot after sync timezone");
								}
								else
								{
									this.logInfo("Cannot update timezone to system");
								}
							}
						}
					}
					catch (Throwable t)
					{
						throw new Exception("Fail to sync timezone from vm host", t);
					}

					if (this.isVerboseLog())
						this.logInfo("Synchronizing vm host info...");

					try
					{
						// get VM Host UUID and hostname
						vmHostUuid = HostUuidUtil.parseUuid(sshManager.query(HostUuidUtil.getUuidCommand()));
						vmHostName = HostnameUtils.parseHostname(sshManager.query(HostnameUtils.getHostnameCommand()));
					}
					catch (Throwable t)
					{
						throw new Exception("Fail to get identifier from vm host", t);
					}

					// Stale QMP processes for the configured VM are cleaned up only when no local
					// job process is running. For each host process whose line yields a socket
					// file for this tag, the pid is killed and the socket file removed; failures
					// are logged and cleanup goes on.
					String qmpToken = PveUtils.buildQmpTag(this.config.vmHost.vmId.getValue(), "");
					try
					{
						List<ProcessingJob> executingJobs = this.listRunningJobs();
						if (executingJobs.size() == 0)
						{
							for (String execRow : sshManager.listProcesses())
							{
								String qmpSocketFile = QmpManager.findSocketFile(execRow, qmpToken);
								if (qmpSocketFile != null && !"".equals(qmpSocketFile))
								{
									String pid = SshManager.parsePid(execRow);
									if (pid != null)
									{
										try
										{
											if (this.isVerboseLog())
												this.logInfo("Cleanup exist qmp... " + execRow);

											sshManager.killProcess(pid, true);
										}
										catch (Throwable t)
										{
											this.logEvent(0, new Exception("Fail to cleanup exist qmp (" + pid + ")", t));
										}

										try
										{
											String cmd = "rm -rf " + qmpSocketFile;
											sshManager.execute(cmd, true);
										}
										catch (Throwable t)
										{
											this.logEvent(0, new Exception("Fail to cleanup exist qmp log file (" + qmpSocketFile + ")", t));
										}
									}
									else
									{
										this.logEvent(0, new Exception("Fail to cleanup exist qmp (no pid) : " + execRow));
									}
								}
							}
						}
					}
					catch (Throwable t)
					{
						this.logEvent(0, new Exception("Fail to check exist qmp", t));
					}
				}
				finally
				{
					sshManager.close();
				}

				if (this.isVerboseLog())
					this.logInfo("Synchronizing vm info...");

				// Checked after SSH is closed, so a missing UUID or hostname still fails the whole
				// sync through the outer catch.
				if (vmHostUuid == null)
					throw new Exception("Fail to get vm host uuid");

				if (vmHostName == null)
					throw new Exception("Fail to get vm host hostname");

				// The local interface supplies the IP address stored in the VM description.
				NetworkInterface iface = this.dataDisk.getNetworkInterface(true);

				try
				{
					// Finds the first node that runs a QEMU VM with the configured ID, binds a new
					// description to it and updates the status without pending a reboot. If no
					// node has that VM, nothing is bound and only the timezone can cause a reboot.
					int vmHostID = this.config.vmHost.vmId.getValue();
					for (PveApiNode node : new PveRoot(apiManager).getNodes())
					{
						QemuNode qemuNode = node.findQemu(vmHostID);
						if (qemuNode == null)
							continue;

						PveQemuApi qm = new PveQemuApi(apiManager, qemuNode.getNodeName(), vmHostID);

						PveVmDescription signature = new PveVmDescription(this.getServerIdentity(), iface.getIpAddress(), this.config.system.avmName.getValue(),
								vmHostUuid, vmHostName);

						this.statusTracker.bind(qm, signature);

						if (this.updateVmStatus(status, "SyncVmInfo", false))
							reboot = true;

						break;
					}
				}
				catch (Throwable t)
				{
					throw new Exception("Fail to update vm info", t);
				}
			}
			catch (Throwable t)
			{
				this.statusTracker.setError(t);
				throw t;
			}
			finally
			{
				apiManager.close();
			}

			return reboot;
		}
	}

	private List<PveNodeEntry> listVmNodes(PveApiManager apiManager, PveVmDescriptionManager statusTracker)
	{
		// Every node gets an entry, but a QEMU VM is added only if its description matches this
		// server identity; listOptions later uses empty entries to show nodes without one.
		String serverAddress = this.getServerIdentity();

		List<PveNodeEntry> contexts = new LinkedList<PveNodeEntry>();
		for (PveApiNode node : new PveRoot(apiManager).getNodes())
		{
			PveNodeEntry context = new PveNodeEntry(node);
			contexts.add(context);

			for (QemuNode qm : node.getQemuList())
			{
				PveVmDescription sig = statusTracker.getDescription(qm, serverAddress);
				if (sig != null)
					context.vmNodes.add(new AssistantVmNode(qm.getVmId(), qm.getName(), sig.getIpAddress(), sig.getAvmName(), node.getName(), node.getId(), sig.getVmHostUuid(), sig.getVmHostName(), node.getHostAddress(), node.getHostPort(), node.getStatus(), node.getLevel()));
			}
		}

		return contexts;
	}

	/**
	 * Values are display forms for the default account; extraParam appears only when defined.
	 */
	@Override
	public Map<String, String> getEnvironment()
	{
		Map<String, String> env = new HashMap<>();

		env.put(this.config.server.credentials.getName(), this.config.server.credentials.getDisplayValue(PveAccount.DEFAULT));
		env.put(this.config.vmHost.host.getName(), this.config.vmHost.host.getDisplayValue(PveAccount.DEFAULT));
		env.put(this.config.vmHost.vmId.getName(), this.config.vmHost.vmId.getDisplayValue(PveAccount.DEFAULT));
		env.put(this.config.system.avmName.getName(), this.config.system.avmName.getDisplayValue(PveAccount.DEFAULT));

		if (this.config.server.extraParam.isDefined())
			env.put(this.config.server.extraParam.getName(), this.config.server.extraParam.getDisplayValue(PveAccount.DEFAULT));

		return env;
	}

	/**
	 * Performs the backup-server login. It builds a session, copies server, proxy and credential
	 * settings from config into the profile, and validates them with loadProfile. It then applies
	 * stored backup set keys, writes the profile and home file, sets profileLoaded, and finally
	 * syncs with the VM host as CONNECTED.
	 */
	@Override
	public void disconnect()
	{
		try
		{
			boolean useToken = (this.config.server.credentials.getCredentialsType() == CredentialsField$Type.Token);
			AppSession p = new AppSession(this.configDir.getAbsolutePath(), this.dataDisk.settings.profileHome.getAbsolutePath(), null, //
					false, false, false, false, useToken);

			if (!p.isPlatformSupported()) throw new PveException("Fail to do login. Reason=This platform is not supported");

			if (!p.isApplicationSupported()) throw new PveException("Fail to do login. Reason=This application is not supported");

			// session is assigned before loadProfile validates the login, so a failed login leaves
			// a session set while profileLoaded stays false.
			this.session = p;

			UserProfile profile = this.session.getUserProfile();

			profile.getServerSettings().setSSLEnabled(this.config.server.sslEnabled.booleanValue());
			profile.getServerSettings().setHost(this.config.server.host.getValue());
			profile.getServerSettings().setPort(this.config.server.port.getValue());

			boolean enableProxy = this.config.server.proxyEnabled.booleanValue();
			ProxySettings proxySettings = profile.getProxySettings();
			proxySettings.setEnabled(enableProxy);
			if (enableProxy)
			{
				proxySettings.setHost(this.config.server.proxyHost.getValue());
				proxySettings.setPort(String.valueOf(this.config.server.proxyPort.getValue()));
				if (this.config.server.proxyAuthEnabled.booleanValue())
				{
					proxySettings.setUsername(this.config.server.proxyCredentials.getUsername());
					proxySettings.setPassword(this.config.server.proxyCredentials.getSecret());
				}
				else
				{
					// With proxy authentication off, empty strings are stored so no old proxy user
					// or password stays in the profile.
					proxySettings.setUsername("");
					proxySettings.setPassword("");
				}
			}
			profile.setProxySettings(proxySettings);

			profile.setName(this.config.server.credentials.getUsername());
			if (useToken)
			{
				profile.setPassword("");
				profile.setAccessToken(this.config.server.credentials.getSecret());
			}
			else
			{
				profile.setPassword(this.config.server.credentials.getSecret());
			}

			if (this.isVerboseLog())
				this.logInfo("Login backup server...");

			// Validate to the server before everything to prevent the authentication exception
			this.session.loadProfile(null, useToken, true);

			if (this.isVerboseLog())
				this.logInfo("Update BSet key...");

			// Keys kept in config are pushed into matching backup sets of the freshly loaded
			// profile; only a SHA2 hash of each key is logged.
			JSONObject bSetKeys = this.config.keys.bSetKeys.toJson();
			for (String bSetID : bSetKeys.keySet())
			{
				BackupSet backupSet = profile.getBackupSet(bSetID);
				if (backupSet != null)
				{
					String key = bSetKeys.getString(bSetID);
					logInfo("Set backup set '" + bSetID + "' key to profile : '" + StringUtil.hashPwdSHA2(key) + "'");
					backupSet.getEncryptionSettings().setPlainTextKey(key);
				}
			}

			if (this.isVerboseLog())
				this.logInfo("Save user profile...");

			File file = profile.getFile();
			if (isTraceLog())
				logInfo("Update local user profile '" + file.getPath() + "' after login");

			profile.write(file);

			if (isTraceLog())
				logInfo("Update 'home.txt' after login");

			this.session.updateHomeFile();

			if (this.isVerboseLog())
				this.logInfo("Load user profile... Done");

			this.profileLoaded = true;

			this.syncWithVmHost(PveAssistantVmStatus.CONNECTED);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Built new on each call from the server username, and used as the account for config export
	 * and update.
	 */
	@Override
	public PveAccount getSession()
	{
		return new PveAccount(this.config.server.credentials.getUsername());
	}

	/**
	 * The write lock keeps two callers from closing or creating managers at the same time. A
	 * refresh closes the cached manager and builds a new one with SSL off.
	 */
	public PveApiManager getApiManager(boolean refreshApiInfo) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to get API manager. Reason=Service is stopped");

		this.writeLock.lock();
		try
		{
			if ((refreshApiInfo) && (this.apiManager != null))
			{
				this.apiManager.close();
				this.apiManager = null;
			}

			if (this.apiManager == null)
				this.apiManager = new PveApiManager(this.dataDisk.logger, this.config.vmHost.host.getValue(), this.config.vmHost.apiPort.getValue(), this.config.vmHost.credentials.getUsername(), this.config.vmHost.credentials.getSecret(), false);

			return this.apiManager;
		}
		finally
		{
			this.writeLock.unlock();
		}
	}

	/**
	 * If the resync needs a reboot, it is pended rather than run, which also marks the service
	 * stopped.
	 */
	@Override
	public void connect() throws Exception
	{
		if (this.isStopped())
			throw new PveException("Fail to resync status with vmHost. Reason=Service is stopped");

		if (this.syncWithVmHost(PveAssistantVmStatus.CONNECTED))
		{
			this.pendAction(PveAvmCtrl$Action.SOFT_REBOOT, "resyncStatusWithVmHost");
		}
	}

	/**
	 * Under the read lock, exports the host config and then the freshly reloaded system config
	 * into the same JSON object.
	 */
	@Override
	public void sendJsonWithTimeout(JSONObject json, int timeout) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to get config. Reason=Service is stopped");

		this.readLock.lock();
		try
		{
			PveAccount session = this.getSession();

			this.config.export(json, timeout, session);

			this.dataDisk.systemConfig.reload();
			this.dataDisk.systemConfig.export(json, timeout, session);
		}
		finally
		{
			this.readLock.unlock();
		}
	}

	/**
	 * update returns true only when something changed, and only then is config saved to disk.
	 */
	@Override
	public void sendJson(JSONObject json) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to update config. Reason=Service is stopped");

		this.writeLock.lock();
		try
		{
			PveAccount session = this.getSession();
			if (this.config.update(json, session))
				this.config.save(this.dataDisk, true, true);
		}
		finally
		{
			this.writeLock.unlock();
		}
	}

	/**
	 * Pending also calls markStopped, so requests are rejected from here on; only the last pended
	 * action is kept.
	 */
	private void pendAction(PveAvmCtrl$Action action, String reason)
	{
		synchronized (this.pendingLock)
		{
			this.pendingAction = action;

			this.logInfo("Pended to execute '" + this.pendingAction.name() + "' (" + reason + ")");

			this.markStopped();
		}
	}

	/**
	 * Hard actions run at once and do not stop running jobs, while soft ones are pended and later
	 * go through executeVmAction, which stops jobs first. A null reason becomes "n/a"; unknown
	 * actions return false.
	 */
	@Override
	public boolean performAvmAction(PveAvmCtrl$Action action, String reason)
	{
		if (reason == null)
			reason = "n/a";

		if (action == PveAvmCtrl$Action.HARD_SHUTDOWN)
		{
			this.logInfo("Execute '" + action.name() + "' (" + reason + ")");
			this.dataDisk.shutdown();
		}
		else if (action == PveAvmCtrl$Action.HARD_REBOOT)
		{
			this.logInfo("Execute '" + action.name() + "' (" + reason + ")");
			this.dataDisk.reboot();
		}
		else if ((action == PveAvmCtrl$Action.SOFT_SHUTDOWN) || (action == PveAvmCtrl$Action.SOFT_REBOOT))
		{
			this.pendAction(action, reason);
		}
		else
			return false;

		return true;
	}

	/**
	 * Each branch returns an output whose exit value starts at -1; the returned output is not
	 * changed in the UPDATE_APP and DOWNLOAD branches, and a CUSTOM request with no command or an
	 * unknown type returns it too.
	 */
	@Override
	public PveExecuteSysCmdOutput executeSysCmd(PveExecuteSysCmd cmdViaWs, PveWsResponder async)
	{
		try
		{
			if (this.isStopped())
				throw new PveException("Fail to execute command. Reason=Service is stopped");

			PveExecuteSysCmd$Type type = cmdViaWs.getType();
			String reason = cmdViaWs.getDescription();
			if (reason == null)
				reason = "n/a";

			CommandOutput out = new CommandOutput();
			out.setExitValue(-1);

			if (type == PveExecuteSysCmd$Type.LIST_SYS_DEV_BLOCK)
			{
				this.logInfo("Execute '" + type.name() + "' (" + reason + ")");

				this.dataDisk.shell.listBlockDevices(out);

				return new PveExecuteSysCmdOutput(out);
			}

			if (type == PveExecuteSysCmd$Type.UPDATE_APP)
			{
				this.logInfo("Execute '" + type.name() + "' (" + reason + ")");

				synchronized (this.statusTracker)
				{
					JSONArray params = cmdViaWs.getArgu();
					// The first argument is the update URL; an empty one skips the download, yet
					// the update flag is still created, the status is set to UPDATE_APP and a soft
					// reboot is pended.
					this.downloadAndUpdateApp((params != null) && params.length() > 0 ? params.optString(0) : "");

					this.refreshVmStatus(PveAssistantVmStatus.UPDATE_APP, "UpdateAppCmd");
				}

				this.pendAction(PveAvmCtrl$Action.SOFT_REBOOT, reason);

				return new PveExecuteSysCmdOutput(out);
			}

			if (type == PveExecuteSysCmd$Type.DOWNLOAD)
			{
				this.logInfo("Execute '" + type.name() + "' (" + reason + ")");

				JSONArray params = cmdViaWs.getArgu();
				// DOWNLOAD needs three arguments in order: URL, target directory and file name;
				// the directory must already exist.
				if ((params == null) || (params.length() < 3))
					throw new PveException("Fail to execute command. Reason=Invalid argument");

				int i = 0;
				String url = params.optString(i++);

				String directory = params.optString(i++);
				File dir = new File(directory);

				String name = params.optString(i++);

				if (!FileUtil.exists(dir))
					throw new PveException("Fail to execute command. Reason=Path '" + directory + "' not exist");

				this.downloadFile(url, dir, name);

				return new PveExecuteSysCmdOutput(out);
			}

			if (type == PveExecuteSysCmd$Type.CUSTOM)
			{
				// Without a responder, the command runs synchronously into out; with one, an
				// FClosure3 bound to the responder collects the output and is returned at once.
				String[] cmd = PveExecuteSysCmd.getCmd(null, cmdViaWs.getArgu());
				if (async == null)
				{
					if ((cmd != null) && (cmd.length > 0))
					{
						this.logInfo("Execute cmd '" + cmd[0] + "' : " + cmd.length + " (" + reason + ")");

						// Call this to execute command synchronously
						this.dataDisk.shell.execute(cmd, out, false);

						return new PveExecuteSysCmdOutput(out);
					}
				}
				else
				{
					if ((cmd != null) && (cmd.length > 0))
					{
						FClosure3 asyncOut = new FClosure3(this, async);

						this.logInfo("Execute async cmd '" + cmd[0] + "' : " + cmd.length + " (" + reason + ")");

						// Call this to execute command asynchronously
						this.dataDisk.shell.execute(cmd, asyncOut, false);

						return new PveExecuteSysCmdOutput(asyncOut);
					}
				}
			}

			return new PveExecuteSysCmdOutput(out);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public PveExecuteSysCmdOutput executeSshSysCmd(PveExecuteSshSysCmd cmd)
	{
		// Also refuses to run while the last host sync left an error in statusTracker.
		try
		{
			if (this.isStopped())
				throw new PveException("Fail to execute ssh command. Reason=Service is stopped");

			Throwable error = this.statusTracker.getError();
			if (error != null)
				throw error;

			PveExecuteSshSysCmd$Type type = cmd.getType();
			String reason = cmd.getDescription();
			if (reason == null)
				reason = "n/a";

			CommandOutput out = new CommandOutput();
			out.setExitValue(-1);

			if (type == PveExecuteSshSysCmd$Type.LIST_PROC)
			{
				this.logInfo("Execute SSH '" + type.name() + "' (" + reason + ")");

				// All filters must be substrings of a line for it to be kept, so filters "qemu"
				// and "100" keep only lines containing both; no filters lists every process.
				JSONArray params = cmd.getArgu();
				List<String> filters = new LinkedList<>();
				if ((params != null) && (params.length() > 0))
				{
					for (int i = 0; i < params.length(); i++)
					{
						String filter = params.optString(i);
						filters.add(filter);
					}
				}

				SshManager sshManager = new SshManager(this.dataDisk.logger, this.dataDisk.settings.workDir, this.config.vmHost.host.getValue(), this.config.vmHost.sshPort.getValue(), this.config.vmHost.credentials.getUsername(), this.config.vmHost.credentials.getSecret(), false);
				try
				{
					for (String proc : sshManager.listProcesses())
					{
						boolean match = true;
						for (String filter : filters)
						{
							if (!proc.contains(filter))
							{
								match = false;
								break;
							}
						}

						if (match) out.addLine(proc);
					}

					out.setExitValue(0);
				}
				finally
				{
					sshManager.close();
				}


				return new PveExecuteSysCmdOutput(out);
			}

			// Killing is allowed only while the websocket client is in test mode. The first
			// argument is the pid and the rest are commands run afterwards; each result is added
			// to out in order.
			if (type == PveExecuteSshSysCmd$Type.KILL_PROC)
			{
				if (this.wsLock == null)
				{
					throw new PveException("Fail to execute ssh command. Reason=Un-supported request");
				}

				synchronized (this.wsLock)
				{
					if ((this.wsClient == null) || (!this.wsClient.isTestModeEnable()))
					{
						throw new PveException("Fail to execute ssh command. Reason=Un-supported request");
					}
				}

				this.logInfo("Execute SSH '" + type.name() + "' (" + reason + ")");

				JSONArray params = cmd.getArgu();
				String pid = null;
				List<String> post = new LinkedList<>();

				if ((params != null) && (params.length() > 0))
				{
					pid = params.optString(0);
					for (int i = 1; i < params.length(); i++)
					{
						String filter = params.optString(i);
						post.add(filter);
					}
				}

				if ((pid == null) || ("".equals(pid)))
					throw new PveException("Fail to execute ssh command. Reason=Invalid PID");

				if (this.isTraceLog())
					this.logInfo("Execute SSH kill process '" + pid + "'");

				SshManager sshManager = new SshManager(this.dataDisk.logger, this.dataDisk.settings.workDir, this.config.vmHost.host.getValue(), this.config.vmHost.sshPort.getValue(), this.config.vmHost.credentials.getUsername(), this.config.vmHost.credentials.getSecret(), false);
				try
				{
					String res = sshManager.killProcess(pid, false);
					out.addLine(res);

					for (String cmdPost : post)
					{
						if (this.isTraceLog())
							this.logInfo("Execute SSH command '" + cmdPost + "'");

						res = sshManager.execute(cmdPost, false);
						out.addLine(res);
					}

					out.setExitValue(0);
				}
				finally
				{
					sshManager.close();
				}


				return new PveExecuteSysCmdOutput(out);
			}

			return new PveExecuteSysCmdOutput(out);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private void downloadAndUpdateApp(String url) throws Exception
	{
		// The status shows DOWNLOAD_APP during the download and is put back to the earlier status
		// afterwards, even on failure. The package is saved as obm.tar.gz in updateDir.
		if ((url != null) && (!"".equals(url)))
		{
			PveAssistantVmStatus status = this.statusTracker.getStatus();
			this.refreshVmStatus(PveAssistantVmStatus.DOWNLOAD_APP, "BeforeDownloadApp");
			try
			{
				this.downloadFile(url, this.dataDisk.settings.updateDir, "obm.tar.gz");
			}
			finally
			{
				this.refreshVmStatus(status, "AfterDownloadApp");
			}
		}

		// Created even when the URL is null or empty, so UPDATE_APP with no argument still leaves
		// the update flag.
		PveAssistantToolsSettings.createUpdateFlag(this.configDir);
	}

	private boolean downloadFile(String url, File directory, String name) throws Exception
	{
		// Returns false without doing anything when the URL, directory or name is missing; only
		// http and https are accepted.
		if ((url != null) && (!"".equals(url)))
		{
			if ((directory != null) && (name != null) && (!"".equals(name)))
			{
				URL dstUrl = new URI(url).toURL();
				String host = dstUrl.getHost();
				int port = dstUrl.getPort();
				String path = dstUrl.getPath();
				String protocol = dstUrl.getProtocol();
				boolean ssl;
				if (protocol.equalsIgnoreCase("https"))
				{
					ssl = true;
				}
				else if (protocol.equalsIgnoreCase("http"))
				{
					ssl = false;
				}
				else
					throw new Exception("Un-supported protocol '" + protocol + "'");

				PveImageDownloader.download(this.dataDisk.logger, this, "PaToolsManager", ssl, host, String.valueOf(port), path, directory, name);

				// The file must exist and be non-empty after download; an empty file is deleted
				// before the error is thrown.
				File file = new File(directory, name);
				if (!FileUtil.exists(file))
					throw new Exception("Fail to download '" + name + "' from '" + url + "'");

				if (file.length() <= 0L)
				{
					FileUtil.delete(file);
					throw new Exception("Data size is Zero after download");
				}

				return true;
			}
		}

		return false;
	}

	/**
	 * Returns, for each key of ids, the stored backup set key under the read lock; the map's
	 * values are not read.
	 */
	@Override
	public Map<String, String> exchangeConfig(Map<String, String> ids) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to get BSet key. Reason=Service is stopped");

		Map<String, String> keys = new HashMap<>();

		this.readLock.lock();
		try
		{
			for (String key : ids.keySet())
			{
				keys.put(key, this.config.keys.bSetKeys.get(key));
			}
		}
		finally
		{
			this.readLock.unlock();
		}

		return keys;
	}

	/**
	 * A non-null value stores the key and a null value removes it, in config and in the matching
	 * profile backup set. Config is saved if any entry was given, so an empty map saves nothing.
	 * The profile file is rewritten only when a backup set was found.
	 */
	@Override
	public void applyConfig(Map<String, String> keys) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to set BSet key. Reason=Service is stopped");

		this.writeLock.lock();
		try
		{
			boolean force = false;
			boolean update = false;

			// The profile is reloaded first so the keys are applied to its current state before it
			// is written back.
			this.reloadProfile();

			UserProfile profile = (this.session != null) ? this.session.getUserProfile() : null;

			boolean found;
			for (Map.Entry<String, String> item : keys.entrySet())
			{
				found = false;

				String bSetId = item.getKey();
				String keyStr = item.getValue();
				if (keyStr != null)
				{
					this.config.keys.bSetKeys.put(bSetId, keyStr);
					if (profile != null)
					{
						BackupSet bSet = profile.getBackupSet(bSetId);
						if (bSet != null)
						{
							bSet.getEncryptionSettings().setPlainTextKey(keyStr);
							update = true;
							found = true;
						}
					}

					logInfo("Add backup set '" + bSetId + "' key (" + found + ") : '" + StringUtil.hashPwdSHA2(keyStr) + "'");

					force = true;
				}
				else
				{
					this.config.keys.bSetKeys.remove(bSetId);
					if (profile != null)
					{
						BackupSet bSet = profile.getBackupSet(bSetId);
						if (bSet != null)
						{
							bSet.getEncryptionSettings().setPlainTextKey(null);
							update = true;
							found = true;
						}
					}

					logInfo("Remove backup set '" + bSetId + "' key (" + found + ")");

					force = true;
				}
			}

			if (force) this.config.save(this.dataDisk, true, true);

			if ((profile != null) && (update))
			{
				File file = profile.getFile();
				if (isTraceLog())
					logInfo("Update local user profile '" + file.getPath() + "' after set backup set key");

				profile.write(file);
			}
		}
		finally
		{
			this.writeLock.unlock();
		}
	}

	private <I> List<I> paginate(List<I> list, int page, int itemsPerPage)
	{
		// Pages are 1-based. from and to are computed in long so large page numbers cannot
		// overflow int. Example: page 3 with 10 per page takes items 20 to 29, so a 25-item list
		// gives 5 items and page 4 gives none. Page 1 that covers the whole list returns the list
		// itself.
		if ((page == 1) && (itemsPerPage >= list.size()))
			return list;

		List<I> subList = new LinkedList<I>();

		long from = (page - 1L) * itemsPerPage;
		long to = from + itemsPerPage;
		long i = 0;
		for (I item : list)
		{
			if (i >= to) break;

			if ((i >= from))
			{
				subList.add(item);
			}
			i++;
		}

		return subList;
	}

	@Override
	public PveListItem listOptions(PveListOption option) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to list AVM info. Reason=Service is stopped");

		int page = option.getPage();
		int itemsPerPage = option.getItemsPerPage();
		boolean refresh = option.isRefresh();

		PveListItem item = new PveListItem();
		// A page or page size of 0 or less returns an empty item. A node without matching VMs is
		// shown as one placeholder with VM ID -1 and null VM fields; the total passed on is the
		// count before paging.
		if ((page > 0) && (itemsPerPage > 0))
		{
			PveApiManager apiManager = this.getApiManager(refresh);
			List<PveNodeEntry> contexts = this.listVmNodes(apiManager, this.statusTracker);

			List<AssistantVmNode> nodes = new LinkedList<>();
			for (PveNodeEntry context : contexts)
			{
				if (context.vmNodes.size() == 0)
				{
					PveApiNode node = context.node;
					nodes.add(new AssistantVmNode(-1, null, null, null, node.getName(), node.getId(), null, null, null, null, node.getStatus(), node.getLevel()));
				}
				else
				{
					nodes.addAll(context.vmNodes);
				}
			}

			item.setAssistantVmNodes(this.paginate(nodes, page, itemsPerPage), nodes.size());
		}

		return item;
	}

	/**
	 * Lists only storages that are both enabled and active, paged like listOptions.
	 */
	@Override
	public PveListItem listDetails(PveListOption option) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to list vmHost restore storage info. Reason=Service is stopped");

		int page = option.getPage();
		int itemsPerPage = option.getItemsPerPage();
		boolean refresh = option.isRefresh();

		PveListItem item = new PveListItem();
		if ((page > 0) && (itemsPerPage > 0))
		{
			List<RestoreStorageNode> nodes = new LinkedList<>();

			PveApiManager apiManager = this.getApiManager(refresh);
			for (PveApiStorage storage : new PveRoot(apiManager).getStorages().values())
			{
				if (storage.isEnabled() && storage.isActive())
				{
					nodes.add(new RestoreStorageNode(storage));
				}
			}

			item.setRestoreStorageNodes(this.paginate(nodes, page, itemsPerPage), nodes.size());
		}

		return item;
	}

	@Override
	public PveListItem listProcessingJobs() throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to list processing job. Reason=Service is stopped");

		List<ProcessingJob> processingJobs = this.listRunningJobs();

		PveListItem item = new PveListItem();
		item.setProcessingJobs(processingJobs, processingJobs.size());

		return item;
	}

	/**
	 * Stops the given processing job through stopJob.
	 */
	@Override
	public void login(ProcessingJob processingJob) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to stop processing job. Reason=Service is stopped");

		this.stopJob(processingJob);
	}

	private void stopJob(ProcessingJob processingJob) throws PveException
	{
		// A job whose three IDs are all empty is ignored, as is one whose backup set has no
		// matching local process. Jobs with a control dir get a "stop" flag file in their job dir,
		// which needs a session; the rest are killed by backup set ID.
		String bSetID = processingJob.getBSetID();
		String hashcode = processingJob.getName();
		String loginID = processingJob.getJobId();

		if (("".equals(bSetID)) && ("".equals(hashcode)) && ("".equals(loginID)))
		{
			return;
		}

		if (!this.isKnownJobBSet(bSetID))
		{
			// no running process for this job
			return;
		}

		if (processingJob.hasControlDir())
		{
			if (this.session == null)
				throw new PveLoginException(this.profileLoaded ? 1 : 2, "Fail to stop processing job");

			// Signal the job to stop through its control file
			File jobDir = this.session.getJobDir(loginID);
			File jobStopFlag = new File(jobDir, "stop");
			if (!FileUtil.exists(jobStopFlag))
				FileUtil.createFile(jobStopFlag);
		}
		else
		{
			this.dataDisk.shell.kill(bSetID);
		}
	}

	/**
	 * Jobs with a control dir get a "diagnostic" flag file in their job dir; jobs without one
	 * cannot be dumped and raise an error.
	 */
	@Override
	public void logout(ProcessingJob processingJob) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to dump processing job. Reason=Service is stopped");

		String bSetID = processingJob.getBSetID();
		if (!this.isKnownJobBSet(bSetID))
		{
			// no running process for this job
			return;
		}

		if (processingJob.hasControlDir())
		{
			if (this.session == null)
				throw new PveLoginException(this.profileLoaded ? 1 : 2, "Fail to dump processing job");

			String loginID = processingJob.getJobId();

			// Ask the job to dump diagnostics through its control file
			File jobDir = this.session.getJobDir(loginID);
			File diagFlag = new File(jobDir, "diagnostic");
			if (!FileUtil.exists(diagFlag))
				FileUtil.createFile(diagFlag);
		}
		else
		{
			throw new PveException("Fail to dump processing job. Reason=Un-defined job '" + processingJob.getName() + "'");
		}
	}

	private boolean isKnownJobBSet(String bSetID)
	{
		// Matches backup set IDs of processes matching jobProcessPattern, ignoring case.
		for (ProcessEntry p : this.dataDisk.shell.listProcesses(dataDisk.settings.jobProcessPattern))
		{
			if (p.bSetID.equalsIgnoreCase(bSetID))
				return true;
		}

		return false;
	}

	/**
	 * Any open job index is closed first. The explorer is reused across calls until refresh is
	 * set, which drops it and also rebuilds the API manager; it gets the configured VM ID in a
	 * one-element array.
	 */
	@Override
	public PveListItem listBackupSource(PveListBackupSource option) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to list from API manager. Reason=Service is stopped");

		this.closeJobIndex();

		String itemPath = option.getDir();
		int page = option.getPage();
		int itemsPerPage = option.getItemsPerPage();
		boolean refresh = option.isRefresh();

		if (refresh)
		{
			if (this.explorer != null)
				this.explorer = null;
		}

		if (this.explorer == null)
			this.explorer = new PveExplorer(this.getApiManager(refresh), option.isListFromAllNodes(), new Integer[]{this.config.vmHost.vmId.getValue()}, this.statusTracker);

		PveListItem item = new PveListItem();
		if ((page > 0) && (itemsPerPage > 0))
		{
			List nodes = this.explorer.list(itemPath);

			item.setExplorerNodes(this.paginate(nodes, page, itemsPerPage), nodes.size());
		}

		return item;
	}

	/**
	 * Drill-down by which IDs are set. With no backup set ID, lists Proxmox backup sets that
	 * include this AVM's hostname; with only a backup set ID, its destination IDs; with a
	 * destination too, its jobs; and with a job ID, the files. A supplied key goes through
	 * applyConfig first.
	 */
	@Override
	public PveListItem listRestoreSource(PveListRestoreSource option) throws Exception
	{
		if (this.isStopped())
			throw new PveException("Fail to list from index. Reason=Service is stopped");

		if (option.isRefresh())
			this.reloadProfile();

		UserProfile profile = (this.session != null) ? this.session.getUserProfile() : null;
		if (profile == null)
			throw new PveLoginException(this.profileLoaded ? 1 : 2, "Fail to list from index");

		String bSetID = option.getBSetID();
		String destID = option.getDestID();
		String jobID = option.getJobID();
		String itemPath = option.getDir();
		String encryptInfo = option.getVirtualDir();
		int page = option.getPage();
		int itemsPerPage = option.getItemsPerPage();
		boolean hasDeletedJob = option.isShowDeletedJob();

		String bSetKey = option.getBSetKey();
		if (bSetKey != null)
		{
			Map<String, String> bSetKeys = new HashMap<>();
			bSetKeys.put(bSetID, bSetKey);

			this.applyConfig(bSetKeys);
		}

		PveListItem item = new PveListItem();
		if ((page > 0) && (itemsPerPage > 0))
		{
			if ((bSetID != null) && (!"".equals(bSetID)))
			{
				if ((destID != null) && (!"".equals(destID)))
				{
					if ((jobID != null) && (!"".equals(jobID)))
					{
						synchronized (this.jobIndexLock)
						{
							LinkedList entries = new LinkedList<>();
							// File listing is paged by the index itself, which fills entries and
							// returns the total, instead of going through paginate.
							item.setRestoreFiles(entries, this.openJobIndex(bSetID, destID).listFiles(jobID, itemPath, encryptInfo, page, itemsPerPage, entries));
						}
					}
					else
					{
						synchronized (this.jobIndexLock)
						{
							RestoreSession index = this.openJobIndex(bSetID, destID);

							List entries = index.listJobs(hasDeletedJob);
							item.setBackupJobs(this.paginate(entries, page, itemsPerPage), entries.size());
						}
					}
				}
				else
				{
					BackupSet bSet = profile.getBackupSet(bSetID);
					if (bSet == null)
						throw new PveException("Fail to list from index. Reason=BackupSet '" + bSetID + "' not found");

					List<String> entries = new LinkedList<String>();
					for (AbstractDestination dest : bSet.getDestinationSettings().getDestinationList())
					{
						entries.add(dest.getID());
					}

					item.setStringItems(this.paginate(entries, page, itemsPerPage), entries.size());
				}
			}
			else
			{
				List<String> entries = new LinkedList<String>();

				String hostname = SystemInfo.getLocalhostName();
				for (BackupSet bSet : profile.getBackupSetList())
				{
					// only list bset for this avm
					if ("ProxmoxVE".equals(bSet.getType()) && this.isAvmInList(bSet, hostname))
					{
						entries.add(bSet.getID());
					}
				}

				item.setStringItems(this.paginate(entries, page, itemsPerPage), entries.size());
			}
		}

		return item;
	}

	/**
	 * Checks run in order: stopped, close the job index, last host-sync error, optional profile
	 * reload, logged-in profile, then any supplied key; only then does it delegate with the
	 * profile ID.
	 */
	@Override
	public void runBackupJob(PveRunBackupJob manual)
	{
		try
		{
			if (this.isStopped())
				throw new PveException("Fail to run backup job. Reason=Service is stopped");

			this.closeJobIndex();

			Throwable error = this.statusTracker.getError();
			if (error != null)
				throw error;

			if (manual.isReloadProfile()) this.reloadProfile();

			UserProfile profile = (this.session != null) ? this.session.getUserProfile() : null;
			if (profile == null)
				throw new PveLoginException(this.profileLoaded ? 1 : 2, "Fail to run backup job");

			// Store the backup set key
			String bSetKey = manual.getBSetKey();
			if (bSetKey != null)
			{
				Map<String, String> bSetKeys = new HashMap<>();
				bSetKeys.put(manual.getBSetID(), bSetKey);

				this.applyConfig(bSetKeys);
			}

			if (isTraceLog())
				logInfo("Run backup job for bSet '" + manual.getBSetID() + "'");

			this.runBackupJob(profile.getID(), manual);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public void runCustomJob(PveRunCustomJob manual)
	{
		try
		{
			if (this.isStopped())
				throw new PveException("Fail to run job. Reason=Service is stopped");

			// A "Restore" job is refused while any restore job is already running; after that the
			// checks match runBackupJob.
			if ("Restore".equalsIgnoreCase(manual.getMainClass()))
			{
				List<ProcessingJob> processingJobs = this.listRunningJobs();
				for (ProcessingJob processingJob : processingJobs)
				{
					if (processingJob.isRestore())
					{
						throw new PveJobRunningException("RESTORE", processingJob.getJobId(), processingJob.getBSetID());
					}
				}
			}

			this.closeJobIndex();

			Throwable error = this.statusTracker.getError();
			if (error != null)
				throw error;

			if (manual.isReloadProfile()) this.reloadProfile();

			UserProfile profile = (this.session != null) ? this.session.getUserProfile() : null;
			if (profile == null)
				throw new PveLoginException(this.profileLoaded ? 1 : 2, "Fail to run job");

			// Store the backup set key
			String bSetKey = manual.getBSetKey();
			if (bSetKey != null)
			{
				Map<String, String> bSetKeys = new HashMap<>();
				bSetKeys.put(manual.getBSetID(), bSetKey);

				this.applyConfig(bSetKeys);
			}

			if (isTraceLog())
				logInfo("Run job for bSet '" + manual.getBSetID() + "'");

			this.runCustomJob(profile.getID(), manual);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Closes the cached job index, if any, and only logs when none was open.
	 */
	@Override
	public void close()
	{
		if (!this.closeJobIndex())
		{
			if (this.isTraceLog())
				this.logInfo("No opened job index");
		}
	}

	/**
	 * Allowed only while the websocket client is in test mode. The file is read in 1024-byte
	 * chunks, so a 2500-byte file gives chunks of 1024, 1024 and 452. CRC32 covers every chunk
	 * read; data is sent only when not CRC-only and a responder exists. If send returns false,
	 * reading stops and the CRC covers only what was read.
	 */
	@Override
	public PveBinary readFile(PveFileRead option, PveWsResponder async) throws IOException
	{
		if (this.wsLock == null)
		{
			throw new PveException("Fail to read file. Reason=Un-supported request");
		}

		synchronized (this.wsLock)
		{
			if ((this.wsClient == null) || (!this.wsClient.isTestModeEnable()))
			{
				throw new PveException("Fail to read file. Reason=Un-supported request");
			}
		}

		String path = option.getPath();
		boolean skipData = option.isCrcOnly();

		File file = new File(path);
		if (!file.exists())
			throw new FileNotFoundException("File '" + path + "' not found");

		byte[] bBuffer = new byte[1024];

		RandomAccessFile raf = new RandomAccessFile(file, "r");
		try
		{
			raf.seek(0L);

			CRC32 crc32 = new CRC32();
			while (true)
			{
				if (this.isStopped())
				{
					throw new PveException("Fail to read file. Reason=Service is stopped");
				}

				int len = raf.read(bBuffer);
				if (len < 0) break;

				crc32.update(bBuffer, 0, len);

				if (skipData) continue;

				if (async == null) continue;

				if (!async.send(new PveBinary(0, len, bBuffer, 0L)))
					break;
			}

			// The final reply carries no data, only the CRC value.
			return (new PveBinary(0, 0, null, crc32.getValue()));
		}
		finally
		{
			raf.close();
		}
	}

	/**
	 * Only online nodes are read: container IDs first, then QEMU VM IDs, all as strings, then
	 * paged.
	 */
	@Override
	public PveListItem listFiles(PveListOption option) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to list VMID. Reason=Service is stopped");

		int page = option.getPage();
		int itemsPerPage = option.getItemsPerPage();
		boolean refresh = option.isRefresh();

		List<String> vmIDs = new LinkedList<String>();
		PveListItem item = new PveListItem();
		if ((page > 0) && (itemsPerPage > 0))
		{
			for (PveApiNode node : new PveRoot(this.getApiManager(refresh)).getNodes())
			{
				if (!node.isOnline()) continue;

				for (PveApiContainer container : node.getContainers())
				{
					vmIDs.add(String.valueOf(container.getVmId()));
				}

				for (QemuNode qm : node.listQemu(false))
				{
					vmIDs.add(String.valueOf(qm.getVmId()));
				}
			}

			item.setStringItems(this.paginate(vmIDs, page, itemsPerPage), vmIDs.size());
		}

		return item;
	}

	/**
	 * Fails before login with code 1 or 2 depending on profileLoaded; otherwise returns the
	 * session's software version.
	 */
	@Override
	public SoftwareVersion getConnection() throws PveLoginException
	{
		if (this.session == null)
			throw new PveLoginException(this.profileLoaded ? 1 : 2, "Fail to get software version");

		return this.session.getSoftwareVersion();
	}

	/**
	 * The TCP request's counterpart of executeSysCmd, with a fixed reason. It supports only the
	 * block device list and synchronous custom commands; anything else returns exit value -1.
	 */
	@Override
	public CommandOutput runCommand(RunSysCmdRequest command) throws PveException
	{
		if (this.isStopped())
			throw new PveException("Fail to execute command. Reason=Service is stopped");

		RunSysCmdRequest$Type type = command.getType();
		String reason = "executeSysCmdViaTcp";

		CommandOutput out = new CommandOutput();
		out.setExitValue(-1);

		if (type == RunSysCmdRequest$Type.LIST_SYS_DEV_BLOCK)
		{
			this.logInfo("Execute '" + type.name() + "' (" + reason + ")");

			this.dataDisk.shell.listBlockDevices(out);

			return out;
		}

		if (type == RunSysCmdRequest$Type.CUSTOM)
		{
			String[] cmd = PveExecuteSysCmd.getCmd(null, command.getArguments());
			if ((cmd != null) && (cmd.length > 0))
			{
				this.logInfo("Execute cmd '" + cmd[0] + "' : " + cmd.length + " (" + reason + ")");

				// Call this to execute command synchronously
				this.dataDisk.shell.execute(cmd, out, false);

				return out;
			}
		}

		return out;
	}

	/**
	 * port is a base: the first port above it that no open store uses is taken. For example, base
	 * 5000 with 5001 taken gives 5002. Read mode needs an existing file. The store is started and
	 * registered under its port until closeFile or stop.
	 */
	@Override
	public int openFile(String path, String mode, int port) throws IOException
	{
		if (this.isStopped())
			throw new PveException("Fail to open file. Reason=Service is stopped");

		if (this.tcpServer == null)
			throw new PveException("Fail to open file. Reason=Service is not enabled");

		synchronized (this.pendingFiles)
		{
			File file = new File(path);
			if ("r".equalsIgnoreCase(mode) && !file.exists())
				throw new FileNotFoundException("File '" + path + "' not found");

			port++;
			while (this.pendingFiles.containsKey(port))
			{
				port++;
			}

			if (port >= 65535)
				throw new PveException("Fail to open file. Reason=No valid port");

			RandomAccessFile raf = new RandomAccessFile(file, mode);

			RandomAccessFileStore s = new RandomAccessFileStore(this.dataDisk.logger, port, "RMF-" + port + "(" + path + ")", "RMF-" + port, this, raf);
			s.start();

			this.pendingFiles.put(port, s);

			return port;
		}
	}

	/**
	 * The store is removed under the lock but stopped outside it; an unknown port does nothing.
	 */
	@Override
	public void closeFile(int port)
	{
		RandomAccessFileStore rmf;
		synchronized (this.pendingFiles)
		{
			rmf = this.pendingFiles.remove(port);
		}

		if (rmf != null)
		{
			rmf.stop();
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Because T is erased, the unchecked cast never fails and Java's checked-exception rules
		// accept any Throwable here. The RuntimeException return type lets callers write "throw
		// sneakyThrow(t)" so their code path visibly ends.
		throw (T) thrown;
	}

}
