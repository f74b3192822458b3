package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.List;

/**
 * Holds the native declarations and the known VDDK versions. defaultVersion is vddk80 and
 * oldestVersion is vddk51.
 */
public class VddkLib {
  private final static VddkVersion vddk51 = new VddkVersion("5.1.0", "5.0", "vddk5", null, "X86", null);
  private final static VddkVersion vddk60 = new VddkVersion("6.0.2", "6.0", "vddk6", "X64", null, null);
  private final static VddkVersion vddk70 = new VddkVersion("7.0.3", "6.5", "vddk7", "X64", null, null);
  /**
   * Only this entry carries an extra requirement: the Visual C++ 14 runtime at "14.20".
   */
  private final static VddkVersion vddk80 = new VddkVersion("8.0.1", "8.0", "vddk8", "X64", null, new VddkRequirement[] {new VisualCpp14Requirement("14.20")});

  private final static VddkVersion defaultVersion = vddk80;
  private final static VddkVersion oldestVersion = vddk51;

  private static final String[] libraryNames = new String[] {"VddkJNI"};

  private static VddkLibConfig config = null;
  private static boolean initialized = false;

  private final static Object lock = new Object();

  private List<ProgressListener2> listeners;
  private List<String> messages;
  private boolean buffering;

  // handling Windows library path
  private void setLibraryPath(String pathToVDDK) {
    // search system path
    final String libVar = SystemInfo.IS_WINDOWS ? "PATH" : "LD_LIBRARY_PATH";
    // Only Windows edits the path. Example: pathToVDDK C:\vddk with current C:\Windows gives
    // C:\vddk;C:\Windows. If an entry already matches, nothing is set.
    if (SystemInfo.IS_WINDOWS && pathToVDDK != null && !"".equals(pathToVDDK)) {
      // get current
      String osLibPath = d(libVar);
      if (osLibPath != null && !"".equals(osLibPath)) {
        final String sep = SystemInfo.IS_WINDOWS ? ";" : ":";
        String[] libPaths = StringUtil.split(osLibPath, sep);
        if (libPaths != null) {
          // check whether vddk is in path
          for (String path : libPaths) {
            // Each entry is normalised by LibPathUtil.getPath before the case-insensitive compare.
            if (pathToVDDK.compareToIgnoreCase(LibPathUtil.getPath(new File(path))) == 0) {
              pathToVDDK = null;
              break;
            }
          }

          // append vddk path
          if (pathToVDDK != null) {
            pathToVDDK = pathToVDDK + sep + osLibPath;
          }
        }
      }

      // set
      if (pathToVDDK != null && !"".equals(pathToVDDK)) {
        // A return of 0 is logged as success, and any other value as failure.
        if (c(libVar + "=" + pathToVDDK) == 0) {
          log("[VddkLib] set OS \"" + libVar + "\" done");
        }
        else {
          log("[VddkLib] set OS \"" + libVar + "\" fail");
        }
      }
    }

    // show library path to users
    String systemSetting = System.getenv(libVar);
    String nativeSetting = d(libVar);
    log("'" + libVar + "' = " + systemSetting);

    // The native value is logged only when it differs, since System.getenv keeps the values seen
    // at JVM start.
    if (systemSetting == null || !systemSetting.equals(nativeSetting)) {
      log("Native '" + libVar + "' = " + nativeSetting);
    }
  }

  @Override
  public String toString() {
    return getLogPrefix() + " - " + (config != null ? config.path : "NotInitialized");
  }

  private static String getLogPrefix() {
    return "VDDKLibNative";
  }

  protected void removeListener(ProgressListener2 listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  /**
   * Stops buffering log messages.
   */
  public synchronized void stopBuffering() {
    buffering = false;
  }

  /**
   * When buffering, the message is also kept in messages. With listeners present, only those whose
   * isCancelled(1) is true receive it. With none, it goes to standard output.
   */
  protected void log(String msg) {
    if (buffering) {
      messages.add(msg);
    }

    synchronized (listeners) {
      if (listeners.size() > 0) {
        for (ProgressListener2 listener : listeners) {
          if (listener.isCancelled(1)) {
            listener.log(msg);
          }
        }
      }
      else {
        System.out.println(getLogPrefix() + " " + msg);
      }
    }
  }

  /**
   * Re-initialises the library for the next run: the next connect applies the library path again
   * (unnamed.RunBackupSetCmd calls it, through VMwareUtils.initVddk, after every VMware run).
   */
  public static void init() {
    synchronized (VddkLib.class) {
      initialized = false;
    }
  }

  /**
   * The library path is applied on the first connect only. initialized is set even without config,
   * so a config set later is never applied.
   */
  public synchronized long connect(String connectParam, String vmRef) {
    if (!initialized) {
      if (config != null) {
        setLibraryPath(config.path);
      }

      // everything initialized
      initialized = true;
    }
    return a(connectParam, vmRef, true, true, true, true, true);
  }

  //***********************
  //* named forms of the disk natives below (VddkDiskManager, VddkMountVerifier call these; the
  //* afc.vmware.vddk.VddkLibNative names of the same calls are given with each)
  //***********************
  /** The disk sector size in bytes (VddkLibNative.getSectorSize). */
  public long getSectorSize() {
    return b();
  }

  /** Reads numSec sectors from startSec into buffer at offset (VddkLibNative.readDiskSector). */
  public int readSectors(long diskHandle, long startSec, long numSec, byte[] buffer, int offset) {
    return a(diskHandle, startSec, numSec, buffer, offset);
  }

  /** The number of volumes of the opened disk that can be mounted (VddkLibNative.getNumberOfMountVolume). */
  public int getDiskState(long diskHandle) {
    return f(diskHandle);
  }

  /** Mounts the volume (VddkLibNative.mountVolume). */
  public boolean setDiskOption(long diskHandle, int volumeIndex, boolean mount) {
    return a(diskHandle, volumeIndex, mount);
  }

  /** Dismounts the volume (VddkLibNative.dismountVolume(handle, volIndex, force)). */
  public boolean applyDiskOption(long diskHandle, int volumeIndex, boolean force) {
    return b(diskHandle, volumeIndex, force);
  }

  /** The path the volume is mounted at (VddkLibNative.getMountedVolumePath). */
  public String getDiskOptionValue(long diskHandle, int volumeIndex) {
    return a(diskHandle, volumeIndex);
  }

  //***********************
  //* native interfaces
  //***********************
  public synchronized static void terminate(long connection) {
    g(connection);
  }

  private native long a(String connectParam, String vmRef, boolean libraryExisting, boolean skipLibraryVersionCheck,
      boolean nbcRoutingDisabled, boolean clearReadOnly, boolean globalServiceDisabled);

  private static native void g(long connection);

  protected native void b(long connection);

  protected native boolean c(long connection);

  protected native boolean d(long connection);

  protected native long b();

  protected native int a(long connection, long start, long end, byte[] buffer, int length);

  private native int c(String envPath);

  private native String d(String envPath);

  protected native long a(long connection, String diskRef, boolean readOnly);

  protected native boolean e(long diskHandle);

  protected native int f(long diskHandle);

  protected native boolean a(long diskHandle, int volumeIndex, boolean mount);

  protected native boolean b(long diskHandle, int volumeIndex, boolean excludeBootPartition);

  protected native String a(long diskHandle, int volumeIndex);

}
