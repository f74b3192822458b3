/*
 * Attaches a virtual disk image through VHDMountUtils, brings its physical drive online and
 * exposes each partition that loads as a VolumeNode keyed by the partition's start offset. mount
 * checks state, acquires the workspace directory, attaches the image, parses the drive number and
 * the partition list, and on any failure detaches the image and releases the workspace. unmount
 * reverses a completed mount: it unmaps every volume, detaches, resets deviceNum and releases the
 * workspace. deviceNum serves as the mounted flag shared by mount, unmount and refreshInfo.
 * listFiles pages through a mounted volume's directories for browsing, and setMountPoint and
 * deleteMountPoint map volumes onto local directories.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.microsoft.vhdmount.VHDMountNative.LibraryNotSupport;
import com.ixdaria.afc.microsoft.vhdmount.VHDMountUtils;
import com.ixdaria.afc.microsoft.vhdmount.VHDMountUtils.PartitionStyle;
import com.ixdaria.afc.microsoft.vhdmount.VHDMountUtils.PartitionType;
import com.ixdaria.afc.microsoft.vhdmount.VolumeInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.UtilFactory;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.NodeContainer;
import com.ixdaria.backup.cmd.ActionLogger;
import com.ixdaria.backup.cmd.ErrorMessageBuilder;
import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.NodeFilter;
import com.ixdaria.obx.core.ObxResources;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

class VhdMounter extends MounterBase
{
	/**
	 * Both flags go unchanged to attach, physical-drive lookup and detach; the constructor's
	 * platform check skips the minimum OS version for writable access only when both are true.
	 */
	private boolean openReadOnly = false;
	private boolean attachReadOnly = false;
	private String vhdPath = null;
	private String vhdName = null;
	/**
	 * Drive number parsed from the physical drive path once the disk is online; -1 means not
	 * mounted, and mount, unmount and refreshInfo treat a value of zero or more as the mounted
	 * flag.
	 */
	private long deviceNum = -1;
	/**
	 * Volume nodes keyed by partition start offset, kept in the order the partitions were listed;
	 * refreshInfo matches volumes reported by findVolume back to nodes through this key, and a
	 * later partition with the same offset replaces the earlier one.
	 */
	private LinkedHashMap<Long, VolumeNode> volumeNodes = new LinkedHashMap<Long, VolumeNode>();

	/**
	 * Set only on Windows; listFiles refuses to run without it because it supplies the file
	 * attributes used for filtering.
	 */
	private WinFileUtil windowsUtil = null;

	/**
	 * Checks, in order, that the image exists, that its extension is supported and that the
	 * platform can open it, throwing the localized message of the first check that fails before
	 * any field is set. The mount root given to the base class is mountDir joined with what
	 * FileUtil.getName returns for vhdName.
	 */
	VhdMounter(MountManager parent, NodeContainer parentNode, ActionLogger logger, String vhdPath, String vhdName, boolean openReadOnly, boolean attachReadOnly, File mountDir) throws Exception
	{
		super(parent, parentNode, logger, new File(mountDir, FileUtil.getName(vhdName)));
		String lsError = null;

		if (vhdPath == null || !FileUtil.exists(new File(vhdPath)))
		{
			lsError = ObcRes.INSTANCE.getMessage("FILE_NOT_FOUND");
			throw new Exception(lsError);
		}
		if (!isSupportedFile(vhdPath))
		{
			lsError = ObcRes.INSTANCE.getMessage("FILE_TYPE_NOT_SUPPORT");
			throw new Exception(lsError);
		}
		if (!isPlatformSupportedForFile(vhdPath, openReadOnly && attachReadOnly))
		{
			lsError = ObcRes.INSTANCE.getMessage("PLATFORM_NOT_SUPPORT");
			throw new Exception(lsError);
		}

		this.vhdPath = vhdPath;
		this.vhdName = vhdName;
		this.openReadOnly = openReadOnly;
		this.attachReadOnly = attachReadOnly;

		if (SystemInfo.isWindows)
		{
			windowsUtil = UtilFactory.getWinFileUtil();
		}
	}

	@Override
	protected String getTypeName()
	{
		return "VhdMountManager.Mounter";
	}

	/**
	 * Case-insensitive suffix match against the extensions VHDMountUtils reports, so "Disk.VHDX"
	 * matches ".vhdx" if that is listed; a null extension list accepts no file.
	 */
	private static boolean isSupportedFile(String file)
	{
		String lsFile = file.toLowerCase();
		String[] lsaExt = VHDMountUtils.getSupportedMountVhd();

		if (lsaExt != null)
		{
			for (String lsExt : lsaExt)
			{
				if (lsFile.endsWith(lsExt.toLowerCase()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Read-only access needs only Windows; writable access also needs an OS version of at least
	 * "6.2", as compared by VersionUtil.isAtLeast.
	 */
	private static boolean isPlatformSupported(boolean readOnly)
	{
		String lsVersion = readOnly ? null : "6.2";
		return SystemInfo.isWindows && (lsVersion == null || VersionUtil.isAtLeast(SystemInfo.osVersion, lsVersion));
	}

	/**
	 * Both variants require Windows; a null minimum version from VHDMountUtils means no further
	 * check, otherwise the OS must meet that minimum and also pass isPlatformSupported for the
	 * requested access.
	 */
	private static boolean isPlatformSupportedNow(boolean readOnly)
	{
		String lsVersion = VHDMountUtils.getSupportedPlatform();
		return SystemInfo.isWindows
				&& (lsVersion == null || (VersionUtil.isAtLeast(SystemInfo.osVersion, lsVersion) && isPlatformSupported(readOnly)));
	}

	/**
	 * Same rule as isPlatformSupportedNow, but the minimum version is looked up for the given
	 * image file.
	 */
	private static boolean isPlatformSupportedForFile(String filePath, boolean readOnly)
	{
		String lsVersion = VHDMountUtils.getSupportedPlatform(filePath);
		return SystemInfo.isWindows
				&& (lsVersion == null || (VersionUtil.isAtLeast(SystemInfo.osVersion, lsVersion) && isPlatformSupported(readOnly)));
	}

	// logs the output of the mountvol command line by line
	public static void logMountVolInfo(TaskMonitor monitor)
	{
		// Numbering starts at LINE1; any failure, such as the command failing to run, is printed
		// and logged but never thrown, so the caller carries on regardless.
		try
		{
			Collection lcLines = ExternalCommandRunner.run(new String[]
			{ "mountvol" }, null, null).getOutputLines();
			if (lcLines != null && !lcLines.isEmpty())
			{
				int liLineNumber = 1;
				Iterator iLines = lcLines.iterator();
				while (iLines.hasNext())
				{
					monitor.log("LINE" + liLineNumber++ + ": " + iLines.next().toString());
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			monitor.log("Cannot log result of mountvol. Reason = " + ExceptionFormatter.format(e, true));
		}
	}

	/**
	 * Synchronized so two concurrent mounts on the same instance cannot both pass the deviceNum
	 * check. Returns the live values view of volumeNodes, so a later unmount that clears the map
	 * also empties the returned collection. Every failure, cancellation included, is logged
	 * through callback and rethrown as a new Exception built from MOUNT_VIRTUAL_DISK_FAILED.
	 */
	private synchronized Collection<VolumeNode> mount(TaskMonitor monitor, NodeFilter nodeFilter) throws Exception
	{
		boolean lbAcquired = false;
		try
		{
			if (monitor.isCancelled())
			{
				throw new InterruptedException();
			}
			if (deviceNum >= 0)
			{
				throw new RuntimeException("[VhdMountManager.Mounter.mount] Mounted already");
			}

			// The workspace is acquired before attaching. The release in unmount pairs with this;
			// if nothing got attached, the failure path releases it directly.
			WorkspaceHelper.acquire(mountFile);
			lbAcquired = true;

			logMountVolInfo(monitor);

			String lsMsg = ObcRes.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.INSTANCE.getMessage("MOUNTING_VIRTUAL_DISK", vhdName));
			monitor.setStatus(lsMsg);

			String lsPhyDrive = null;

			String lsPreFix = "[" + vhdName + "] ";
			monitor.log(lsPreFix + "AttachVHD mode of \"" + vhdName + "\" - open=" + ((openReadOnly) ? "ro" : "rw") + " , attach=" + ((attachReadOnly) ? "ro" : "rw"));
			VHDMountUtils.attachVHD(vhdPath, openReadOnly, attachReadOnly);

			try
			{
				// give the system time to expose the attached disk
				new Sleeper().sleep(5000);
				// Only the length of this prefix is used (\\.\PhysicalDrive, 17 characters), to
				// strip it from the drive path fetched below.
				String lsBaseDrivePath = "\\\\.\\PhysicalDrive";
				lsPhyDrive = VHDMountUtils.getPhysicalDrivePath(vhdPath, openReadOnly);

				if (lsPhyDrive == null || "".equals(lsPhyDrive))
				{
					throw new Exception("Invalid Physical Device Path");
				}

				// bring this volume online
				monitor.log(lsPreFix + "Bringing device \"" + lsPhyDrive + "\" online (" + vhdName + ")");
				VHDMountUtils.bringDriveOnline(lsPhyDrive);
				// The drive number is whatever follows the prefix, e.g. "\\.\PhysicalDrive3" gives
				// 3; a tail that is not a number throws, and the catch below handles that like any
				// other failure.
				deviceNum = Long.parseLong(lsPhyDrive.substring(lsBaseDrivePath.length()));

				if (deviceNum < 0)
				{
					throw new Exception("Invalid Physical Device ID");
				}
			}
			catch (Throwable t)
			{
				// Any failure after attaching detaches the image here while deviceNum is still
				// negative, so the outer handler's unmount call does nothing and only the
				// workspace is released there.
				monitor.log(lsPreFix + "Failed to bringing device \"" + lsPhyDrive + "\" online (" + (vhdName) + "). Error=" + ExceptionFormatter.format(t, false));
				VHDMountUtils.detachVHD(vhdPath, openReadOnly);
				throw t;
			}
			int i = 0;
			ArrayList lcPartitions = VHDMountUtils.listPartitionsEx(lsPhyDrive);

			monitor.log(lsPreFix + "Total number of partitions in \"" + vhdName + "\": " + lcPartitions.size());

			for (Object o : lcPartitions)
			{
				String lsPartition = (String) o;

				monitor.log(lsPreFix + "Loading partition #" + (i + 1) + ". Info = " + lsPartition);
				try
				{
					// partition info format: <style>_<type>_<start offset>
					String[] lsaPartition = StringUtil.split(lsPartition, "_");

					// An entry such as "a_b_c" splits into style a (parsed as an int), type text b
					// and start offset c (parsed as a long); a missing field or a non-numeric
					// style or offset throws, and only this partition is skipped.
					int liPartitionStyle = Integer.parseInt(lsaPartition[0]);
					String lsPartitionType = lsaPartition[1];
					long llPartitionStartOffset = Long.parseLong(lsaPartition[2]);

					PartitionStyle lPartitionStyle = PartitionStyle.getInstance(liPartitionStyle);

					if (!lPartitionStyle.isValid())
					{
						throw new Exception("Invalid partition style: " + liPartitionStyle);
					}

					PartitionType lPartitionType = PartitionType.getInstance(lPartitionStyle, lsPartitionType);
					if (!lPartitionType.isValid())
					{
						throw new Exception("Invalid partition type: " + lsPartitionType);
					}
					monitor.log(lsPreFix + "Loading partition #" + (i + 1) + " completed. Style = " + lPartitionStyle + ", Type = " + lPartitionType + ", StartOffset = " + llPartitionStartOffset);
					// i counts only partitions that loaded, so names run Volume-1, Volume-2 with
					// no gaps even when a partition between them is skipped; the key is the start
					// offset, which refreshInfo later uses to match volume information.
					volumeNodes.put(llPartitionStartOffset, new VolumeNode(this, vhdPath, vhdName, "Volume-" + (++i), "", nodeFilter, mountFile));
				}
				catch (Throwable t)
				{
					monitor.log(lsPreFix + "Failed to load partition of \"" + vhdName + "\". Error=" + ExceptionFormatter.format(t, false));

					if (DebugLog.debugEnabled)
						t.printStackTrace();
				}
			}

			// A disk with no partitions, or whose partitions all failed to load, counts as a
			// failed mount and goes through the rollback below.
			if (volumeNodes.isEmpty())
			{
				throw new Exception(ObcRes.INSTANCE.getMessage("NO_VALID_PARTITION_FOUND"));
			}

			monitor.setStatus(lsMsg + ObxResources.resources.getMessage("BS_COMPLETE"));

			return volumeNodes.values();
		}
		catch (Throwable t)
		{
			callback.logError(ErrorMessageBuilder.build(ObcRes.INSTANCE.getMessage("MOUNT_VIRTUAL_DISK_FAILED", vhdName), t, false));
			// Computed before unmount because unmount resets deviceNum to -1 and releases the
			// workspace itself when a device number was reached; here the workspace is released
			// only when it was acquired and no device number was set, so either way it is released
			// once. unmount is called with logging off, so with a negative deviceNum it returns at
			// once.
			boolean lbReleaseWorkspace = lbAcquired && deviceNum < 0;
			unmount(null, false);
			if (lbReleaseWorkspace)
			{
				WorkspaceHelper.release(mountFile);
			}

			throw new Exception(ErrorMessageBuilder.build(ObcRes.INSTANCE.getMessage("MOUNT_VIRTUAL_DISK_FAILED", vhdName), t, false));
		}
	}

	/**
	 * Reverses mount; monitor may be null, in which case no status or log lines are shown. When
	 * deviceNum is negative, a best-effort detach runs only if logUnmountStatus is true, and the
	 * workspace is left untouched.
	 */
	private void unmount(TaskMonitor monitor, boolean logUnmountStatus)
	{
		if (deviceNum < 0)
		{
			if (logUnmountStatus)
			{
				detachNonMounted(vhdPath, openReadOnly, monitor);
			}
			return;
		}

		String lsMsg = ObcRes.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.INSTANCE.getMessage("UMOUNTING_VIRTUAL_DISK", vhdName));

		if (monitor != null)
		{
			monitor.setStatus(lsMsg);
		}

		// Each volume is unmapped on its own; a failure on one is swallowed so the rest are still
		// unmapped and the disk is still detached.
		for (VolumeNode lvNode : volumeNodes.values())
		{
			try
			{
				lvNode.unmapDevice();
			}
			catch (Throwable t)
			{
				if (DebugLog.debugEnabled)
					t.printStackTrace();
			}
		}

		volumeNodes.clear();

		try
		{
			// Detach failures are swallowed and logged only in debug mode, so deviceNum is still
			// reset and the workspace still released even if the image stays attached.
			VHDMountUtils.detachVHD(vhdPath, openReadOnly);
		}
		catch (Throwable t)
		{
			if (DebugLog.debugEnabled)
			{
				t.printStackTrace();
				if (monitor != null)
				{
					monitor.log("Cannot to un-mount virtual disk '" + vhdPath + "' (" + t.getMessage() + ")");
				}
			}
		}

		if (monitor != null)
		{
			monitor.setStatus(lsMsg + ObxResources.resources.getMessage("BS_COMPLETE"));
		}

		deviceNum = -1;

		WorkspaceHelper.release(mountFile);
	}

	/**
	 * Best-effort detach used when no device number is recorded; errors never propagate, and the
	 * success line is logged whenever a monitor is present.
	 */
	private static void detachNonMounted(String vhdPath, boolean openReadOnly, TaskMonitor monitor)
	{
		try
		{
			if (DebugLog.debugEnabled && monitor != null)
			{
				monitor.log("Try un-mounting non-mounted virtual disk '" + vhdPath + "'");
			}
			VHDMountUtils.detachVHD(vhdPath, openReadOnly);
			if (monitor != null)
			{
				monitor.log("Un-mount non-mounted virtual disk '" + vhdPath + "'");
			}
		}
		catch (Throwable e)
		{
			if (DebugLog.debugEnabled)
			{
				e.printStackTrace();
				if (monitor != null)
				{
					monitor.log("Cannot to un-mounted non-mounted virtual disk '" + vhdPath + "' (" + e.getMessage() + ")");
				}
			}
		}
	}

	/**
	 * Lists one directory of a mounted volume: path is the real location read from disk,
	 * parentPath the logical path under which child nodes are named. Entries named . and .. are
	 * dropped, as are entries that isAcceptedFile rejects given their Windows attributes and the
	 * encryption flag; type, size and modification time come from java.io.File at listing time.
	 */
	@Override
	protected List<VolumeFileNode> listFiles(String parentPath, String path, boolean encrptionIsEnable) throws Exception
	{
		if (windowsUtil == null)
		{
			throw new Exception("WindowsUtil is required");
		}

		List<VolumeFileNode> lcFileNodes = new ArrayList<VolumeFileNode>();

		int liStart = 0;
		int liLimit = 50;

		// directory entries are fetched in pages of liLimit
		while (true)
		{
			ArrayList lFnames = VHDMountUtils.listFiles(path, liStart, liLimit);

			if (lFnames != null)
			{
				for (Object o : lFnames)
				{
					String lsname = (String) o;

					if (!".".equals(lsname) && !"..".equals(lsname))
					{
						File lFile = new File(path, lsname);
						String lsFilePath = lFile.getPath();
						if (!isAcceptedFile(lsFilePath, windowsUtil.getFileAttr(lsFilePath), encrptionIsEnable))
						{
							continue;
						}

						VolumeFileNode lNode = new VolumeFileNode(this, lsname, new File(parentPath, lsname).getPath(), lFile.getPath(), lFile.isFile(), lFile.length(), lFile.lastModified());

						lcFileNodes.add(lNode);
					}
				}
			}
			// A null or short page ends the loop: with 120 entries the calls start at 0, 50 and
			// 100, and the third returns 20, so paging stops. The check uses the raw page size, so
			// skipped and filtered entries still count toward a full page.
			if (lFnames == null || lFnames.size() < liLimit)
			{
				break; // no more child
			}
			liStart = liStart + liLimit;
		}

		return lcFileNodes;
	}

	/**
	 * Appends a trailing backslash if it is missing ("abc" becomes "abc\") before asking
	 * VHDMountUtils to mount the volume at the directory lsDeviceName; it always returns true, so
	 * failures surface only as thrown exceptions.
	 */
	@Override
	protected boolean setMountPoint(String lsDeviceName, String accessPath) throws LibraryNotSupport
	{
		if (!accessPath.endsWith("\\"))
		{
			accessPath += "\\";
		}
		VHDMountUtils.setVolumeMountPoint(lsDeviceName, accessPath);
		return true;
	}

	@Override
	protected void deleteMountPoint(String lsDeviceName) throws LibraryNotSupport
	{
		VHDMountUtils.deleteVolumeMountPoint(lsDeviceName);
	}

	/**
	 * Returns true when some volumes are still not ready after this pass, and false when nothing
	 * is mounted or every node already has a guid path. Otherwise it asks findVolume about
	 * deviceNum for as many volumes as there are nodes, matches each result to a node by start
	 * offset and fills in the display name and guid path, which starts mapping through
	 * VolumeNode.updateGuidPath.
	 */
	private boolean refreshInfo(TaskMonitor monitor)
	{
		monitor.log("[VhdMountManager.refreshInfo] Start (lDeviceNum=" + deviceNum + ")");
		if (deviceNum < 0)
		{
			return false;
		}
		int iTotal = 0;
		int iReady = 0;
		for (VolumeNode lvNode : volumeNodes.values())
		{
			++iTotal;
			if (lvNode.isReady())
			{
				monitor.log("[VhdMountManager.refreshInfo] VolumeNode " + lvNode.getLogPrefix() + " is ready.");
				++iReady;
			}
			else
			{
				monitor.log("[VhdMountManager.refreshInfo] VolumeNode " + lvNode.getLogPrefix() + " is not ready.");
			}
		}

		monitor.log("[VhdMountManager.refreshInfo] " + iReady + " out of " + iTotal + " is ready.");
		if (iReady == iTotal)
		{
			return false;
		}

		logMountVolInfo(monitor);

		int iAfterReady = 0;
		try
		{
			monitor.log("Finding volume: lDeviceNum=" + deviceNum);
			ArrayList lVolumes = VHDMountUtils.findVolume(deviceNum, volumeNodes.size());
			if (lVolumes != null && !lVolumes.isEmpty())
			{
				for (Object o : lVolumes)
				{
					VolumeInfo lvi = (VolumeInfo) o;
					monitor.log("Updating info to volume node: " + lvi);
					// Entries with start offset -1 that carry a debugList are diagnostics from
					// findVolume rather than volumes, and are only logged.
					if (lvi.getStartingOffset() == -1 && lvi.debugList != null)
					{
						monitor.log("findVolume debug: " + ListFormatter.format(lvi.debugList));
						continue;
					}
					// Matching relies on the offset reported here equalling the offset parsed from
					// listPartitionsEx in mount; a volume with no matching node is only logged.
					VolumeNode lvNode = volumeNodes.get(lvi.getStartingOffset());
					if (lvNode != null)
					{
						// An empty name keeps the current display name, such as Volume-1.
						if (!"".equals(lvi.getName()))
						{
							lvNode.setDisplayName(lvi.getName());
						}
						lvNode.updateGuidPath(lvi.getGuidPath());
						if (lvNode.isReady())
						{
							monitor.log(lvNode.getLogPrefix() + "Updating info to volume node completed. DisplayName = " + lvNode.getDisplayName() + ", AccessPath=" + lvNode.getAccessPath());
							++iAfterReady;
						}
					}
					else
					{
						monitor.log("Cannot find volume node from info:" + lvi);
					}
				}
			}
			else
			{
				monitor.log("No info return from findVolume");
			}
		}
		catch (Throwable t)
		{
			if (DebugLog.debugEnabled)
			{
				t.printStackTrace();
			}
			monitor.log("Failed to refresh info:" + ExceptionFormatter.format(t, true));
		}
		try
		{
			// This pause runs on every pass that reaches the lookup, even after a failure; an
			// interrupt just ends it early.
			Thread.sleep(3000);
		}
		catch (Throwable t)
		{ }

		monitor.log("[VhdMountManager.refreshInfo] End (iReady=" + iAfterReady + ", iTotal=" + iTotal + ")");
		// iAfterReady counts only nodes matched by this pass's findVolume results, so a ready node
		// missing from them still makes the result true.
		return iAfterReady != iTotal;
	}
}
