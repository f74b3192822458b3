/*
 * Describes one source disk of a QEMU VM and derives the node, job and export names its backup
 * uses from the job and disk prefixes. For disks that QemuDiskConfig.isNotEfiDisk accepts, it
 * builds a SnapshotDiskTarget with a qcow2 temporary snapshot under the control directory. It also
 * sorts that VM's dirty bitmaps carrying the bitmap prefix into active and inactive lists. Other
 * disks get a ReadOnlyDiskTarget that exports the given node directly. Callers reach the chosen
 * target through getTarget, or through getSnapshotTarget when it is a snapshot.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.pve.api.QemuDiskConfig;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.backup.cmd.NamedItem;
import com.ixdaria.backup.cmd.QmpBlockDirtyInfo;

import java.util.List;

public class PveBackupQemuDiskInfo extends NamedItem
{
  protected final PveApiStorageDiskFormat srcDiskFormat;

  protected final String srcFile;

  protected final String srcDiskDriveInterface;

  protected final String srcDiskDriver;

  protected final String srcDevice;

  protected final long diskSize;

  protected final DiskTarget backupTarget;

  protected final String tmpExportName;

  protected final String tmpPaVmExportNodeName;

  public PveBackupQemuDiskInfo(int vmid, PveApiStorageDiskFormat srcDiskFormat, String srcFile, String srcDiskDriveInterface, String srcDiskDriver, String srcDevice, long diskSize, String controlTmpDir, String jobNamePrefix, String sDiskPrefix, String sBitmapPrefix, String exportNodeName, String bitmapNodeName, List<QmpBlockDirtyInfo> dirtyInfos, String snapshotDeviceToConsolidate, boolean usePADummy)
  {
    this.srcDiskFormat = srcDiskFormat;
    this.srcFile = srcFile;
    this.srcDiskDriveInterface = srcDiskDriveInterface;
    this.srcDiskDriver = srcDiskDriver;
    this.srcDevice = srcDevice;
    this.diskSize = diskSize;

    // Names are plain concatenations; with jobNamePrefix p, disk prefix d0 and vmid 100 they are
    // pn_d0, pj_d0, pe_d0 and p100d0, and the export name becomes export-device-pe_d0.
    String snapshotNodeName = jobNamePrefix + "n_" + sDiskPrefix;
    String jobName = jobNamePrefix + "j_" + sDiskPrefix;
    this.tmpExportName = jobNamePrefix + "e_" + sDiskPrefix;
    this.tmpPaVmExportNodeName = jobNamePrefix + vmid + sDiskPrefix;

    String sExportName = "export-device-" + this.tmpExportName;

    String dummyNodeName = null;
    // Without usePADummy the dummy node name stays null and is passed on as the snapshot target's
    // bitmapDevice.
    if (usePADummy)
    {
      dummyNodeName = jobNamePrefix + "dum_" + sDiskPrefix;
    }

    if (QemuDiskConfig.isNotEfiDisk(srcDiskDriveInterface))
    {
      PveApiStorageDiskFormat tmpSnapshotDiskFormat = PveApiStorageDiskFormat.qcow2;
      String sTmpSnapshotParentDir = controlTmpDir + "/images/" + vmid;
      // Example: controlTmpDir /tmp/c with the names above gives /tmp/c/images/100/pd0.qcow2.
      String sTmpSnapshotPath = sTmpSnapshotParentDir + "/" + jobNamePrefix + sDiskPrefix + "." + tmpSnapshotDiskFormat.name();

      // Arguments are positional: snapshotNodeName becomes the temporary snapshot node,
      // exportNodeName the node the snapshot is taken from, and dummyNodeName the bitmap device.
      SnapshotDiskTarget snapshotDsk = new SnapshotDiskTarget(srcDiskFormat, srcFile, srcDiskDriver, srcDevice, srcDiskDriveInterface, tmpSnapshotDiskFormat, sTmpSnapshotParentDir, sTmpSnapshotPath, snapshotNodeName, sExportName, jobName, exportNodeName, bitmapNodeName, dummyNodeName, snapshotDeviceToConsolidate);

      for (QmpBlockDirtyInfo qmpBlockDirtyInfo : dirtyInfos)
      {
        // Only bitmaps whose names start with sBitmapPrefix are kept; recording ones count as
        // active, the rest as inactive, and getBitmapsToRemove later offers the inactive ones for
        // removal.
        if (qmpBlockDirtyInfo.getBitmapName().startsWith(sBitmapPrefix))
        {
          if (qmpBlockDirtyInfo.isRecording())
          {
            snapshotDsk.activeBitmapNames.add(qmpBlockDirtyInfo.getBitmapName());
          }
          else
          {
            snapshotDsk.deactiveBitmapNames.add(qmpBlockDirtyInfo.getBitmapName());
          }
        }
      }

      backupTarget = snapshotDsk;
    }
    else
    {
      // read-only block export without dirty bitmaps
      backupTarget = new ReadOnlyDiskTarget(srcDiskFormat, srcFile, srcDiskDriver, srcDevice, srcDiskDriveInterface, exportNodeName, sExportName);
    }
  }

  @Override
  protected String getName()
  {
    return "PveBackupQemuDiskInfo";
  }

  public DiskTarget getTarget()
  {
    return backupTarget;
  }

  /**
   * Returns null for read-only targets, so callers check the result before snapshot-only steps.
   */
  public SnapshotDiskTarget getSnapshotTarget()
  {
    return backupTarget instanceof SnapshotDiskTarget ? (SnapshotDiskTarget) backupTarget : null;
  }

  public String getTmpExportName()
  {
    return tmpExportName;
  }

  public String getTmpPaVmExportNodeName()
  {
    return tmpPaVmExportNodeName;
  }

  public long getDiskSize()
  {
    return diskSize;
  }

  @Override
  public String toString()
  {
    String s = "[" + getName() + "] srcDiskFormat = '" + srcDiskFormat.name() + "', sSrcFile = '" + srcFile + "', sSrcDiskDriveInterface = '" + srcDiskDriveInterface + "', sSrcDiskDriver = '" + srcDiskDriver + "', sSrcDevice = '" + srcDevice + "', lDiskSize = '" + diskSize + "', sTmpExportName = '" + tmpExportName + "', sTmpPaVmExportNodeName = '" + tmpPaVmExportNodeName + "'";

    if (backupTarget != null)
    {
      s += ", backupTarget = '" + backupTarget.toString() + "'";
    }

    return s;
  }
}
