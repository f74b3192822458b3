/*
 * Wraps a native VSS library through JNI. Constructing an instance on Windows loads the DLL that
 * matches the OS and bitness, once per JVM. createSnapshotAndMonitor asks the native side for one
 * snapshot session covering a list of volumes, stamps the returned session pointer onto matching
 * shadowVolumes entries and starts a daemon ShadowMonitor thread; finishBackup later ends each
 * distinct session. While a snapshot is live, volumeToShadowPath and shadowPathToVolume translate
 * paths through shadowVolumes by case-insensitive prefix match. Snapshot creation is serialized by
 * volumeLock and finishing by stateLock, both shared by all instances.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Provide access to VSS. ShadowCopy class provides access to a shadow copy of a file system.
 * <p>
 * Console debug output in the class is controlled by the debug flag:
 * com.ixdaria.cloudbacko.core.bset.file.ShadowCopy.debug=true
 * </p>
 */

public class ShadowCopy
{

    // Console debug output in the class is controlled by this debug flag.
    public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.ShadowCopy.debug"));
    /**
     * Read once at class load; true only when the system property equals "true" in any letter
     * case, false when it is absent.
     */
    public static final boolean disableAddAllVolumes = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.ShadowCopy.disableAddAllVolumes"));

    /**
     * Static, so snapshot creation is serialized across every ShadowCopy instance in the JVM, not
     * just per object.
     */
    private static final Object volumeLock = new Object();
    /**
     * Static and package-visible; finishBackup holds it while ending sessions, so finishing is
     * serialized across all instances and with any package code that locks it.
     */
    static final Object stateLock = new Object();


    /**
     * Shared comparators that set the order in which the two path translators test entries; the
     * first matching prefix in that order wins.
     */
    public static Comparator volumeComparator = new VolumeNameComparator();
    public static Comparator shadowComparator = new ShadowPathComparator();
    /**
     * ShadowCopy$ShadowVolume entries tying a volume name to its shadow name, original volume name
     * and native session pointer; entries whose pointer is -1 are skipped by finishBackup and
     * allShadowsExist.
     */
    public ArrayList shadowVolumes = new ArrayList();
    /**
     * Cleared together with shadowVolumes when a monitored snapshot starts, and handed out by
     * getShadowMap.
     */
    private HashMap shadowMap = new HashMap();

    /**
     * Static, so it is set at most once by loadNativeLibrary and never reset; a failed load leaves
     * it false so a later constructor tries again.
     */
    public static boolean libLoaded = false; // Indicates whether the JNI library is loaded.

    public boolean snapShotCreated = false;

    /**
     * Daemon thread running ShadowMonitor, replaced on each createSnapshotAndMonitor call;
     * finishBackup checks whether it is alive before signalling.
     */
    private Thread monitorThread = null;

    /**
     * Set true just before a monitor thread starts and false by finishBackup while that thread is
     * still alive.
     */
    public boolean backupRunning = false;

    /**
     * Woken by finishBackup right after backupRunning is cleared.
     */
    Idle idle = new Idle();

    private Idle monitorIdle = null;

    // Constructor
    public ShadowCopy(AbstractCommandInfo bfolder, BackupTimestamp setting)
    {
        // Delegates with a fresh Idle as monitorIdle.
        this(bfolder, setting, new Idle());
    }

    // Constructor
    public ShadowCopy(AbstractCommandInfo bfolder, BackupTimestamp setting, Idle shadowIdle)
    {
        monitorIdle = shadowIdle;
        // On other systems nothing is loaded here, so the native methods are not bound by this
        // class.
        if (SystemInfo.isWindows) // Check if we are running on Windows or not.
        {
            try
            {
                // Failure is logged and swallowed below, so construction still succeeds; the load
                // error and two localized messages are written to the setting's log.
                ShadowCopy.loadNativeLibrary(bfolder);
            } catch (ShadowExpt$UnableToLoadLibrary scx)
            {
                setting.logError(scx.getMessage());
                setting.logError(Messages2.instance.getMessage("SC_NOT_RUN", bfolder.getLocale()));
                setting.logInfo(Messages2.instance.getMessage("SC_NORMAL_RUN", bfolder.getLocale()));
            }

        }
    }

    // Native methods.
    public native void isShadowSupport(BackupTimestamp setting, String debug);

    /**
     * Its long result is stored as the classPointer of matching shadowVolumes entries and later
     * passed to SetBackupFinish and isShadowExist.
     */
    public native long getVolumeShadowNameByOtherProvider(ArrayList volumeList, int volumeCount, BackupTimestamp setting, String debug, boolean cancelImmediately, String volumeScript, int waiteTime, int retry);

