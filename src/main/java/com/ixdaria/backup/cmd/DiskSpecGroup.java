/*
 * Holds one group of disk specs with an enabled flag, label, order and location;
 * RunDirectDiskLocations stores groups under their index. Disks are kept in a TreeMap by source
 * path, so toArgString and toString list them in sorted source-path order. A disk with an empty
 * source path serves as the fallback that getDisk returns for any path it doesn't know.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import java.util.Map;
import java.util.TreeMap;

public class DiskSpecGroup
  {
  /**
   * Package-visible because RunDirectDiskLocations uses it as the map key.
   */
  final int index;
  private final boolean enabled;
  private final String label;
  private final int order;
  private final String location;
  private final Map<String, StorageDiskSpec> disks = new TreeMap<>();

  public DiskSpecGroup(int index, boolean enabled, String label, int order, String location)
    {
    this.index = index;
    this.enabled = enabled;
    this.label = label;
    this.order = order;
    this.location = location;
    }

  public void addDisk(StorageDiskSpec disk)
    {
    if (disk == null)
      {
      return;
      }
    // A later disk with the same source path replaces the earlier one.
    disks.put(disk.sourcePath, disk);
    }

  public boolean isEnabled()
    {
    return enabled;
    }

  public String getLabel()
    {
    return label;
    }

  public int getOrder()
    {
    return order;
    }

  public String getLocation()
    {
    return location;
    }

  public StorageDiskSpec getDisk(String diskSourcePath)
    {
    StorageDiskSpec disk = disks.get(diskSourcePath);
    if (disk == null)
      {
      // Falls back to the disk stored under the empty path; null if that is absent too.
      disk = disks.get("");
      }
    return disk;
    }

  public String toArgString()
    {
    // Index 1, enabled, label "vm", order 2, location "loc" and one disk give "1,<yes
    // value>,vm,2,loc,src@dst@<format name>", with one more comma-separated entry for each further
    // disk.
    String l = this.index + RunDirectParams.listSeparator +
      (enabled ? CommandBase.yesValue : CommandBase.noValue) + RunDirectParams.listSeparator +
      label + RunDirectParams.listSeparator +
      order + RunDirectParams.listSeparator +
      location;
    for (StorageDiskSpec d : disks.values())
      {
      l += RunDirectParams.listSeparator + d.joinWith(RunDirectParams.itemSeparator);
      }
    return l;
    }

  @Override
  public String toString()
    {
    // Display form with each value quoted; "[]" stands in for an empty disk list.
    String l = "'" + this.index + "','" + (enabled ? "Y" : "N") + "','" + label + "','" + order + "','" + location + "',";
    if (disks.size() == 0)
      {
      l += "[]";
      }
    else
      {
      for (StorageDiskSpec d : disks.values())
        {
        l += "[" + d.toString() + "]";
        }
      }
    return l;
    }
  }
