/*
 * Connects backup jobs to one Proxmox VE host and hands out the clients they need. It loads the
 * assistant-tools settings and builds a BackupTaskContext from them. Through that context it
 * provides pooled SSH sessions, pooled QMP clients and one lazily cached API client. A fair
 * read/write lock guards every hand-out method against use after destroy: those methods hold the
 * read lock and check the destroyed flags, while destroy takes the write lock only to set the
 * flags. createEntry builds a QMP client for a VM after dealing with any socat process already
 * bound to that VM, and retries within a countdown. Device-slot and PCIe-bus reservations are made
 * under a separate monitor and released by logEvent.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiNode;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.ani.util.Sleeper;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.IndexedLabel;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveAssistantToolsSettings;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveBackupJobProcessInfo;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveProcessInfo;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveRestoreJobProcessInfo;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveSysDevBlockInfo;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveUtilityJobProcessInfo;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.ToolVersion;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.DebianFileStructure;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.ProcessInfo;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.SystemUtils;
import com.ixdaria.obx.core.ObxResources;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class PveManagerBase<L extends ControlManagerBase, M extends QmpClient, Q extends ScopeController, D extends ScopeController>
		implements PveTaskExecutor<M> {
	/**
	 * Read once at class load. Boolean.parseBoolean gives false when the property is unset. When
	 * true, createEntry kills every socat process found for the VM without checking which job owns
	 * it.
	 */
	protected static final boolean autoCleanupEnabled = Boolean
			.parseBoolean(System.getProperty("com.ixdaria.obx.core.bset.pve.remotejob.autoclnup"));

	protected final L logger;

	protected final File workDir;

	protected final String setName;

	protected final PveAssistantToolsSettings settings;
	protected final BackupTaskContext managerFactory;
	protected final DebianFileStructure debianConfig;

	/**
	 * Set once under the write lock and never cleared. While destroying is also true,
	 * checkNotDestroyed still lets calls through.
	 */
	private volatile boolean destroyed = false;
	/**
	 * Fair ordering, so a thread waiting in destroy for the write lock is served ahead of readers
	 * that arrive after it.
	 */
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
	private final Lock readLock = lock.readLock();
	private final Lock writeLock = lock.writeLock();
	private volatile boolean destroying = false;

	/**
	 * Created by getApi and closed by destroy. It is guarded by apiLock, which also guards
	 * nodeCache.
	 */
	private PveApiClient cachedApiManager = null;
	private final Object apiLock = new Object();
	private final PveSharedSshHolder sshPool;
	private final PveSharedQmpHolder<M> qmpPool;

	/**
	 * Scope controllers that destroy ends and clears; destroy synchronizes on each map itself
	 * while doing so.
	 */
	protected final Map<Integer, Q> itemsByIndex = new HashMap<>();
	protected final Map<String, D> itemsByName = new HashMap<>();

	private final Object pcieLock = new Object();
	/**
	 * Filled once, by the first QMP client passed to createTask, and reused after that. Guarded by
	 * pcieLock together with the two reservation maps below.
	 */
	private List<IndexedLabel> pcieBuses = null;
	/**
	 * Maps a buildKey string to the ToolVersion that rebuild reserved for it. The containsValue
	 * check in rebuild stops two keys from holding the same version.
	 */
	private final Map<String, ToolVersion> reservedDevices = new HashMap<>();
	/**
	 * Maps a buildKey string to the PCIe bus label that createTask reserved. The containsValue
	 * check in createTask keeps each label reserved by at most one key.
	 */
	private final Map<String, String> reservedPcieBuses = new HashMap<>();

	protected final String hostId;

	protected final String instanceKey;
	/**
	 * Both are filled on first use and then reused. nodeCache is read under apiLock; nodeVersion
	 * is set by isReady or logEnvironment.
	 */
	private Map<String, PveApiStorage> nodeCache = null;
	private String nodeVersion = null;

	/**
	 * The order matters. Settings must load before managerFactory is built from them, and both
	 * instanceKey and qmpPool need managerFactory.getCount(). Any failure while loading or
	 * building propagates out of the constructor.
	 */
	public PveManagerBase(final L logger, final File settingsFile, final File workDir, final String setName)
			throws Exception {
		this.logger = logger;
		this.workDir = workDir;
		this.setName = setName;

		this.settings = PveAssistantToolsSettings.load(settingsFile, true);
		this.managerFactory = PveUtils.createManager(this.logger, this.settings, this.workDir);
		this.debianConfig = new DebianFileStructure(this.settings.debianSettings);

		this.hostId = PveUtils.buildTempId();

		this.instanceKey = PveUtils.buildTempPath(this.managerFactory.getCount(), this.setName);

		sshPool = new PveSharedSshHolder(logger, this);
		qmpPool = new PveSharedQmpHolder<>(logger, this, this.managerFactory.getCount(), 60);
	}

	/**
	 * Calling this twice is harmless: the second call returns as soon as it sees destroyed. The
	 * write lock is released before teardown starts. A call that reaches a hand-out method while
	 * endGlobal runs can then still take the read lock, and because destroying is true it is not
	 * rejected.
	 */
	public void destroy() {
		this.writeLock.lock();

		try {
			if (this.destroyed) {
				return;
			}

			this.destroyed = true;
			this.destroying = true;
		} finally {
			this.writeLock.unlock();
		}

		// Teardown order: named controllers first, then indexed ones, then both pools, then the
		// cached API client. destroying is cleared in the finally block, so from then on
		// checkNotDestroyed throws.
		try {
			synchronized (itemsByName) {
				for (D item : itemsByName.values()) {
					item.endGlobal();
				}

				itemsByName.clear();
			}

			synchronized (itemsByIndex) {
				for (Q item : itemsByIndex.values()) {
					item.endGlobal();
				}

				itemsByIndex.clear();
			}
		} finally {
			this.destroying = false;
		}

		qmpPool.clear();
		sshPool.clear();

		synchronized (apiLock) {
			if (this.cachedApiManager != null) {
				this.cachedApiManager.close();
				this.cachedApiManager = null;
			}
		}
	}

	/**
	 * Returns while teardown is running and also before destroy is ever called. It throws only
	 * once destroyed is set and destroying has been cleared again.
	 */
	private void checkNotDestroyed() {
		if (this.destroying) {
			return;
		} else if (this.destroyed) {
			throw sneakyThrow(new InterruptedException("Control manager is already destroyed"));
		}
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast is unchecked and erased at run time, so the original checked exception reaches
		// the caller unchanged. Callers write throw sneakyThrow(...) only to satisfy the
		// compiler's flow analysis.
		throw (T) thrown;
	}

	/**
	 * Returns the same count that the constructor used to build instanceKey and passed to qmpPool.
	 */
	public int getAvmId() {
		return this.managerFactory.getCount();
	}

	/**
	 * Returns a new, uncached client on each call, and this class never closes it. getApi is the
	 * cached alternative.
	 */
	public PveApiClient createApiManager(final ControlManagerBase logger) {
		this.readLock.lock();

		try {
			this.checkNotDestroyed();
			return this.managerFactory.getApiHandle(logger);
		} finally {
			this.readLock.unlock();
		}
	}

	@Override
	public PveApiClient getApi() {
		this.readLock.lock();

		try {
			this.checkNotDestroyed();

			synchronized (apiLock) {
				if (this.cachedApiManager == null) {
					this.cachedApiManager = this.createApiManager(this.logger);
				}

				return this.cachedApiManager;
			}
		} finally {
			this.readLock.unlock();
		}
	}

	@Override
	public SshManager createSession(final ControlManagerBase logger) {
		return this.managerFactory.getEntry(logger);
	}

	@Override
	public void closeSession(final SshManager sshManager) {
		if (sshManager != null) {
			sshManager.disconnect();
		}
	}

	@Override
	public SshManager openSession() throws Exception {
		this.readLock.lock();

		try {
			this.checkNotDestroyed();
			return sshPool.acquire();
		} finally {
			this.readLock.unlock();
		}
	}

	@Override
	public void flush() {
		sshPool.release();
	}

	/**
	 * createEntry passes the SSH session from managerFactory.getEntry and started=true.
	 */
	protected abstract M createQmpManager(final SshManager sshManager, final boolean started, final int avmId);

	/**
	 * Kills the process whose pid SshManager.parseSecondField extracts from the process line, then
	 * deletes logPath, but only if that path is non-empty. Each failure is logged and none is
	 * thrown, so a loop over several processes carries on.
	 */
	private void cleanupQmp(final SshManager sshManager, final String process, final String logPath) {
		final String pid = SshManager.parseSecondField(process);
		if (pid != null) {
			try {
				logger.onEvent(this, getLogName(), 0, "(Cleanup qmp) " + process);

				sshManager.killProcess(pid, true);
			} catch (final Throwable t) {
				logger.onEvent(this, getLogName(), 0,
						new Exception("Fail to cleanup qmp (" + pid + ")", t));
			}

			if (logPath != null && !"".equals(logPath)) {
				try {
					sshManager.execute("rm -rf -- " + quoteShellArg(logPath), true);
				} catch (final Throwable t) {
					logger.onEvent(this, getLogName(), 0,
							new Exception("Fail to cleanup qmp log file (" + logPath + ")", t));
				}
			}
		} else {
			logger.onEvent(this, getLogName(), 0,
					new Exception("Fail to cleanup qmp (no pid) : " + process));
		}
	}

	/**
	 * Wraps the value in single quotes and turns each embedded quote into '\'' (close the quote,
	 * escaped quote, reopen). For example, a'b becomes 'a'\''b'.
	 */
	private static String quoteShellArg(final String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/**
	 * Each loop pass builds a new QMP client, clears conflicting socat processes, then waits up to
	 * 60000 ms for the client to be ready. On any failure the client is closed and the remaining
	 * processes are logged. A retry happens only while logger.isDone() holds and failureCount is
	 * below retry; otherwise the original error is rethrown.
	 */
	@Override
	public M createEntry(final Callback2 logger, final int avmId, final int retry, final Object item, final String key)
			throws Exception {
		// Created on the first retryable failure, so the 30-minute window starts then rather than
		// when this method is entered.
		CountdownTimer timer = null;
		int failureCount = 0;
		while (true) {
			final M result = this.createQmpManager(this.managerFactory.getEntry(logger), true, avmId);

			List<String> qmpProcesses = null;
			try {
				final SshManager sshManager = this.openSession();
				try {
					qmpProcesses = QmpManager.findSocatProcesses(sshManager, avmId);
					if (autoCleanupEnabled) {
						for (final String process : qmpProcesses) {
							final String commandText = QmpManager.extractSocatCommand(process, "");

							cleanupQmp(sshManager, process, commandText);
						}
					} else {
						boolean processCleanedUp = false;

						// The temp path built with an empty set name. The text of a VM name that
						// follows this prefix is compared with the backup set ids of jobs running
						// on this machine.
						final String prefix = PveUtils.buildTempPath(this.managerFactory.getCount(), "");
						final SystemUtils utils = new SystemUtils(this.logger, this.debianConfig.appTmpDir, false);
						// Lists the JVM processes on this machine and collects the backup set id
						// of each backup, restore or utility job among them. Other process types
						// are ignored.
						final List<ProcessInfo> jvmProcesses = utils.listProcesses(this.debianConfig.jvmExecutables);
						final List<String> runningIds = new LinkedList<>();
						for (final ProcessInfo info : jvmProcesses) {
							final PveProcessInfo processInfo = PveProcessInfo.parse(info);
							if (processInfo instanceof PveBackupJobProcessInfo) {
								runningIds.add(((PveBackupJobProcessInfo) processInfo).bSetId);
							} else if (processInfo instanceof PveRestoreJobProcessInfo) {
								runningIds.add(((PveRestoreJobProcessInfo) processInfo).bSetId);
							} else if (processInfo instanceof PveUtilityJobProcessInfo) {
								runningIds.add(((PveUtilityJobProcessInfo) processInfo).bSetId);
							}
						}

						// Each process is handled on its own. processCleanedUp records whether any
						// was handled, so the list is re-queried below.
						for (final String process : qmpProcesses) {
							final String commandText = QmpManager.extractSocatCommand(process, prefix);
							// Skipped when no command text can be extracted for this prefix.
							if (commandText == null || "".equals(commandText)) {
								continue;
							}

							String socketPath = null;
							String qmpPath = null;
							final String currentName = QmpManager.extractVmName(commandText);
							if (currentName == null || "".equals(currentName)) {
								continue;
							} else {
								boolean currentCleanedUp = false;
								final String previousId = currentName.substring(prefix.length());
								// A name equal to the bare prefix carries no set id, so it is
								// skipped.
								if (previousId.isEmpty()) {
									continue;
								} else if (runningIds.contains(previousId)) {
									try {
										logger.onEvent(item, key, 0,
												new Exception("Stopping job which occupying QMP process for '" + avmId
														+ "' in '" + this.managerFactory.getCount()
														+ "' of backup set '" + previousId + "'"));

										// Wait until the job is truly stop or timed out
										this.waitForJobStop(utils, previousId, item, key);

										currentCleanedUp = true;
										processCleanedUp = true;
									} catch (final Throwable t) {
										logger.onEvent(item, key, 0,
												new Exception("Fail to stop job which occupying QMP process for '"
														+ avmId + "' in '" + this.managerFactory.getCount()
														+ "' of backup set '" + previousId + "'. Error="
														+ DebugLog.getExceptionDetail(t, true), t));
									}
								}

								if (!currentCleanedUp) {
									cleanupQmp(sshManager, process, commandText);
									processCleanedUp = true;
								}
							}
						}

						// Re-queried so that the check below sees only the processes that survived
						// cleanup.
						if (processCleanedUp) {
							qmpProcesses = QmpManager.findSocatProcesses(sshManager, avmId);
						}

						// Every process still present is logged, and the attempt fails with
						// PROXMOX_VE_QMP_SOCKET_IN_USE. The catch block below may then retry.
						if (qmpProcesses.size() > 0) {
							for (final String process : qmpProcesses) {
								logger.onEvent(item, key, 1, process);
							}

							throw new Exception(ObcRes.resources.getMessage("PROXMOX_VE_QMP_SOCKET_IN_USE"));
						}
					}
					// Cleared so that, if waitForReady fails, the catch block lists the processes
					// afresh instead of reusing this earlier list.
					qmpProcesses = null;
				} finally {
					// Releases the borrowed session even when the socat check throws.
					this.flush();
				}

				// Start QmpManager
				result.waitForReady(60000L, true);

				return result;
			} catch (final Throwable t) {
				// The failed client is closed before any retry, because each pass builds a new
				// one.
				result.close();

				// This openSession lies outside any try, so once the manager is destroyed it
				// throws here and retrying ends.
				final SshManager sshManager = this.openSession();
				try {
					if (qmpProcesses == null) {
						qmpProcesses = QmpManager.findSocatProcesses(sshManager, avmId);
					}

					for (final String recoverProcess : qmpProcesses) {
						logger.onEvent(item, key, 0,
								new Exception("(qmp process for '" + avmId + "') " + recoverProcess));
					}

				} catch (final Throwable t1) {
					logger.onEvent(item, key, 0,
							new Exception("Fail to list qmp process for '" + avmId + "'", t1));
				} finally {
					this.flush();
				}

				// Example with retry=3: after the third counted failure, the fourth failure is
				// rethrown. It is also rethrown earlier if the countdown has timed out.
				if (logger.isDone() && failureCount < retry) {
					failureCount++;

					if (timer == null) {
						// By default attempt to create a manager for a maximum 30 minutes
						timer = new CountdownTimer("Wait", this.getLogName() + "-qmpManagerStart-" + key, 5000,
								1800000L, true);
					}

					timer.setError(t);
					// When the logger is a ControlManagerBase, these code-4 timer reports are
					// printed at most once every 25 seconds.
					logger.onEvent(item, key, 4, timer);
					if (timer.isTimedOut()) {
						throw t;
					} else {
						timer.sleepForRetry();
					}
				} else {
					throw t;
				}
			}
		}
	}

	@Override
	public void removeEntry(final M item) {
		if (item != null) {
			item.close();
		}
	}

	@Override
	public M nextEntry() throws Exception {
		this.readLock.lock();

		try {
			this.checkNotDestroyed();

			return qmpPool.acquire();
		} finally {
			this.readLock.unlock();
		}
	}

	@Override
	public void stop() {
		// Releases through qmpPool; like flush, it takes no client argument.
		qmpPool.release();
	}

	@Override
	public boolean isActive() {
		return this.logger.isDestroyed();
	}

	@Override
	public Map<String, PveApiStorage> getApiHandles() {
		this.readLock.lock();

		try {
			synchronized (apiLock) {
				if (this.nodeCache == null) {
					this.nodeCache = new PveRoot(this.getApi()).getStorages();
				}

				return this.nodeCache;
			}
		} finally {
			this.readLock.unlock();
		}
	}

	/**
	 * Example: 101, "abc" and "Daily" give "101_abc_Daily". rebuild, createTask and logEvent all
	 * use this same key.
	 */
	private String buildKey(final int avmId, final String backupSetId, final String backupSetName) {
		return avmId + "_" + backupSetId + "_" + backupSetName;
	}

	@Override
	public PveSysDevBlockInfo prepare(final ToolVersion toolVersion) {
		if (toolVersion == null) {
			return null;
		}

		final CommandOutput result = this.managerFactory.getResultSet();
		final PveSysDevBlockInfo reference = this.findMatchingDevice(result, toolVersion);

		if (reference == null && result != null) {
			logger.onEvent(this, this.getLogName(), 0,
					"(start) listSysDevBlock @ " + result.getHeader());

			for (final String line : result.getLines()) {
				logger.onEvent(this, this.getLogName(), 0, line);
			}

			logger.onEvent(this, this.getLogName(), 0, "(end) listSysDevBlock");
		}

		return reference;
	}

	@Override
	public ToolVersion rebuild(ToolVersion toolVersion, final int avmId, final String backupSetId,
			final String backupSetName) {
		if (toolVersion == null) {
			return null;
		}

		// The whole walk runs under pcieLock, so the check and the put cannot interleave with
		// another reservation or with logEvent.
		synchronized (pcieLock) {
			final CommandOutput result = this.managerFactory.getResultSet();
			if (result == null) {
				return null;
			}

			while (toolVersion != null) {
				if (this.findMatchingDevice(result, toolVersion) == null
						&& !this.reservedDevices.containsValue(toolVersion)) {
					final String key = this.buildKey(avmId, backupSetId, backupSetName);
					this.reservedDevices.put(key, toolVersion);
					return toolVersion;
				}

				toolVersion = toolVersion.next();
			}

			return null;
		}
	}

	@Override
	public IndexedLabel createTask(final QmpClient qmpClient, final int avmId, final String backupSetId,
			final String backupSetName, final int partitionIndex) {
		synchronized (pcieLock) {
			IndexedLabel result = null;
			try {
				// If the query throws, pcieBuses stays null and the next call queries again. An
				// empty result is cached like any other list.
				if (pcieBuses == null) {
					// Find list of ich9-pcie-port-[index] in monitor
					final List<String> monitors = qmpClient.queryBusDevices("ich9-pcie-port-", new FlagPair());

					pcieBuses = new LinkedList<>();
					for (final String monitor : monitors) {
						// Each index is the list size at the moment of insertion, so indexes run 0
						// to n-1 in monitor order.
						pcieBuses.add(new IndexedLabel(pcieBuses.size(), monitor));
					}
				}

				for (int i = partitionIndex; i < pcieBuses.size(); i++) {
					final IndexedLabel item = pcieBuses.get(i);

					final String label = item.getLabel();
					if (!this.reservedPcieBuses.containsValue(label)) {
						final String key = this.buildKey(avmId, backupSetId, backupSetName);
						this.reservedPcieBuses.put(key, label);

						result = item;
						break;
					}
				}
			} catch (final Throwable t) {
				logMessage(0,
						new Exception("Fail to find available PcieBus from '" + qmpClient.getName() + "'", t));
			}

			return result;
		}
	}

	@Override
	public void logEvent(final int avmId, final String backupSetId, final String backupSetName) {
		final String key = this.buildKey(avmId, backupSetId, backupSetName);
		synchronized (pcieLock) {
			this.reservedDevices.remove(key);
			this.reservedPcieBuses.remove(key);
		}
	}

	/**
	 * Lines that do not parse are skipped, and the first match is returned.
	 */
	private PveSysDevBlockInfo findMatchingDevice(final CommandOutput result, final ToolVersion toolVersion) {
		if (result == null || toolVersion == null) {
			return null;
		}

		for (final String line : result.getLines()) {
			final PveSysDevBlockInfo info = PveSysDevBlockInfo.parse(line);

			if (info != null && info.getBus() == toolVersion.getMajor() && info.getSlot() == toolVersion.getMinor()) {
				return info;
			}
		}

		return null;
	}

	@Override
	public boolean isReady() throws Exception {
		if (this.nodeVersion == null) {
			final PveApiNode node = new PveRoot(this.getApi()).getCurrentNode();

			if (node != null) {
				this.nodeVersion = node.getVersion();
			} else {
				throw new Exception("Unable to resolve current PveNode");
			}
		}

		return VersionUtil.isMajorVersion(this.nodeVersion, "9");
	}

	/**
	 * Logs the connection settings, including the login name but not the password, then the node's
	 * details. Throws when the node or the VM cannot be resolved, or when the version is below the
	 * supported range. A version above the range is only logged, with code 2.
	 */
	public void logEnvironment(final int avmId) throws Exception {
		final VmHostSettings config = this.managerFactory.getConfig();
		final int vmId = this.managerFactory.getCount();
		logMessage(avmId, "PveHostAddr='" + config.host.getValue() + "', " + "ApiPort='"
				+ config.port.getValue() + "', " + "SshPort='"
				+ config.sshPort.getValue() + "', " + "Login='"
				+ config.credentials.getUser()
				+ "', " + "AvmId='" + vmId + "'");

		final PveApiNode node = new PveRoot(this.getApi()).getCurrentNode();

		if (node != null) {
			final String release = node.getRelease();
			final String version = node.getVersion();

			// Keeps the first version seen, so that isReady does not make another API call.
			if (this.nodeVersion == null) {
				this.nodeVersion = version;
			}

			logMessage(avmId,
					"PveNodeName='" + node.getName3() + "' (" + "id='" + node.getId()
							+ "', " + "ip='" + node.getIp()
							+ "', " + "nodeid='" + node.getNodeId()
							+ "', " + "local='" + node.isLocal()
							+ "', " + "online='" + node.isOnline()
							+ "', " + "cluster='" + node.getCluster()
							+ "', " + "release='" + release
							+ "', " + "version='" + version + "')");

			// The VM is looked up on this node by the configured id.
			final QemuNode vm = node.getVm(vmId);

			if (vm != null) {
				logMessage(avmId, "PveAvmNodeName='" + vmId + "' (" + vm.getLocalNodeName() + ")");
				if (DebugFlags2.isBelowSupportedVersion(version)) {
					final String message = ObxResources.resources.getMessage("BELOW_SUPPORTED_VERSION",
							version,
							DebugFlags2.getSupportedVersion());

					throw new Exception(message);
				} else if (DebugFlags2.isAboveSupportedVersion(version)) {
					final String message = ObxResources.resources.getMessage("ABOVE_SUPPORTED_VERSION",
							version,
							DebugFlags2.getSupportedVersion());

					logMessage(2, message);
				}
			} else {
				throw new Exception("Unable to resolve current PveAvmNode");
			}
		} else {
			throw new Exception("Unable to resolve current PveNode");
		}
	}

	/**
	 * Writes one log line per entry of getNames. For PveLocalManager, those are the memory and
	 * thread lines of this process's /proc status.
	 */
	public void logSystemInfo(final int avmId) {
		for (final String system : this.managerFactory.getNames()) {
			logMessage(avmId, system);
		}
	}

	/**
	 * Runs a file handshake with another job under obmSettingDir/ipc/BackupSet/<id>. The running
	 * file must exist; it is deleted and must reappear within 20 s, which shows the job is alive.
	 * A stop file is then written and must be gone after 5 minutes. Each failed step throws, and
	 * the whole wait blocks for at least 5 min 20 s.
	 */
	public void waitForJobStop(final SystemUtils utils, final String backupSetId, final Object item, final String key)
			throws Exception {
		final File ipcDir = new File(this.debianConfig.obmSettingDir, "ipc" + File.separator + "BackupSet");
		final File bsetDir = new File(ipcDir, backupSetId);
		final File runningIpc = new File(bsetDir, "running");
		final File stopIpc = new File(bsetDir, "stop");

		final Sleeper sleeper = new Sleeper();

		logger.onEvent(item,
				key,
				0,
				new Exception("Checking IPC file \"" + runningIpc.getAbsolutePath() + "\""));

		// Check if running IPC is created
		long lastModified = utils.getFileTimestamp(runningIpc.getAbsolutePath());
		// A timestamp of zero or less is treated as meaning the file is absent.
		if (lastModified <= 0) {
			throw new Exception("Running IPC \"" + runningIpc.getAbsolutePath() + "\" does not exists");
		}

		logger.onEvent(item,
				key,
				0,
				new Exception("Found running IPC file \"" + runningIpc.getAbsolutePath()
						+ "\". LastModified="
						+ lastModified));

		// Remove running IPC file and wait for 20s, then check if it is created again
		final String status = utils.readFile(runningIpc.getAbsolutePath());
		logger.onEvent(item, key, 0, new Exception("Running status:" + status));

		utils.deleteFile(runningIpc.getAbsolutePath());

		sleeper.sleep(20000L);
		long lastCreated = utils.getFileTimestamp(runningIpc.getAbsolutePath());
		if (lastCreated <= 0) {
			throw new Exception(
					"Running IPC \"" + runningIpc.getAbsolutePath() + "\" is not recreated. Backup job is not running");
		}

		logger.onEvent(item,
				key,
				0,
				new Exception("Running IPC file \"" + runningIpc.getAbsolutePath()
						+ "\" recreated. LastModified="
						+ lastCreated));

		// Create stop IPC file and wait for 5 minutes, then check if it is removed
		utils.writeFile(stopIpc.getAbsolutePath(), "Interrupt this job to start new job");

		logger.onEvent(item, key, 0, new Exception("Waiting for 5 minutes to stop current job" + status));
		sleeper.sleep(300000L);
		// A stop file that is still present means the job did not consume it.
		if (utils.exists(stopIpc.getAbsolutePath())) {
			throw new Exception("Stop IPC \"" + stopIpc.getAbsolutePath() + "\" is not consumed. Backup job is not running");
		}
	}

	protected abstract String getLogName();

	/**
	 * Every logging helper below ends in logger.onEvent. The helpers without an item argument use
	 * this manager as the item and getLogName as the key; log always uses code 0.
	 */
	protected void logMessage(final String message) {
		this.log(this, this.getLogName(), message);
	}

	protected void logMessage(final int code, final Object input) {
		this.logEvent(this, this.getLogName(), code, input);
	}

	public void log(final Object item, final String key, final String message) {
		this.logEvent(item, key, 0, message);
	}

	private void logEvent(final Object item, final String key, final int code, final Object input) {
		this.logger.onEvent(item, key, code, input);
	}
}
