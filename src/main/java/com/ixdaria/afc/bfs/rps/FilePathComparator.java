/*
 * Orders File objects by absolute path string, ignoring case on Windows and Mac and comparing
 * case-sensitively elsewhere, so two spellings of one path differing only in case count as equal
 * only on those systems.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.SystemInfo;

import java.io.File;
import java.util.Comparator;

/**
 * Compares files by absolute path, ignoring case on Windows and Mac.
 */
class FilePathComparator implements Comparator<Object>
{

  FilePathComparator(ReplicateFileBase replicateFileBase)
  {
  }

  @Override
  public int compare(Object o1, Object o2)
  {
    // Both arguments must be File instances; any other type makes these casts throw
    // ClassCastException.
    File f1 = ( File ) o1;
    File f2 = ( File ) o2;

    String s1 = f1.getAbsolutePath();
    String s2 = f2.getAbsolutePath();

    if (SystemInfo.IS_WINDOWS || SystemInfo.IS_MAC)
    {
      return s1.compareToIgnoreCase(s2);
    }
    else
    {
      return s1.compareTo(s2);
    }

  }
}
