/*
 * Creates a VSS snapshot set through native methods and keeps a table holding each volume's shadow
 * path, snapshot ID and original name. It uses that table to rewrite paths between live volumes
 * and their shadows. The constructor loads the native library at most once per JVM.
 * getVolumeShadowName then clears the table, gets a native handle and starts a monitor thread that
 * polls isSnapShotExist. SetBackupfinish stops that thread and passes the handle back to native
 * code. The add methods fill the table that the lookup and conversion methods read, and a lookup
 * that finds no match returns its input unchanged.
 */
package com.ixdaria.obc.core.bset.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.DebugUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.CoreLogger;
import com.ixdaria.obc.core.ObcRes;
import com.ixdaria.obc.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Creates Volume Shadow Copy snapshots through the native shwcpy library
 * and maps volume paths to their shadow paths and back.
 */

public class ShadowCopy
{
	/**
	 * Read once when the class loads; only the text true, in any case, turns on the console
	 * tracing used throughout.
	 */
	public final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.bset.file.ShadowCopy.debug"));

	/**
	 * Static, so snapshot creation is serialised across every ShadowCopy instance in the JVM, not
	 * just within one object.
	 */
	private final static Object lock = new Object();
	private ObcRes messages = AgentContext.getRes();
	private BackupSetEvent event;

	/**
	 * Keys are volume names that the add methods normalise to end in a separator; values are
	 * ShadowCopy$ShadowVolume records. The monitor thread also reads this map through
	 * isSnapShotExist.
	 */
	public HashMap volumes;

	/**
	 * Set by the native creation call and handed back to SetBackupFinish and isShadowExist; it
	 * stays 0 until a creation call returns.
	 */
	private long shadowHandle;

	/**
	 * Only SetSnapShotCreate changes this; getVolumeShadowName does not set it.
	 */
	public boolean snapShotCreated = false;
	/**
	 * Static, so one successful load serves all instances and later loadDll calls return at once.
	 */
	public static boolean libraryLoaded = false;

	private Thread monitorThread = null;
	/**
	 * Loop condition of the monitor thread: set true just before the thread starts and set false
	 * by SetBackupfinish.
	 */
	public boolean keepAliveActive = false;

	/**
	 * Shared with the monitor thread through getMonitor, so calling wakeUp here can cut short its
	 * 60 second sleep.
	 */
	private Sleeper monitor = new Sleeper();

	public ShadowCopy(BackupSetEvent event)
	{
		this.volumes = new HashMap();
		this.event = event;

		// With shadow copy disabled, no load is attempted and libraryLoaded keeps whatever value
		// it already had.
		if (AppConfig.shadowCopyEnabled)
		{
			try
			{
				loadDll();
			}
			catch (ShadowExpt$UnableToLoadLibrary e)
			{
				// A load failure is only reported, as warnings plus info and server messages, and
				// the object is still built so the caller carries on.
				event.fireLogWarnEvent(messages.getMessage("COMMON_ERROR", e.getMessage()));
				event.fireLogWarnEvent(messages.getMessage("SC_NOT_RUN"));
				event.fireLogInfoEvent(messages.getMessage("SC_NORMAL_RUN"));
				event.fireLogServerInfoEvent(messages.getMessage("SC_NORMAL_RUN"));
			}
		}
	}

	public native long getVolumeShadowName(ArrayList vPathName, int iNumOfVolume, BackupSetEvent eventHandler, String sVerbose);
	public native long getVolumeShadowNameByOtherProvider(ArrayList vPathName, int iNumOfVolume, BackupSetEvent eventHandler, String sVerbose, boolean bUseD2DObcVSSProvider);
	public native void SetBackupFinish(long shadowHandle, boolean bFinish, BackupSetEvent eventHandler);
	/**
	 * Takes the handle and a volume path that isSnapShotExist has made end in a backslash.
	 */
	public native boolean isShadowExist(long shadowHandle, String shadowPath, BackupSetEvent event);

	public void SetBackupfinish(boolean bFinish)
	{
		if (debug)
		{
			System.out.println(" [ShadowCopy.SetBackupfinish] Class pointer" + Long.toString(shadowHandle));
		}
		// The flag is cleared and the Sleeper woken only while the thread is alive; the native
		// finish call below runs either way with the current handle.
		if (monitorThread != null && monitorThread.isAlive())
		{
			keepAliveActive = false;
			monitor.wakeUp();
		}
		SetBackupFinish(shadowHandle, bFinish, event);
	}

