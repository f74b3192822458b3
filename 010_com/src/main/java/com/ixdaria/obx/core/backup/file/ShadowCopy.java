/*
 * Bridges the backup to a native Volume Shadow Copy library and keeps the mapping between original
 * volumes and their snapshot paths. The constructor loads the right library for the platform
 * unless an earlier load succeeded. getVolumeShadowName then asks the native side to snapshot a
 * list of volumes, stamps matching ShadowVolume entries with the returned session pointer, and
 * starts a daemon monitor thread. The add methods build up the shared volumes list, and
 * VolumeToShadowPath and ShadowPathToVolume use it to translate paths in each direction by prefix.
 * SetBackupfinish ends each distinct native session and signals the monitor to stop, while
 * per-volume failures collect in a map for callers to report.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ThreadUtil;
import com.ixdaria.obcs.AppConfig;
import com.ixdaria.obcs.DebugUtil;
import com.ixdaria.obcs.Messages;
import com.ixdaria.obcs.ProfileContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class ShadowCopy
{

    /**
     * Read once when the class loads. Any case of "true" turns on the console tracing that the
     * methods below print through System.out.
     */
    public final static boolean  debugLog               = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.ShadowCopy.debug"));

    /**
     * Also fixed at class load from a system property, and true only for a case-insensitive
     * "true".
     */
    public final static boolean  addAllVolumesDisabled  = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.ShadowCopy.disableAddAllVolumes"));

    /**
     * Static, so getVolumeShadowName calls from every instance take turns through the native
     * snapshot request and the pointer stamping that follows it.
     */
    private final static Object  volumeLock             = new Object();

    /**
     * Static and shared by all instances, so only one SetBackupfinish runs its native release loop
     * at a time in the process.
     */
    final static Object          backupFinishLock       = new Object();

    /**
     * Shared stateless comparators. The path conversions sort private copies of volumes with them,
     * never the list itself.
     */
    public static Comparator     reverseVolumeComparator = new ReverseVolumeComparator();

    public static Comparator     volumeComparator        = new VolumeComparator();

    /**
     * Raw list of ShadowVolume entries, one per volume name. The add methods store names with a
     * trailing separator and match them case-insensitively, so "c:" and "C:\" land on the same
     * entry.
     */
    public ArrayList             volumes                 = new ArrayList();

    /**
     * Maps a volume name to its failure messages joined by " ; ". handleVolumeFailure fills it,
     * and getVolumeShadowName empties it when asked to remove previous failures.
     */
    private HashMap              volumeFailures          = new HashMap();

    /**
     * Set only by loadLibrary after System.loadLibrary returns. A failed load leaves it false, so
     * the next constructor tries again.
     */
    public static boolean        libraryLoaded           = false;

    /**
     * Written only through SetSnapShotCreate and read by IsSnapShotCreated.
     */
    public boolean               snapShotCreated         = false;

    /**
     * Holds the monitor thread from the latest getVolumeShadowName call. SetBackupfinish checks it
     * before signalling.
     */
    private Thread               monitorThread           = null;

    /**
     * Set true just before a monitor thread starts. SetBackupfinish sets it false as the stop
     * request, paired with a wakeUp on monitorSignal.
     */
    public boolean               shadowMonitorActive     = false;

    /**
     * SetBackupfinish calls wakeUp on this right after clearing shadowMonitorActive.
     */
    ThreadUtil                   monitorSignal           = new ThreadUtil();

    /**
     * Used only by retrySleep. The three-argument constructor lets the caller supply it, and the
     * two-argument one makes a fresh ThreadUtil.
     */
    private ThreadUtil           sleeper;

    public ShadowCopy(ProfileContext pbean, BackupSetEvent event)
    {
        this(pbean, event, new ThreadUtil());
    }

    public ShadowCopy(ProfileContext pbean, BackupSetEvent event, ThreadUtil sleeper)
    {
        this.sleeper = sleeper;
        // The library is loaded only when VSS is supported. A load failure is reported as warnings
        // and the object is still built, so the native methods may not be usable afterwards.
        if (AppConfig.isVssSupported)
        {
            try
            {
                loadLibrary(pbean);
            }
            catch (ShadowExpt.UnableToLoadLibrary e)
            {
                event.fireLogWarnEvent(e.getMessage());
                event.fireLogWarnEvent(Messages.instance.getMessage("SC_NOT_RUN", pbean.getLocale()));
                event.fireLogInfoEvent(Messages.instance.getMessage("SC_NORMAL_RUN", pbean.getLocale()));
            }
        }
    }

    /**
     * These bind to the library loadLibrary loads. Calling one before any successful load throws
     * UnsatisfiedLinkError, which isSnapShotExist catches.
     */
    public native void isShadowSupport(BackupSetEvent event, String Debug);

    public native long getVolumeShadowName(ArrayList volume, int length, BackupSetEvent event, String debug);

    public native long getVolumeShadowNameByOtherProvider(ArrayList volume, int length, BackupSetEvent event, String Debug, boolean OtherProvider, String ID, int retryVss);

    public native void SetBackupFinish(long ClassPointer, boolean delete, BackupSetEvent event);

    public native boolean isShadowExist(long ClassPointer, String VolumeName, BackupSetEvent event);

    /**
     * Ends the native snapshot sessions held by volumes, calling the native SetBackupFinish once
     * per distinct pointer even when several volumes share it. The delete flag is passed through
     * unchanged.
     */
    public void SetBackupfinish(BackupSetEvent event, boolean delete)
    {
        synchronized (backupFinishLock)
        {
            ArrayList classpointer = new ArrayList();
            for (Iterator iter = volumes.iterator(); iter.hasNext();)
            {
                ShadowVolume sVolume = (ShadowVolume) iter.next();
                long lPointer = sVolume.getClassPointer();
                // -1 marks a volume that never received a session pointer, so there is nothing to
                // release for it.
                if (lPointer != -1)
                {
                    // The list holds boxed Longs and contains compares them by value, so three
                    // volumes stamped with the same pointer cause a single native call.
                    if (!classpointer.contains(lPointer))
                    {
                        if (debugLog)
                        {
                            System.out.println(" [ShadowCopy.SetBackupfinish] Class pointer " + Long.toString(lPointer));
                        }

                        if (monitorThread != null)
                        {
                            // The stop flag is cleared and monitorSignal woken before the native
                            // release of this pointer, and only when the latest monitor thread is
                            // still alive.
                            if (monitorThread.isAlive())
                            {
                                shadowMonitorActive = false; // Signal the monitor thread to stop
                                monitorSignal.wakeUp();
                            }
                        }
                        SetBackupFinish(lPointer, delete, event);
                        classpointer.add(lPointer);
                    }
                }
            }
        }
    }

    /**
     * Maps the boolean to the "DEBUG" or "NODEBUG" string the native side takes.
     */
    public void isShadowSupport(BackupSetEvent event, boolean Debug)
    {
        String debug = "NODEBUG";
        if (Debug == true)
            debug = "DEBUG";
        isShadowSupport(event, debug);
    }

    /**
     * Convenience form that always sets the other-provider flag and clears earlier volumes and
     * failures.
     */
    public void getVolumeShadowName(ArrayList volume, boolean Debug, BackupSetEvent event, String ID, int retryVss)
    {
        getVolumeShadowName(volume, Debug, true, event, ID, retryVss, true);
    }

    /**
     * Convenience form with a retry count of 10 that clears earlier volumes and failures.
     */
    public void getVolumeShadowName(ArrayList volume, boolean Debug, boolean OtherProvider, BackupSetEvent event, String ID)
    {
        getVolumeShadowName(volume, Debug, OtherProvider, event, ID, 10, true);
    }

    /**
     * Requests snapshots for the given volume names and then starts a monitor. Each call starts a
     * new monitor thread and overwrites monitorThread with it.
     */
    public void getVolumeShadowName(ArrayList volume, boolean Debug, boolean OtherProvider, BackupSetEvent event, String ID, int retryVss, boolean removePreviousFailures)
    {
        // Clearing happens before volumeLock is taken. With false, new entries join those from
        // earlier calls and failure messages keep accumulating.
        if (removePreviousFailures)
        {
            volumes.clear();
            volumeFailures.clear();
        }

        synchronized (volumeLock)
        {
            String debug = "NODEBUG";
            if (Debug == true)
                debug = "DEBUG";
            // The returned long is the session pointer that SetBackupfinish and isSnapShotExist
            // later hand back to the native side.
            long classpointer = getVolumeShadowNameByOtherProvider(volume, volume.size(), event, debug, OtherProvider, ID, retryVss);
            for (Iterator iter = volumes.iterator(); iter.hasNext();)
            {
                ShadowVolume sVolume = (ShadowVolume) iter.next();
                for (Iterator iter1 = volume.iterator(); iter1.hasNext();)
                {
                    String volname = (String) iter1.next();
                    // Matching here is exact and case-sensitive, unlike the add methods. A
                    // requested "C:" does not stamp a stored "C:\", so that entry keeps its
                    // earlier pointer.
                    if (sVolume.getVolumeName().equals(volname))
                    {
                        sVolume.setClassPointer(classpointer);
                        break;
                    }
                }
            }
            shadowMonitorActive = true;
            Runnable r = new keepShadowAlive(this, volume, event);
            monitorThread = new Thread(r, "ShadowCopy Monitor");
            // As a daemon thread, a monitor that is still running does not keep the JVM alive at
            // exit.
            monitorThread.setDaemon(true);
            monitorThread.start();
        }
    }

    /**
     * Static and synchronized on the class, so concurrent constructors load the library at most
     * once. Later calls return at once after a success.
     */
    private static synchronized void loadLibrary(ProfileContext pbean) throws ShadowExpt.UnableToLoadLibrary
    {
        if (libraryLoaded)
        {
            return;
        }

        String libName;
        // The name depends on XP versus later Windows and on 32 versus 64 bit. System.loadLibrary
        // maps it to a file such as shwcpyxp64.dll on Windows.
        if (AppConfig.isWindowsXP && AppConfig.is64Bit)
        {
            libName = "shwcpyxp64";
        }
        else if (AppConfig.isWindowsXP && !AppConfig.is64Bit)
        {
            libName = "shwcpyxp32";
        }
        else if (AppConfig.is64Bit)
        {
            libName = "shwcpy2k364";
        }
        else if (AppConfig.is64Bit)
        {
            throw new ShadowExpt.UnableToLoadLibrary(pbean, Messages.instance.getMessage("VSS_UNSUPPORTED_OS", pbean.getLocale()));
        }
        else
        {
            libName = "shwcpy2k332";
        }

        try
        {
            if (debugLog)
            {
                System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.loadDLL] Loading " + libName + ".dll");
            }
            // Searches java.library.path. Both caught failures become UnableToLoadLibrary carrying
            // libName, and libraryLoaded stays false.
            System.loadLibrary(libName);
        }
        catch (SecurityException se)
        {
            String ex = se.getMessage();
            if (debugLog)
            {
                System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.loadDLL][SecurityException] " + ex);
                se.printStackTrace();
            }
            throw new ShadowExpt.UnableToLoadLibrary(pbean, libName);
        }

        catch (UnsatisfiedLinkError sle)
        {
            String ex = sle.getMessage();
            if (debugLog)
            {
                System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.loadDLL][UnsatisfiedLinkError] " + ex);
                sle.printStackTrace();
            }
            throw new ShadowExpt.UnableToLoadLibrary(pbean, libName);
        }

        libraryLoaded = true;

        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.loadDLL] Loaded " + libName + ".dll successfully");
        }
    }

    /**
     * Records the shadow path for a volume, creating the entry if no stored name matches. Both
     * values get a trailing separator first, so addToMap("C:", "X:\snap") stores "C:\" with
     * "X:\snap\".
     */
    public void addToMap(String sVolume, String Path)
    {
        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.addToMap] volume='" + sVolume + "' shadow='" + Path + "'");
        }

        if (!sVolume.endsWith(File.separator))
            sVolume = sVolume + File.separator;
        if (!Path.endsWith(File.separator))
            Path = Path + File.separator;

        // The name match ignores case. The first matching entry is updated and the method returns,
        // so no duplicate entry is made.
        for (Iterator iter = volumes.iterator(); iter.hasNext();)
        {
            ShadowVolume currentVolume = (ShadowVolume) iter.next();
            if (currentVolume.getVolumeName().equalsIgnoreCase(sVolume))
            {
                currentVolume.setShadowPath(Path);
                return;
            }
        }

        ShadowVolume volume = new ShadowVolume(sVolume);
        volume.setShadowPath(Path);
        volumes.add(volume);
    }

    /**
     * Same create-or-update pattern as addToMap, but only the volume name is normalized; the ID is
     * stored as given.
     */
    public void addToID(String sVolume, String ID)
    {
        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.addToID] volume='" + sVolume + "' VSSID='" + ID + "'");
        }

        if (!sVolume.endsWith(File.separator))
            sVolume = sVolume + File.separator;
        for (Iterator iter = volumes.iterator(); iter.hasNext();)
        {
            ShadowVolume currentVolume = (ShadowVolume) iter.next();
            if (currentVolume.getVolumeName().equalsIgnoreCase(sVolume))
            {
                currentVolume.setSnapShotID(ID);
                return;
            }
        }

        ShadowVolume volume = new ShadowVolume(sVolume);
        volume.setSnapShotID(ID);
        volumes.add(volume);
    }

    /**
     * Stores the original name for a volume. The volume gains a trailing separator while the
     * original loses one, so ("D:", "D:\data\") stores "D:\" with original "D:\data".
     */
    public void addToOriginalPath(String sVolume, String OriginalPath)
    {
        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.addToOriginalPath] volume='" + sVolume + "' Original Volume='" + OriginalPath + "'");
        }

        if (!sVolume.endsWith(File.separator))
            sVolume = sVolume + File.separator;

        // Drop the trailing separator from the original path
        if (OriginalPath.endsWith(File.separator))
        {
            // lastIndexOf finds the separator at the very end, so exactly one is removed; a path
            // ending in two separators keeps one.
            OriginalPath = OriginalPath.substring(0, OriginalPath.lastIndexOf(File.separator));
        }

        for (Iterator iter = volumes.iterator(); iter.hasNext();)
        {
            ShadowVolume currentVolume = (ShadowVolume) iter.next();

            if (currentVolume.getVolumeName().equalsIgnoreCase(sVolume))
            {
                currentVolume.setOriginalVolumeName(OriginalPath);
                return;
            }
        }

        ShadowVolume volume = new ShadowVolume(sVolume);
        volume.setOriginalVolumeName(OriginalPath);
        volumes.add(volume);
    }

    /**
     * Returns the shortest volume name whose snapshot ID matches ID ignoring case, or ID itself
     * when none does. For an ID shared by "D:\" and "D:\mnt\", the result is "D:\".
     */
    public String getIDToVolume(String ID)
    {
        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.getIDToVolume] VSSID='" + ID + "'");
        }

        String sDevicePath = "";
        for (Iterator iter = volumes.iterator(); iter.hasNext();)
        {
            ShadowVolume currentVolume = (ShadowVolume) iter.next();
            if (currentVolume.getSnapShotID().equalsIgnoreCase(ID))
            {
                // Strict less-than keeps the earlier entry when two matching names have equal
                // length.
                if ("".equals(sDevicePath) || currentVolume.getVolumeName().length() < sDevicePath.length())
                {
                    sDevicePath = currentVolume.getVolumeName();
                }
            }
        }
        return "".equals(sDevicePath) ? ID : sDevicePath;
    }

    /**
     * Looks up the original name by a case-insensitive match on the whole name. The input gets no
     * trailing separator, so "C:" does not find a stored "C:\" and comes back unchanged.
     */
    public String getOriginalName(String sVolume)
    {
        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.getOriginalName] sVolume='" + sVolume + "'");
        }

        for (Iterator iter = volumes.iterator(); iter.hasNext();)
        {
            ShadowVolume currentVolume = (ShadowVolume) iter.next();
            if (currentVolume.getVolumeName().equalsIgnoreCase(sVolume))
            {
                return currentVolume.getOriginalVolumeName();
            }
        }
        return sVolume;
    }

    // Convert Original Volume path to Shadow Volume path
    public String VolumeToShadowPath(String sInputPath)
    {
        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.VolumeToShadowPath] sInputPath='" + sInputPath + "'");
        }

        // Longer volume names come first, so that "D:\datasys" is matched before "D:\data"
        ArrayList new_volumes = new ArrayList();
        // Sorting a copy leaves the order of volumes untouched for the add methods and
        // SetBackupfinish.
        new_volumes.addAll(volumes);
        Collections.sort(new_volumes, reverseVolumeComparator);
        for (Iterator iter = new_volumes.iterator(); iter.hasNext();)
        {
            ShadowVolume currentVolume = (ShadowVolume) iter.next();
            String name = currentVolume.getVolumeName();
            // Stored names end in a separator, so a name only prefixes paths under that volume.
            // The first match in longest-first order wins, even if its shadow path is empty.
            if (name != null && !"".equals(name) && sInputPath.toUpperCase().startsWith(name.toUpperCase()))
            {

                String ShadowPath = currentVolume.getShadowName();
                if (ShadowPath != null && !"".equals(ShadowPath))
                {
                    DebugUtil.print("Input Path = ", sInputPath);
                    DebugUtil.print("Volume = ", name);

                    // Names from the add methods already end with a separator. This covers entries
                    // put into the public volumes list some other way.
                    if (!name.endsWith(File.separator))
                        name = name + File.separator;
                    // Example: volume "C:\" with shadow "X:\snap\" and input "c:\dir\a.txt" keeps
                    // "dir\a.txt" and returns "X:\snap\dir\a.txt". The case of the input tail is
                    // preserved.
                    String sInputVolume = sInputPath.substring(name.length());
                    if (debugLog)
                    {
                        System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.VolumeToShadowPath] return ='" + ShadowPath + File.separator + sInputVolume + "'");
                    }
                    if (!ShadowPath.endsWith(File.separator))
                        ShadowPath += File.separator;
                    return ShadowPath + sInputVolume;
                }
                else
                {
                    if (debugLog)
                    {
                        System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.VolumeToShadowPath] return ='" + sInputPath + "'");
                    }
                    // A matching volume without a shadow path returns the input unchanged rather
                    // than trying a shorter volume.
                    return sInputPath;
                }
            }
        }

        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.VolumeToShadowPath] return ='" + sInputPath + "'");
        }
        return sInputPath;
    }

    // Convert Shadow Volume path to Original Volume path
    public String ShadowPathToVolume(String sInputPath)
    {
        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.ShadowPathToVolume] sInputPath='" + sInputPath + "'");
        }

        ArrayList new_volumes = new ArrayList();
        new_volumes.addAll(volumes);
        // Volumes are tried in order of shortest volume name first, but the prefix tested is the
        // shadow path, so the sort key is not the string being matched.
        Collections.sort(new_volumes, volumeComparator);
        for (Iterator iter = new_volumes.iterator(); iter.hasNext();)
        {
            ShadowVolume currentVolume = (ShadowVolume) iter.next();
            String sVolumeName = currentVolume.getShadowName();
            if (sVolumeName != null && !"".equals(sVolumeName) && sInputPath.toUpperCase().startsWith(sVolumeName.toUpperCase()))
            {
                String rtnVolumeName = currentVolume.getVolumeName();
                // Example: shadow "X:\snap\" for volume "C:\" turns "X:\snap\a.txt" into
                // "C:\a.txt". When the input is no longer than the volume name, the volume name
                // alone is returned.
                if (rtnVolumeName.length() < sInputPath.length())
                {
                    if (debugLog)
                    {
                        System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.ShadowPathToVolume] return ='" + rtnVolumeName + sInputPath.substring(sVolumeName.length()) + "'");
                    }
                    return rtnVolumeName + sInputPath.substring(sVolumeName.length());
                }
                else
                {
                    if (debugLog)
                    {
                        System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.ShadowPathToVolume] return ='" + rtnVolumeName + "'");
                    }
                    return rtnVolumeName;
                }
            }
        }

        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.ShadowPathToVolume] return ='" + sInputPath + "'");
        }
        return sInputPath;
    }

    public void SetSnapShotCreate(boolean bStatus)
    {
        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.SetSnapShotCreate] SnapShot Created");
        }

        snapShotCreated = bStatus;
    }

    public boolean IsSnapShotCreated()
    {
        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.IsSnapShotCreated] " + new Boolean(snapShotCreated).toString());
        }
        return snapShotCreated;
    }

    /**
     * Turns a native error code string into its localized message, using the code itself as the
     * message key. Any code not listed is returned unchanged, and a null Description throws
     * NullPointerException.
     */
    public static String Case_Error(ProfileContext pbean, String Description)
    {
        if (Description.equals("VSS_E_BAD_STATE"))
        {
            Description = Messages.instance.getMessage("VSS_E_BAD_STATE", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_PROVIDER_ALREADY_REGISTERED"))
        {
            Description = Messages.instance.getMessage("VSS_E_PROVIDER_ALREADY_REGISTERED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_PROVIDER_NOT_REGISTERED"))
        {
            Description = Messages.instance.getMessage("VSS_E_PROVIDER_NOT_REGISTERED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_PROVIDER_VETO"))
        {
            Description = Messages.instance.getMessage("VSS_E_PROVIDER_VETO", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_PROVIDER_IN_USE"))
        {
            Description = Messages.instance.getMessage("VSS_E_PROVIDER_IN_USE", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_OBJECT_NOT_FOUND"))
        {
            Description = Messages.instance.getMessage("VSS_E_OBJECT_NOT_FOUND", pbean.getLocale());
        }
        else if (Description.equals("VSS_S_ASYNC_PENDING"))
        {
            Description = Messages.instance.getMessage("VSS_S_ASYNC_PENDING", pbean.getLocale());
        }
        else if (Description.equals("VSS_S_ASYNC_FINISHED"))
        {
            Description = Messages.instance.getMessage("VSS_S_ASYNC_FINISHED", pbean.getLocale());
        }
        else if (Description.equals("VSS_S_ASYNC_CANCELLED"))
        {
            Description = Messages.instance.getMessage("VSS_S_ASYNC_CANCELLED", pbean.getLocale());
        }
        else if (Description.equals("VSS_S_ASYNC_CANCELLED"))
        {
            Description = Messages.instance.getMessage("VSS_S_ASYNC_CANCELLED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_VOLUME_NOT_SUPPORTED"))
        {
            Description = Messages.instance.getMessage("VSS_E_VOLUME_NOT_SUPPORTED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER"))
        {
            Description = Messages.instance.getMessage("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_UNEXPECTED_PROVIDER_ERROR"))
        {
            Description = Messages.instance.getMessage("VSS_E_UNEXPECTED_PROVIDER_ERROR", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_CORRUPT_XML_DOCUMENT"))
        {
            Description = Messages.instance.getMessage("VSS_E_CORRUPT_XML_DOCUMENT", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_INVALID_XML_DOCUMENT"))
        {
            Description = Messages.instance.getMessage("VSS_E_INVALID_XML_DOCUMENT", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED"))
        {
            Description = Messages.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_FLUSH_WRITES_TIMEOUT"))
        {
            Description = Messages.instance.getMessage("VSS_E_FLUSH_WRITES_TIMEOUT", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_HOLD_WRITES_TIMEOUT"))
        {
            Description = Messages.instance.getMessage("VSS_E_HOLD_WRITES_TIMEOUT", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_UNEXPECTED_WRITER_ERROR"))
        {
            Description = Messages.instance.getMessage("VSS_E_UNEXPECTED_WRITER_ERROR", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_SNAPSHOT_SET_IN_PROGRESS"))
        {
            Description = Messages.instance.getMessage("VSS_E_SNAPSHOT_SET_IN_PROGRESS", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED"))
        {
            Description = Messages.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_WRITER_INFRASTRUCTURE"))
        {
            Description = Messages.instance.getMessage("VSS_E_WRITER_INFRASTRUCTURE", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_WRITER_NOT_RESPONDING"))
        {
            Description = Messages.instance.getMessage("VSS_E_WRITER_NOT_RESPONDING", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_WRITER_ALREADY_SUBSCRIBED"))
        {
            Description = Messages.instance.getMessage("VSS_E_WRITER_ALREADY_SUBSCRIBED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_UNSUPPORTED_CONTEXT"))
        {
            Description = Messages.instance.getMessage("VSS_E_UNSUPPORTED_CONTEXT", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_VOLUME_IN_USE"))
        {
            Description = Messages.instance.getMessage("VSS_E_VOLUME_IN_USE", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED"))
        {
            Description = Messages.instance.getMessage("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_INSUFFICIENT_STORAGE"))
        {
            Description = Messages.instance.getMessage("VSS_E_INSUFFICIENT_STORAGE", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_NO_SNAPSHOTS_IMPORTED"))
        {
            Description = Messages.instance.getMessage("VSS_E_NO_SNAPSHOTS_IMPORTED", pbean.getLocale());
        }
        else if (Description.equals("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED"))
        {
            Description = Messages.instance.getMessage("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED"))
        {
            Description = Messages.instance.getMessage("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED"))
        {
            Description = Messages.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_REMOTE_SERVER_UNAVAILABLE"))
        {
            Description = Messages.instance.getMessage("VSS_E_REMOTE_SERVER_UNAVAILABLE", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_REMOTE_SERVER_UNSUPPORTED"))
        {
            Description = Messages.instance.getMessage("VSS_E_REMOTE_SERVER_UNSUPPORTED", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_REVERT_IN_PROGRESS"))
        {
            Description = Messages.instance.getMessage("VSS_E_REVERT_IN_PROGRESS", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_REVERT_VOLUME_LOST"))
        {
            Description = Messages.instance.getMessage("VSS_E_REVERT_VOLUME_LOST", pbean.getLocale());
        }
        else if (Description.equals("VSS_E_REBOOT_REQUIRED"))
        {
            Description = Messages.instance.getMessage("VSS_E_REBOOT_REQUIRED", pbean.getLocale());
        }
        return Description;
    }

    /**
     * Synchronized on this instance, which is a different lock from volumeLock and
     * backupFinishLock.
     */
    public synchronized boolean isSnapShotExist(BackupSetEvent event)
    {
        try
        {
            // Returns false as soon as one volume has no session pointer or its shadow is reported
            // gone. An empty list, or every volume still present, gives true.
            for (Iterator iter = volumes.iterator(); iter.hasNext();)
            {
                ShadowVolume sVolume = (ShadowVolume) iter.next();
                String VolumeName = sVolume.getVolumeName();
                // A backslash is appended literally here, not File.separator, before the name goes
                // to the native check.
                if (!VolumeName.endsWith("\\"))
                {
                    VolumeName = VolumeName + "\\";
                }
                long lPointer = sVolume.getClassPointer();
                if (lPointer != -1)
                {
                    if (!(isShadowExist(lPointer, VolumeName, event)))
                    {
                        return false;
                    }
                }
                else
                {
                    return false;
                }
            }
        }

        catch (UnsatisfiedLinkError e)
        {
            // A missing native binding is treated as the snapshot still existing.
            return true;
        }

        return true;
    }

    /**
     * Collects failure messages per volume. On Windows a bare drive such as "C:" is keyed as
     * "C:\", the form the add methods store. A second message for the same key is appended, so "a"
     * then "b" gives "a ; b".
     */
    public void handleVolumeFailure(String sVolumeName, String sErrorMsg)
    {
        if (AppConfig.isWindows)
        {
            if (sVolumeName.endsWith(":"))
            {
                sVolumeName = sVolumeName + "\\";
            }
        }
        if (debugLog)
        {
            System.out.println(DateUtil.getTimestamp() + " [ShadowCopy.handleVolumeFailure] Volume name: " + sVolumeName + ", Error msg: " + sErrorMsg);
        }
        if (volumeFailures.containsKey(sVolumeName))
        {
            String sValue = (String) volumeFailures.get(sVolumeName) + " ; " + sErrorMsg;
            sErrorMsg = sValue;
        }
        volumeFailures.put(sVolumeName, sErrorMsg);
    }

    /**
     * Returns the internal map itself, so callers see later failures, and any change they make
     * affects this object.
     */
    public HashMap getVolumeFailures()
    {
        return volumeFailures;
    }

    /**
     * Waits a fixed 60 seconds between snapshot retries. A BackupSetEvent source first gets a
     * retry event carrying both counts and the wait, and the result is the sleeper's isWokenUp
     * value.
     */
    public boolean retrySleep(int currentRetry, int totalRetry, Object source)
    {
        long remainingSeconds = 60;
        if (source instanceof BackupSetEvent)
        {
            BackupSetEvent bevent = (BackupSetEvent) source;
            bevent.fireRetrySnapShotEvent(new RetryEventData(currentRetry, totalRetry, remainingSeconds));
        }

        // Seconds become milliseconds for the sleeper, so 60 is passed as 60000.
        sleeper.sleep(remainingSeconds * 1000);
        return sleeper.isWokenUp();
    }

}
