/*
 * Orders files by the last component of their absolute path in descending order, so b.txt comes
 * before a.txt.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.util.Comparator;

final class FileNameDescComparator implements Comparator {
  public int compareFileNamesDesc(File f1, File f2) {
    // A null file or a null name throws RuntimeException instead of being sorted.
    IndexComparators.requireNonNull(f1, f2, "cmpFileNameDesc");
    String fileName1 = FileUtil.getFileName(f1.getAbsolutePath());
    String fileName2 = FileUtil.getFileName(f2.getAbsolutePath());
    IndexComparators.requireNonNull(fileName1, fileName2, "cmpFileNameDesc.FileName");
    return fileName2.compareTo(fileName1);
  }
  
  @Override
  public int compare(Object o1, Object o2) {
    return compareFileNamesDesc((File)o1, (File)o2);
  }
}