	public void getVolumeShadowName(ArrayList vPathName, boolean bVerbose)
	{
		// Passes true for the provider flag.
		getVolumeShadowName(vPathName, bVerbose, true);
	}
	
	public void getVolumeShadowName(ArrayList vPathName, boolean bVerbose, boolean bUseD2DObcVSSProvider)
	{
		// Cleared before the lock is taken, so entries from an earlier snapshot do not carry over
		// into this one.
		volumes.clear();
		synchronized (lock)
		{
			try
			{
				// The native side gets verbosity as the text DEBUG or NODEBUG rather than as a
				// boolean.
				String sVerbose = "NODEBUG";
				if (bVerbose)
				{
					sVerbose = "DEBUG";
				}
				shadowHandle = getVolumeShadowNameByOtherProvider(vPathName, vPathName.size(), event, sVerbose, bUseD2DObcVSSProvider);
				// Set before start so the monitor's first loop check sees true; each call starts a
				// new thread and overwrites monitorThread.
				keepAliveActive = true;
				ShadowCopy$keepShadowAlive shadowMonitor = new ShadowCopy$keepShadowAlive(this, vPathName);
				monitorThread = new Thread(shadowMonitor, "ShadowCopy Monitor");
				monitorThread.start();
			}
			catch (Exception e)
			{
				// On failure shadowHandle keeps its old value and no monitor starts. A null
				// message, or the literal unknown-code text, becomes VSS_UNKNOWN_ERROR; any other
				// message is treated as a VSS code name and translated.
				String sMsg = e.getMessage();
				String sErrorMsg = "";
				if ( sMsg != null &&
					 !"<Unknown error code>".equals(sMsg) )
				{
					sErrorMsg = translateVssError(sMsg);
				}
				else
				{
					sErrorMsg = messages.getMessage("VSS_UNKNOWN_ERROR");
				}

				sMsg = messages.getMessage("COMMON_ERROR", sErrorMsg);
				event.fireLogInfoEvent(sMsg);
				event.fireLogServerInfoEvent(sMsg);

				// The error is logged at info level, then SC_NORMAL_RUN follows, each sent both
				// locally and to the server.
				event.fireLogInfoEvent(messages.getMessage("SC_NORMAL_RUN"));
				event.fireLogServerInfoEvent(messages.getMessage("SC_NORMAL_RUN"));
			}
		}
	}

	/**
	 * Static synchronized, so two constructors cannot load at the same moment; the flag check
	 * makes repeat calls return at once.
	 */
	private static synchronized void loadDll() throws ShadowExpt$UnableToLoadLibrary
	{
		if (libraryLoaded)
		{
			return;
		}

		String dll = "";

		// Operating System
		if (AppConfig.windowsXp && AppConfig.is64Bit)
		{
			dll = "shwcpyxp64";
		}
		else if (AppConfig.windowsXp && !AppConfig.is64Bit)
		{
			dll = "shwcpyxp32";
		}
		else if (AppConfig.is64Bit)
		{
			dll = "shwcpy2k364";
		}
		else if (!AppConfig.is64Bit)
		{
			dll = "shwcpy2k332";
		}
		else
		{
			throw new ShadowExpt$UnableToLoadLibrary("[ShadowCopy.loadDLL] Unsupported operating system");
		}

		try
		{
			if (debug)
			{
				System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.loadDLL] Loading " + dll + ".dll");
			}

			System.loadLibrary(dll);//$NON-NLS-1$
		}
		catch (SecurityException e)
		{
			// Both kinds of load failure become UnableToLoadLibrary naming the library; the
			// underlying message is printed only in debug mode.
			String sMsg = e.getMessage();
			if (debug)
			{
				System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.loadDLL][SecurityException] " + sMsg);
				e.printStackTrace();
			}

