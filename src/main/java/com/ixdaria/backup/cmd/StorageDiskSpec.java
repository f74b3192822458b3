/*
 * Describes one disk mapping from a source path to a target path with a storage format, and
 * renders it for command arguments or for display.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

public class StorageDiskSpec
  {
  /**
   * Package-visible because DiskSpecGroup keys its disks by this path.
   */
  final String sourcePath;
  private final String targetPath;
  private final PveApiStorageDiskFormat format;

  public StorageDiskSpec(String sourcePath, String targetPath, PveApiStorageDiskFormat format)
    {
    this.sourcePath = sourcePath;
    this.targetPath = targetPath;
    this.format = format;
    }

  public String getTargetPath()
    {
    return targetPath;
    }

  public PveApiStorageDiskFormat getFormat()
    {
    return format;
    }

  public String joinWith(String spec)
    {
    // joinWith("@") gives "src@dst@<format name>"; a null format throws NullPointerException here
    // and in toString.
    return sourcePath + spec + targetPath + spec + format.name();
    }

  @Override
  public String toString()
    {
    return "'" + sourcePath + "','" + targetPath + "','" + format.name() + "'";
    }
  }
