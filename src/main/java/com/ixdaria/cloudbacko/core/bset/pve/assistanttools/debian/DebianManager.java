package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.network.NetworkConfigurator;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.network.NetworkInterface;
import com.ixdaria.backup.cmd.AbstractLogger;
import com.ixdaria.backup.cmd.BlockDevice;
import com.ixdaria.backup.cmd.BlockDeviceUtils;
import com.ixdaria.backup.cmd.HostnameUtils;
import com.ixdaria.obx.core.bset.pve.config.PveConfig;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.backup.cmd.SshService;
import com.ixdaria.backup.cmd.TimezoneConfig;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class DebianManager
{
	/**
	 * Store paths to locate, setup or recognize files on the directories
	 */
	public final DebianFileStructure fileStructure;

	/**
	 * Logger to push log messages
	 */
	public final AbstractLogger logHandler;

	/**
	 * Utilities to do system scope tasks
	 */
	public final SystemUtils systemUtils;

	/**
	 * Utilities to do network scope tasks
	 */
	public final NetworkConfigurator networkUtils;

	public final SshService partitionUtils;

	public final HostnameUtils storageUtils;

	/**
	 * Utilities to do block device, disk mount and swap tasks
	 */
	public final BlockDeviceUtils mountManager;

	public final TimezoneConfig serviceUtils;

	private NetworkInterface cachedInterface = null;

	BlockDevice dataDisk = null;

	/**
	 * Check runtime free space
	 */
	public final RuntimeStatus freeSpaceMonitor;

	private volatile boolean stopped = false;


	public DebianManager(DebianSettings assistantSettings, PveConfig serviceConfig,
						 long startTime, boolean logToFile)
	{
		this.fileStructure = new DebianFileStructure(assistantSettings);
		/* Init the log handler */
		if(logToFile) {
			this.logHandler = new CClosure(this, this.fileStructure.toolsLogFile, startTime, serviceConfig);
		} else {
			this.logHandler = new CClosure2(this, startTime, serviceConfig);
		}
		this.fileStructure.logStructure(this.logHandler);

		// Simulation is on only when the flag was explicitly set and true; an unset flag means
		// real commands.
		boolean shouldSimulate = assistantSettings.simulateCmd.isModified() && assistantSettings.simulateCmd.getValue();
		this.systemUtils = new SystemUtils(this.logHandler, this.fileStructure.appTmpDir, shouldSimulate);
		this.networkUtils = new NetworkConfigurator(this.logHandler, this.fileStructure.sysRootDir, shouldSimulate);
		this.partitionUtils = new SshService(this.logHandler, this.fileStructure.sysRootDir, shouldSimulate);
		this.storageUtils = new HostnameUtils(this.logHandler, this.fileStructure.sysRootDir, shouldSimulate);
		this.mountManager = new BlockDeviceUtils(this.logHandler, this.fileStructure.appTmpDir, shouldSimulate);
		this.serviceUtils = new TimezoneConfig(this.logHandler, this.fileStructure.sysRootDir, shouldSimulate);

		// __________ Setup runtime free space monitor ___________
		this.freeSpaceMonitor = new RuntimeStatus()
		{
			@Override
			public void reset()
			{
				String rootDir = fileStructure.sysRootDir.getAbsolutePath();
				try {
					rtRootDirFs.setDrive(rootDir); // LocalDrives.getDrive(path) -> the path: built DriveUtil.getFreeSpace reads the volume that holds it
				} catch (Throwable ex) {
					rtRootDirFs.setValid(false);
				}
				String dir;
				// Once a data partition is mounted its device path is used, otherwise the mount
				// folder itself.
				if (null != dataDisk) {
					dir = dataDisk.getPath();
				} else {
					dir = fileStructure.dataSysMountDir.getAbsolutePath();
				}
				try {
					rtTempDirFs.setDrive(dir);
				} catch (Throwable ex) {
					rtTempDirFs.setValid(false);
				}
			}
		};
		// Reports free space for the data tmp folder, which lives under the data mount point.
		freeSpaceMonitor.rtTempDir.setValue(this.fileStructure.dataTmpDir.getAbsolutePath());
	}


	/**
	 * The quit handler of the pve assistant
	 */
	public void shutdown() {
		// The stopped flag is set before the log handler stops, so readers of isStopped see it
		// before logging ends.
		markStopped();
		logHandler.onStop();
	}


	protected String getName() {
		return "DebianManager";
	}
	public void markStopped() { stopped = true;}
	public boolean isStopped() { return stopped; }

	private Long getDataDiskSize(PveConfig obmConfig)
	{
		Long dataSize = null;
		if(null != obmConfig && obmConfig.settings.dataDiskSize.isModified()) {
			// Throws NumberFormatException if the configured size is not a decimal number.
			dataSize = Long.valueOf(obmConfig.settings.dataDiskSize.getValue());
		}
		return dataSize;
	}


	private boolean isDebugEnabled() {
		return null != logHandler && logHandler.isTimedOut(1024L);
	}

	private void logDebug(String msg) {
		if(null != logHandler) {
			logHandler.logLine(this, getName(), 1, msg);
		}
	}


	/* =========================================================================================
	 * GLOBAL COMMANDS
	 * ========================================================================================*/
	/** Global reboot*/
	public void reboot() {
		shutdown();
		systemUtils.reboot();
	}

	/** Power off the computer */
	public void powerOff() {
		shutdown();
		systemUtils.powerOff();
	}

	/* =========================================================================================
	 * PARTITION COMMANDS
	 * ========================================================================================*/
	public void prepareDataDisk(boolean mountDirty, boolean addToDirtyList) throws Exception
	{
		// Check how the Data Disk is mounted
		List<BlockDevice> osDisk = new LinkedList<BlockDevice>();
		List<BlockDevice> sdaList = new LinkedList<BlockDevice>();
		for(BlockDevice bd: mountManager.listBlockDevices()) {
			// Keep track of OS Disk, there should be only 1 disk with mount point '/'
			if(bd.hasMountPoint("/")) {
				// The system disk must be the root
				osDisk.add(bd);
			} else {
				sdaList.add(bd);
			}
		}

		// 1. Determine disk list
		if(1 < osDisk.size()) {
			throw new Exception("More than 1 system disk are detected!");
		}

		// 2. Determine the physical disk to use as data disk
		//    With more than 1 disk, pick the one mounted at the data mount point
		BlockDevice dataDisk = null;
		String mountPath = fileStructure.dataSysMountDir.getCanonicalPath();
		// With no non-system disk at all, sdaList.get(0) below throws IndexOutOfBoundsException.
		if(1 < sdaList.size()) {
			for(BlockDevice sda: sdaList) {
				if(sda.hasMountPoint(mountPath)) {
					dataDisk = sda;
					break;
				}
			}
			if(null == dataDisk) {
				throw new Exception("Cannot locate target data disk from " + sdaList.size() + " disks!");
			}
		} else {
			dataDisk = sdaList.get(0);
		}

		BlockDevice partition = null;
		if(isDebugEnabled()) {
			logDebug("Data disk '" + dataDisk.getPath() + "' is found");
		}

		// 3. Create partition using the only physical disk available, obtain the partition
		for(BlockDevice partition2: dataDisk.getChildren()) {
			partition = partition2;
			break;
		}
		if(null != partition) {
			if(isDebugEnabled()) {
				logDebug("Data partition '" + partition.getPath() + "' already exists");
			}
		} else {
			// Without mountDirty an unpartitioned disk leaves partition null and the method
			// returns without mounting.
			if(mountDirty) {
				// Only create partition table when requested and there is no partition
				BlockDevice dataDisk2 = mountManager.createPartitionTable(dataDisk);
				if(null != dataDisk2) {
					for(BlockDevice partitionTmp: dataDisk2.getChildren()) {
						partition = partitionTmp;
						break;
					}
				}
				if(null != partition && isDebugEnabled()) {
					logDebug("Created data partition '" + partition.getPath() + "'");
				}
			}
		}

		// 4. Mount the data partition to system for creating files
		if (partition != null) {
			boolean isDirty = false;
			List<String> mountPoints = partition.getMountPoints();
			boolean mounted = false;
			// Every mount point other than the data mount point is unmounted, so the partition
			// ends up mounted only there.
			for (String mountPoint : mountPoints) {
				if (mountPoint.equals(mountPath)) {
					// Mounted to system
					this.dataDisk = partition;
					mounted = true;
				} else {
					mountManager.unmountDevice(mountPoint);
					isDirty = true;
				}
			}
			// Mount the partition if it is not mounted at the data mount point
			if (!mounted) {
				mountManager.mountDevice(partition.getPath(), mountPath);
				isDirty = true;
			}
			// Device info is reread because mount points changed; this.dataDisk may become null if
			// the device is not found.
			if (isDirty) {
				// refresh partition
				this.dataDisk = mountManager.findBlockDevice(partition);

			}
				if (mountDirty) {
					if (null == this.dataDisk) {
						throw new Exception("Data disk is not mounted!");
					}
					// Create files only after the data disk is mounted
					fileStructure.prepareDataDirs();
					if (isDebugEnabled()) {
						logDebug("Mounted '" + this.dataDisk.getPath() + "' as data disk");
					}

					if (addToDirtyList) {
						// Check swap, create the swap file on the data disk if it is not active
						List<String> enabledSwaps = mountManager.listActiveSwaps();
						if (isDebugEnabled()) {
							for (String aSwap: enabledSwaps) {
								logDebug("Current swap = '" + aSwap + "'");
							}
						}
						// Compared by canonical path because the active swap list holds resolved
						// paths.
						String swapPath = fileStructure.swapFile.getCanonicalPath();
						if (!enabledSwaps.contains(swapPath)) {
							// Clean up possible previous swap file
							if (FileUtil.exists(fileStructure.swapFile)) {
								// An inactive leftover file is deleted before a new one is
								// created.
								FileUtil.delete(fileStructure.swapFile);
							}

							// Add swap
							freeSpaceMonitor.reset();
							long freeBytes = freeSpaceMonitor.rtTempDirFs.getFreeSpace();
							// Strictly more free space than 10 GiB (10737418240 bytes) is
							// required; otherwise no swap is created and no error is raised.
							if (freeBytes > fileStructure.swapSizeBytes) {
								if (isDebugEnabled()) {
									String sDir = freeSpaceMonitor.rtTempDir.getValue();
									logDebug(new StringBuilder().append("Get enough free space '").append(freeBytes)
										.append("' to create swap on '").append(sDir)
										.append(" (Required='").append(fileStructure.swapSizeBytes).append("')")
										.toString());
								}
								mountManager.createSwapFile(swapPath, fileStructure.swapSizeBytes);
								mountManager.enableSwap(swapPath);
								if (isDebugEnabled()) {
									enabledSwaps = mountManager.listActiveSwaps();
									for (String aSwap: enabledSwaps) {
										logDebug("New swap = '" + aSwap + "'");
									}
								}
							} else {
								if (isDebugEnabled()) {
									String sDir = freeSpaceMonitor.rtTempDir.getValue();
									logDebug(new StringBuilder().append("Not enough free space '")
										.append(freeBytes).append("' to create swap on '").append(sDir)
										.append(" (Required='").append(fileStructure.swapSizeBytes).append("')")
										.toString());
								}
							}
						}
					}
				}
		}
	}


	public void unmountDataDisk(boolean cleanUp) throws Exception
	{
		// Nothing to do unless prepareDataDisk recorded a mounted partition.
		if(null == dataDisk) return;

		// 1. Remove swap
		List<String> enabledSwaps = mountManager.listActiveSwaps();
		if(isDebugEnabled()) {
			for (String aSwap: enabledSwaps) {
				logDebug("Current swap = '" + aSwap + "'");
			}
		}
		String swapFilePath = null;
		swapFilePath = fileStructure.swapFile.getCanonicalPath();
		if(enabledSwaps.contains(swapFilePath)) {
			mountManager.disableSwap(swapFilePath);
			if(isDebugEnabled()) {
				enabledSwaps = mountManager.listActiveSwaps();
				for (String aSwap: enabledSwaps) {
					logDebug("New swap = '" + aSwap + "'");
				}
			}
		}

		// 2. Unmount the disks
		List<String> mountPoints = dataDisk.getMountPoints();
		for(String mountPoint: mountPoints) {
			mountManager.unmountDevice(mountPoint);
		}
		if(isDebugEnabled()) {
			freeSpaceMonitor.reset();
			long freeBytes = freeSpaceMonitor.rtTempDirFs.getFreeSpace();
			logDebug("Free space on '" + freeSpaceMonitor.rtTempDir.getValue() + "' = '" + freeBytes + "'");
		}

		// 3. Erase partitions to free disk
		if(cleanUp) {
			// Rewriting the partition table on the parent disk discards the data partition.
			mountManager.createPartitionTable(dataDisk.root);
		}

		this.dataDisk = null;
	}


	/* =========================================================================================
	 * NETWORK COMMANDS
	 * ========================================================================================*/
	public NetworkInterface getNetworkInterface(boolean refresh)
	{
		try {
			NetworkInterface nInt = null;
			// The cached interface is reused unless refresh is set; a failed lookup throws rather
			// than returning null.
			if(null == cachedInterface || refresh) {
				cachedInterface = networkUtils.findPrimaryInterface();
			}
			if(null == cachedInterface) {
				throw new Exception("Fail to parse valid network interface");
			}
			nInt = cachedInterface;
			return nInt;
		} catch(Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	/* =========================================================================================
	 * SYSTEM COMMANDS
	 * ========================================================================================*/
	public void setRootPassword(String rootPassword) throws IOException {
		systemUtils.setRootPassword(rootPassword);
	}


	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
