/*
 * Mounts the volumes of a virtual disk through VddkDiskManager so that the VirtualDiskVerifier
 * base can check them. mountDisk opens the disk, mounts each volume the disk reports, and records
 * each mount path as a partition. unmountDisk force-dismounts every recorded partition and closes
 * the handle, and mountDisk calls it itself when any step after opening fails.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.virtualization.verifier.Partition;
import com.ixdaria.afc.virtualization.verifier.VirtualDiskVerifier;
import com.ixdaria.afc.vmware.VMHostException;

/**
 * Mounts VM disks through VDDK so that their volumes can be verified.
 */
public class VddkMountVerifier extends VirtualDiskVerifier {
  private VddkDiskManager vddkLib = null;
  private LogTaskAdapter abortChecker = null;
  private String vmRef = null;

  public VddkMountVerifier(VddkDiskManager vddkLib,
                           String moId,
                           String backupJobId,
                           String clientId,
                           String backupSetId,
                           GeneralEvent logger) {
    super(backupJobId, clientId, backupSetId, logger);

    this.abortChecker = new LogTaskAdapter(this, logger, 2);
    this.vddkLib = vddkLib;
    // toMoRef uses "moref=" on a 64-bit JVM and "moid=" otherwise, so moId "vm-42" becomes
    // "moref=vm-42" there.
    this.vmRef = toMoRef(moId);
  }

  @Override
  protected long mountDisk(NamedItem2 nodeVirtualDisk) throws Exception {
    long diskHandleId = -1l;
    String vddkCfgPath = VddkDiskUtil.vddkConfPath;

    String vmDkName = nodeVirtualDisk.getName();
    // Only names with a supported extension are opened; any other disk returns -1 with nothing
    // mounted.
    if (isSwapFile(vmDkName)) {
      diskHandleId = vddkLib.openDisk(VddkDiskUtil.vmRef, vddkCfgPath, vmRef == null ? 0l : vddkLib.getDiskSize(vmRef), vmDkName, true);

      if (diskHandleId == 0l)
        throw new VMHostException("Failed to mount disk");

      // A failure from here on unmounts what was mounted and closes the handle.
      try {
      // quit
      if (abortChecker.isCompleted()) {
        throw new VMHostException("Failed to mount disk");
      }

      // mount volumes
      int iNumVolume = vddkLib.getDiskState(diskHandleId);
      if (iNumVolume <= 0)
        throw new VMHostException("No valid partition");

      for (int idx = 0; idx < iNumVolume; idx++) {
        if (abortChecker.isSessionDone()) {
          throw new InterruptedException();
        }

        try {
          if (!vddkLib.setDiskOption(diskHandleId, idx, true)) {
            throw new VMHostException("Fail to mount volume=" + idx);
          }
        } catch (Throwable e) {
          // A volume that fails to mount is logged and skipped, so later volumes are still tried
          // and no partition is added for it.
          logger.fireErrorEvent(e.getMessage());
          continue;
        }

        String destPath = vddkLib.getDiskOptionValue(diskHandleId, idx);
        addPartition(destPath, -1, idx, -1l, -1l);
      }
      } catch (Throwable t) {
        unmountDisk(diskHandleId);
        // Rethrows the original exception after cleanup; an abort seen by isSessionDone arrives
        // here as an InterruptedException.
        throw t;
      }
    }

    return diskHandleId;
  }

  @Override
  protected void unmountDisk(long diskHandleId) {
      for (Partition partition : partitions) {
        vddkLib.applyDiskOption(diskHandleId, partition.getVolumeIndex(), true);
      }

      vddkLib.closeDiskHandle(diskHandleId);
  }

  private static boolean isSwapFile(String name) {
    name = name.toLowerCase();

    String[] exts = VddkDiskManager.getSupportedExtensions();
    if (exts != null) {
      for (String ext : exts) {
        // The suffix test ignores case, and a null extension list matches nothing.
        if (name.endsWith(ext.toLowerCase())) {
          return true;
        }
      }
    }

    return false;
  }

  private static String toMoRef(String moId) {
    String ref = "moid=";

    if (SystemInfo.IS_64BIT_JVM) {
      ref = "moref=";
    }

    ref += moId;

    return ref;
  }
}
