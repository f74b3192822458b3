package com.ixdaria.sharepoint;

import java.util.Comparator;
import java.util.Date;

public class IndexComparators {
  public static final Comparator fileNameDescComparator = new FileNameDescComparator();
  
  public static final Comparator indexEntryComparator = new IndexEntryComparator();
  
  public static final Comparator indexRecordComparator = new IndexRecordComparator();
  
  public static final Comparator indexFileComparator = new IndexFileComparator();
  
  /**
   * Not final, unlike the other comparators, so it can be reassigned.
   */
  public static Comparator indexItemComparator = new IndexItemComparator();
  
  /**
   * Throws RuntimeException naming the caller and which argument was null.
   */
  public static void requireNonNull(Object o1, Object o2, String methodName) {
    if (o1 == null)
      throw new RuntimeException("[" + methodName + "] o1 is null"); 
    if (o2 == null)
      throw new RuntimeException("[" + methodName + "] o2 is null"); 
  }
  
  /**
   * Compares the two long pairs and then the dates in descending order, then description and then path
   * ascending. The null checks run only when earlier keys tie, so nulls go unnoticed if the longs
   * differ.
   */
  protected static int compareChunkKeys(long l1, long l2, long l3, long l4, Date date1, Date date2, String methodName1, String descr1, String descr2, String methodName2, String path1, String path2, String methodName3) {
    int ret = compareLong(l1, l2);
    if (ret != 0)
      return ret; 
    ret = compareLong(l3, l4);
    if (ret != 0)
      return ret; 
    requireNonNull(date1, date2, methodName1);
    ret = compareLong(date1.getTime(), date2.getTime());
    if (ret != 0)
      return ret; 
    requireNonNull(descr1, descr2, methodName2);
    requireNonNull(path1, path2, methodName3);
    // Description is compared first, then path.
    ret = descr1.compareTo(descr2);
    if (ret != 0)
      return ret; 
    return path1.compareTo(path2);
  }
  
  // descending order
  private static int compareLong(long jlng1, long jlng2) {
    // The larger value returns -1. For example, 5 sorts before 3.
    if (jlng1 > jlng2)
      return -1; 
    if (jlng1 < jlng2)
      return 1; 
    return 0;
  }
}
