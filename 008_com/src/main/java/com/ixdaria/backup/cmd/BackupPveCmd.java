/*
 * Runs a Proxmox VE backup through the file-backup command flow, plugging in PVE-specific parts:
 * the request generator, the change-token uploader, the hot-upload tracker and the upload context.
 * All of these are built around one ProxmoxBackupUtil. That util is set by
 * createApplicationManager, or by shareApplicationManager, which reuses the control manager left
 * on the coordinator. getBackupUtil throws until one of them has run, so they must come before
 * every other hook. For multi-host sets, the listing and parameter methods enumerate VM nodes from
 * the PVE source tree. runHotUpload then runs the base upload and fans out one BackupPveVmCmd per
 * unlocked VM, waiting for all of them.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.pve.api.PveApiNode;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.hotUpload.pve.MiniUtil_Pve_Backup;
import com.ixdaria.cloudbacko.core.backup.hotUpload.pve.PveChangeTracker;
import com.ixdaria.cloudbacko.core.backup.pve.ChangeTokenFileBackup;
import com.ixdaria.cloudbacko.core.backup.pve.PveBackupControlManager;
import com.ixdaria.cloudbacko.core.backup.pve.PveBackupSourceTree;
import com.ixdaria.cloudbacko.core.backup.pve.PveVmNode;
import com.ixdaria.cloudbacko.core.backup.pve.ProxmoxBackupUtil;
import com.ixdaria.cloudbacko.core.backup.pve.ProxmoxVeBackupManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.hotUpload.UploadWatcher;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BackupPveCmd extends FileBackupCmd
{
	/**
	 * Set when either inherited debug flag is on, or when the proxmox debug system property equals
	 * "true" in any letter case. It is evaluated once when the class loads, so changing the
	 * property afterwards has no effect.
	 */
	private static final boolean debugEnabled2 = DebugLog.debugEnabled
			|| debugEnabled
			|| "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.backup.proxmox.debug"));

	/**
	 * Minimum worker count for multi-host sets, applied in createRequestGenerator.
	 */
	private final int multiHostThreadCount = 4;

	private final int defaultThreadCount = 2;

	/**
	 * Fixed at construction by the debug flag: 114688 with debug on, otherwise 16384. It is passed
	 * both to IFClosure and to PveBackupControlManager.
	 */
	protected final long bufferSize;

	/**
	 * Stays null until createApplicationManager or shareApplicationManager assigns it; the per-VM
	 * subclass sets it directly in its constructor.
	 */
	protected ProxmoxBackupUtil pveBackupUtil = null;

	/**
	 * Keeps the setup failure so that getBackupUtil can report its message instead of a bare null
	 * error.
	 */
	protected Throwable initError = null;

	public BackupPveCmd(BackupSet backupset, String backupJobName, String backupType, BackupSetEvent backupEvent,
	                    String extraInfo, BackupCmd backupCmdContext, AbstractDestination destination)
	{
		// A null or empty type becomes DATABASE before the base constructor sees it.
		super(backupset, backupJobName, backupType == null || "".equals(backupType) ? "DATABASE" : backupType,
				backupEvent, extraInfo, backupCmdContext, destination);

		if (debugEnabled2)
		{
			bufferSize = 114688L;
		} else
		{
			bufferSize = 16384L;
		}
	}

	@Override
	public String toString()
	{
		return "BackupPveCmd-" + hashCode();
	}

	/**
	 * Subclasses override this to add the VM node name; printDebug and the multi-host generator
	 * log line both use it.
	 */
	protected String prefixMessage(String msg)
	{
		return "[BackupPveCmd-" + hashCode() + "] " + msg;
	}

	/**
	 * Like the warn, error and hide variants below, this sends the message to every destination's
	 * log when allDest is true, otherwise to the current one. It also echoes the message to
	 * standard output when debug is on.
	 */
	private void logInfo(String msg, boolean allDest)
	{
		if (allDest)
		{
			backupEvent.fireLogAllDestinationInfoEvent(msg);
		} else
		{
			backupEvent.fireLogInfoEvent(msg);
		}

		if (isDebugEnabled())
		{
			printDebug("[INFO] - " + msg);
		}
	}

	private void logWarn(String msg, boolean allDest)
	{
		if (allDest)
		{
			backupEvent.fireLogAllDestinationWarnEvent(msg);
		} else
		{
			backupEvent.fireLogWarnEvent(msg);
		}

		if (isDebugEnabled())
		{
			printDebug("[WARN] - " + msg);
		}
	}

	private void logError(String msg, boolean allDest)
	{
		if (allDest)
		{
			backupEvent.fireLogAllDestinationErrorEvent(msg);
		} else
		{
			backupEvent.fireLogErrorEvent(msg);
		}

		if (isDebugEnabled())
		{
			printDebug("[ERRO] - " + msg);
		}
	}

	final void logHideInfo(String msg, boolean allDest)
	{
		if (allDest)
		{
			backupEvent.fireLogAllDestinationHideInfoEvent(msg);
		} else
		{
			backupEvent.fireLogHideInfoEvent(msg);
		}

		if (isDebugEnabled())
		{
			printDebug("[HIDE] - " + msg);
		}
	}

	private boolean isDebugEnabled()
	{
		return debugEnabled2;
	}

	private void printDebug(String msg)
	{
		System.out.println(prefixMessage(msg));
	}

	@Override
	protected void onPreRun()
			throws IOException
	{
        initBackup(false);
	}

	@Override
	protected void validateBackupType()
	{
		// Only DATABASE and INCREMENTAL are kept; any other type, for example DIFFERENTIAL, is
		// switched to DATABASE.
		if (!"DATABASE".equals(backupType) && !"INCREMENTAL".equals(backupType))
		{
			setBackupType("DATABASE", true);
		}
	}

	@Override
	protected void createRequestGenerator()
	{
		if (debugEnabled2)
		{
			logHideInfo("createRequestGenerator", false);
		}

		// Multi-host sets get at least multiHostThreadCount workers, so a threadCount of 2 becomes
		// 4 while 6 stays 6. Single-host sets use threadCount as is. getBackupUtil throws here if
		// setup has not run.
		VirtualDiskBackupTask task = new VirtualDiskBackupTask(backupEvent, ((BackupSet) backupSet), backupJobName, bufferPool, extraInfo,
				backupOptions, getBackupUtil(), statsTracker, tempFolderPath,
				backupSet.isMultipleHostBackupSet() ? Math.max(threadCount, multiHostThreadCount)
						: threadCount,
				backupType, coordinator.getRequestSettings(), this);

		requestGenerator = task;

		if (backupSet.isMultipleHostBackupSet())
		{
			logHideInfo(prefixMessage("New PveRequestGenerator-" + requestGenerator.hashCode()), false);
		}
	}

	@Override
	protected List<String> getSourceList(com.ixdaria.obx.cxp.cloud.BackupSet set)
	{
		// Always returns an empty list, so the base class gets no path sources from this method.
		return new ArrayList<String>(1);
	}

	@Override
	protected void createChangeFile(boolean isRestoreMode)
	{
		if (debugEnabled2)
		{
			logHideInfo("createBackupSetChangeFile", false);
		}

		// The uploader is stored in uploadTask, which createHotUploadScanner reads, so this must
		// run before the scanner is created.
		ChangeTokenFileBackup task = new ChangeTokenFileBackup(cmdInfo, (BackupSet) backupSet, rbdb, backupEvent, true,
				requestGenerator, tempFolderPath, getBackupUtil());
		uploadTask = task;
	}

	@Override
	protected UploadWatcher createHotUploadScanner(
			UploadContext uploadSource)
			throws CloudException
	{
		if (debugEnabled2)
		{
			logHideInfo("getOnShallUpload_Watcher", false);
		}

		PveChangeTracker task = new PveChangeTracker(cmdInfo, uploadTask, uploadSource, backupEvent, getBackupUtil());
		return task;
	}

	@Override
	protected UploadContext createHotUploadContext()
	{
		if (debugEnabled2)
		{
			logHideInfo("getMiniUtil", false);
		}

		// getHostTarget is null here; the per-VM subclass returns its own node, which ties the
		// context to that VM.
		MiniUtil_Pve_Backup mini = new MiniUtil_Pve_Backup(((BackupSet) backupSet), backupEvent, tempFolderPath, backupTime,
				isModuleEnabled(), getBackupUtil(), getHostTarget());
		return mini;
	}

	protected PveVmNode getHostTarget()
	{
		return null;
	}

	@Override
	public void execute() throws LotusExpt, IOException
	{
		try
		{
			if (debugEnabled2)
			{
				logHideInfo("execute", false);
			}

			super.execute();
		} finally
		{
			// Runs even if super.execute throws, closing the util whenever setup managed to create
			// it.
			if (pveBackupUtil != null)
			{
				pveBackupUtil.close();
			}
		}
	}

	@Override
	public ArrayList<String> getPendingList()
	{
		// A single host delegates to the base class. Multi-host lists the node names from
		// getVmNodes(false). Any failure, including an unready util, is wrapped in a
		// RuntimeException.
		if (!backupSet.isMultipleHostBackupSet())
		{
			return super.getPendingList();
		} else
		{
			try
			{
				PveBackupSourceTree sources = getBackupUtil().getSourceTree(backupSet);
				ArrayList<String> l = new ArrayList<String>();
				for (PveVmNode vmNode : sources.getVmNodes(false))
				{
					l.add(vmNode.getNodeName());
				}

				return l;
			} catch (Throwable t)
			{
				throw new RuntimeException(t);
			}
		}
	}

	@Override
	protected ArrayList<String> listBackupFiles(boolean fromMirror)
	{
		if (!backupSet.isMultipleHostBackupSet())
		{
			return super.listBackupFiles(fromMirror);
		} else
		{
			try
			{
				PveBackupSourceTree sources = getBackupUtil().getSourceTree(backupSet);

				ArrayList<String> l = new ArrayList<String>();
				for (PveVmNode vmNode : sources.getBackupableVmNodes(fromMirror))
				{
					l.add(vmNode.getNodeName());
				}

				return l;
			} catch (Throwable t)
			{
				throw new RuntimeException(t);
			}
		}
	}

	@Override
	protected String getSourceParams()
	{
		if (!backupSet.isMultipleHostBackupSet())
		{
			return super.getSourceParams();
		} else
		{
			try
			{
				PveBackupSourceTree sources = getBackupUtil().getSourceTree(backupSet);

				ArrayList<String> l = new ArrayList<String>();
				// Uses display names of backupable nodes with true, whereas getDestinationParams
				// passes isFull through to getVmNodes.
				for (PveVmNode vmNode : sources.getBackupableVmNodes(true))
				{
					l.add(vmNode.getDisplayName());
				}

				return appendFileNames("", l);
			} catch (Throwable t)
			{
				throw new RuntimeException(t);
			}
		}
	}

	@Override
	protected String getDestinationParams(boolean isFull)
	{
		if (!backupSet.isMultipleHostBackupSet())
		{
			return super.getDestinationParams(isFull);
		} else
		{
			try
			{
				PveBackupSourceTree sources = getBackupUtil().getSourceTree(backupSet);

				ArrayList<String> l = new ArrayList<String>();
				for (PveVmNode vmNode : sources.getVmNodes(isFull))
				{
					l.add(vmNode.getDisplayName());
				}

				return appendFileNames("", l);
			} catch (Throwable t)
			{
				throw new RuntimeException(t);
			}
		}
	}

	@Override
	protected void runHotUpload(UploadWatcher onShallUpload,
	                                   List<String> backupPaths) throws Exception
	{
		// Checks run in order (stop flag, assistant config, cluster flag) before any manager state
		// is touched; the last two abort with an exception.
		if (isStopped())
		{
			return;
		}
		if (!PveUtils.hasAssistantConfig(cmdInfo.getBaseDir()))
		{
			throw new Exception("Current application is not run by Proxmox Assistant VM");
		}
		if (backupSet.isMultipleHostBackupSet() && !DebugFlags2.isClusterEnabled())
		{
			throw new Exception("Cluster setup is not supported");
		}

		// Puts the manager state to 0 before this run's source tree is read.
		getBackupUtil().getManager().setState(0);

		PveBackupSourceTree sources = getBackupUtil().getSourceTree(backupSet);
		// Skipped sources and offline nodes only produce warnings; the backup still continues.
		for (String path : sources.getSkippedSources())
		{
			backupEvent.fireLogWarnEvent(ObxResources.resources.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", cmdInfo.getLocale(),
					new Object[]{path}));
		}

		for (PveApiNode vmNode : sources.getOtherNodes())
		{
			backupEvent.fireLogWarnEvent(ObcRes.resources.getMessage("INSTANCE_IS_OFFLINE", vmNode.getName3()));
		}

		if (!backupSet.isMultipleHostBackupSet())
		{
			super.runHotUpload(onShallUpload, backupPaths);
			return;
		}

		// Multi-host sets run the base hot upload first, then one command per VM.
		super.runHotUpload(onShallUpload, backupPaths);

		// run one backup command per VM
		RuntimeContext runtimeContext = new RuntimeContext(2);
		// Marked concurrent because every per-VM command below is handed this same rbdb.
		rbdb.setConcurrent(true);

		for (PveVmNode vmNode : sources.getBackupableVmNodes(true))
		{
			String lockMsg = vmNode.getLockMessage(cmdInfo.getLocale());
			// A VM with a non-empty lock message is warned about and skipped; a null or empty
			// message lets it proceed.
			if (lockMsg != null && !"".equals(lockMsg))
			{
				backupEvent.fireWarnEvent(lockMsg);
				continue;
			}

			// Each command gets its own clone of the backup set but shares this command's util,
			// rbdb, stats tracker, job logger and coordinator.
			BackupPveVmCmd vmCmd = new BackupPveVmCmd(vmNode, getBackupUtil(), ((BackupSet) backupSet).clone(), backupJobName,
					backupType, backupEvent, extraInfo, ((BackupCmd) coordinator), destination, backupOptions,
					tempDatabase, rbdb, rbdb.getCloudOptions(), statsTracker, jobLogger, actionHolder, reportState);
			runtimeContext.submit(vmCmd, vmCmd.toString());
		}

		Sleeper sleeper = new Sleeper();
		// Polls once a second until no submitted command is still running, so the method returns
		// only after every VM command ends.
		while (runtimeContext.getRunningCount() > 0)
		{
			sleeper.sleep(1000L);
		}
	}

	@Override
	protected String getModuleNotEnabledMessage()
	{
		return ObcRes.resources.getMessage("BS_PROXMOX_VE_MODULE_NOT_ENABLED");
	}

	@Override
	protected boolean isModuleEnabled()
	{
		return ((ProjectInfo) cmdInfo).getUserProfile().isProxmoxVEBackupEnabled();
	}

	private ProxmoxBackupUtil getBackupUtil()
	{
		// Throws instead of returning null, appending initError's message when setup failed.
		if (pveBackupUtil == null)
		{
			if (initError != null)
			{
				throw new RuntimeException("[BackupPveCmd.getBackupUtil] PveBackupUtil is NULL. Reason="
						+ initError.getMessage());
			} else
			{
				throw new RuntimeException("[BackupPveCmd.getBackupUtil] PveBackupUtil is NULL");
			}
		}

		return pveBackupUtil;
	}

	protected ProxmoxBackupUtil createBackupUtil(PveBackupControlManager taskNeedMgr)
	{
		// shareApplicationManager passes null when the coordinator's user object is not a control
		// manager, which ends up here.
		if (taskNeedMgr == null)
		{
			throw new RuntimeException("[BackupPveCmd.createBackupUtil] PveBackupControlManager is NULL");
		}

		IFClosure callback = new IFClosure(this, bufferSize);

		ProxmoxBackupUtil instance = new ProxmoxBackupUtil(callback, taskNeedMgr, destination.getID());

		return instance;
	}

	@Override
	protected void createApplicationManager()
			throws Exception
	{
		try
		{
			super.createApplicationManager();

			if (!(backupManager instanceof ProxmoxVeBackupManager))
			{
				throw new RuntimeException(
						"[BackupPveCmd.processNewApplicationManager] mgr is not an instance of PveBackupManager.");
			}

			// The working directory is required because the control manager is built on it.
			if (workingDirPath == null || "".equals(workingDirPath))
			{
				throw new Exception("BSetWorkingDir is not defined");
			}

			PveBackupControlManager taskNeedMgr = new PveBackupControlManager(cmdInfo, new File(workingDirPath),
					backupSet.getID(), coordinator.getRunContext(), backupJobName, bufferSize);
			// Leaves the control manager on the coordinator so that shareApplicationManager, in
			// other commands on the same coordinator, can reuse it.
			coordinator.setUserObject(taskNeedMgr);

			pveBackupUtil = createBackupUtil(taskNeedMgr);

			if (debugEnabled2)
			{
				logHideInfo("processNewApplicationManager", false);
			}
		} catch (Throwable t)
		{
			// Any failure is kept both locally and on the coordinator, so sharing commands rethrow
			// the same error. Throwables that are not Exceptions are wrapped.
			initError = t;
			coordinator.setUserObject(t); // record error

			if (t instanceof Exception)
			{
				throw (Exception) t;
			}

			throw new Exception(t);
		}
	}


	@Override
	protected void shareApplicationManager()
			throws Exception
	{
		super.shareApplicationManager();

		if (!(backupManager instanceof ProxmoxVeBackupManager))
		{
			throw new RuntimeException(
					"[BackupPveCmd.processExistingApplicationManager] mgr is not an instance of PveBackupManager.");
		}

		// This holds either the Throwable or the control manager that createApplicationManager
		// stored.
		Object o = coordinator.getUserObject();
		if (o instanceof Throwable)
		{
			initError = (Throwable) o;

			if (o instanceof Exception)
			{
				throw (Exception) o;
			}

			throw new Exception((Throwable) o);
		}

		PveBackupControlManager taskNeedMgr = null;
		if (o instanceof PveBackupControlManager)
		{
			taskNeedMgr = (PveBackupControlManager) o;
		}

		pveBackupUtil = createBackupUtil(taskNeedMgr);

		if (debugEnabled2)
		{
			logHideInfo("processExistingApplicationManager", false);
		}
	}

	@Override
	// processEndApplicationManager -> built shutdownApplicationManager (the last destination's end of the application manager)
	protected void shutdownApplicationManager()
			throws Exception
	{
		super.shutdownApplicationManager();

		if (debugEnabled2)
		{
			logHideInfo("processEndApplicationManager", false);
		}

		// Terminates the manager inside the util; this is skipped when setup never produced one.
		if (pveBackupUtil != null)
		{
			pveBackupUtil.getManager().terminate();
		}
	}
}