    /**
     * Called once per distinct classPointer from finishBackup, with abort taken from abortAll.
     */
    public native void SetBackupFinish(long classPointer, boolean abort, BackupTimestamp setting);

    /**
     * Queried by allShadowsExist with each volume name ending in a backslash.
     */
    public native boolean isShadowExist(long classPointer, String path, BackupTimestamp setting);

    /**
     * Terminates all shadow copies associated with a snapshot session.
     *
     * @param setting  BackupTimestamp
     * @param abortAll boolean
     */
    public void finishBackup(BackupTimestamp setting, boolean abortAll)
    {
        synchronized (stateLock)
        {
            // Records pointers already finished, because createSnapshotAndMonitor gives the same
            // pointer to every matching volume; without this list SetBackupFinish would run on one
            // session several times.
            ArrayList previousClassPointers = new ArrayList();
            Iterator index = this.shadowVolumes.iterator();
            while (index.hasNext())
            {
                ShadowCopy$ShadowVolume ssvi = (ShadowCopy$ShadowVolume) index.next();
                long classPointer = ssvi.getClassPointer();
                // contains autoboxes classPointer to Long, matching the Long values added below.
                if ((classPointer != -1) && (!previousClassPointers.contains(classPointer)))
                {
                    if (debug)
                    {
                        System.out.println(" [ShadowCopy.SetBackupfinish] Class pointer " + Long.toString(classPointer));
                    }

                    // Only a live monitor is signalled: backupRunning is cleared first, then idle
                    // is woken, and only after that is the native session ended.
                    if ((this.monitorThread != null) && (this.monitorThread.isAlive()))
                    {
                        this.backupRunning = false;
                        this.idle.wakeUp();
                    }

                    SetBackupFinish(classPointer, abortAll, setting);

                    previousClassPointers.add(new Long(classPointer));
                }
            }
        }
    }

    public void checkShadowSupport(BackupTimestamp setting, boolean debug)
    {
        // The native side receives the debug switch as the string DEBUG or NODEBUG rather than a
        // boolean; createSnapshotAndMonitor uses the same convention.
        String debugFlag = "NODEBUG";

        if (debug)
        {
            debugFlag = "DEBUG";
        }

        isShadowSupport(setting, debugFlag);
    }

    public void createSnapshot(ArrayList volumeList, boolean debug, BackupTimestamp setting, String volumeScript, int waiteTime, int retry)
    {
        // Cancels immediately, keeps the caller's retry count and always monitors.
        createSnapshotAndMonitor(volumeList, debug, true, setting, volumeScript, waiteTime, retry, true);
    }

    public void createSnapshotOptions(ArrayList volumeList, boolean debug, boolean cancelImmediately, int waiteTime, BackupTimestamp setting, String volumeScript)
    {
        // Fixed retry count of 15; waiteTime comes before setting in this signature, unlike
        // createSnapshot.
        createSnapshotAndMonitor(volumeList, debug, cancelImmediately, setting, volumeScript, waiteTime, 15, true);
    }

    public void createSnapshotAndMonitor(ArrayList volumeList, boolean debug, boolean cancelImmediately, BackupTimestamp setting, String volumeScript, int waiteTime, int retry, boolean monitor)
    {
        // Only a monitored call starts from empty shadowVolumes and shadowMap; an unmonitored call
        // keeps earlier entries, and those not matched below keep their old pointers.
        if (monitor)
        {
            this.shadowVolumes.clear();
            this.shadowMap.clear();
        }

        synchronized (volumeLock)
        {
            String debugFlag = "NODEBUG";
            if (debug)
            {
                debugFlag = "DEBUG";
            }

            // Blocks in native code while holding volumeLock, so a snapshot request from any other
            // instance waits here until this one returns.
            long classPointer = getVolumeShadowNameByOtherProvider(volumeList, volumeList.size(), setting, debugFlag, cancelImmediately, volumeScript, waiteTime, retry);

            // Every entry whose volume name equals one of the requested volumes (case-sensitive)
            // gets this session's pointer. Example: requested [C:, D:] with entries C: and E:
            // updates only C:.
            Iterator i = this.shadowVolumes.iterator();
            while (i.hasNext())
            {
                ShadowCopy$ShadowVolume volumeInfo = (ShadowCopy$ShadowVolume) i.next();
                Iterator vi = volumeList.iterator();
                while (vi.hasNext())
                {
                    if (volumeInfo.getVolumeName().equals(vi.next()))
                    {
                        volumeInfo.setClassPointer(classPointer);
                        break;
                    }
                }
            }

            // Set before the thread starts, so the flag is already true when ShadowMonitor first
            // runs.
            this.backupRunning = true;
            ShadowMonitor shadowMonitor = new ShadowMonitor(this, volumeList, setting);
            this.monitorThread = new Thread(shadowMonitor, "ShadowCopy Monitor");
            // Daemon, so a running monitor does not keep the JVM alive; a new thread is started on
            // every call, whatever the monitor flag.
            this.monitorThread.setDaemon(true);
            this.monitorThread.start();

        }

    }

