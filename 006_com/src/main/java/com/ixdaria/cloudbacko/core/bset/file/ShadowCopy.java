/*
 * Takes Volume Shadow Copy snapshots through a native Windows library and keeps a per-volume table
 * used to translate paths between live volumes and their shadow copies. The constructor loads the
 * library once per JVM. getVolumeShadowName then creates the snapshot, keeps the native handle in
 * classPointer and starts a daemon monitor thread (ShadowCopy$keepShadowAlive). That thread
 * repeatedly checks isSnapShotExist and waits on the shared Waiter between checks. SetBackupfinish
 * must come last: it stops and joins that thread before handing the handle back to the native
 * finish call. The add* methods fill the volumes table, and the lookup methods read it.
 */
package com.ixdaria.cloudbacko.core.bset.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.AfcUtil;
import com.ixdaria.afc.util.Waiter;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.core.DebugFlags;
import com.ixdaria.cloudbacko.core.ObcRes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ShadowCopy {
	/**
	 * True only when the system property is set to "true" in any letter case; it switches on every
	 * console trace in this class.
	 */
	private static boolean debug = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.ShadowCopy.debug"));

	public native void isShadowSupport(BackupSetEvent aEvent, String aFlag);

	public native long getVolumeShadowName(ArrayList aParameter, int aLength, BackupSetEvent aEvent, String aFlag);

	public native long getVolumeShadowNameByOtherProvider(ArrayList aParameter, int aLength, BackupSetEvent aEvent, String aFlag, boolean aIsWriterFilter);

	/**
	 * The native finish call takes the handle returned by the snapshot-creation native call; it
	 * should be reached through SetBackupfinish so the monitor thread is stopped first.
	 */
	public native void SetBackupFinish(long aClassPointer, boolean aFlag, BackupSetEvent aEvent);

	/**
	 * Checks one volume of the snapshot set identified by the native handle; isSnapShotExist
	 * passes each key with a trailing backslash.
	 */
	public native boolean isShadowExist(long aClassPointer, String aVolumeName, BackupSetEvent aEvent);

	/**
	 * Clearing monitoring and waking the waiter makes the monitor loop exit at once instead of
	 * after its 60-second wait. The join ensures the thread is no longer calling isShadowExist on
	 * the handle when the native finish runs.
	 */
	public void SetBackupfinish(BackupSetEvent aEvent, boolean aFlag) {
		if (debug) {
			System.out.println(" [ShadowCopy.SetBackupfinish] Class pointer" + Long.toString(classPointer));
		}

		if (monitorThread != null && monitorThread.isAlive()) {
			monitoring = false;
			waiter.wakeUp();
			try {
				monitorThread.join();
			} catch (InterruptedException e) {
				// Restores the interrupt flag and still goes on to the native finish, so the
				// snapshot is released even when the join is interrupted.
				Thread.currentThread().interrupt();
			}
		}
		SetBackupFinish(classPointer, aFlag, aEvent);
	}

	/**
	 * Turns the boolean into the "DEBUG" or "NODEBUG" string that the native check expects.
	 */
	public void isShadowSupport(BackupSetEvent aEvent, boolean aFlag) {
		String flag = "NODEBUG";
		if (aFlag) {
			flag = "DEBUG";
		}
		isShadowSupport(aEvent, flag);
	}

	/**
	 * Uses writer filtering by default (true).
	 */
	public void getVolumeShadowName(ArrayList aList, boolean aFlag, BackupSetEvent aEvent) {
		getVolumeShadowName(aList, aFlag, true, aEvent);
	}

	public void getVolumeShadowName(ArrayList aList, boolean aFlag, boolean aIsWriterFilter, BackupSetEvent aEvent) {
		// Empties the table so volume entries from an earlier snapshot do not remain mixed with
		// the new set.
		volumes.clear();

		// The lock is static, so snapshot creation and monitor start-up are serialised across all
		// instances, not only within this one.
		synchronized (lock) {
			String flag = "NODEBUG";
			if (aFlag) {
				flag = "DEBUG";
			}
			// The returned handle is kept in classPointer; isShadowExist and SetBackupFinish need
			// it later.
			classPointer = getVolumeShadowNameByOtherProvider(aList, aList.size(), aEvent, flag, aIsWriterFilter);

			// monitoring must be true before the thread starts, or its first loop check would end
			// it immediately.
			monitoring = true;
			ShadowCopy$keepShadowAlive keepShadowAlive = new ShadowCopy$keepShadowAlive(this, aList, aEvent);
			monitorThread = new Thread(keepShadowAlive, "ShadowCopy Monitor");
			// As a daemon, the monitor thread does not keep the JVM alive if SetBackupfinish is
			// never called.
			monitorThread.setDaemon(true);
			monitorThread.start();
		}
	}

	/**
	 * Keys are volume names ending in File.separator, e.g. "C:\"; values are
	 * ShadowCopy$ShadowVolume records that the three add methods fill field by field.
	 */
	private HashMap volumes = new HashMap();

	private long classPointer;

	/**
	 * Static and synchronized, so the library load happens at most once per JVM even when several
	 * instances are constructed at once. On failure libraryLoaded stays false, so the next
	 * construction tries the load again.
	 */
	private static synchronized void loadLibrary() throws ShadowExpt$UnableToLoadLibrary {
		if (libraryLoaded) {
			return;
		}

		String libName = null;

		// The name depends on the OS and word size: XP 64-bit gives "shwcpyxp64".
		// System.loadLibrary maps it to shwcpyxp64.dll on Windows.
		if (AppConfig.isWindowsXP && AppConfig.is64Bit) {
			libName = "shwcpyxp64";
		} else if (AppConfig.isWindowsXP && !AppConfig.is64Bit) {
			libName = "shwcpyxp32";
		} else if (AppConfig.is64Bit) {
			libName = "shwcpy2k364";
		} else if (AppConfig.is64Bit) {
			throw new ShadowExpt$UnableToLoadLibrary(ObcRes.instance.getMessage("VSS_UNSUPPORTED_OS"));
		} else {
			libName = "shwcpy2k332";
		}

		try {
			if (debug) {
				System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.loadDLL] Loading " + libName + ".dll");
			}

			System.loadLibrary(libName);
		} catch (SecurityException e) {
			String msg = e.getMessage();
			if (debug) {
				System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.loadDLL][SecurityException] " + msg);

				e.printStackTrace();
			}
			throw new ShadowExpt$UnableToLoadLibrary(libName);
		} catch (UnsatisfiedLinkError e) {
			String msg = e.getMessage();
			if (debug) {
				System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.loadDLL][UnsatisfiedLinkError] " + msg);

				e.printStackTrace();
			}
			throw new ShadowExpt$UnableToLoadLibrary(libName);
		}
		libraryLoaded = true;

		if (debug) {
			System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.loadDLL] Loaded " + libName + ".dll successfully");
		}
	}

	private boolean snapShotCreated = false;
	private Thread monitorThread = null;
	public boolean monitoring = false;
	private Waiter waiter = new Waiter();

	/**
	 * The library is loaded only on Windows. A load failure is logged as warnings rather than
	 * thrown, so the object still exists; native calls on it would then throw
	 * UnsatisfiedLinkError.
	 */
	public ShadowCopy(BackupSetEvent aEvent) {
		if (AppConfig.isWindows) {
			try {
				loadLibrary();
			} catch (ShadowExpt$UnableToLoadLibrary e) {
				aEvent.fireLogWarnEvent(e.getMessage());
				aEvent.fireLogWarnEvent(ObcRes.instance.getMessage("SC_NOT_RUN"));
				aEvent.fireLogInfoEvent(ObcRes.instance.getMessage("SC_NORMAL_RUN"));
			}
		}
	}

	/**
	 * Called once per volume to record its shadow path. The key gets a trailing separator only when
	 * it does not end with one, e.g. "C:" becomes "C:\\".
	 */
	public void addToMap(String aVolume, String aShadowPath) {
		if (debug) {
			System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.addToMap] volume='" + aVolume + "' shadow='" + aShadowPath + "'");
		}

		// Same trailing File.separator check as addToID and addToOriginalPath, so a volume always
		// maps to one key.
		if (!aVolume.endsWith(File.separator))
			aVolume = aVolume + File.separator;
		boolean bFoundName = false;
		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String sKey = (String) entry.getKey();
			if (aVolume.equals(sKey)) {
				bFoundName = true;
				ShadowCopy$ShadowVolume sVolume = (ShadowCopy$ShadowVolume) entry.getValue();
				sVolume.setShadowPath(aShadowPath);
			}
		}

		if (!bFoundName) {
			ShadowCopy$ShadowVolume sVolume = new ShadowCopy$ShadowVolume(aVolume);
			sVolume.setShadowPath(aShadowPath);
			volumes.put(aVolume, sVolume);
		}
	}

	/**
	 * Same key normalisation as addToMap. It updates an existing record's snapshot ID or creates a
	 * record holding only the ID.
	 */
	public void addToID(String aVolume, String aID) {
		if (debug) {
			System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.addToID] volume='" + aVolume + "' VSSID='" + aID + "'");
		}

		boolean bFoundName = false;
		if (!aVolume.endsWith(File.separator)) {
			aVolume = aVolume + File.separator;
		}
		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String sKey = (String) entry.getKey();
			if (aVolume.equals(sKey)) {
				bFoundName = true;
				ShadowCopy$ShadowVolume sVolume = (ShadowCopy$ShadowVolume) entry.getValue();
				sVolume.setSnapShotID(aID);
			}
		}

		if (!bFoundName) {
			ShadowCopy$ShadowVolume sVolume = new ShadowCopy$ShadowVolume(aVolume);
			sVolume.setSnapShotID(aID);
			volumes.put(aVolume, sVolume);
		}
	}

	/**
	 * The volume key gains a trailing separator, while the stored original name loses one. For
	 * example, "D:\" is stored as "D:". lastIndexOf finds the final character here, so exactly one
	 * separator is removed.
	 */
	public void addToOriginalPath(String aVolume, String aOrgVolume) {
		if (debug) {
			System.out.println(
					AfcUtil.getLogPrefix() + " [ShadowCopy.addToOrginalPath] volume='" + aVolume + "' Original Volume='" + aOrgVolume + "'");
		}

		boolean bFoundName = false;
		if (!aVolume.endsWith(File.separator)) {
			aVolume = aVolume + File.separator;
		}

		if (aOrgVolume.endsWith(File.separator)) {
			aOrgVolume = aOrgVolume.substring(0, aOrgVolume.lastIndexOf(File.separator));
		}

		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String sKey = (String) entry.getKey();
			if (aVolume.equals(sKey)) {
				bFoundName = true;
				ShadowCopy$ShadowVolume sVolume = (ShadowCopy$ShadowVolume) entry.getValue();
				sVolume.setOriginalVolumeName(aOrgVolume);
			}
		}

		if (!bFoundName) {
			ShadowCopy$ShadowVolume sVolume = new ShadowCopy$ShadowVolume(aVolume);
			sVolume.setOriginalVolumeName(aOrgVolume);
			volumes.put(aVolume, sVolume);
		}
	}

	/**
	 * Reverse lookup by snapshot ID: returns the key of the first record whose ID matches. If none
	 * matches, it returns the ID unchanged, so callers always get a non-null string for a non-null
	 * input.
	 */
	public String getIDToVolume(String aID) {
		if (debug) {
			System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.getIDToVolume] VSSID='" + aID + "'");
		}

		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			ShadowCopy$ShadowVolume sVolume1 = (ShadowCopy$ShadowVolume) entry.getValue();
			String sID = sVolume1.getSnapShotID();
			if (sID != null) {
				if (aID.equals(sID)) {
					return sVolume1.getVolumeName();
				}

			}

		}

		return aID;
	}

	/**
	 * Matches the key exactly with no separator normalisation, so the argument must already end in
	 * File.separator to be found. The input is returned when there is no entry or when that entry
	 * has no original name.
	 */
	public String getOriginalName(String sVolume) {
		String sOriginalName = null;

		if (debug) {
			System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.getOrginalName] sVolume='" + sVolume + "'");
		}

		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String sKey = (String) entry.getKey();
			if (sVolume.equals(sKey)) {
				ShadowCopy$ShadowVolume sVolume1 = (ShadowCopy$ShadowVolume) entry.getValue();
				sOriginalName = sVolume1.getOriginalVolumeName();
				if (sOriginalName != null) {
					return sOriginalName;
				}
			}
		}

		sOriginalName = sVolume;
		return sOriginalName;
	}

	/**
	 * Replaces the volume prefix with its shadow path. With key "C:\" and shadow "X", input
	 * "C:\a\b" gives remainder "a\b", and the result is "X\a\b". The first matching key in HashMap
	 * order wins, and that order is unspecified.
	 */
	public String VolumeToShadowPath(String sInputPath) {
		if (debug) {
			System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.VolumeToShadowPath] sInputPath='" + sInputPath + "'");
		}

		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String sKey = (String) entry.getKey();
			if (sKey == null)
				continue;
			// The empty-key test stops "" from matching every path, since every string starts with
			// "".
			if (sInputPath.startsWith(sKey) && !"".equals(sKey)) {
				ShadowCopy$ShadowVolume sVolume = (ShadowCopy$ShadowVolume) entry.getValue();
				if (sVolume == null)
					continue;
				String sShadowPath = sVolume.getShadowName();
				if ((sShadowPath != null) && (!"".equals(sShadowPath))) {
					DebugFlags.trace("sInputPath", sInputPath);
					DebugFlags.trace("sKey", sKey);
					String sRemainder = sInputPath.substring(sKey.length());
					if (debug) {
						System.out
								.println(AfcUtil.getLogPrefix() + " [ShadowCopy.VolumeToShadowPath] return ='" + sShadowPath + File.separator + sRemainder + "'");
					}

					return sShadowPath + File.separator + sRemainder;
				}

				if (debug) {
					System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.VolumeToShadowPath] return ='" + sInputPath + "'");
				}

				// The volume matched but has no shadow path yet, so the live path is returned and
				// reading continues from the real volume.
				return sInputPath;
			}
		}

		if (debug) {
			System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.VolumeToShadowPath] return ='" + sInputPath + "'");
		}

		return sInputPath;
	}

	/**
	 * Inverse of VolumeToShadowPath. With shadow "X" and key "C:\", input "X\a\b" skips "X" plus
	 * one separator character (length + 1), giving "C:\" + "a\b" = "C:\a\b". An input equal to "X"
	 * returns just "C:\".
	 */
	public String ShadowPathToVolume(String sInputPath) {
		if (debug) {
			System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.ShadowPathToVolume] sInputPath='" + sInputPath + "'");
		}

		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			ShadowCopy$ShadowVolume sShadowVolume = (ShadowCopy$ShadowVolume) entry.getValue();
			String sShadowName = sShadowVolume.getShadowName();
			if (sShadowName != null) {
				if (sInputPath.startsWith(sShadowName)) {
					String sVolumeName = (String) entry.getKey();
					if (sShadowName.length() < sInputPath.length()) {
						if (debug) {
							System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.ShadowPathToVolume] return ='" + sVolumeName
									+ sInputPath.substring(sShadowName.length() + 1) + "'");
						}

						return sVolumeName + sInputPath.substring(sShadowName.length() + 1);
					}

					if (debug) {
						System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.ShadowPathToVolume] return ='" + sVolumeName + "'");
					}

					return sVolumeName;
				}
			}
		}

		if (debug) {
			System.out.println(AfcUtil.getLogPrefix() + " [ShadowCopy.ShadowPathToVolume] return ='" + sInputPath + "'");
		}

		return sInputPath;
	}

	/**
	 * Only stores the flag, whatever the trace text says; IsSnapShotCreated returns it.
	 */
	public void SetSnapShotCreate(boolean aFlag) {
		if (debug) {
			System.out.println(" [ShadowCopy.SetSnapShotCreate] SnapShot Created");
		}

		snapShotCreated = aFlag;
	}

	public boolean IsSnapShotCreated() {
		if (debug) {
			System.out.println(" [ShadowCopy.IsSnapShotCreated]" + new Boolean(snapShotCreated).toString());
		}

		return snapShotCreated;
	}

	/**
	 * Known VSS error code names are also message keys, so each is turned into its localised text.
	 * Any other string is returned unchanged as the message.
	 */
	public String Case_Error(String aError) {
		String errorMsg = null;
		String sError = aError;

		if (sError.equals("VSS_E_BAD_STATE")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_BAD_STATE");
		} else if (sError.equals("VSS_E_PROVIDER_ALREADY_REGISTERED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_PROVIDER_ALREADY_REGISTERED");
		} else if (sError.equals("VSS_E_PROVIDER_NOT_REGISTERED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_PROVIDER_NOT_REGISTERED");
		} else if (sError.equals("VSS_E_PROVIDER_VETO")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_PROVIDER_VETO");
		} else if (sError.equals("VSS_E_PROVIDER_IN_USE")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_PROVIDER_IN_USE");
		} else if (sError.equals("VSS_E_OBJECT_NOT_FOUND")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_OBJECT_NOT_FOUND");
		} else if (sError.equals("VSS_S_ASYNC_PENDING")) {
			errorMsg = ObcRes.instance.getMessage("VSS_S_ASYNC_PENDING");
		} else if (sError.equals("VSS_S_ASYNC_FINISHED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_S_ASYNC_FINISHED");
		} else if (sError.equals("VSS_S_ASYNC_CANCELLED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_S_ASYNC_CANCELLED");
		} else if (sError.equals("VSS_S_ASYNC_CANCELLED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_S_ASYNC_CANCELLED");
		} else if (sError.equals("VSS_E_VOLUME_NOT_SUPPORTED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_VOLUME_NOT_SUPPORTED");
		} else if (sError.equals("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER");
		} else if (sError.equals("VSS_E_UNEXPECTED_PROVIDER_ERROR")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_UNEXPECTED_PROVIDER_ERROR");
		} else if (sError.equals("VSS_E_CORRUPT_XML_DOCUMENT")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_CORRUPT_XML_DOCUMENT");
		} else if (sError.equals("VSS_E_INVALID_XML_DOCUMENT")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_INVALID_XML_DOCUMENT");
		} else if (sError.equals("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED");
		} else if (sError.equals("VSS_E_FLUSH_WRITES_TIMEOUT")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_FLUSH_WRITES_TIMEOUT");
		} else if (sError.equals("VSS_E_HOLD_WRITES_TIMEOUT")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_HOLD_WRITES_TIMEOUT");
		} else if (sError.equals("VSS_E_UNEXPECTED_WRITER_ERROR")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_UNEXPECTED_WRITER_ERROR");
		} else if (sError.equals("VSS_E_SNAPSHOT_SET_IN_PROGRESS")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_SNAPSHOT_SET_IN_PROGRESS");
		} else if (sError.equals("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED");
		} else if (sError.equals("VSS_E_WRITER_INFRASTRUCTURE")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_WRITER_INFRASTRUCTURE");
		} else if (sError.equals("VSS_E_WRITER_NOT_RESPONDING")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_WRITER_NOT_RESPONDING");
		} else if (sError.equals("VSS_E_WRITER_ALREADY_SUBSCRIBED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_WRITER_ALREADY_SUBSCRIBED");
		} else if (sError.equals("VSS_E_UNSUPPORTED_CONTEXT")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_UNSUPPORTED_CONTEXT");
		} else if (sError.equals("VSS_E_VOLUME_IN_USE")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_VOLUME_IN_USE");
		} else if (sError.equals("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED");
		} else if (sError.equals("VSS_E_INSUFFICIENT_STORAGE")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_INSUFFICIENT_STORAGE");
		} else if (sError.equals("VSS_E_NO_SNAPSHOTS_IMPORTED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_NO_SNAPSHOTS_IMPORTED");
		} else if (sError.equals("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED");
		} else if (sError.equals("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED");
		} else if (sError.equals("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED");
		} else if (sError.equals("VSS_E_REMOTE_SERVER_UNAVAILABLE")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_REMOTE_SERVER_UNAVAILABLE");
		} else if (sError.equals("VSS_E_REMOTE_SERVER_UNSUPPORTED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_REMOTE_SERVER_UNSUPPORTED");
		} else if (sError.equals("VSS_E_REVERT_IN_PROGRESS")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_REVERT_IN_PROGRESS");
		} else if (sError.equals("VSS_E_REVERT_VOLUME_LOST")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_REVERT_VOLUME_LOST");
		} else if (sError.equals("VSS_E_REBOOT_REQUIRED")) {
			errorMsg = ObcRes.instance.getMessage("VSS_E_REBOOT_REQUIRED");
		} else {
			errorMsg = sError;
		}

		return errorMsg;
	}

	/**
	 * Returns false at the first volume whose shadow is gone, which ends the monitor loop. An
	 * empty table returns true. The key gets a literal backslash rather than File.separator.
	 */
	public synchronized boolean isSnapShotExist(BackupSetEvent event) {

		try {
			// check for shadow exist within volumes
			Iterator it;
			for (it = volumes.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				String sKey = (String) entry.getKey();
				if (!sKey.endsWith("\\")) {
					sKey = sKey + "\\";
				}
				boolean isVolumeShadowExist =
						isShadowExist(classPointer, sKey, event);
				if (!isVolumeShadowExist) {
					return false;
				}
			}
			return true;
		} catch (UnsatisfiedLinkError e) {
			return true;
		}
	}

	private static final Object lock = new Object();

	/**
	 * Lets the monitor Runnable reach this instance's private Waiter; SetBackupfinish wakes the
	 * same object.
	 */
	static Waiter getWaiter(ShadowCopy aSC) {
		return aSC.waiter;
	}

	public static boolean libraryLoaded = false;
}
