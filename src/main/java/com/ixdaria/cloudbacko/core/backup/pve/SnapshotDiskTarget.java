/*
 * Disk target for a backup taken through a temporary qcow2 snapshot. It carries the snapshot file
 * location, the snapshot node and job names, the node to snapshot from, the consolidation target
 * and the bitmap node. It also tracks the disk's dirty bitmaps, active and inactive, and the names
 * marked in use through addReferencedBitmap. getBitmapsToRemove combines these lists into the
 * bitmaps to delete. PveBackupQemuDiskInfo fills the bitmap lists directly after construction.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SnapshotDiskTarget extends DiskTarget
{
  private final PveApiStorageDiskFormat tmpSnapshotDiskFormat;

  private final String tmpSnapshotParentDir;

  private final String tmpSnapshotPath;

  /**
   * Always file; only toString reads it.
   */
  private final String tmpSnapshotDriver;

  private final String tmpSnapshotNodeName;

  private final String tmpJobName;

  private final String nodeNameToTakeSnapshotFrom;

  private final String snapshotDeviceToConsolidate;

  private final String snapshotDevice;

  private final String bitmapNodeName;

  private final String bitmapDevice;

  /**
   * Package-visible so PveBackupQemuDiskInfo can fill them; unlike referencedBitmapNames, they are
   * not synchronized.
   */
  final List<String> activeBitmapNames = new LinkedList<String>();

  final List<String> deactiveBitmapNames = new LinkedList<String>();

  private boolean done = false;

  private final List<String> referencedBitmapNames = new LinkedList<String>();

  SnapshotDiskTarget(PveApiStorageDiskFormat srcDiskFormat, String srcFile, String srcDiskDriver, String srcDevice, String srcDiskDriveInterface, PveApiStorageDiskFormat tmpSnapshotDiskFormat, String tmpSnapshotParentDir, String tmpSnapshotPath, String tmpSnapshotNodeName, String exportName, String jobName, String snapshotNodeName, String bitmapNodeName, String bitmapDevice, String snapshotDeviceToConsolidate)
  {
    super(srcDiskFormat, srcFile, srcDiskDriver, srcDevice, srcDiskDriveInterface, exportName);

    this.tmpSnapshotDiskFormat = tmpSnapshotDiskFormat;
    this.tmpSnapshotParentDir = tmpSnapshotParentDir;
    this.tmpSnapshotPath = tmpSnapshotPath;
    this.tmpSnapshotDriver = "file";
    this.tmpSnapshotNodeName = tmpSnapshotNodeName;
    this.tmpJobName = jobName;
    this.nodeNameToTakeSnapshotFrom = snapshotNodeName;
    // When the node to consolidate is the node being snapshotted, consolidation is redirected to
    // the temporary snapshot node.
    if (this.nodeNameToTakeSnapshotFrom.equals(snapshotDeviceToConsolidate))
    {
      this.snapshotDeviceToConsolidate = tmpSnapshotNodeName;
    }
    else
    {
      this.snapshotDeviceToConsolidate = snapshotDeviceToConsolidate;
    }

    // snapshotDevice and tmpSnapshotNodeName always hold the same name.
    this.snapshotDevice = tmpSnapshotNodeName;
    this.bitmapNodeName = bitmapNodeName;
    this.bitmapDevice = bitmapDevice;
  }

  @Override
  protected String getName()
  {
    return "Snapshot";
  }

  public PveApiStorageDiskFormat getTmpSnapshotDiskFormat()
  {
    return tmpSnapshotDiskFormat;
  }

  public String getTmpSnapshotParentDir()
  {
    return tmpSnapshotParentDir;
  }

  public String getTmpSnapshotPath()
  {
    return tmpSnapshotPath;
  }

  @Override
  public PveApiStorageDiskFormat getDiskFormat()
  {
    return getFormat();
  }

  @Override
  public String getDriveInterfaceName()
  {
    return getDriveInterface();
  }

  @Override
  public String getDriverName()
  {
    return getDriver();
  }

  @Override
  public String getExportNodeName()
  {
    // The export reads from the node the snapshot is taken from.
    return nodeNameToTakeSnapshotFrom;
  }

  public String getTmpSnapshotNodeName()
  {
    return tmpSnapshotNodeName;
  }

  public String getTmpJobName()
  {
    return tmpJobName;
  }

  public String getNodeNameToTakeSnapshotFrom()
  {
    return nodeNameToTakeSnapshotFrom;
  }

  public String getSnapshotDeviceToConsolidate()
  {
    return snapshotDeviceToConsolidate;
  }

  public String getSnapshotDevice()
  {
    return snapshotDevice;
  }

  public String getBitmapNodeName()
  {
    return bitmapNodeName;
  }

  /**
   * Returns the live list, which getBitmapsToRemove sorts in place.
   */
  public List<String> getActiveBitmapNames()
  {
    return activeBitmapNames;
  }

  public boolean isDone()
  {
    return done;
  }

  public void markDone()
  {
    this.done = true;
  }

  /**
   * With false nothing changes; with true every active bitmap moves to the inactive list, so
   * getBitmapsToRemove will offer all of them.
   */
  public void deactivateBitmaps(boolean isDeactivateAll)
  {
    if (isDeactivateAll)
    {
      this.deactiveBitmapNames.addAll(this.activeBitmapNames);
      this.activeBitmapNames.clear();
    }
  }

  public void addReferencedBitmap(String sReferencedBitmapName)
  {
    synchronized (referencedBitmapNames)
    {
      referencedBitmapNames.add(sReferencedBitmapName);
    }
  }

  /**
   * Starts from every inactive bitmap, then walks the active names in sorted order, adding
   * unreferenced ones until two active remain or the list ends. Referenced bitmaps are never
   * added, and only the sort changes the lists. Example: active b1, b2, b3, b4 with b2 referenced
   * adds b1 and b3, leaving b2 and b4. Sorting is by string, so b10 comes before b2.
   */
  public List<String> getBitmapsToRemove()
  {
    List<String> bitmapNamesToRemove = new LinkedList<String>(deactiveBitmapNames);

    Collections.sort(activeBitmapNames);

    int activeBitmapNameCount = activeBitmapNames.size();

    for (String activeBitmapName : activeBitmapNames)
    {
      if (activeBitmapNameCount <= 2)
      {
        // break when the active bitmap count is less than or equals to 2
        break;
      }

      if (!referencedBitmapNames.contains(activeBitmapName))
      {
        bitmapNamesToRemove.add(activeBitmapName);
        activeBitmapNameCount--;
      }
    }

    return bitmapNamesToRemove;
  }

  @Override
  public String toString()
  {
    String result = super.toString();
    result += ", tmpSnapshotDiskFormat = '" + tmpSnapshotDiskFormat.name() + "'";
    result += ", sTmpSnapshotParentDir = '" + tmpSnapshotParentDir + "'";
    result += ", sTmpSnapshotPath = '" + tmpSnapshotPath + "'";
    result += ", sTmpSnapshotDriver = '" + tmpSnapshotDriver + "'";
    result += ", sTmpSnapshotNodeName = '" + tmpSnapshotNodeName + "'";
    result += ", sTmpJobName = '" + tmpJobName + "'";
    result += ", sNodeNameToTakeSnapshotFrom = '" + nodeNameToTakeSnapshotFrom + "'";
    result += ", sSnapshotDeviceToConsolidate = '" + snapshotDeviceToConsolidate + "'";
    result += ", sBitmapNodeName = '" + bitmapNodeName + "'";

    for (int i = 0; i < activeBitmapNames.size(); i++)
    {
      result += ", activeBitmapName" + i + " = '" + activeBitmapNames.get(i) + "'";
    }

    for (int i = 0; i < deactiveBitmapNames.size(); i++)
    {
      result += ", deactiveBitmapName" + i + " = '" + deactiveBitmapNames.get(i) + "'";
    }

    for (int i = 0; i < referencedBitmapNames.size(); i++)
    {
      result += ", referencedBitmapName" + i + " = '" + referencedBitmapNames.get(i) + "'";
    }

    return result;
  }
}
