/*
 * Coordinates the global phase of restoring one QEMU VM on Proxmox for its per-disk child tasks.
 * onGlobalBegin registers the VM and starts it frozen if it is not running. It then queries the
 * VM's block devices, keeps one disk record for each drive interface that is valid in both the
 * restore and VM configs, starts the server through the QMP entry and sets started. onGlobalEnd
 * stops that server and the VM, walks the disks recorded at start-up, and releases the SSH session
 * and QMP entry, which hasNoPending and isFullyIdle open lazily for both phases to share. Child
 * tasks read the recorded disks through getDiskInfo.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.QemuDiskConfig;
import com.ixdaria.afc.pve.api.QemuDiskConfigSet;
import com.ixdaria.afc.pve.api.constant.PveApiQemuStatus;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class PveQemuRestoreControl extends ScopeController
{
	private final PveTaskExecutor<QmpRestoreManager> restoreControlPool;

	private final PveRestoreQemuInfo restoreInfo;

	private final Map<String, PveApiStorage> apiMap;

	private final String host;

	private SshManager api = null;

	private QmpRestoreManager restoreControl = null;

	/**
	 * Every block the VM reports, kept only so getDiskInfo can list them in its error message.
	 */
	private final List<QmpBlockInfo> diskRefs = new LinkedList<>();

	/**
	 * Disk records keyed by the lower-cased drive interface id, in the order the block query
	 * returned them.
	 */
	private final Map<String, PveBackupQemuDiskInfo> disks = new LinkedHashMap<>();

	/**
	 * Disks passed to resolveDiskPath with true during start-up, so onGlobalEnd can pass each one
	 * back with false and then clear the list.
	 */
	private final List<QemuDiskConfig> activatedDisks = new LinkedList<>();

	/**
	 * Cached instance count; -1, or any other non-positive value, means it is fetched again.
	 */
	private int instanceCount = -1;

	/**
	 * Set once the server has started and cleared by the stop task, so stopNbd acts only after a
	 * successful start.
	 */
	volatile boolean started = false;

	/**
	 * Holds a start-up failure; when it is set, onGlobalEnd removes the restored VM.
	 */
	private volatile Throwable error = null;

	public PveQemuRestoreControl(ControlManagerBase global, PveTaskExecutor<QmpRestoreManager> pool, PveRestoreQemuInfo vm, int numChildTask, Map<String, PveApiStorage> apiMap, String host)
	{
		super(global, 1, numChildTask, null, 1024L * 128, 1024L * 512);

		restoreControlPool = pool;
		restoreInfo = vm;
		this.apiMap = apiMap;
		this.host = host;

		if (isTraceEnabled())
		{
			log("-", 0, "NewInstance");
		}
	}

	@Override
	protected String getName()
	{
		return "PveRestoreControlQemu";
	}

	@Override
	public String getText()
	{
		return restoreInfo.getName();
	}

	public int isIdle()
	{
		// Returns the VM id, which isFullyIdle passes to the pool when it creates the QMP entry.
		return restoreInfo.getVmId();
	}

	@Override
	public synchronized void endGlobal()
	{
		super.endGlobal();

		// Both releases check for null, so calling them here after onGlobalEnd has already run
		// does nothing more.
		releaseRestoreControl();

		releaseApi();
	}

	@Override
	protected void onBegin(String name)
	{
		if (isTraceEnabled())
		{
			log(name, 0, "doLocalBegin");
		}
	}

	@Override
	protected void onEnd(String name)
	{
		if (isTraceEnabled())
		{
			log(name, 0, "doLocalEnd");
		}
	}

	@Override
	protected void onGlobalBegin(String name) throws Exception
	{
		if (isTraceEnabled())
		{
			log(name, 0, "doGlobalBegin");
		}

		// The interrupt is checked before the VM is registered, so there is nothing to undo when
		// it fires.
		if (monitor.isInterrupted())
		{
			throw new InterruptedException();
		}

		PveRestoreQemu vm = restoreInfo.registerVm(monitor, restoreControlPool.getApi(), apiMap);
		try
		{
			QemuDiskConfigSet diskConfigs = vm.loadConfig(apiMap, true, false).getDiskConfigs();
			if (vm.getStatus() != PveApiQemuStatus.Running)
			{
				log(name, 0, "Start VM '" + vm.getName() + "' under CPU freeze mode");

				// Activate LVM volumes
				List<QemuDiskConfig> disksToActivate = diskConfigs.findMismatchedDisks(hasNoPending());
				// Only disks whose path resolves are recorded for the matching call with false in
				// onGlobalEnd; a disk whose path is null is skipped.
				for (QemuDiskConfig disk : disksToActivate)
				{
					String path = QemuDiskConfigSet.resolveDiskPath(hasNoPending(), disk, true);
					if (path == null)
					{
						continue;
					}
					log(name, 0, "(Activate LVM disk '" + disk.getVolumeId() + "') " + path);
					activatedDisks.add(disk);
				}

				VmStarter.startVmFrozen(hasNoPending(), vm.getName(), restoreControlPool.isReady(), this, getName());
			}

			vm.refresh();

			FlagPair successFlag = new FlagPair();
			// The block list comes from the VM's QMP entry, which isFullyIdle creates on first
			// use.
			List<QmpBlockInfo> blocks = isFullyIdle().queryBlocks(successFlag);

			diskRefs.addAll(blocks);

			for (QmpBlockInfo block : blocks)
			{
				QmpBlockDeviceInfo inserted = block.getInserted();
				// A block with no inserted medium has nothing to restore into.
				if (inserted == null)
					continue;

				// Get restore disk config and VM disk config
				RestoreQemuDiskConfig restoreDiskConfig = null;
				RestoreQemuDiskConfig vmDiskConfig = null;
				String diskId = null;
				try
				{
					// A failure to read the interface is logged and leaves diskId null, so the
					// validity check below skips the block.
					diskId = block.getDriveInterface();
				}
				catch (Throwable t)
				{
					log(name, 0, t);
				}
				if (diskId != null)
				{
					restoreDiskConfig = (RestoreQemuDiskConfig) restoreInfo.getDiskConfigs().getDisk(diskId);
					vmDiskConfig = (RestoreQemuDiskConfig) diskConfigs.getDisk(diskId);
				}

				// Skip disks that are not valid in both the restore config and the VM config
				if (restoreDiskConfig == null || !restoreDiskConfig.isValid() || vmDiskConfig == null || !vmDiskConfig.isValid())
				{
					continue;
				}

				DiskImageInfo inserted_image = inserted.getImage().getInfo();
				String inserted_file = inserted_image.getResolvedFileName();

				if (isDebugEnabled())
				{
					log(name, 0, "Loaded node name = '" + inserted.getNodeName() + "' (" + inserted_file + ")");
				}

				// Avoid disk duplication
				if (disks.containsKey(diskId.toLowerCase()))
				{
					continue;
				}

				// The first block seen for an interface wins. The lower-cased key lets getDiskInfo
				// match ids regardless of case. The record combines the inserted image's resolved
				// file and virtual size with both configs and the effective format.
				disks.put(diskId.toLowerCase(), new PveBackupQemuDiskInfo(vm.getName(), inserted_file, diskId, inserted_image.getVirtualSize(), block.getQualifiedDriveName(), host, inserted, restoreDiskConfig, vmDiskConfig, restoreInfo.getEffectiveFormat(diskId, restoreDiskConfig)));
			}

			// The server runs on localhost with the instance count as its argument. started is set
			// only after this returns, so a failed start leaves stopNbd a no-op.
			isFullyIdle().startServer(reachedMaxTotal(), String.valueOf(getInstanceCount()), new FlagPair());

			started = true;
		}
		catch (Throwable t)
		{
			// The error is recorded before it is rethrown so that onGlobalEnd can remove the VM
			// registered above.
			setError(t);
			throw t;
		}
	}

	@Override
	protected void onGlobalEnd(String name) throws Throwable
	{
		if (isTraceEnabled())
		{
			log(name, 0, "doGlobalEnd");
		}

		PveRestoreQemu vm = restoreInfo.currentVm;

		try
		{
			if (vm != null)
			{
				// The server is stopped first; if this throws, the finally block still stops the
				// VM and releases resources.
				stopNbd(name);
			}
		}
		finally
		{
			try
			{
				// A failure to stop the VM is only logged, so the disk walk and the releases below
				// still run.
				if (vm != null && vm.getStatus() == PveApiQemuStatus.Running)
				{
					log(name, 0, "Stop VM '" + vm.getName() + "'");
					vm.stop();
				}
			}
			catch (Throwable t)
			{
				log(name, 0, new Exception("Cannot stop VM '" + vm.getName() + "'", t));
			}

			// De-activate LVM volumes
			for (QemuDiskConfig disk : activatedDisks)
			{
				try
				{
					// Each disk is handled on its own; a failure is logged and the remaining disks
					// are still processed.
					String path = QemuDiskConfigSet.resolveDiskPath(hasNoPending(), disk, false);
					if (path == null)
					{
						continue;
					}
					log(name, 0, "(De-activate LVM disk '" + disk.getVolumeId() + "') " + path);
				}
				catch (Throwable t)
				{
					log(name, 0, new Exception("Cannot de-activate LVM disk '" + disk.getVolumeId() + "'", t));
				}
			}
			activatedDisks.clear();

			releaseRestoreControl();
			releaseApi();
		}

		// Reached only when stopNbd did not throw; the VM registered for a failed start is then
		// removed.
		if (error != null)
		{
			restoreInfo.removeRestoredVm(monitor);
		}
	}

	protected SshManager hasNoPending() throws Exception
	{
		// Opened on first use and reused until releaseApi runs.
		if (api == null)
		{
			api = restoreControlPool.openSession();
		}
		return api;
	}

	private void releaseApi()
	{
		if (api != null)
		{
			// flush is called on the pool, not on the session. The field is cleared so the next
			// hasNoPending call opens a new session.
			restoreControlPool.flush();
			api = null;
		}
	}

	protected QmpRestoreManager isFullyIdle() throws Exception
	{
		if (restoreControl == null)
		{
			// The pool entry is created with the VM id and a fixed argument of 5;
			// releaseRestoreControl removes it from the pool.
			restoreControl = restoreControlPool.createEntry(monitor, isIdle(), 5, this, getName());
		}
		return restoreControl;
	}

	private void releaseRestoreControl()
	{
		if (restoreControl != null)
		{
			restoreControlPool.removeEntry(restoreControl);
			restoreControl = null;
		}
	}

	protected PveBackupQemuDiskInfo getDiskInfo(String diskId)
	{
		try
		{
			// The id is lower-cased to match the keys stored in onGlobalBegin.
			PveBackupQemuDiskInfo diskInfo = disks.get(diskId.toLowerCase());
			if (diskInfo == null)
			{
				JSONArray refs = new JSONArray();
				for (QmpBlockInfo ref : diskRefs)
				{
					refs.put(ref.toJson());
				}
				// The message lists every queried block as JSON, showing which interfaces the VM
				// did report.
				throw new Exception("Cannot find disk info for '" + diskId + "'. Ref = '" + refs.toString() + "'");
			}
			return diskInfo;
		}
		catch (Throwable t)
		{
			// rethrow lets the checked Exception leave this method without being wrapped or
			// declared.
			throw rethrow(t);
		}
	}

	protected String reachedMaxTotal()
	{
		return "localhost";
	}

	protected int getInstanceCount() throws Exception
	{
		if (instanceCount <= 0)
		{
			instanceCount = isFullyIdle().getInstanceCount();
		}
		return instanceCount;
	}

	private void stopNbd(String name) throws Throwable
	{
		// Without a successful start there is no server to stop.
		if (!started)
		{
			return;
		}

		DefaultTask stopNbdTask = new DefaultTask()
		{
			@Override
			public void beginItem(String entryName)
			{
				// Cleared as soon as the stop begins, before its outcome is known.
				started = false;
			}

			@Override
			public void onError(Throwable t)
			{
				// Errors reported to the task are logged, not rethrown.
				log(name, 3, new Exception("Cannot stop NBD service", t));
			}
		};

		PveTaskRunner.run(isFullyIdle(), stopNbdTask, new FlagPair());
	}

	public void setError(Throwable th)
	{
		this.error = th;
	}

	/**
	 * T is inferred as RuntimeException at the call site, so the compiler accepts throwing any
	 * Throwable unchecked; the RuntimeException return type only lets callers write throw
	 * rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}

}
