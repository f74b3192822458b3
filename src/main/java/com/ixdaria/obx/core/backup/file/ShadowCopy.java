/*
 * Wraps a native shadow-copy library. On Windows the constructor loads a platform-specific
 * library, and getVolumeShadowName passes the volume list to native code, keeps the returned
 * handle in nativePointer and starts a daemon ShadowMonitor thread. The volumes list holds
 * per-volume records that the addTo methods merge into, and the path methods use it to translate
 * paths between a volume and its shadow in both directions. SetBackupfinish comes last: it stops
 * and joins the monitor thread, then hands the same handle back to native code. Per-volume errors
 * accumulate in volumeFailures, and retrySleep paces retries on the Sleeper chosen at
 * construction.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DebugFlags;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.cloudbacko.MessageResources;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ShadowCopy
{
	/**
	 * Read once at class load from a system property; only the text true, in any case, turns on
	 * the console tracing used throughout.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.ShadowCopy.debug"));
    /**
     * Configuration to disable adding all available volumes
     */
	public static final boolean disableAddAllVolumes = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.ShadowCopy.disableAddAllVolumes"));
    /**
     * Static, so getVolumeShadowName calls from every ShadowCopy instance in the JVM run one at a
     * time.
     */
    private static final Object volumeLock = new Object();
	/**
	 * Also static, so finishing calls are serialized across all instances, not just per object.
	 */
	static final Object backupFinishLock = new Object();

	//Comparator to sort the ShadowVolumes by the longest volume name
    public static Comparator<ShadowCopy$ShadowVolume> volumeNameComparator = 
    	new Comparator<ShadowCopy$ShadowVolume>()
		{
    		// Orders longer volume names first, so a prefix search meets the most specific volume
    		// before its parent; for example C:\Data\ (8 chars) sorts ahead of C:\ (3). A null
    		// element on either side compares as 0.
    		public int compare (ShadowCopy$ShadowVolume obj1, ShadowCopy$ShadowVolume obj2)
			{
				if (obj1 != null && obj2 != null)
				{
					if (obj1.getVolumeName().length() == obj2.getVolumeName().length())
					{
						// Reversed operands make equal-length names sort descending without regard
						// to case, so D:\ comes before C:\.
						return obj2.getVolumeName().toUpperCase().compareTo(obj1.getVolumeName().toUpperCase());
					}
					else
					{
						if (obj2.getVolumeName().length() > obj1.getVolumeName().length())
						{
							return 1;
						}
						else
						{
							return -1;
						}
					}
				}
				return 0;			
			}//compare
		};
		
	//Comparator to sort the ShadowVolumes by the longest shadow name
    public static Comparator<ShadowCopy$ShadowVolume> shadowNameComparator = 
    	new Comparator<ShadowCopy$ShadowVolume>()
		{
    		// Orders longer shadow names first so ShadowPathToVolume matches the longest shadow
    		// prefix; a blank or null shadow name on either side makes the result -1.
    		public int compare (ShadowCopy$ShadowVolume obj1, ShadowCopy$ShadowVolume obj2)
			{
				if (obj1 != null && obj2 != null)
				{
					//null or blanks will be placed at the end
					if ("".equals(obj1.getShadowName()) || null == obj1.getShadowName())
					{
						return -1;
					}		
					if ("".equals(obj2.getShadowName())  || null == obj2.getShadowName())
					{
						return -1;
					}
					
					if (obj1.getShadowName().length() == obj2.getShadowName().length())
					{
						// Unlike the volume comparator, equal lengths sort ascending here, so R:\
						// comes before S:\.
						return obj1.getShadowName().toUpperCase().compareTo(obj2.getShadowName().toUpperCase());
					}
					else
					{
						if (obj2.getShadowName().length() > obj1.getShadowName().length())
						{
							return 1;
						}
						else
						{
							return -1;
						}
					}
				}
				return 0;			
			}//compare
		};		
	
	/**
	 * Per-volume records; the addTo methods merge into it by case-insensitive volume name, and it
	 * is cleared at the start of each getVolumeShadowName call.
	 */
	public ArrayList<ShadowCopy$ShadowVolume> volumes = new ArrayList<ShadowCopy$ShadowVolume>();
    /**
     * Maps a volume name to its accumulated error text, filled by handleVolumeFailure.
     */
    private HashMap<String, String> volumeFailures = new HashMap<String, String>();
	/**
	 * Static, so loadLibrary loads the native library at most once per JVM.
	 */
	public static boolean libraryLoaded = false;
	/**
	 * Handle returned by the native snapshot call and passed back to SetBackupFinish and
	 * isShadowExist; until getVolumeShadowName runs it holds the default 0.
	 */
	private long nativePointer;
	public boolean snapShotCreated = false;
	private Thread monitorThread = null;
	/**
	 * Set true just before the monitor thread starts; SetBackupfinish clears it before waking and
	 * joining that thread.
	 */
	public boolean monitoring = false;
    /**
     * Woken by SetBackupfinish just before it joins the monitor thread.
     */
    Sleeper keepAliveSignal = new Sleeper();
	/**
	 * Used only by retrySleep; the three-argument constructor lets a caller supply it, while the
	 * two-argument one creates a fresh Sleeper.
	 */
	private Sleeper sleeper;

    public ShadowCopy(AbstractCommandInfo msghandler, BackupSetEvent evt)
    {
        this(msghandler, evt, new Sleeper());
    }
	
	public ShadowCopy(AbstractCommandInfo msghandler, BackupSetEvent evt, Sleeper sleeper)
    {
        this.sleeper = sleeper;
		// Off Windows nothing is loaded and no event fires; on Windows a load failure becomes two
		// warnings and an info line instead of an exception, so construction still succeeds.
		if (AppConfig.isWindows)
		{
			//try to load the library
			try
			{
				loadLibrary(msghandler);
			}
			catch (ShadowExpt$UnableToLoadLibrary ule)
			{
				evt.fireLogWarnEvent(ule.getMessage());					
				evt.fireLogWarnEvent(MessageResources.instance.getMessage("SC_NOT_RUN", msghandler.getLocale()));
				evt.fireLogInfoEvent(MessageResources.instance.getMessage("SC_NORMAL_RUN", msghandler.getLocale()));									
			}
		}		
	}

	public native void isShadowSupport(BackupSetEvent evt, String sDebug);
	
	/**
	 * The value returned by getVolumeShadowNameByOtherProvider is what SetBackupfinish and
	 * isSnapShotExist later pass back as classPointer.
	 */
	public native long getVolumeShadowName(ArrayList ShadowList, int ShadowCount, 
		BackupSetEvent evt, String sDebug);
		
	public native long getVolumeShadowNameByOtherProvider(ArrayList ShadowList, int ShadowCount, 
		BackupSetEvent evt, String sDebug, boolean addAllAvailableVolumes, String sProviderId, int retryCount);
		
	public native void SetBackupFinish(long classPointer, boolean flag, BackupSetEvent evt);	

	public native boolean isShadowExist(long classPointer, String VolumeName, BackupSetEvent evt);		

	public void	SetBackupfinish(BackupSetEvent evt, boolean flag)
	{
		// The monitor thread is stopped and waited for first, so it has ended before the native
		// finish call receives the same handle.
		synchronized(backupFinishLock)
		{
			if (debug)
			{
				System.out.println(" [ShadowCopy.SetBackupfinish] Class pointer " + Long.toString(nativePointer));
			}				
			if ((monitorThread != null) && (monitorThread.isAlive()))
			{
				monitoring = false;
        		keepAliveSignal.wakeUp(); //wakeup the monitored thread
				// If interrupted, the wait is abandoned but the interrupt flag is restored for the
				// caller.
				try { monitorThread.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
			}
			SetBackupFinish(nativePointer, flag, evt);
		}
	}
		
	/**
	 * Converts the boolean into the DEBUG or NODEBUG string that the native overload takes.
	 */
	public void isShadowSupport(BackupSetEvent evt, boolean bDebug)
	{
		String sDebug = "NODEBUG";
		if (bDebug)
		{
			sDebug = "DEBUG";				
		}			
		isShadowSupport(evt, sDebug);
	}
	
	/**
	 * Same as the full overload with addAllAvailableVolumes set to true.
	 */
	public void getVolumeShadowName(ArrayList<String> ShadowList, boolean bDebug, BackupSetEvent evt, String sProviderId, int retryCount)
	{
        getVolumeShadowName(ShadowList, bDebug, true, evt, sProviderId, retryCount);
	}
	
	/**
	 * Same as the full overload with the retry count set to 10.
	 */
	public void getVolumeShadowName(ArrayList<String> ShadowList, boolean bDebug, boolean addAllAvailableVolumes, BackupSetEvent evt, String sProviderId)
	{
		getVolumeShadowName(ShadowList, bDebug, addAllAvailableVolumes, evt, sProviderId, 10);
	}

	public void getVolumeShadowName(ArrayList<String> ShadowList, boolean bDebug, boolean addAllAvailableVolumes, BackupSetEvent evt, String sProviderId, int retryCount)
	{
		// Both collections are emptied before volumeLock is taken, so this session's records and
		// failures start from nothing.
		volumes.clear();
        volumeFailures.clear();
		synchronized (volumeLock)
		{
			String sDebug = "NODEBUG";
			if (bDebug)
			{
				sDebug = "DEBUG";					
			}			
			// The list size is passed as a separate count argument; the returned value becomes
			// nativePointer for the later finish and existence checks.
			nativePointer = getVolumeShadowNameByOtherProvider(ShadowList, ShadowList.size(), evt, sDebug, addAllAvailableVolumes, sProviderId, retryCount);	
			
			// Written before start(); Thread.start guarantees the new thread sees this write.
			monitoring = true;
			ShadowMonitor aKeepAlive = new ShadowMonitor(this, ShadowList, evt);
			monitorThread = new Thread(aKeepAlive,"ShadowCopy Monitor");
			// As a daemon, the monitor does not keep the JVM running if SetBackupfinish is never
			// called.
			monitorThread.setDaemon(true);
			monitorThread.start();
		}				
	}
	
	/**
	 * Static synchronized together with the libraryLoaded guard, so concurrent constructors load
	 * the library once; libraryLoaded is set only after success, so a failed load is tried again
	 * by the next constructor.
	 */
	private static synchronized void loadLibrary(AbstractCommandInfo msghandler) throws ShadowExpt$UnableToLoadLibrary
	{
		if (libraryLoaded) // No need to reload
		{
			return;
		}
		// On Windows XP an XP build is picked by bitness, other 64-bit systems get the 64-bit
		// build, and everything else keeps this 32-bit default.
		String libraryName = "shwcpy2k332"; // add default				
		if (AppConfig.isWindowsXP && AppConfig.is64Bit)
		{
			libraryName = "shwcpyxp64";
		}
		else if (AppConfig.isWindowsXP && !AppConfig.is64Bit)
		{
			libraryName = "shwcpyxp32";	
		}
		else if (AppConfig.is64Bit)
		{
	   		libraryName = "shwcpy2k364";				
		}
		else if (AppConfig.is64Bit)
		{
			throw new ShadowExpt$UnableToLoadLibrary(msghandler, MessageResources.instance.getMessage("VSS_UNSUPPORTED_OS", msghandler.getLocale()));
		}									
		try
		{
            if (debug)
            {
                System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.loadDLL] Loading " + libraryName + ".dll");
            }
			// System.loadLibrary takes a base name, adds the platform file suffix (.dll on
			// Windows) and searches java.library.path.
			System.loadLibrary(libraryName);
		}
		catch (SecurityException ex)
	    {
	    	String sExceptMsg = ex.getMessage();
	    	if (debug)
	    	{
	    		System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.loadDLL][SecurityException] " + sExceptMsg);
	    		ex.printStackTrace();
	    	}
	    	// Both kinds of load failure become the same checked exception built from the library
	    	// name, which the constructor turns into warning events.
	    	throw new ShadowExpt$UnableToLoadLibrary(msghandler, libraryName);	    	
	    }
		catch (UnsatisfiedLinkError ex)
	    {
	    	String sExceptMsg = ex.getMessage();
	    	if (debug)
	    	{
	    		System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.loadDLL][UnsatisfiedLinkError] " + sExceptMsg);
	    		ex.printStackTrace();
	    	}
	    	throw new ShadowExpt$UnableToLoadLibrary(msghandler, libraryName);	    	
	    }

        libraryLoaded = true;
		if (debug)
        {
            System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.loadDLL] Loaded " + libraryName + ".dll successfully");
        }		
	}//loadLibrary

	//Add a volume and it's shadow
	//If the volume is allready in the list then replace the shadowname
    public void addToMap(String sVolume, String sShadow)
	{
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.addToMap]"
				+ " volume='" + sVolume + "'"
				+ " shadow='" + sShadow + "'");
		}			
		
		// Both names get a trailing separator so later matching and prefix stripping work on whole
		// path segments; on Windows C: becomes C:\.
		if (sVolume.endsWith(File.separator) == false)
		{				
			sVolume = sVolume + File.separator;							
		}
		if (sShadow.endsWith(File.separator) == false)
		{				
			sShadow = sShadow + File.separator;							
		}		
				
		// A case-insensitive match only overwrites the shadow path, leaving any ID and original
		// name already set; a miss appends a new record holding only the shadow.
		for (ShadowCopy$ShadowVolume sv: volumes)
		{
			if (sv.getVolumeName().equalsIgnoreCase(sVolume))
			{
				sv.setShadowPath(sShadow);
				return;
			}
		}//for
		
		ShadowCopy$ShadowVolume sv = new ShadowCopy$ShadowVolume(sVolume);
		sv.setShadowPath(sShadow);
		volumes.add(sv);
	}//addToMap
	
	//Add the volume name and the corresponding id
	//If the volume is allready listed then replace it
    public void addToID(String sVolume, String sVSSID)
	{
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.addToID]"
				+ " volume='" + sVolume + "'"
				+ " VSSID='" + sVSSID + "'");
		}			
		
		// Only the volume is normalized; the ID is stored as given.
		if (sVolume.endsWith(File.separator) == false)
		{				
			sVolume = sVolume + File.separator;							
		}
				
		// Same merge rule as addToMap: an existing record gets the new ID, otherwise a record
		// holding only the ID is appended.
		for (ShadowCopy$ShadowVolume sv: volumes)
		{
			if (sv.getVolumeName().equalsIgnoreCase(sVolume))
			{
				sv.setSnapShotID(sVSSID);
				return;
			}
		}//for
		
		ShadowCopy$ShadowVolume sv = new ShadowCopy$ShadowVolume(sVolume);
		sv.setSnapShotID(sVSSID);
		volumes.add(sv);
	}//addToID

	//Add the volume name and the corresponding original volume name to the list
	//If the volume is allready listed then replace it
    public void addToOriginalPath(String sVolume, String sOriginalVolume)
	{
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.addToOriginalPath]"
				+ " volume='" + sVolume + "'"
				+ " Original Volume='" + sOriginalVolume + "'");
		}			
		
		if (sVolume.endsWith(File.separator) == false)
		{				
			sVolume = sVolume + File.separator;							
		}
				
		// The original name is handled the other way round: one trailing separator is removed, so
		// D:\ becomes D:; lastIndexOf finds that final separator because endsWith has just
		// confirmed it.
		if (sOriginalVolume.endsWith(File.separator))
		{				
			sOriginalVolume = sOriginalVolume.substring(0,sOriginalVolume.lastIndexOf(File.separator));							
		}
				
		for (ShadowCopy$ShadowVolume sv: volumes)
		{
			if (sv.getVolumeName().equalsIgnoreCase(sVolume))
			{
				sv.setOriginalVolumeName(sOriginalVolume);
				return;
			}
		}//for
		
		ShadowCopy$ShadowVolume sv = new ShadowCopy$ShadowVolume(sVolume);
		sv.setOriginalVolumeName(sOriginalVolume);
		volumes.add(sv);
	}//addToOriginalPath

	//Given a ID, get the shortest matching volume name
	public String getIDToVolume(String sID)
	{
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.getIDToVolume]"
					+ " VSSID='" + sID + "'");
		}			
		// The empty string means no match yet; the first matching record replaces it, then only a
		// strictly shorter name does, so among equal lengths the earliest in list order wins.
		String sOriginalName = "";
		for (ShadowCopy$ShadowVolume sv: volumes)
		{
			if (sv.getSnapShotID().equalsIgnoreCase(sID))
			{
				if ("".equals(sOriginalName)
						|| sv.getVolumeName().length() < sOriginalName.length())
				{
					sOriginalName = sv.getVolumeName();
				}
			}
		}//for
		
		// No record carries this ID, so the ID itself is returned as the label.
		if ("".equals(sOriginalName))
		{
			return sID;
		}
		return sOriginalName;	
	}

	//Given a volume name, get the original volume name
	public String getOriginalName(String sVolume)
	{
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.getOriginalName]"
					+ " sVolume='" + sVolume + "'");
		}			
		// The first case-insensitive match wins, and its original name is returned even if it was
		// never set, which gives null.
		for (ShadowCopy$ShadowVolume sv: volumes)
		{
			if (sv.getVolumeName().equalsIgnoreCase(sVolume))
			{
				return sv.getOriginalVolumeName();
			}
		}//for
		
		// A volume with no record maps to itself.
		return sVolume;	
	}	
	
	public String VolumeToShadowPath (String sInputPath)
	{
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.VolumeToShadowPath]"
					+ " sInputPath='" + sInputPath + "'");
		}			
		String sReturn;
		// Sorting a copy leaves the shared volumes list in its existing order.
		ArrayList<ShadowCopy$ShadowVolume> ar = new ArrayList<ShadowCopy$ShadowVolume>(volumes);
		Collections.sort(ar, volumeNameComparator);
		// Longest volume first, so with C:\ and C:\Data\ both present, C:\Data\x resolves through
		// the C:\Data\ record.
		for (ShadowCopy$ShadowVolume sv: ar)
		{
			String sVolume = sv.getVolumeName();
			if (sVolume != null && "".equals(sVolume) == false
			    && sInputPath.toUpperCase().startsWith(sVolume.toUpperCase()))
			{
				String sShadowPath = sv.getShadowName();
				// A matched volume with no shadow returns the input unchanged; shorter volumes
				// further down the list are not tried.
				if (sShadowPath != null && "".equals(sShadowPath) == false)
				{
					DebugFlags.log("Input Path = ", sInputPath);
					DebugFlags.log("Volume = ", sVolume);					
					if (sVolume.endsWith(File.separator) == false)
					{				
						sVolume = sVolume + File.separator;							
					}
					// Worked case: volume C:\, shadow S:\ and input C:\Data\a.txt trims to
					// Data\a.txt and returns S:\Data\a.txt; an input equal to C:\ trims to empty
					// and returns S:\.
					String sTrimInputPath = sInputPath.substring(sVolume.length());
					if (debug)
					{
						System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.VolumeToShadowPath]"
							+ " return ='" + sShadowPath + File.separator + sTrimInputPath + "'");
					}										
					if (sShadowPath.endsWith(File.separator) == false)
					{				
						sShadowPath = sShadowPath + File.separator;							
					}
					sReturn = sShadowPath + sTrimInputPath;
				}
				else
				{
					if (debug)
					{
						System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.VolumeToShadowPath]"
							+ " return ='" + sInputPath + "'");
					}
					sReturn = sInputPath;
				}
				return sReturn;
			}//if shadow name found
		}//for
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.VolumeToShadowPath]"
					+ " return ='" + sInputPath + "'");
		}		
		sReturn = sInputPath;
		return sReturn;
	}//VolumeToShadowPath		

	//Given a path to shadow, replace it with the associated volume name
	public String ShadowPathToVolume(String sInputPath)
	{
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.ShadowPathToVolume]"
					+ " sInputPath='" + sInputPath + "'");
		}			
		String sReturn;
		// Unlike VolumeToShadowPath, this sorts the shared volumes list itself, so its order stays
		// changed after the call.
		Collections.sort(volumes, shadowNameComparator);			
		// Longest shadow first, so nested shadow paths resolve to the most specific one.
		for (ShadowCopy$ShadowVolume sv: volumes)
		{									
			String sShadowPath = sv.getShadowName();
			if (sShadowPath != null && "".equals(sShadowPath) == false
				&& sInputPath.toUpperCase().startsWith(sShadowPath.toUpperCase()))
			{
				// The test compares the volume's length, not the shadow's, with the input: with
				// shadow S:\ and volume C:\, input S:\Data gives C:\Data, while input S:\ is not
				// longer than C:\, so C:\ alone is returned.
				String sVolume = sv.getVolumeName();				
				//If the input path is only the shadow then return the volume
				if (sVolume.length() < sInputPath.length())
				{
					//input path contains more the shadow then add
					//the extra back to the volume name
					sReturn = sVolume + sInputPath.substring(sShadowPath.length());
					if (debug)
					{
						System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.ShadowPathToVolume]"
							+ " return ='" + sReturn + "'");
					}								
				}
				else
				{
					sReturn = sVolume;
					if (debug)
					{
						System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.ShadowPathToVolume]"
							+ " return ='" + sReturn + "'");
					}										
				}
				return sReturn;
			}//if			
		}//for
		// No shadow prefix matched, so the path comes back unchanged.
		sReturn = sInputPath;
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.ShadowPathToVolume]"
					+ " return ='" + sReturn + "'");
		}		
		return sReturn;
	}//ShadowPathToVolume		

	public void SetSnapShotCreate(boolean bCreate)
	{
        if (debug)
        {
            System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.SetSnapShotCreate] SnapShot Created");
        }
		// Plain unsynchronized write; IsSnapShotCreated reads back the same public field.
		snapShotCreated = bCreate;			
	}
		
	public boolean IsSnapShotCreated()
	{
        if (debug)
        {
            System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.IsSnapShotCreated] " + (new Boolean(snapShotCreated)).toString());
        }
		return snapShotCreated;
	}

	/**
	 * Turns a VSS code string into a localized message whose resource key is the code itself; any
	 * string not listed is returned unchanged. sMessage must not be null, since equals is called
	 * on it.
	 */
	public static String Case_Error (AbstractCommandInfo msghandler, String sMessage)
	{				
        if (sMessage.equals("VSS_E_BAD_STATE"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_BAD_STATE", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_PROVIDER_ALREADY_REGISTERED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_PROVIDER_ALREADY_REGISTERED", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_PROVIDER_NOT_REGISTERED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_PROVIDER_NOT_REGISTERED", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_PROVIDER_VETO"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_PROVIDER_VETO", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_PROVIDER_IN_USE"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_PROVIDER_IN_USE", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_OBJECT_NOT_FOUND"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_OBJECT_NOT_FOUND", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_S_ASYNC_PENDING"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_S_ASYNC_PENDING", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_S_ASYNC_FINISHED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_S_ASYNC_FINISHED", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_S_ASYNC_CANCELLED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_S_ASYNC_CANCELLED", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_S_ASYNC_CANCELLED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_S_ASYNC_CANCELLED", msghandler.getLocale());
        }  
        else if (sMessage.equals("VSS_E_VOLUME_NOT_SUPPORTED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_VOLUME_NOT_SUPPORTED", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_UNEXPECTED_PROVIDER_ERROR"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_UNEXPECTED_PROVIDER_ERROR", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_CORRUPT_XML_DOCUMENT"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_CORRUPT_XML_DOCUMENT", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_INVALID_XML_DOCUMENT"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_INVALID_XML_DOCUMENT", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED", msghandler.getLocale());
        }        
        else if (sMessage.equals("VSS_E_FLUSH_WRITES_TIMEOUT"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_FLUSH_WRITES_TIMEOUT", msghandler.getLocale());
        }
        else if (sMessage.equals("VSS_E_HOLD_WRITES_TIMEOUT"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_HOLD_WRITES_TIMEOUT", msghandler.getLocale());
        }      
        else if (sMessage.equals("VSS_E_UNEXPECTED_WRITER_ERROR"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_UNEXPECTED_WRITER_ERROR", msghandler.getLocale());
        }            
        else if (sMessage.equals("VSS_E_SNAPSHOT_SET_IN_PROGRESS"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_SNAPSHOT_SET_IN_PROGRESS", msghandler.getLocale());
        }          
        else if (sMessage.equals("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED", msghandler.getLocale());
        }        
        else if (sMessage.equals("VSS_E_WRITER_INFRASTRUCTURE"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_WRITER_INFRASTRUCTURE", msghandler.getLocale());
        }            
        else if (sMessage.equals("VSS_E_WRITER_NOT_RESPONDING"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_WRITER_NOT_RESPONDING", msghandler.getLocale());
        }            
        else if (sMessage.equals("VSS_E_WRITER_ALREADY_SUBSCRIBED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_WRITER_ALREADY_SUBSCRIBED", msghandler.getLocale());
        }            
        else if (sMessage.equals("VSS_E_UNSUPPORTED_CONTEXT"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_UNSUPPORTED_CONTEXT", msghandler.getLocale());
        }    
        else if (sMessage.equals("VSS_E_VOLUME_IN_USE"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_VOLUME_IN_USE", msghandler.getLocale());
        }                
        else if (sMessage.equals("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED", msghandler.getLocale());
        }            
        else if (sMessage.equals("VSS_E_INSUFFICIENT_STORAGE"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_INSUFFICIENT_STORAGE", msghandler.getLocale());
        }              
        else if (sMessage.equals("VSS_E_NO_SNAPSHOTS_IMPORTED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_NO_SNAPSHOTS_IMPORTED", msghandler.getLocale());
        }    
        else if (sMessage.equals("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED", msghandler.getLocale());
        }                
        else if (sMessage.equals("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED", msghandler.getLocale());
        }                
        else if (sMessage.equals("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED", msghandler.getLocale());
        }                
        else if (sMessage.equals("VSS_E_REMOTE_SERVER_UNAVAILABLE"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_REMOTE_SERVER_UNAVAILABLE", msghandler.getLocale());
        }                
        else if (sMessage.equals("VSS_E_REMOTE_SERVER_UNSUPPORTED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_REMOTE_SERVER_UNSUPPORTED", msghandler.getLocale());
        }                
        else if (sMessage.equals("VSS_E_REVERT_IN_PROGRESS"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_REVERT_IN_PROGRESS", msghandler.getLocale());
        }                
        else if (sMessage.equals("VSS_E_REVERT_VOLUME_LOST"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_REVERT_VOLUME_LOST", msghandler.getLocale());
        }                
        else if (sMessage.equals("VSS_E_REBOOT_REQUIRED"))
        {
            sMessage = MessageResources.instance.getMessage("VSS_E_REBOOT_REQUIRED", msghandler.getLocale());
        }
        return sMessage;
	}//Case_Error

    //Shadow exist and alive checking
    public synchronized boolean isSnapShotExist(BackupSetEvent evt)
    {
    	// Synchronized on this instance. An empty volumes list returns true, and the first volume
    	// the native check reports missing returns false without checking the rest.
    	try
    	{
			for (ShadowCopy$ShadowVolume sv: volumes)
			{
				String sVolume = sv.getVolumeName();
				// The native check always receives the volume with a trailing backslash, whether
				// or not the stored name had one.
				if( !sVolume.endsWith("\\") )
					sVolume += "\\";
				boolean bFlag = isShadowExist(nativePointer, sVolume, evt);
				if (!bFlag)
				{
					return false;
				}	
			}
			return true;
    	}
    	catch (UnsatisfiedLinkError e)
    	{
    		// if the DLL cannot be loaded, the shadow is assumed to exist
    		return true;
    	}
	}//isSnapShotExist
    
    public void handleVolumeFailure(String volumeName, String errorMsg)
    {
        // On drive-letter systems a bare C: is keyed as C:\, so failures reported in either form
        // share one entry.
        if (AppConfig.usesDriveLetters) {
            if (volumeName.endsWith(":"))
            {
                volumeName += "\\";
            }
        }
        if (debug) {
            System.out.println(LogUtil.getLogPrefix() + " [ShadowCopy.handleVolumeFailure]"
                    + " Volume name: " + volumeName + ", Error msg: " + errorMsg);
        }
        
        // Repeated failures for one volume are joined with a semicolon: reporting e1 and then e2
        // for C: stores e1 ; e2 under C:\.
        if (volumeFailures.containsKey(volumeName))
        {
            errorMsg = volumeFailures.get(volumeName) + " ; " + errorMsg;
        }
        
        volumeFailures.put(volumeName, errorMsg);
    }
    
    /**
     * Returns the live map rather than a copy, so the next getVolumeShadowName call empties what
     * the caller holds.
     */
    public HashMap<String, String> getVolumeFailures()
    {
        return volumeFailures;
    }

    /**
     * Fires a retry event only when caller is a BackupSetEvent, carrying the attempt numbers and a
     * 60-second delay, then sleeps 60000 ms on the Sleeper given at construction and returns that
     * Sleeper's isWokenUp result.
     */
    public boolean retrySleep(int currentTry, int maxRetry, Object caller)
    {
        if(caller instanceof BackupSetEvent)
        {
            BackupSetEvent trgt = (BackupSetEvent) caller;
            ShadowCopy$RetryEventData aRtyEvtData = 
                new ShadowCopy$RetryEventData(currentTry, maxRetry, 60L);
            trgt.fireRetrySnapShotEvent(aRtyEvtData);
        }
        sleeper.sleep(60000L);
        return sleeper.isWokenUp();
    }
}//ShadowCopy
