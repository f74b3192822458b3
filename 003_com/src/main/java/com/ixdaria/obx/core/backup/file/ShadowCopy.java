/*
 * Drives Windows volume shadow snapshots through native methods and maps paths between live
 * volumes and their snapshots. On Windows, construction loads the native library at most once per
 * process; a load failure is logged and the object is still built. startShadowCopy asks the native
 * side for a snapshot, attaches the returned pointer to the matching entries in volumes and starts
 * a daemon monitor thread. finishBackup later clears monitoring, wakes idle and releases each
 * distinct pointer. The two translation methods work from the shared volumes list, and
 * allShadowsExist checks each listed volume's snapshot.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ObxResources;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ShadowCopy
{
	/**
	 * Enabled only when the system property equals "true", ignoring case; any other value, or no
	 * property, leaves tracing off.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.ShadowCopy.debug"));
	public static final boolean addAllVolumesDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.ShadowCopy.disableAddAllVolumes"));
	/**
	 * Class-wide lock, so snapshot creation by one instance never overlaps creation by another.
	 */
	private static final Object lock = new Object();
	/**
	 * Shared by every instance, so only one finishBackup releases native pointers at a time.
	 */
	static final Object backupFinishLock = new Object();

	/**
	 * These comparators sort copies of volumes before prefix matching, so their order decides
	 * which entry wins when several match one path.
	 */
	public static Comparator<ShadowVolume> volumeComparator = new VolumeNameComparator();
	public static Comparator<ShadowVolume> pathComparator = new ShadowPathComparator();

	/**
	 * An entry whose pointer is -1 has no snapshot: finishBackup skips it and allShadowsExist
	 * returns false for it.
	 */
	public ArrayList<ShadowVolume> volumes = new ArrayList<>();
	/**
	 * Cleared together with volumes on a reset, and handed out as the live map by getVolumeMap.
	 */
	private HashMap volumeMap = new HashMap();

	/**
	 * Set only after System.loadLibrary succeeds, so a failed load is tried again by the next
	 * constructor.
	 */
	public static boolean dllLoaded = false;
	public boolean snapshotCreated = false;

	/**
	 * Replaced by each startShadowCopy call; finishBackup signals the thread only while it is
	 * still alive.
	 */
	private Thread monitorThread = null;
	public boolean monitoring = false;
	/**
	 * Woken by finishBackup right after monitoring is cleared.
	 */
	Idle idle = new Idle();

	/**
	 * Stored from the constructor; the two-argument constructor supplies a fresh Idle.
	 */
	private Idle monitorIdle;

	public ShadowCopy(AbstractCommandInfo abstractCommandInfo, BackupTimestamp backupTimestamp)
	{
		this(abstractCommandInfo, backupTimestamp, new Idle());
	}

	/**
	 * On Windows the native library must load before any native method here can run. On other
	 * systems nothing is loaded, and calling those methods throws UnsatisfiedLinkError.
	 */
	public ShadowCopy(AbstractCommandInfo abstractCommandInfo, BackupTimestamp backupTimestamp, Idle monitorIdle)
	{
		this.monitorIdle = monitorIdle;

		if (com.ixdaria.sharepoint.SystemInfo.isWindows)
		{
			try
			{
				loadNativeLibrary(abstractCommandInfo);
			}
			catch (DllLoadException ex)
			{
				// The failure is reported as two warnings and an info line, and construction still
				// completes, so the caller can carry on without snapshots.
				backupTimestamp.logWarning(ex.getMessage());
				backupTimestamp.logWarning(ObxResources.resources.getMessage("SC_NOT_RUN", abstractCommandInfo.getLocale()));
				backupTimestamp.logInfo(ObxResources.resources.getMessage("SC_NORMAL_RUN", abstractCommandInfo.getLocale()));
			}
		}
	}

	/**
	 * Implemented in the library that loadNativeLibrary loads; the debug flag arrives as the
	 * string "DEBUG" or "NODEBUG".
	 */
	public native void isShadowSupport(BackupTimestamp backupTimestamp, String sAllowDebugToFile);

	/**
	 * Returns the native snapshot pointer that startShadowCopy attaches to the requested volumes.
	 */
	public native long getVolumeShadowNameByOtherProvider(ArrayList<String> csVolume, int iVolumeCount, BackupTimestamp backupTimestamp, String sAllowDebugToFile, boolean bAddAllVolume, String sShwcpyRoot, int iMaxRetryTimes, int iRetryInterval);

	public native void SetBackupFinish(long pointer, boolean success, BackupTimestamp backupTimestamp);

	public native boolean isShadowExist(long pointer, String sPath, BackupTimestamp backupTimestamp);

	/**
	 * Holds backupFinishLock for the whole pass, so overlapping calls from different instances
	 * release pointers one after another.
	 */
	public void finishBackup(BackupTimestamp backupTimestamp, boolean success)
	{
		synchronized (backupFinishLock)
		{
			// Several volumes may share one native snapshot pointer; finish each pointer only once
			ArrayList<Long> completedPointers = new ArrayList<>();

			for (ShadowVolume shadowVolume : volumes)
			{
				long pv_ClassPointer = shadowVolume.getPointer();

				// Example: C: and D: share pointer 42 and E: has -1, so SetBackupFinish runs once
				// for 42 and E: is skipped. contains works here because boxed Long values are
				// compared with equals.
				if (pv_ClassPointer != -1 && !completedPointers.contains(pv_ClassPointer))
				{
					if (debug)
					{
						System.out.println(" [ShadowCopy.SetBackupfinish] Class pointer " + Long.toString(pv_ClassPointer));
					}

					// Monitoring is stopped before the native finish call, and the thread is
					// signalled again for each further pointer while it is alive.
					if (monitorThread != null && monitorThread.isAlive())
					{
						monitoring = false;
						idle.wakeUp();
					}

					SetBackupFinish(pv_ClassPointer, success, backupTimestamp);
					completedPointers.add(pv_ClassPointer);
				}
			}
		}
	}

	public void checkShadowSupport(BackupTimestamp backupTimestamp, boolean allowDebug)
	{
		String sAllowDebugToFile = "NODEBUG";
		if (allowDebug)
		{
			sAllowDebugToFile = "DEBUG";
		}

		isShadowSupport(backupTimestamp, sAllowDebugToFile);
	}

	/**
	 * Shortcut that always asks to add all volumes and always resets the volume list before
	 * starting.
	 */
	public void createShadowCopy(ArrayList<String> csVolume, boolean allowDebug, BackupTimestamp backupTimestamp, String sShwcpyRoot, int iMaxRetryTimes, int iRetryInterval)
	{
		startShadowCopy(csVolume, allowDebug, true, backupTimestamp, sShwcpyRoot, iMaxRetryTimes, iRetryInterval, true);
	}

	public void startShadowCopy(ArrayList<String> csVolumes, boolean allowDebug, boolean bAddAllVolume, BackupTimestamp backupTimestamp, String sShwcpyRoot, int iMaxRetryTimes, int iRetryInterval, boolean resetVolumes)
	{
		// With resetVolumes false, entries from an earlier call stay in the list and get the new
		// pointer if their name is requested again.
		if (resetVolumes)
		{
			volumes.clear();
			volumeMap.clear();
		}

		long shadowPointer;
		synchronized (lock)
		{
			String sAllowDebugToFile = "NODEBUG";
			if (allowDebug)
			{
				sAllowDebugToFile = "DEBUG";
			}

			// Runs under the class-wide lock, so at most one native snapshot request is in
			// progress across all instances.
			shadowPointer = getVolumeShadowNameByOtherProvider(csVolumes, csVolumes.size(), backupTimestamp, sAllowDebugToFile, bAddAllVolume, sShwcpyRoot, iMaxRetryTimes, iRetryInterval);

			// Attach the native snapshot pointer to every requested volume
			for (ShadowVolume shadowVolume : volumes)
			{
				for (String volume : csVolumes)
				{
					// Names are compared with case-sensitive equals, unlike the case-insensitive
					// prefix tests used for path translation. With resetVolumes true the list was
					// emptied just before, so only entries present after the native call get the
					// pointer.
					if (shadowVolume.getVolume().equals(volume))
					{
						shadowVolume.setPointer(shadowPointer);
						break;
					}
				}
			}

			// monitoring is set before the thread starts, so the worker sees it as true. The
			// daemon flag keeps this thread from holding the JVM open, and a later call replaces
			// monitorThread with a new one.
			monitoring = true;
			ShadowCopyWorker shadowCopyWorker = new ShadowCopyWorker(this, csVolumes, backupTimestamp);
			monitorThread = new Thread(shadowCopyWorker, "ShadowCopy Monitor");
			monitorThread.setDaemon(true);
			monitorThread.start();
		}
	}

	/**
	 * static synchronized locks on the class, so concurrent constructors load the library only
	 * once. The name depends on OS and word size: XP 64-bit uses shwcpyxp64, XP 32-bit uses
	 * shwcpyxp32, other 64-bit uses shwcpy2k364, and anything else uses shwcpy2k332.
	 */
	private static synchronized void loadNativeLibrary(AbstractCommandInfo info) throws DllLoadException
	{
		if (dllLoaded)
		{
			return;
		}

		String sPhysicalDLLName = null;

		if (com.ixdaria.sharepoint.SystemInfo.isWindowsXP && com.ixdaria.sharepoint.SystemInfo.is64Bit)
		{
			sPhysicalDLLName = "shwcpyxp64";
		}
		else if (com.ixdaria.sharepoint.SystemInfo.isWindowsXP && !com.ixdaria.sharepoint.SystemInfo.is64Bit)
		{
			sPhysicalDLLName = "shwcpyxp32";
		}
		else if (com.ixdaria.sharepoint.SystemInfo.is64Bit)
		{
			sPhysicalDLLName = "shwcpy2k364";
		}
		else
		{
			if (com.ixdaria.sharepoint.SystemInfo.is64Bit)
			{
				throw new DllLoadException(info, ObxResources.resources.getMessage("VSS_UNSUPPORTED_OS", info.getLocale()));
			}
			sPhysicalDLLName = "shwcpy2k332";
		}

		try
		{
			if (debug)
			{
				System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.loadDLL] Loading " + sPhysicalDLLName + ".dll");
			}

			// System.loadLibrary maps the bare name to the platform file, a .dll on Windows. Both
			// security and link failures become a DllLoadException carrying that name.
			System.loadLibrary(sPhysicalDLLName);
		}
		catch (SecurityException e)
		{
			String sMsg = e.getMessage();
			if (debug)
			{
				System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.loadDLL][SecurityException] " + sMsg);
				e.printStackTrace();
			}
			throw new DllLoadException(info, sPhysicalDLLName);
		}
		catch (UnsatisfiedLinkError e)
		{
			String sMsg = e.getMessage();
			if (debug)
			{
				System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.loadDLL][UnsatisfiedLinkError] " + sMsg);
				e.printStackTrace();
			}
			throw new DllLoadException(info, sPhysicalDLLName);
		}
		dllLoaded = true;

		if (debug)
		{
			System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.loadDLL] Loaded " + sPhysicalDLLName + ".dll successfully");
		}
	}

	/**
	 * Translates a live path to its snapshot path. It works on a sorted copy so the shared volumes
	 * list keeps its order. The first volume whose name is a case-insensitive prefix decides, and
	 * input with no match is returned unchanged.
	 */
	public String volumeToShadowPath(String sInputPath)
	{
		if (debug)
		{
			System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.VolumeToShadowPath] sInputPath='" + sInputPath + "'");
		}
		ArrayList<ShadowVolume> localVolumes = new ArrayList<ShadowVolume>(volumes);
		Collections.sort(localVolumes, volumeComparator);

		for (ShadowVolume shadowVolume : localVolumes)
		{
			String v = shadowVolume.getVolume();
			if (v == null || "".equals(v))
			{
				continue;
			}

			if (sInputPath.toUpperCase().startsWith(v.toUpperCase()))
			{
				String shadowName = shadowVolume.getShadowName();
				// A matched volume without a shadow name returns the input as it is, without
				// trying later volumes.
				if (shadowName == null || "".equals(shadowName))
				{
					if (debug)
					{
						System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.VolumeToShadowPath] return ='" + sInputPath + "'");
					}
					return sInputPath;
				}

				DebugLog.debug("Input Path = ", sInputPath);
				DebugLog.debug("Volume = ", v);

				// Example: for input C:\data\a.txt, volume C: becomes C:\, rest is data\a.txt, and
				// shadow name S gains a separator, giving S\data\a.txt. Input of exactly C: leaves
				// rest empty and yields S\.
				if (!v.endsWith(File.separator))
				{
					v = v + File.separator;
				}
				String rest = sInputPath.length() > v.length() ? sInputPath.substring(v.length()) : "";
				if (debug)
				{
					System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.VolumeToShadowPath] return ='" + shadowName + File.separator + rest + "'");
				}
				if (!shadowName.endsWith(File.separator))
				{
					shadowName = shadowName + File.separator;
				}
				return shadowName + rest;
			}
		}
		if (debug)
		{
			System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.VolumeToShadowPath] return ='" + sInputPath + "'");
		}
		return sInputPath;
	}

	/**
	 * Reverse of volumeToShadowPath. It sorts a copy with pathComparator, skips entries without a
	 * shadow name and takes the first whose shadow name is a case-insensitive prefix; unmatched
	 * input is returned unchanged.
	 */
	public String shadowPathToVolume(String sInputPath)
	{
		if (debug)
		{
			System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.ShadowPathToVolume] sInputPath='" + sInputPath + "'");
		}
		ArrayList<ShadowVolume> localVolumes = new ArrayList<ShadowVolume>(volumes);
		Collections.sort(localVolumes, pathComparator);

		for (ShadowVolume shadowVolume : localVolumes)
		{
			String shadowName = shadowVolume.getShadowName();
			if (shadowName == null || "".equals(shadowName))
			{
				continue;
			}

			if (sInputPath.toUpperCase().startsWith(shadowName.toUpperCase()))
			{
				String v = shadowVolume.getVolume();
				// The remainder is appended to the volume name without adding a separator.
				// Example: with shadow S\ and volume C:\, input S\data\a.txt gives C:\data\a.txt,
				// while input S\ is shorter than C:\, so C:\ alone is returned.
				if (v.length() < sInputPath.length())
				{
					if (debug)
					{
						System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.ShadowPathToVolume] return ='" + v + sInputPath.substring(shadowName.length()) + "'");
					}
					return v + sInputPath.substring(shadowName.length());
				}

				if (debug)
				{
					System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.ShadowPathToVolume] return ='" + v + "'");
				}
				return v;
			}
		}
		if (debug)
		{
			System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.ShadowPathToVolume] return ='" + sInputPath + "'");
		}

		return sInputPath;
	}

	public boolean isSnapshotCreated()
	{
		if (debug)
		{
			System.out.println(LogPrefixProvider.getPrefix() + " [ShadowCopy.IsSnapShotCreated] " + snapshotCreated);
		}
		return snapshotCreated;
	}

	/**
	 * Maps a known VSS status name to the localized message stored under the same key. Any other
	 * status is returned unchanged, and a null status throws NullPointerException at the first
	 * equals.
	 */
	public static String getVssErrorMessage(AbstractCommandInfo info, String sStatus)
	{
		if (sStatus.equals("VSS_E_BAD_STATE"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_BAD_STATE", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_PROVIDER_ALREADY_REGISTERED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_PROVIDER_ALREADY_REGISTERED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_PROVIDER_NOT_REGISTERED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_PROVIDER_NOT_REGISTERED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_PROVIDER_VETO"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_PROVIDER_VETO", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_PROVIDER_IN_USE"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_PROVIDER_IN_USE", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_OBJECT_NOT_FOUND"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_OBJECT_NOT_FOUND", info.getLocale());
		}
		else if (sStatus.equals("VSS_S_ASYNC_PENDING"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_S_ASYNC_PENDING", info.getLocale());
		}
		else if (sStatus.equals("VSS_S_ASYNC_FINISHED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_S_ASYNC_FINISHED", info.getLocale());
		}
		else if (sStatus.equals("VSS_S_ASYNC_CANCELLED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_S_ASYNC_CANCELLED", info.getLocale());
		}
		else if (sStatus.equals("VSS_S_ASYNC_CANCELLED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_S_ASYNC_CANCELLED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_VOLUME_NOT_SUPPORTED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_VOLUME_NOT_SUPPORTED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_UNEXPECTED_PROVIDER_ERROR"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_UNEXPECTED_PROVIDER_ERROR", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_CORRUPT_XML_DOCUMENT"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_CORRUPT_XML_DOCUMENT", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_INVALID_XML_DOCUMENT"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_INVALID_XML_DOCUMENT", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_FLUSH_WRITES_TIMEOUT"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_FLUSH_WRITES_TIMEOUT", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_HOLD_WRITES_TIMEOUT"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_HOLD_WRITES_TIMEOUT", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_UNEXPECTED_WRITER_ERROR"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_UNEXPECTED_WRITER_ERROR", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_SNAPSHOT_SET_IN_PROGRESS"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_SNAPSHOT_SET_IN_PROGRESS", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_WRITER_INFRASTRUCTURE"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_WRITER_INFRASTRUCTURE", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_WRITER_NOT_RESPONDING"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_WRITER_NOT_RESPONDING", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_WRITER_ALREADY_SUBSCRIBED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_WRITER_ALREADY_SUBSCRIBED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_UNSUPPORTED_CONTEXT"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_UNSUPPORTED_CONTEXT", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_VOLUME_IN_USE"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_VOLUME_IN_USE", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_INSUFFICIENT_STORAGE"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_INSUFFICIENT_STORAGE", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_NO_SNAPSHOTS_IMPORTED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_NO_SNAPSHOTS_IMPORTED", info.getLocale());
		}
		else if (sStatus.equals("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_REMOTE_SERVER_UNAVAILABLE"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_REMOTE_SERVER_UNAVAILABLE", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_REMOTE_SERVER_UNSUPPORTED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_REMOTE_SERVER_UNSUPPORTED", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_REVERT_IN_PROGRESS"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_REVERT_IN_PROGRESS", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_REVERT_VOLUME_LOST"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_REVERT_VOLUME_LOST", info.getLocale());
		}
		else if (sStatus.equals("VSS_E_REBOOT_REQUIRED"))
		{
			sStatus = ObxResources.resources.getMessage("VSS_E_REBOOT_REQUIRED", info.getLocale());
		}

		return sStatus;
	}

	/**
	 * Synchronized on the instance. Returns false at the first volume whose pointer is -1 or whose
	 * snapshot the native side reports missing; an empty volumes list returns true.
	 */
	public synchronized boolean allShadowsExist(BackupTimestamp ts)
	{
		try
		{
			for (ShadowVolume sv : this.volumes)
			{
				String vol = sv.getVolume();

				// A backslash, not File.separator, is appended before the native check, so C: is
				// queried as C:\.
				if (!vol.endsWith("\\"))
				{
					vol = vol + "\\";
				}

				long d = sv.getPointer();
				if (d == -1 || !isShadowExist(d, vol, ts))
				{
					return false;
				}
			}
		}
		catch (UnsatisfiedLinkError e)
		{
			// If the native library never loaded, the check is skipped and true is returned.
			return true;
		}

		return true;
	}

	/**
	 * Returns the live map, not a copy, so a startShadowCopy call with resetVolumes clears what
	 * callers hold.
	 */
	public HashMap getVolumeMap()
	{
		return volumeMap;
	}
}