    /**
     * static synchronized, so concurrent constructors cannot load the library twice.
     */
    private static synchronized void loadNativeLibrary(AbstractCommandInfo bfolder) throws ShadowExpt$UnableToLoadLibrary
    {
        if (libLoaded)
        {
            return;
        }

        String libraryBaseName;

        // Base name chosen by OS and bitness: XP 64-bit, XP 32-bit, any other 64-bit, then the
        // 32-bit name for the rest; System.loadLibrary adds the .dll suffix on Windows.
        if (SystemInfo.isWinXP && SystemInfo.is64Bit)
        {
            libraryBaseName = "shwcpyxp64";
        } else if (SystemInfo.isWinXP && !SystemInfo.is64Bit)
        {
            libraryBaseName = "shwcpyxp32";
        } else if (SystemInfo.is64Bit)
        {
            libraryBaseName = "shwcpy2k364";
        } else if (SystemInfo.is64Bit)
        {
            throw new ShadowExpt$UnableToLoadLibrary(bfolder, Messages2.instance.getMessage("VSS_UNSUPPORTED_OS", bfolder.getLocale()));
        } else
        {
            libraryBaseName = "shwcpy2k332";
        }


        try
        {
            if (debug)
            {
                System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.loadDLL] Loading " + libraryBaseName + ".dll");
            }

            // SecurityException and UnsatisfiedLinkError both become
            // ShadowExpt$UnableToLoadLibrary naming the library; stack traces print only in debug
            // mode.
            System.loadLibrary(libraryBaseName);
        } catch (SecurityException e)
        {
            String exptMsg = e.getMessage();

            if (debug)
            {
                System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.loadDLL][SecurityException] " + exptMsg);
                e.printStackTrace();
            }

