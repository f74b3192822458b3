/*
 * Translates file paths between their original volumes and shadow paths, and tracks snapshot
 * handles for one backup run. The constructor loads a native library once per JVM on platforms
 * with the VSS OS flag, and logs any load failure instead of throwing. createSnapshotsAndMonitor
 * calls the native path-list method under a process-wide lock and stamps the returned handle on
 * matching VolumeMapping entries. It then starts a daemon ShadowCopyMonitor that polls
 * checkSnapshots. onBackupFinished holds monitorLock, which the monitor also takes, so it cannot
 * overlap a check; it stops the monitor and hands each distinct handle to native code once.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.message.MessageBundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class ShadowCopyManager {
  /**
   * Read once at class load; a missing property yields null, and "true".equalsIgnoreCase(null) is
   * false, so debug output is off by default.
   */
  public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.ShadowCopy.debug"));
  public static final boolean disableAddAllVolumes = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.ShadowCopy.disableAddAllVolumes"));
  /**
   * Static, so snapshot creation is serialized across every ShadowCopyManager instance in the JVM,
   * not just within one object.
   */
  private static final Object nativeLock = new Object();
  static final Object monitorLock = new Object(); // sync monitor and checkSnapshots
  
  /**
   * Sorts longer volume strings first; equal lengths compare case-insensitively in descending
   * order, and identical names put the larger order first. For example, "C:\Data" (length 7) sorts
   * before "C:\" (length 3), so volumeToShadowPath tries the most specific prefix first. A null
   * argument compares as equal.
   */
  public static Comparator<VolumeMapping> volumeComparator = new Comparator() {
    public int compareVolumes(VolumeMapping mapping1, VolumeMapping mapping2) {
      if (mapping1 == null || mapping2 == null) {
        return 0;
      } 
      if (mapping1.getVolume().length() == mapping2.getVolume().length()) {
        
        int result = mapping2.getVolume().toUpperCase().compareTo(mapping1.getVolume().toUpperCase());
        if (result == 0) {
          if (mapping2.getOrder() > mapping1.getOrder()) {
            return 1;
          }
          else {
            return -1;
          }
        }
        else {
          return result;
        }
      }
      
      if (mapping2.getVolume().length() > mapping1.getVolume().length()) {
        return 1;
      }
      
      return -1;
    }

    // Raw-typed bridge: each argument is cast, so a non-VolumeMapping element raises
    // ClassCastException during sorting.
    @Override
    public int compare(Object obj1, Object obj2) {
      return compareVolumes((VolumeMapping)obj1, (VolumeMapping)obj2);
    }
  };
  
  /**
   * Compares the volume strings, shorter first, with equal lengths compared case-insensitively in
   * ascending order; shadowPathToVolume uses this order when scanning.
   */
  public static Comparator<VolumeMapping> shadowComparator = new Comparator() {
    public int compareVolumes(VolumeMapping mapping1, VolumeMapping mapping2) {
      if (mapping1 == null || mapping2 == null) {
        return 0;
      } 
      if (mapping1.getVolume().length() == mapping2.getVolume().length()) {
        return mapping1.getVolume().toUpperCase().compareTo(mapping2.getVolume().toUpperCase());
      }
      
      if (mapping1.getVolume().length() > mapping2.getVolume().length()) {
        return 1;
      }
      
      return -1;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
      return compareVolumes((VolumeMapping)obj1, (VolumeMapping)obj2);
    }
  };

  /**
   * Shared mapping list: read by both path translators, stamped with handles by
   * createSnapshotsAndMonitor, and scanned by checkSnapshots and onBackupFinished.
   */
  public ArrayList<VolumeMapping> volumes = new ArrayList<VolumeMapping>();
  /**
   * Cleared together with volumes when reset is true; callers reach it through getVolumeCache.
   */
  private HashMap<String, String> volumeCache = new HashMap<String, String>();
  /**
   * Set only after System.loadLibrary succeeds, so a failed load is attempted again by the next
   * constructor call.
   */
  public static boolean dllLoaded = false;
  public boolean snapshotCreated = false;
  private Thread monitorThread = null;
  public boolean monitoring = false; // to tell monitor thread stop work during exit
  /**
   * The monitor thread sleeps on this object between checks; onBackupFinished calls interrupt on
   * it when stopping the monitor.
   */
  com.ixdaria.afc.util.IdleTask sleeper = new com.ixdaria.afc.util.IdleTask();
  private com.ixdaria.afc.util.IdleTask timer;
  
  /**
   * Native loading is attempted only when SystemInfo.IS_VSS_OS is set. A DllLoadException becomes
   * two warnings and one info message and is not rethrown, so construction always completes even
   * though dllLoaded may stay false.
   */
  public ShadowCopyManager(AbstractCommandInfo cmd, BackupSetEventDispatcher log, com.ixdaria.afc.util.IdleTask timer) {
    this.timer = timer;
    
    if (SystemInfo.IS_VSS_OS) {
      try {
        loadNativeLibrary(cmd);
      }
      catch (DllLoadException e) {
        log.fireLogWarn(e.getMessage());
        log.fireLogWarn(MessageBundle.getMessage("SC_NOT_RUN", cmd.getLocale()));
        log.fireLogInfoIfChanged(MessageBundle.getMessage("SC_NORMAL_RUN", cmd.getLocale()));
      }      
    }
  }
   
  /**
   * Three native overloads share one name and are told apart by their parameters.
   * createSnapshotsAndMonitor calls the path-list form, onBackupFinished calls the (long, boolean,
   * log) form and checkSnapshots calls the (long, String, log) form.
   */
  public native long a(ArrayList<String> paths, int count,
      BackupSetEventDispatcher event,
      String debug, boolean blockingIO,
      String querierID,
      int throwable, int sleepTime);
  
  public native void a(long classPointer, boolean succ, BackupSetEventDispatcher log);  
  public native boolean a(long classPointer, String volume, BackupSetEventDispatcher log);
  
  /**
   * Holds monitorLock so it cannot run while the monitor is inside checkSnapshots. Mappings skip
   * -1 handles, and pointerList keeps one native call per distinct handle. For example, mappings
   * with handles 42, 42 and -1 produce a single call with 42.
   */
  public void onBackupFinished(BackupSetEventDispatcher log, boolean succ) {
    synchronized (monitorLock) {
      ArrayList<Long> pointerList = new ArrayList<Long>(); 
      for (VolumeMapping mapping : volumes) {
        long classPointer = mapping.getClassPointer();
        if (classPointer != -1 && !pointerList.contains(classPointer)) {
          if (debug) {
            System.out.println(" [ShadowCopy.SetBackupfinish] Class pointer "+ Long.toString(classPointer));
          }
          // Clearing monitoring makes the monitor loop exit at its next condition check, and the
          // interrupt targets the sleeper it waits on. Both happen before the native call.
          if (monitorThread != null && monitorThread.isAlive()) {
            monitoring = false;
            sleeper.interrupt();
          }
          a(classPointer, succ, log);
          pointerList.add(Long.valueOf(classPointer));
        }      
      }
    }    
  }
  
  /**
   * Convenience form that always uses blocking IO and always resets earlier mappings.
   */
  public void createSnapshots(ArrayList<String> paths, boolean debugMode, BackupSetEventDispatcher log, String querierID, int throwable, int sleepTime) {
    createSnapshotsAndMonitor(paths, debugMode, true, log, querierID, throwable, sleepTime, true);
  }
  
  public void createSnapshotsAndMonitor(ArrayList<String> paths, boolean debugMode, boolean blockingIO, BackupSetEventDispatcher log, String querierID, int throwable, int sleepTime, boolean reset) {
    // With reset false, earlier mappings remain; only those whose volume matches a new path get
    // the new handle, and the rest keep their previous handle.
    if (reset) {
      volumes.clear();
      volumeCache.clear();
    }
      
    // Both the native create call and the monitor start run under the static lock, so two managers
    // never start creation concurrently.
    synchronized(nativeLock) {
      String debugStr = "NODEBUG";
      if (debugMode) {
        debugStr = "DEBUG";
      }
      // The native call receives the debug flag as the literal "DEBUG" or "NODEBUG", and the path
      // count is taken from paths.size().
      long classPointer = a(paths, paths.size(), log, debugStr, blockingIO, querierID, throwable, sleepTime);
      // Case-sensitive exact match. With paths ["C:\", "D:\"], a mapping for "C:\" gets the new
      // handle while one for "E:\" keeps its old value; break stops after the first matching path.
      for (VolumeMapping mapping : volumes) {
        for (String volume : paths) {
          if (mapping.getVolume().equals(volume)) {
            mapping.setClassPointer(classPointer);
            break;
          }
        }
      }
      
      // start monitor
      monitoring = true;
      ShadowCopyMonitor monitor = new ShadowCopyMonitor(this, paths, log);
      monitorThread = new Thread(monitor, "ShadowCopy Monitor"); 
      // A daemon thread does not keep the JVM alive if the backup exits without calling
      // onBackupFinished.
      monitorThread.setDaemon(true);
      monitorThread.start();
    }
  }
  
  /**
   * Static synchronized, so concurrent constructors load the library at most once; later calls
   * return at the dllLoaded check.
   */
  private static synchronized void loadNativeLibrary(AbstractCommandInfo cmd) throws DllLoadException {
    if (dllLoaded) {
      return;
    }
    
    String dllName = "";
    // The library name is chosen from the XP and 64-bit JVM flags; System.loadLibrary maps the
    // bare name to a platform file such as name.dll.
    if (SystemInfo.IS_WINXP && SystemInfo.IS_64BIT_JVM) {
      dllName = "shwcpyxp64";
    }
    else if (SystemInfo.IS_WINXP && !SystemInfo.IS_64BIT_JVM) {
      dllName = "shwcpyxp32";
    }
    else if (SystemInfo.IS_64BIT_JVM) {
      dllName = "shwcpy2k364";
    }
    else if (SystemInfo.IS_64BIT_JVM) {
      throw new DllLoadException(cmd, MessageBundle.getMessage("VSS_UNSUPPORTED_OS", cmd.getLocale()));
    }
    else {
      dllName = "shwcpy2k332";
    }    
    
    try {
      if (debug) {
        System.out.println(DateUtil.getLogTime()
                           + " [ShadowCopy.loadDLL] Loading "
                           + dllName + ".dll");
      }
      
      System.loadLibrary(dllName);      
    }
    catch (SecurityException e) {
      String error = e.getMessage();
      if (debug) {
        System.out.println(DateUtil.getLogTime()
                           + " [ShadowCopy.loadDLL][SecurityException] "
                           + error);
        e.printStackTrace();
      }
      throw new DllLoadException(cmd, dllName);
    }
    catch (UnsatisfiedLinkError e) {
      String error = e.getMessage();
      if (debug) {
        System.out.println(DateUtil.getLogTime()
                           + " [ShadowCopy.loadDLL][UnsatisfiedLinkError] "
                           + error);
        e.printStackTrace();
      }
      throw new DllLoadException(cmd, dllName);
    }
    dllLoaded = true;
    if (debug) {
      System.out.println(DateUtil.getLogTime()
                         + " [ShadowCopy.loadDLL] Loaded "
                         + dllName + ".dll successfully");
    }
  }

  /**
   * Sorts a copy so the shared list's order is unchanged, and returns on the first
   * case-insensitive prefix match. With \ as separator, a volume "C:" with shadow path "S:\snap"
   * turns "C:\dir\f.txt" into "S:\snap\dir\f.txt". If nothing matches, the input is returned
   * unchanged.
   */
  public String volumeToShadowPath(String sInputPath) {
    if (debug) {
      System.out.println(DateUtil.getLogTime()
                         + " [ShadowCopy.VolumeToShadowPath] sInputPath='"
                         + sInputPath
                         + "'");
    }

    
    ArrayList volumes2 = new ArrayList(volumes);
    Collections.sort(volumes2 , volumeComparator);

    for (Iterator it = volumes2.iterator(); it.hasNext(); ) {
      VolumeMapping v = (VolumeMapping) it.next();
      String sVolume = v.getVolume();

      // Skipped because an empty volume would prefix-match every path.
      if (sVolume == null || "".equals(sVolume))
        continue;

      if (sInputPath.toUpperCase().startsWith(sVolume.toUpperCase())) {
        String sShadowPath = v.getShadowPath();
        // A matching volume with no shadow path ends the search entirely; shorter volumes are not
        // tried and the input is returned as is.
        if (sShadowPath == null || "".equals(sShadowPath))
          break;

        ThrowableFormatter.debug("Input Path = ", sInputPath);
        ThrowableFormatter.debug("Volume = ", sVolume);

        String separator = File.separator;
        if (!sVolume.endsWith(separator))
          sVolume += separator;

        // The separator is appended to the volume before cutting the remainder. For example, input
        // "C:" against volume "C:\" has length 2, not more than 3, so it maps to the bare shadow
        // root.
        String r = sInputPath.length() > sVolume.length() ? sInputPath.substring(sVolume.length()) : "";
        if (debug) {
          System.out.println(DateUtil.getLogTime() + " [ShadowCopy.VolumeToShadowPath] return ='" + sShadowPath + File.separator + r + "'");
        }

        if (!sShadowPath.endsWith(separator))
          sShadowPath = sShadowPath + separator;
        return sShadowPath + r;
      }
    }

    if (debug) {
      System.out.println(DateUtil.getLogTime() + " [ShadowCopy.VolumeToShadowPath] return ='" + sInputPath + "'");
    }
    return sInputPath;
  }

  /**
   * Returns the first mapping, in shadowComparator order, whose shadow path is a case-insensitive
   * prefix of the input, and replaces that prefix with the volume. Volume "C:" with shadow path
   * "S:\snap" turns "S:\snap\dir" into "C:" + "\dir" = "C:\dir". If nothing matches, the input is
   * returned unchanged.
   */
  public String shadowPathToVolume(String sInputPath) {
    if (debug) {
      System.out.println(DateUtil.getLogTime()
                         + " [ShadowCopy.ShadowPathToVolume] sInputPath='"
                         + sInputPath
                         + "'");
    }

    ArrayList volumes2 = new ArrayList(volumes);

    Collections.sort(volumes2, shadowComparator);

    for (Iterator it = volumes2.iterator(); it.hasNext(); ) {
      VolumeMapping v = (VolumeMapping) it.next();
      String sShadowPath = v.getShadowPath();

      if (sShadowPath == null || "".equals(sShadowPath))
        continue;

      if (sInputPath.toUpperCase().startsWith(sShadowPath.toUpperCase())) {
        String sVolume = v.getVolume();
        // This branch compares the volume length with the input length. When the input is no
        // longer than the volume, only the volume is returned.
        if (sVolume.length() < sInputPath.length()) {
          if (debug) {
            System.out.println(DateUtil.getLogTime() + " [ShadowCopy.ShadowPathToVolume] return ='" + sVolume + sInputPath.substring(sShadowPath.length()) + "'");
          }
          return sVolume + sInputPath.substring(sShadowPath.length());
        }

        if (debug) {
          System.out.println(DateUtil.getLogTime() + " [ShadowCopy.ShadowPathToVolume] return ='" + sVolume + "'");
        }
        return sVolume;
      }
    }

    if (debug) {
      System.out.println(DateUtil.getLogTime() + " [ShadowCopy.ShadowPathToVolume] return ='" + sInputPath + "'");
    }
    return sInputPath;
  }  

  public boolean isSnapshotCreated() {
    if (debug) {
      System.out.println(DateUtil.getLogTime() + " [ShadowCopy.IsSnapShotCreated] " + snapshotCreated);
    }
    return snapshotCreated;
  }
  
  /**
   * Each recognised VSS error name is replaced by the localized bundle message stored under the
   * same key, and any other string is returned unchanged. A null error throws NullPointerException
   * at the first equals call.
   */
  public static String getErrorMessage(AbstractCommandInfo cmd, String error) {
    if (error.equals("VSS_E_BAD_STATE")) {
      error = MessageBundle.getMessage("VSS_E_BAD_STATE", cmd.getLocale());
    }
    else if (error.equals("VSS_E_PROVIDER_ALREADY_REGISTERED")) {
      error = MessageBundle.getMessage("VSS_E_PROVIDER_ALREADY_REGISTERED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_PROVIDER_NOT_REGISTERED")) {
      error = MessageBundle.getMessage("VSS_E_PROVIDER_NOT_REGISTERED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_PROVIDER_VETO")) {
      error = MessageBundle.getMessage("VSS_E_PROVIDER_VETO", cmd.getLocale());
    }
    else if (error.equals("VSS_E_PROVIDER_IN_USE")) {
      error = MessageBundle.getMessage("VSS_E_PROVIDER_IN_USE", cmd.getLocale());
    }
    else if (error.equals("VSS_E_OBJECT_NOT_FOUND")) {
      error = MessageBundle.getMessage("VSS_E_OBJECT_NOT_FOUND", cmd.getLocale());
    }
    else if (error.equals("VSS_S_ASYNC_PENDING")) {
      error = MessageBundle.getMessage("VSS_S_ASYNC_PENDING", cmd.getLocale());
    }
    else if (error.equals("VSS_S_ASYNC_FINISHED")) {
      error = MessageBundle.getMessage("VSS_S_ASYNC_FINISHED", cmd.getLocale());
    }
    else if (error.equals("VSS_S_ASYNC_CANCELLED")) {
      error = MessageBundle.getMessage("VSS_S_ASYNC_CANCELLED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_VOLUME_NOT_SUPPORTED")) {
      error = MessageBundle.getMessage("VSS_E_VOLUME_NOT_SUPPORTED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER")) {
      error = MessageBundle.getMessage("VSS_E_VOLUME_NOT_SUPPORTED_BY_PROVIDER", cmd.getLocale());
    }
    else if (error.equals("VSS_E_UNEXPECTED_PROVIDER_ERROR")) {
      error = MessageBundle.getMessage("VSS_E_UNEXPECTED_PROVIDER_ERROR", cmd.getLocale());
    }
    else if (error.equals("VSS_E_CORRUPT_XML_DOCUMENT")) {
      error = MessageBundle.getMessage("VSS_E_CORRUPT_XML_DOCUMENT", cmd.getLocale());
    }
    else if (error.equals("VSS_E_INVALID_XML_DOCUMENT")) {
      error = MessageBundle.getMessage("VSS_E_INVALID_XML_DOCUMENT", cmd.getLocale());
    }
    else if (error.equals("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED")) {
      error = MessageBundle.getMessage("VSS_E_MAXIMUM_NUMBER_OF_VOLUMES_REACHED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_FLUSH_WRITES_TIMEOUT")) {
      error = MessageBundle.getMessage("VSS_E_FLUSH_WRITES_TIMEOUT", cmd.getLocale());
    }
    else if (error.equals("VSS_E_HOLD_WRITES_TIMEOUT")) {
      error = MessageBundle.getMessage("VSS_E_HOLD_WRITES_TIMEOUT", cmd.getLocale());
    }
    else if (error.equals("VSS_E_UNEXPECTED_WRITER_ERROR")) {
      error = MessageBundle.getMessage("VSS_E_UNEXPECTED_WRITER_ERROR", cmd.getLocale());
    }
    else if (error.equals("VSS_E_SNAPSHOT_SET_IN_PROGRESS")) {
      error = MessageBundle.getMessage("VSS_E_SNAPSHOT_SET_IN_PROGRESS", cmd.getLocale());
    }
    else if (error.equals("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED")) {
      error = MessageBundle.getMessage("VSS_E_MAXIMUM_NUMBER_OF_SNAPSHOTS_REACHED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_WRITER_INFRASTRUCTURE")) {
      error = MessageBundle.getMessage("VSS_E_WRITER_INFRASTRUCTURE", cmd.getLocale());
    }
    else if (error.equals("VSS_E_WRITER_NOT_RESPONDING")) {
      error = MessageBundle.getMessage("VSS_E_WRITER_NOT_RESPONDING", cmd.getLocale());
    }
    else if (error.equals("VSS_E_WRITER_ALREADY_SUBSCRIBED")) {
      error = MessageBundle.getMessage("VSS_E_WRITER_ALREADY_SUBSCRIBED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_UNSUPPORTED_CONTEXT")) {
      error = MessageBundle.getMessage("VSS_E_UNSUPPORTED_CONTEXT", cmd.getLocale());
    }
    else if (error.equals("VSS_E_VOLUME_IN_USE")) {
      error = MessageBundle.getMessage("VSS_E_VOLUME_IN_USE", cmd.getLocale());
    }
    else if (error.equals("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED")) {
      error = MessageBundle.getMessage("VSS_E_MAXIMUM_DIFFAREA_ASSOCIATIONS_REACHED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_INSUFFICIENT_STORAGE")) {
      error = MessageBundle.getMessage("VSS_E_INSUFFICIENT_STORAGE", cmd.getLocale());
    }
    else if (error.equals("VSS_E_NO_SNAPSHOTS_IMPORTED")) {
      error = MessageBundle.getMessage("VSS_E_NO_SNAPSHOTS_IMPORTED", cmd.getLocale());
    }
    else if (error.equals("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED")) {
      error = MessageBundle.getMessage("VSS_S_SOME_SNAPSHOTS_NOT_IMPORTED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED")) {
      error = MessageBundle.getMessage("VSS_E_SOME_SNAPSHOTS_NOT_IMPORTED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED")) {
      error = MessageBundle.getMessage("VSS_E_MAXIMUM_NUMBER_OF_REMOTE_MACHINES_REACHED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_REMOTE_SERVER_UNAVAILABLE")) {
      error = MessageBundle.getMessage("VSS_E_REMOTE_SERVER_UNAVAILABLE", cmd.getLocale());
    }
    else if (error.equals("VSS_E_REMOTE_SERVER_UNSUPPORTED")) {
      error = MessageBundle.getMessage("VSS_E_REMOTE_SERVER_UNSUPPORTED", cmd.getLocale());
    }
    else if (error.equals("VSS_E_REVERT_IN_PROGRESS")) {
      error = MessageBundle.getMessage("VSS_E_REVERT_IN_PROGRESS", cmd.getLocale());
    }
    else if (error.equals("VSS_E_REVERT_VOLUME_LOST")) {
      error = MessageBundle.getMessage("VSS_E_REVERT_VOLUME_LOST", cmd.getLocale());
    }
    else if (error.equals("VSS_E_REBOOT_REQUIRED")) {
    	error = MessageBundle.getMessage("VSS_E_REBOOT_REQUIRED", cmd.getLocale());
    }

    return error;
  }

  /**
   * Returns false at the first mapping that has a -1 handle or whose native check returns false,
   * and true when all pass or the list is empty. Volumes get a trailing backslash before the
   * check, so "D:" is passed as "D:\".
   */
  public synchronized boolean checkSnapshots(BackupSetEventDispatcher log){
    try {
      for (Iterator i = volumes.iterator(); i.hasNext(); ) {
        VolumeMapping volume = (VolumeMapping)i.next();
        String vol = volume.getVolume();
        if (!vol.endsWith("\\")) {
          vol += "\\";
        }
        long classPointer = volume.getClassPointer();
        // a volume without a native snapshot pointer counts as missing
        boolean exist = false;
        if (classPointer != -1) {
          exist = a(classPointer, vol, log);
        }
        if (!exist) {
          return false;
        }
      }
    }
    catch (UnsatisfiedLinkError ex) {}
    return true;
  }

  /**
   * Returns the live map itself, so caller changes are seen by this manager and are cleared by a
   * reset.
   */
  public HashMap<String, String> getVolumeCache() {
    return volumeCache;
  }
}
