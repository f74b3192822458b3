/*
 * Disk target that exports an existing block node without creating a snapshot; format, interface
 * and driver come straight from the source disk held by DiskTarget.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

public class ReadOnlyDiskTarget extends DiskTarget
{
  private final String exportNodeName;

  ReadOnlyDiskTarget(PveApiStorageDiskFormat srcDiskFormat, String srcFile, String srcDiskDriver, String srcDevice, String srcDiskDriveInterface, String snapshotNodeName, String exportName)
  {
    super(srcDiskFormat, srcFile, srcDiskDriver, srcDevice, srcDiskDriveInterface, exportName);

    // The constructor parameter named snapshotNodeName is the node to export;
    // PveBackupQemuDiskInfo passes its exportNodeName here.
    this.exportNodeName = snapshotNodeName;
  }

  @Override
  protected String getName()
  {
    return "ReadOnlyDisk";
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
    return exportNodeName;
  }

  @Override
  public String toString()
  {
    return super.toString() + ", sExportNodeName = '" + exportNodeName + "'";
  }
}