            throw new ShadowExpt$UnableToLoadLibrary(bfolder, libraryBaseName);
        } catch (UnsatisfiedLinkError e)
        {
            String exptMsg = e.getMessage();

            if (debug)
            {
                System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.loadDLL][UnsatisfiedLinkError] " + exptMsg);
                e.printStackTrace();
            }

            throw new ShadowExpt$UnableToLoadLibrary(bfolder, libraryBaseName);
        }

        // Reached only after a successful load.
        libLoaded = true;

        if (debug)
        {
            System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.loadDLL] Loaded " + libraryBaseName + ".dll successfully");
        }
    }

    /**
     * This method gets the original name of the shadow path
     *
     * @param sVolume a String object which is the input to the method
     * @return a String object which is the original name of the shadow path
     */
    public String getOriginalName(String sVolume)
    {
        if (debug)
        {
            System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.getOriginalName] sVolume='" + sVolume + "'");
        }

        // Linear search; the first entry whose volume name matches ignoring case supplies the
        // original name.
        Iterator i = this.shadowVolumes.iterator();
        while (i.hasNext())
        {
            ShadowCopy$ShadowVolume volumeInfo = (ShadowCopy$ShadowVolume) i.next();

            if (volumeInfo.getVolumeName().equalsIgnoreCase(sVolume))
            {
                return volumeInfo.getOriginalVolumeName();
            }
        }

        // No match returns the input unchanged, so any name can be passed.
        return sVolume;
    }

    /**
     * This method gets the entire path relative to the volume and appends it to the associated shadow path
     *
     * @param sInputPath a String object which is the input to the method
     * @return a String object which is the entire path relative to the volume and appends it to the associated shadow path
     */
    public String volumeToShadowPath(String sInputPath)
    {
        if (debug)
        {
            System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.VolumeToShadowPath] sInputPath='" + sInputPath + "'");
        }

        // Sorts a copy, so shadowVolumes keeps its own order; volumeComparator decides which
        // volume wins when several names prefix the path.
        ArrayList sortedVolumes = new ArrayList(this.shadowVolumes);

        Collections.sort(sortedVolumes, volumeComparator);

        Iterator i = sortedVolumes.iterator();
        while (i.hasNext())
        {
            ShadowCopy$ShadowVolume volumeInfo = (ShadowCopy$ShadowVolume) i.next();
            String sVolume = volumeInfo.getVolumeName();

            // Case-insensitive prefix test; entries with null or empty volume names are skipped.
            if ((sVolume != null) && (!"".equals(sVolume)) && (sInputPath.toUpperCase().startsWith(sVolume.toUpperCase())))
            {
                String sShadowPath = volumeInfo.getShadowName();

                // A matched volume without a shadow name ends the search and returns the input
                // unchanged, even if a later volume would also match.
                if ((sShadowPath != null) && (!"".equals(sShadowPath)))
                {
                    ExceptionUtil.logDebug("Input Path = ", sInputPath);
                    ExceptionUtil.logDebug("Volume = ", sVolume);

                    // Worked example on Windows: input C:\data\a.txt with volume C: gives volume
                    // C:\ and relative path data\a.txt; shadow name S becomes S\, so the result is
                    // S\data\a.txt.
                    if (!sVolume.endsWith(File.separator))
                    {
                        sVolume = sVolume + File.separator;
                    }

                    // If the input equals the volume without a trailing separator, for example
                    // "C:" against "C:\", the relative path is empty.
                    String sRelativePath = (sInputPath.length() > sVolume.length()) ? sInputPath.substring(sVolume.length()) : "";

                    if (debug)
                    {
                        System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.VolumeToShadowPath] return ='" + sShadowPath + File.separator + sRelativePath + "'");
                    }

                    if (!sShadowPath.endsWith(File.separator))
                    {
                        sShadowPath = sShadowPath + File.separator;
                    }

                    return sShadowPath + sRelativePath;
                } else
                {
                    if (debug)
                    {
                        System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.VolumeToShadowPath] return ='" + sInputPath + "'");
                    }

                    return sInputPath;
                }
            }
        }

        if (debug)
        {
            System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.VolumeToShadowPath] return ='" + sInputPath + "'");
        }

        return sInputPath;
    }

    /**
     * This method gets the entire path relative to the shadow path and appends it to the associated shadow volume
     *
     * @param sInputPath a String object which is the input to the method
     * @return a String object which is the entire path relative to the shadow path and appends it to the associated volume
     */
    public String shadowPathToVolume(String sInputPath)
    {
        if (debug)
        {
            System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.ShadowPathToVolume] sInputPath='" + sInputPath + "'");
        }

        // Same copy-and-sort approach, ordered by shadowComparator and matched against shadow
        // names ignoring case.
        ArrayList sortedVolumes = new ArrayList(this.shadowVolumes);

        Collections.sort(sortedVolumes, shadowComparator);

        Iterator i = sortedVolumes.iterator();
        while (i.hasNext())
        {
            ShadowCopy$ShadowVolume volumeInfo = (ShadowCopy$ShadowVolume) i.next();

            String sShadowPath = volumeInfo.getShadowName();

            if ((sShadowPath != null) && (!"".equals(sShadowPath)) && (sInputPath.toUpperCase().startsWith(sShadowPath.toUpperCase())))
            {
                String sVolume = volumeInfo.getVolumeName();

                // When the input is longer than the volume name, the text after the shadow prefix
                // is appended to the volume name with no separator added. Example: shadow S\,
                // volume C:\ and input S\dir\f give C:\dir\f.
                if (sVolume.length() < sInputPath.length())
                {
                    if (debug)
                    {
                        System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.ShadowPathToVolume] return ='" + sVolume + sInputPath.substring(sShadowPath.length()) + "'");
                    }

                    return sVolume + sInputPath.substring(sShadowPath.length());

                }

                if (debug)
                {
                    System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.ShadowPathToVolume] return ='" + sVolume + "'");
                }

                // Input not longer than the volume name maps to the bare volume name.
                return sVolume;
            }
        }

        if (debug)
        {
            System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.ShadowPathToVolume] return ='" + sInputPath + "'");
        }

        // No shadow prefix matched, so the path is returned as given.
        return sInputPath;
    }

    public boolean isSnapshotCreated()
    {
        if (debug)
        {
            System.out.println(TimeUtil.getTimestamp() + " [ShadowCopy.IsSnapShotCreated] " + this.snapShotCreated);

        }

        return this.snapShotCreated;
    }

    /**
     * Known VSS code names are replaced by the localized text stored under the same key for the
     * command's locale; any other text is returned unchanged. asErrorMessage must be non-null,
     * since equals is called on it.
     */
    public static String translateVssError(AbstractCommandInfo backupFolder, String asErrorMessage)
    {
        if (asErrorMessage.equals("VSS_E_BAD_STATE"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_BAD_STATE", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_PROVIDER_ALREADY_REGISTERED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_PROVIDER_ALREADY_REGISTERED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_PROVIDER_NOT_REGISTERED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_PROVIDER_NOT_REGISTERED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_PROVIDER_VETO"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_PROVIDER_VETO", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_PROVIDER_IN_USE"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_PROVIDER_IN_USE", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_OBJECT_NOT_FOUND"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_OBJECT_NOT_FOUND", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_S_ASYNC_PENDING"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_S_ASYNC_PENDING", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_S_ASYNC_FINISHED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_S_ASYNC_FINISHED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_S_ASYNC_CANCELLED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_S_ASYNC_CANCELLED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_S_ASYNC_CANCELLED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_S_ASYNC_CANCELLED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_VOLUME_NOT_SUPPORTED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_VOLUME_NOT_SUPPORTED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_UNEXPECTED_PROVIDER_ERROR"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_UNEXPECTED_PROVIDER_ERROR", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_CORRUPT_XML_DOCUMENT"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_CORRUPT_XML_DOCUMENT", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_INVALID_XML_DOCUMENT"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_INVALID_XML_DOCUMENT", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_FLUSH_WRITES_TIMEOUT"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_FLUSH_WRITES_TIMEOUT", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_HOLD_WRITES_TIMEOUT"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_HOLD_WRITES_TIMEOUT", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_UNEXPECTED_WRITER_ERROR"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_UNEXPECTED_WRITER_ERROR", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_SNAPSHOT_SET_IN_PROGRESS"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_SNAPSHOT_SET_IN_PROGRESS", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_WRITER_INFRASTRUCTURE"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_WRITER_INFRASTRUCTURE", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_WRITER_NOT_RESPONDING"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_WRITER_NOT_RESPONDING", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_WRITER_ALREADY_SUBSCRIBED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_WRITER_ALREADY_SUBSCRIBED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_UNSUPPORTED_CONTEXT"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_UNSUPPORTED_CONTEXT", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_VOLUME_IN_USE"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_VOLUME_IN_USE", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_INSUFFICIENT_STORAGE"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_INSUFFICIENT_STORAGE", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_NO_SNAPSHOTS_IMPORTED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_NO_SNAPSHOTS_IMPORTED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_REMOTE_SERVER_UNAVAILABLE"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_REMOTE_SERVER_UNAVAILABLE", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_REMOTE_SERVER_UNSUPPORTED"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_REMOTE_SERVER_UNSUPPORTED", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_REVERT_IN_PROGRESS"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_REVERT_IN_PROGRESS", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_REVERT_VOLUME_LOST"))
        {
            asErrorMessage = Messages2.instance.getMessage("VSS_E_REVERT_VOLUME_LOST", backupFolder.getLocale());
        } else if (asErrorMessage.equals("VSS_E_REBOOT_REQUIRED"))
        {
            // This key maps to the message id of the same name.
            asErrorMessage = Messages2.instance.getMessage("VSS_E_REBOOT_REQUIRED", backupFolder.getLocale());
        }

        return asErrorMessage;
    }

    /**
     * Locks on this instance, a different lock from volumeLock and stateLock. It returns false at
     * the first volume whose session reports no shadow.
     */
    public synchronized boolean allShadowsExist(BackupTimestamp bsetting)
    {
        try
        {
            Iterator index = this.shadowVolumes.iterator();

            while (index.hasNext())
            {
                ShadowCopy$ShadowVolume ssvi = (ShadowCopy$ShadowVolume) index.next();
                String sVolume = ssvi.getVolumeName();

                // The native check gets the volume with a trailing backslash, for example C:
                // becomes C:\.
                if (!sVolume.endsWith("\\"))
                {
                    sVolume = sVolume + "\\";
                }

                long classPointer = ssvi.getClassPointer();

                // Entries with pointer -1 pass unchecked.
                if ((classPointer == -1) || (isShadowExist(classPointer, sVolume, bsetting)))
                {

                } else
                {
                    return false;
                }
            }
        } catch (UnsatisfiedLinkError ulle)
        {
            // Without a bound native method the check cannot run, and every shadow is treated as
            // present.
            return true;
        }

        return true;
    }

    /**
     * Returns the live map itself, so caller changes are seen here, and it is emptied by the next
     * monitored snapshot.
     */
    public HashMap getShadowMap()
    {
        return this.shadowMap;
    }


}
