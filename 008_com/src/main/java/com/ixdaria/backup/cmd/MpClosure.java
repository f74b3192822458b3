package com.ixdaria.backup.cmd;

import java.util.Comparator;

/**
 * Compares BackupNode instances.
 * The order of the item is:
 * 1. items that are not files, ordered by name
 * 2. files, ordered by name
 * Nodes without an item come first.
 */
class MpClosure implements Comparator
{

  MpClosure(final BackupNode node)
  {
  }

  /**
   * Not a strict total order: a null node equals anything, and any exception during comparison is
   * treated as equal.
   */
  public int compareNodes(BackupNode oNode1, BackupNode oNode2)
  {
    try
    {
      String sName1 = "", sName2 = "";
      if (oNode1 == null || oNode2 == null)
      {
        return 0;
      }
      else if (oNode1.item == null)
        return oNode2.item == null ? 0 : -1;
      else if (oNode2.item == null)
        return 1;

      final boolean bIsFile1 = oNode1.item.isFile();
      final boolean bIsFile2 = oNode2.item.isFile();

      // Non-files sort before files; only same-kind nodes reach the name comparison.
      if (bIsFile1 && !bIsFile2)
        return 1;
      else if (!bIsFile1 && bIsFile2)
        return -1;

      sName1 = oNode1.item.getName();
      sName2 = oNode2.item.getName();

      return sName1.compareTo(sName2);
    }
    catch (Exception e)
    {
    }
    return 0; // if error
  }

  @Override
  public int compare(Object o1, Object o2)
  {
    return compareNodes((BackupNode) o1, (BackupNode) o2);
  }

}