			throw new ShadowExpt$UnableToLoadLibrary(dll);
		}
		catch (UnsatisfiedLinkError e)
		{
			String sMsg = e.getMessage();
			if (debug)
			{
				System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.loadDLL][UnsatisfiedLinkError] " + sMsg);
				e.printStackTrace();
			}
			throw new ShadowExpt$UnableToLoadLibrary(dll);
		}
		// Set only after loadLibrary returns, so a failed load is tried again by the next
		// constructor.
		libraryLoaded = true;
		if (debug)
		{
			System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.loadDLL] Loaded " + dll + ".dll successfully");
		}
	}

	public void addToMap(String sVolumeName, String sShadowPath)
	{
		if (debug)
		{
			System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.addToMap]" + " volume='" + sVolumeName + "'" + " shadow='" + sShadowPath + "'");
		}

		// Appends a backslash only when the name does not end in one. "C:" becomes "C:\"; a name
		// that already ends in a backslash is kept as given.
		if (!sVolumeName.endsWith("\\"))
		{
			sVolumeName += "\\";
		}

		// Every key is compared for equality, so an existing entry is updated in place and only an
		// unseen volume gets a new record. Two calls for "C:" leave one "C:\" entry holding the
		// later shadow path.
		boolean bFound = false;

		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			if (sVolumeName.equals((String) entry.getKey()))
			{
				bFound = true;
				((ShadowCopy$ShadowVolume) entry.getValue()).setShadowPath(sShadowPath);
			}
		}

		if (!bFound)
		{
			ShadowCopy$ShadowVolume volume = new ShadowCopy$ShadowVolume(sVolumeName);
			volume.setShadowPath(sShadowPath);
			volumes.put(sVolumeName, volume);
		}
	}

	public void addToID(String sVolumeName, String sVSSID)
	{
		if (debug)
		{
			System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.addToID]" + " volume='" + sVolumeName + "'" + " VSSID='" + sVSSID + "'");
		}

		boolean bFound = false;
		Map.Entry entry;

		// Normalises with File.separator, which is a backslash on Windows, so the keys built here
		// match the ones addToMap builds there.
		if (!sVolumeName.endsWith(File.separator))
		{
			sVolumeName += File.separator;
		}
		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();)
		{
			entry = (Map.Entry) it.next();
			if (sVolumeName.equals((String) entry.getKey()))
			{
				bFound = true;
				((ShadowCopy$ShadowVolume) entry.getValue()).setSnapShotID(sVSSID);
			}
		}

		if (!bFound)
		{
			ShadowCopy$ShadowVolume volume = new ShadowCopy$ShadowVolume(sVolumeName);
			volume.setSnapShotID(sVSSID);
			volumes.put(sVolumeName, volume);
		}
	}

	public void addToOriginalPath(String sVolumeName, String sOrginal)
	{
		if (debug)
		{
			System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.addToOrginalPath]" + " volume='" + sVolumeName + "'" + " Original Volume='" + sOrginal + "'");
		}

		boolean bFound = false;
		Map.Entry entry;

		if (!sVolumeName.endsWith(File.separator))
		{
			sVolumeName += File.separator;
		}

		// Drops only the final separator: "D:\" is stored as "D:", while the key itself keeps its
		// trailing separator.
		if (sOrginal.endsWith(File.separator))
		{
			sOrginal = sOrginal.substring(0, sOrginal.lastIndexOf(File.separator));
		}

		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();)
		{
			entry = (Map.Entry) it.next();
			if (sVolumeName.equals((String) entry.getKey()))
			{
				bFound = true;
				((ShadowCopy$ShadowVolume) entry.getValue()).setOriginalVolumeName(sOrginal);
			}
		}

		if (!bFound)
		{
			ShadowCopy$ShadowVolume volume = new ShadowCopy$ShadowVolume(sVolumeName);
			volume.setOriginalVolumeName(sOrginal);
			volumes.put(sVolumeName, volume);
		}

	}

	/**
	 * Compares snapshot IDs exactly across all records. When no record carries the ID, the ID
	 * itself is returned, so callers still get a usable string.
	 */
	public String getIDToVolume(String sVSSID)
	{
		if (debug)
		{
			System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.getIDToVolume]" + " VSSID='" + sVSSID + "'");
		}

		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();)
		{
			ShadowCopy$ShadowVolume volume = (ShadowCopy$ShadowVolume) (((Map.Entry) it.next()).getValue());

			String snapShotID = volume.getSnapShotID();

			if (snapShotID != null)
			{
				if (sVSSID.equals(snapShotID))
				{
					return volume.getVolumeName();
				}
			}
		}

		return sVSSID;
	}

	public String getOriginalName(String sVolume)
	{
		if (debug)
		{
			System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.getOrginalName]" + " sVolume='" + sVolume + "'");
		}

		// The input is not normalised, so "C:" misses a "C:\" key; an entry with no original name
		// also falls through to return the input.
		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			if (sVolume.equals((String) entry.getKey()))
			{
				String origina_name = ((ShadowCopy$ShadowVolume) entry.getValue()).getOriginalVolumeName();
				if (origina_name != null)
				{
					return origina_name;
				}
			}
		}

		return sVolume;
	}

	/**
	 * Each key is tried as a prefix of the path in HashMap order, and the first match decides the
	 * result. With key "C:\" and shadow name SHD, "C:\docs\a.txt" becomes SHD plus a separator
	 * plus "docs\a.txt".
	 */
	public String VolumeToShadowPath(String sInputPath)
	{
		if (debug)
		{
			System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.VolumeToShadowPath]" + " sInputPath='" + sInputPath + "'");
		}

		ShadowCopy$ShadowVolume volume;
		String sShadow = null, sRelativePath = null;

		Map.Entry entry;
		String sKey;

		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();)
		{
			entry = (Map.Entry) it.next();
			sKey = (String) entry.getKey();

			if (sKey != null)
			{

				// Empty keys are skipped because every path starts with the empty string.
				if (sInputPath.startsWith(sKey) && !"".equals(sKey))
				{
					volume = (ShadowCopy$ShadowVolume) entry.getValue();

					if (volume != null)
					{
						sShadow = volume.getShadowName();

						// A matching volume with no shadow name ends the search and returns the
						// path unchanged, without trying other keys.
						if (sShadow != null && !"".equals(sShadow))
						{
							// Logs the path and key to CoreLogger on every match, whether or not
							// debug is on.
							CoreLogger.log("sInputPath", sInputPath);
							CoreLogger.log("sKey", sKey);
							sRelativePath = sInputPath.substring(sKey.length());

							if (debug)
							{
								System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.VolumeToShadowPath]" + " return ='" + sShadow + File.separator + sRelativePath + "'");
							}

							return sShadow + File.separator + sRelativePath;
						}
						else
						{
							if (debug)
							{
								System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.VolumeToShadowPath]" + " return ='" + sInputPath + "'");
							}

							return sInputPath;
						}
					}
				}
			}
		}


		if (debug)
		{
			System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.VolumeToShadowPath]" + " return ='" + sInputPath + "'");
		}

		return sInputPath;
	}

	/**
	 * Reverses VolumeToShadowPath: the first entry whose shadow name is a prefix of the path
	 * supplies its key.
	 */
	public String ShadowPathToVolume(String sInputPath)
	{
		if (debug)
		{
			System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.ShadowPathToVolume]" + " sInputPath='" + sInputPath + "'");
		}

		ShadowCopy$ShadowVolume volume;
		String sShadow;

		for (Iterator it = volumes.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			volume = (ShadowCopy$ShadowVolume) entry.getValue();
			sShadow = volume.getShadowName();

			if (sShadow != null && sInputPath.startsWith(sShadow))
			{
				String sKey = (String) entry.getKey();

				// The +1 skips the separator that VolumeToShadowPath put after the shadow name.
				// With key "C:\" and shadow SHD, "SHD\docs\a.txt" gives "C:\docs\a.txt", and a
				// path equal to SHD gives just "C:\".
				if (sShadow.length() < sInputPath.length())
				{
					if (debug)
					{
						System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.ShadowPathToVolume]" + " return ='" + sKey + sInputPath.substring(sShadow.length() + 1) + "'");
					}

					return sKey + sInputPath.substring(sShadow.length() + 1);
				}
				else
				{
					if (debug)
					{
						System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.ShadowPathToVolume]" + " return ='" + sKey + "'");
					}

					return sKey;
				}
			}
		}

		if (debug)
		{
			System.out.println(DebugUtil.getPrefix() + " [ShadowCopy.ShadowPathToVolume]" + " return ='" + sInputPath + "'");
		}

		return sInputPath;
	}

	public void SetSnapShotCreate(boolean snapShotCreated)
	{
		if (debug)
		{
			System.out.println(" [ShadowCopy.SetSnapShotCreate] SnapShot Created");
		}
		this.snapShotCreated = snapShotCreated;
	}

	public boolean IsSnapShotCreated()
	{
		if (debug)
		{
			System.out.println(" [ShadowCopy.IsSnapShotCreated]" + (new Boolean(snapShotCreated)).toString());
		}
		return snapShotCreated;
	}

	/**
	 * Each recognised VSS code name is looked up as a message key of the same name. An
	 * unrecognised code comes back as given, so the log shows the raw name.
	 */
	private String translateVssError(String sErrorCode)
	{
		String sResult = sErrorCode;

		if (sErrorCode.equals("VSS_E_BAD_STATE"))
		{
			sResult = messages.getMessage("VSS_E_BAD_STATE");
		}
		else if (sErrorCode.equals("VSS_E_PROVIDER_ALREADY_REGISTERED"))
		{
			sResult = messages.getMessage("VSS_E_PROVIDER_ALREADY_REGISTERED");
		}
		else if (sErrorCode.equals("VSS_E_PROVIDER_NOT_REGISTERED"))
		{
			sResult = messages.getMessage("VSS_E_PROVIDER_NOT_REGISTERED");
		}
		else if (sErrorCode.equals("VSS_E_PROVIDER_VETO"))
		{
			sResult = messages.getMessage("VSS_E_PROVIDER_VETO");
		}
		else if (sErrorCode.equals("VSS_E_PROVIDER_IN_USE"))
		{
			sResult = messages.getMessage("VSS_E_PROVIDER_IN_USE");
		}
		else if (sErrorCode.equals("VSS_E_OBJECT_NOT_FOUND"))
		{
			sResult = messages.getMessage("VSS_E_OBJECT_NOT_FOUND");
		}
		else if (sErrorCode.equals("VSS_S_ASYNC_PENDING"))
		{
			sResult = messages.getMessage("VSS_S_ASYNC_PENDING");
		}
		else if (sErrorCode.equals("VSS_S_ASYNC_FINISHED"))
		{
			sResult = messages.getMessage("VSS_S_ASYNC_FINISHED");
		}
		else if (sErrorCode.equals("VSS_S_ASYNC_CANCELLED"))
		{
			sResult = messages.getMessage("VSS_S_ASYNC_CANCELLED");
		}
		else if (sErrorCode.equals("VSS_S_ASYNC_CANCELLED"))
		{
			sResult = messages.getMessage("VSS_S_ASYNC_CANCELLED");
		}
		else if (sErrorCode.equals("VSS_E_VOLUME_NOT_SUPPORTED"))
		{
			sResult = messages.getMessage("VSS_E_VOLUME_NOT_SUPPORTED");
		}
		else if (sErrorCode.equals("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER"))
		{
			sResult = messages.getMessage("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER");
		}
		else if (sErrorCode.equals("VSS_E_UNEXPECTED_PROVIDER_ERROR"))
		{
			sResult = messages.getMessage("VSS_E_UNEXPECTED_PROVIDER_ERROR");
		}
		else if (sErrorCode.equals("VSS_E_CORRUPT_XML_DOCUMENT"))
		{
			sResult = messages.getMessage("VSS_E_CORRUPT_XML_DOCUMENT");
		}
		else if (sErrorCode.equals("VSS_E_INVALID_XML_DOCUMENT"))
		{
			sResult = messages.getMessage("VSS_E_INVALID_XML_DOCUMENT");
		}
		else if (sErrorCode.equals("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED"))
		{
			sResult = messages.getMessage("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED");
		}
		else if (sErrorCode.equals("VSS_E_FLUSH_WRITES_TIMEOUT"))
		{
			sResult = messages.getMessage("VSS_E_FLUSH_WRITES_TIMEOUT");
		}
		else if (sErrorCode.equals("VSS_E_HOLD_WRITES_TIMEOUT"))
		{
			sResult = messages.getMessage("VSS_E_HOLD_WRITES_TIMEOUT");
		}
		else if (sErrorCode.equals("VSS_E_UNEXPECTED_WRITER_ERROR"))
		{
			sResult = messages.getMessage("VSS_E_UNEXPECTED_WRITER_ERROR");
		}
		else if (sErrorCode.equals("VSS_E_SNAPSHOT_SET_IN_PROGRESS"))
		{
			sResult = messages.getMessage("VSS_E_SNAPSHOT_SET_IN_PROGRESS");
		}
		else if (sErrorCode.equals("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED"))
		{
			sResult = messages.getMessage("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED");
		}
		else if (sErrorCode.equals("VSS_E_WRITER_INFRASTRUCTURE"))
		{
			sResult = messages.getMessage("VSS_E_WRITER_INFRASTRUCTURE");
		}
		else if (sErrorCode.equals("VSS_E_WRITER_NOT_RESPONDING"))
		{
			sResult = messages.getMessage("VSS_E_WRITER_NOT_RESPONDING");
		}
		else if (sErrorCode.equals("VSS_E_WRITER_ALREADY_SUBSCRIBED"))
		{
			sResult = messages.getMessage("VSS_E_WRITER_ALREADY_SUBSCRIBED");
		}
		else if (sErrorCode.equals("VSS_E_UNSUPPORTED_CONTEXT"))
		{
			sResult = messages.getMessage("VSS_E_UNSUPPORTED_CONTEXT");
		}
		else if (sErrorCode.equals("VSS_E_VOLUME_IN_USE"))
		{
			sResult = messages.getMessage("VSS_E_VOLUME_IN_USE");
		}
		else if (sErrorCode.equals("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED"))
		{
			sResult = messages.getMessage("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED");
		}
		else if (sErrorCode.equals("VSS_E_INSUFFICIENT_STORAGE"))
		{
			sResult = messages.getMessage("VSS_E_INSUFFICIENT_STORAGE");
		}
		else if (sErrorCode.equals("VSS_E_NO_SNAPSHOTS_IMPORTED"))
		{
			sResult = messages.getMessage("VSS_E_NO_SNAPSHOTS_IMPORTED");
		}
		else if (sErrorCode.equals("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED"))
		{
			sResult = messages.getMessage("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED");
		}
		else if (sErrorCode.equals("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED"))
		{
			sResult = messages.getMessage("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED");
		}
		else if (sErrorCode.equals("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED"))
		{
			sResult = messages.getMessage("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED");
		}
		else if (sErrorCode.equals("VSS_E_REMOTE_SERVER_UNAVAILABLE"))
		{
			sResult = messages.getMessage("VSS_E_REMOTE_SERVER_UNAVAILABLE");
		}
		else if (sErrorCode.equals("VSS_E_REMOTE_SERVER_UNSUPPORTED"))
		{
			sResult = messages.getMessage("VSS_E_REMOTE_SERVER_UNSUPPORTED");
		}
		else if (sErrorCode.equals("VSS_E_REVERT_IN_PROGRESS"))
		{
			sResult = messages.getMessage("VSS_E_REVERT_IN_PROGRESS");
		}
		else if (sErrorCode.equals("VSS_E_REVERT_VOLUME_LOST"))
		{
			sResult = messages.getMessage("VSS_E_REVERT_VOLUME_LOST");
		}
		else if (sErrorCode.equals("VSS_E_REBOOT_REQUIRED"))
		{
			sResult = messages.getMessage("VSS_E_REBOOT_REQUIRED");
		}

		return sResult;
	}

	/**
	 * Synchronized on this instance and called by the monitor thread on every cycle. It returns
	 * true when the table is empty, and false at the first volume whose shadow the native check
	 * reports missing.
	 */
	public synchronized boolean isSnapShotExist()
	{
		boolean isSnapShotExist = true;
		try
		{
			String shadowPath = "";
			Map.Entry entry;

			for (Iterator it = volumes.entrySet().iterator(); it.hasNext();)
			{
				entry = (Map.Entry) it.next();
				shadowPath = (String) entry.getKey();
				// Keys from addToMap already end in a backslash; this covers keys built with
				// File.separator elsewhere.
				if (!shadowPath.endsWith("\\"))
				{
					shadowPath += "\\";
				}
				if (!isShadowExist(shadowHandle, shadowPath, event))
				{
					isSnapShotExist = false;
					break;
				}
			}
		}
		catch (UnsatisfiedLinkError ule)
		{
			// Without the native library the snapshot is taken to exist, so the monitor loop keeps
			// running instead of exiting.
			isSnapShotExist = true;
		}
		return isSnapShotExist;
	}

	/**
	 * Package-level accessor that lets the monitor runnable reach the private Sleeper.
	 */
	static Sleeper getMonitor(ShadowCopy copy)
	{
		return copy.monitor;
	}

}
