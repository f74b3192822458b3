/*
 * Describes a Lotus folder selection and round-trips it through one CSV row. It holds the
 * LotusObject name, path and times plus a folder string and a size range. toString emits eight
 * columns in a fixed order that parse reads back by index, so both must change together. Sizes
 * default to -1 when they are not set or not present.
 */
package com.ixdaria.cbs;

public class LotusFolderInfo
extends LotusObject {

  protected String folder = "";
  
  protected long minSize = -1;
  
  protected long maxSize = -1;
  
  // -----------------------------------------------------------------------
  //
  // Construction
  //
  // -----------------------------------------------------------------------
  
  public LotusFolderInfo(String name) {
    super(name);
  }

  // -----------------------------------------------------------------------
  //
  // Access
  //
  // -----------------------------------------------------------------------
  
  public String getFolder() { return folder; }
  
  public void setFolder(String folder) {
    this.folder = folder;
  }
  
  public long getMinSize() { return minSize; }
  
  public long getMaxSize() { return maxSize; }
  
  public void setSizeRange(long minSize, long maxSize) {
    this.minSize = minSize;
    this.maxSize = maxSize;
  }
  
  // -----------------------------------------------------------------------
  //
  // toString
  //
  // -----------------------------------------------------------------------

  public String toString() {
    // parse depends on this column order: name, path, start, end, timestamp, folder, min size, max
    // size.
    String[][] table = new String[][] { { 
      name,
      path,
      Long.toString(startTime),
      Long.toString(endTime),
      Long.toString(timeStamp),
      folder,
      Long.toString(minSize),
      Long.toString(maxSize)
    } };
    return formatRows(table);
  }

  public static LotusFolderInfo parse(String str) {
    String[] row = splitFirstRow(str);
    if (row == null) {
      return null;
    }
    String name = "";
    String path = "";
    long startTime = -1;
    long endTime = -1;
    long timeStamp = -1;
    String folder = "";
    long minSize = -1;
    long maxSize = -1;
    // A truncated row leaves later fields at their defaults; a six-column row sets folder but
    // leaves the sizes at -1 and -1. A non-numeric number column throws NumberFormatException out
    // of parse.
    try {
      name = row[0];
      path = row[1];
      startTime = Long.parseLong(row[2]);
      endTime = Long.parseLong(row[3]);
      timeStamp = Long.parseLong(row[4]);
      folder = row[5];
      minSize = Long.parseLong(row[6]);
      maxSize = Long.parseLong(row[7]);
    } catch(ArrayIndexOutOfBoundsException ex) {
      // break and continue
    }
    LotusFolderInfo info = new LotusFolderInfo(name);
    info.setPathAndTimes(path, startTime, endTime, timeStamp);
    info.setFolder(folder);
    info.setSizeRange(minSize, maxSize);
    // Both size bounds are always set together, so a row with only a min size still stores max as
    // -1.
    return info;
  }

}
