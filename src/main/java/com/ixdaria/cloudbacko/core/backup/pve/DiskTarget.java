// Written for this build (in no file): the base of the two ways a PVE disk is exported for backup,
// SnapshotDiskTarget (through a temporary qcow2 snapshot) and ReadOnlyDiskTarget (EFI disks, exported
// as they are); PveBackupQemuDiskInfo holds one per disk. Members taken from the subclasses and from
// DiskSnapshot: the source disk as PveBackupQemuDiskInfo passes it, and the export name.
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.backup.cmd.NamedItem;

public abstract class DiskTarget extends NamedItem
{
  private final PveApiStorageDiskFormat format;

  private final String file;

  private final String driver;

  private final String device;

  private final String driveInterface;

  private final String exportName;

  protected DiskTarget(PveApiStorageDiskFormat srcDiskFormat, String srcFile, String srcDiskDriver, String srcDevice, String srcDiskDriveInterface, String exportName)
  {
    this.format = srcDiskFormat;
    this.file = srcFile;
    this.driver = srcDiskDriver;
    this.device = srcDevice;
    this.driveInterface = srcDiskDriveInterface;
    this.exportName = exportName;
  }

  /** The format of the source disk. */
  protected PveApiStorageDiskFormat getFormat()
  {
    return format;
  }

  /** The image file of the source disk. */
  public String getFile()
  {
    return file;
  }

  /** The block driver of the source disk. */
  protected String getDriver()
  {
    return driver;
  }

  /** The QEMU device of the source disk. */
  public String getDevice()
  {
    return device;
  }

  /** The drive interface of the source disk in the VM configuration (scsi0, virtio0, efidisk0...). */
  protected String getDriveInterface()
  {
    return driveInterface;
  }

  /** The name of the block export that the backup reads. */
  public String getExportName()
  {
    return exportName;
  }

  /** The source disk's type: the name of its format (DiskSnapshot's sourceType). */
  public String getSourceType()
  {
    return format != null ? format.name() : null;
  }

  /** The disk's label in the VM: its drive interface (DiskSnapshot's diskLabel). */
  public String getDiskLabel()
  {
    return driveInterface;
  }

  /** The format of the disk that is exported. */
  public abstract PveApiStorageDiskFormat getDiskFormat();

  /** The drive interface of the disk that is exported. */
  public abstract String getDriveInterfaceName();

  /** The block driver of the disk that is exported. */
  public abstract String getDriverName();

  /** The block node that is exported. */
  public abstract String getExportNodeName();

  @Override
  public String toString()
  {
    return "[" + getName() + "] srcDiskFormat = '" + (format != null ? format.name() : null) + "', sSrcFile = '" + file + "', sSrcDiskDriver = '" + driver + "', sSrcDevice = '" + device + "', sSrcDiskDriveInterface = '" + driveInterface + "', sExportName = '" + exportName + "'";
  }
}
