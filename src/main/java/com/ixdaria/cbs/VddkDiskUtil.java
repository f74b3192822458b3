package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.IdleTask;

public class VddkDiskUtil {
  /**
   * Shared static reference that VddkMountVerifier passes to openDisk. It starts null.
   */
  public static String vmRef = null;
  /**
   * Copied once at class load from VddkConfig.confPath; null when the property is unset.
   */
  public static String vddkConfPath = VddkConfig.confPath;

  /**
   * Close VDDK library.
   * 
   * @param vddkLibHandleMgr (IN) VDDK library manager.
   */
  public static void closeLibrary(VddkDiskManager vddkLibHandleMgr) {
    // A null manager is ignored. Disks are closed before attachListener is called.
    if (vddkLibHandleMgr != null) {
      vddkLibHandleMgr.closeAllDisks();
      vddkLibHandleMgr.attachListener();
    }
  }

  /**
   * Example: vmId "vm-42" gives "moref=vm-42" on a 64-bit JVM and "moid=vm-42" otherwise.
   */
  protected static String buildVmRef(VddkDiskManager vddkLibHandleMgr, String vmId) {
    String ref = "moid=";

    if (SystemInfo.IS_64BIT_JVM) {
      ref = "moref=";
    }

    ref += vmId;

    return ref;
  }

  /**
   * Disabled mode is checked first, so it is reported even when a manager exists.
   */
  public static void checkLibrary(VddkDiskManager vddkLibHandleMgr) throws VddkException {
    if (VddkConfig.disabled) {
      throw new VddkException("VDDK mode is disabled");
    }
    else if (vddkLibHandleMgr == null) {
      throw new VddkException("Fail to initialize VDDK library");
    }
  }

  private static void checkDiskHandle(DiskHandle diskHandle) throws VddkException {
    // A handle of 0 counts as not connected.
    if (diskHandle == null || diskHandle.getHandle() == 0L) {
      throw new VddkException("Fail to connect VM disk by VDDK library");
    }
  }

  /**
   * This method closes VM disk in VDDK library.
   * 
   * @param vddkLibHandleMgr (IN) VDDK library manager.
   * @param moId (IN) VM managed object id.
   * @param connectString (IN) Connection string.
   * @throws VddkException
   */
  public static void disconnectDisk(VddkDiskManager vddkLibHandleMgr, String moId, String connectString) throws VddkException {
    // check VDDK library
    checkLibrary(vddkLibHandleMgr);

    String vmRef = buildVmRef(vddkLibHandleMgr, moId);
    
    // disconnect disk in VDDK library
    try {
      // A false result and any other throwable both become VddkException. An existing
      // VddkException passes through unchanged.
      if (!vddkLibHandleMgr.closeDisk(vmRef, connectString)) {
        throw new VddkException("Fail to disconnect VM disk by VDDK library");
      }
    }
    catch (Throwable t) {
      if (t instanceof VddkException) {
        throw (VddkException) t;
      }
      else {
        throw new VddkException("Fail to disconnect VM disk by VDDK library", t);
      }
    }
  }

  public static boolean mountVolume(VddkDiskManager vddkLibHandleMgr, int volumeIndex) {
    // Returns false for a null manager without calling it.
    return vddkLibHandleMgr != null && vddkLibHandleMgr.checkCancelled(volumeIndex);
  }
  
  public static void logToLibrary(VddkDiskManager vddkLibHandleMgr, String msg) {
    if (vddkLibHandleMgr != null) {
      vddkLibHandleMgr.logMessage(msg);
    }
  }

  /**
   * This method reads VM disk in VDDK library.
   * 
   * @param vddkLibHandleMgr (IN) VDDK library manager.
   * @param diskHandle (IN) VDDK disk handle.
   * @param startSector (IN) The sector id to read from.
   * @param sectorCount (IN) The number of succeeding sectors to read.
   * @param retryPolicy (IN) [Optional] Retry policy, no retry when null
   * @param readBuffer (OUT) Read buffer.
   */
  protected static void readSector(VddkDiskManager vddkLibHandleMgr, DiskHandle diskHandle, long startSector,
      long sectorCount, RetryPolicy2 retryPolicy, VddkReadBuffer readBuffer) {
    // Declared without throws, yet VddkException reaches the caller unchanged through sneakyThrow.
    // The library and handle checks are never retried.
    try {
      // check VDDK library
      checkLibrary(vddkLibHandleMgr);

      // check VDDK disk handle
      checkDiskHandle(diskHandle);

      // read data
      int iReadRetryCount = 0;
      // Data lands at offset bufferedLength, so repeated calls append to what the buffer already
      // holds.
      while (true) {
        // try to read data
        try {
          // read data
          int iReadLength = vddkLibHandleMgr.readSectors(diskHandle, startSector, sectorCount, readBuffer.buffer, readBuffer.bufferedLength);

          // set result and return if we can read something
          if (iReadLength >= 0) {
            // Throws if the new total exceeds the buffer size.
            readBuffer.setBufferedLength(readBuffer.bufferedLength + iReadLength);
            readBuffer.setReady(true);
            break; // we are done
          }
          else {
            // A negative length goes through the same retry handling as a thrown error.
            throw new VddkException("Fail to read VDDK data");
          }
        }
        catch (Throwable th) {
          // check retry policy
          long lRetryInMilliSec = -1l;

          // Without a policy the first failure is final. The count passed is 1 on the first
          // failure, 2 on the second, and so on.
          if (retryPolicy != null) {
            iReadRetryCount++;
            lRetryInMilliSec = retryPolicy.getRetryAfterMs(th, iReadRetryCount, "read VDDK sector from \"" + startSector + "\"");
          }

          // no retry, give up
          if (lRetryInMilliSec < 0) {
            if (th instanceof VddkException) {
              throw (VddkException) th;
            }
            else {
              throw new VddkException("Fail to read VDDK sector from \"" + startSector + "\"", th);
            }
          }

          // wait before retry
          if (lRetryInMilliSec > 0) {
            // A delay of 0 loops again at once; only positive values sleep.
            new IdleTask().sleep(lRetryInMilliSec); // sleep and retry to read
          }
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // The cast is unchecked, so the original throwable is thrown as is without being declared.
    throw (T) t;
  }
}
