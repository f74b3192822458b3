/*
 * Collects DiskSpecGroups by index in a TreeMap and renders them as command arguments, one
 * "--pOptVm=" argument per group in ascending index order. getGroup falls back to the group stored
 * at index -1 when the requested index is absent.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.UserOptionsBase;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RunDirectDiskLocations extends UserOptionsBase
  {
  protected final Map<Integer, DiskSpecGroup> groups = new TreeMap<>();

  public RunDirectDiskLocations()
    {
    super();
    }

  public void addGroup(DiskSpecGroup g)
    {
    if (g == null)
      {
      return;
      }
    // A group with an index already present replaces the earlier one.
    groups.put(g.index, g);
    }

  public DiskSpecGroup getGroup(int groupIndex)
    {
    DiskSpecGroup group = groups.get(groupIndex);
    if (group == null)
      {
      // Index -1 serves as the default group; null is returned when that is absent too.
      group = groups.get(-1);
      }
    return group;
    }

  @Override
  public String toString()
    {
    String result = "";
    int i = 0;
    for (DiskSpecGroup group : groups.values())
      {
      if (i > 0)
        {
        result += " | ";
        }
      // Numbers groups by position, not by index, so groups 3 and 7 show as "0>… | 1>…".
      result += i + ">" + group.toString();
      i++;
      }
    return result;
    }

  @Override
  public List<String> getArgs()
    {
    List<String> list = new LinkedList<String>();
    for (DiskSpecGroup group : groups.values())
      {
      // A group with index 1 and one disk gives "--pOptVm=1,<yes value>,vm,2,loc,src@dst@<format
      // name>".
      list.add(RunDirectParams.optVmPrefix + group.toArgString());
      }
    return list;
    }
  }
