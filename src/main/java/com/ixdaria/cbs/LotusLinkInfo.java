/*
 * Holds one Lotus link (a numeric index, a label and a name, plus a path in LotusObject) and reads
 * it from a CSV row. parse expects the columns index, label, name, path and sets the time fields
 * to 0 rather than the -1 default. toString writes only index, label and name, so the path is
 * absent from its output.
 */
package com.ixdaria.cbs;

public class LotusLinkInfo
extends LotusObject {
  
  /**
   * -1 until set, or when the parsed row has no index column.
   */
  protected long index = -1;

  protected String label = "";
    
  public long getIndex() { return index; }
  
  public void setIndex(long index) {
    this.index = index;
  }

  public void setLabel(String label) {
    this.label = label;
  }
  
  // -----------------------------------------------------------------------
  //
  // Construction
  //
  // -----------------------------------------------------------------------
  
  public LotusLinkInfo(String name) {
    super(name);
  }
  
  // -----------------------------------------------------------------------
  //
  // toString
  //
  // -----------------------------------------------------------------------

  public String toString() {
    String[][] table = new String[][] { { 
      Long.toString(index),
      label,
      name
    } };
    return formatRows(table);
  }
  
  public static LotusLinkInfo parse(String str) {
    String[] row = splitFirstRow(str);
    if (row == null) {
      return null;
    }
    String name = "";
    long index = -1;
    String label = "";
    String path = "";
    // Missing trailing columns keep their defaults, so a three-column row gives an empty path. A
    // non-numeric first column throws NumberFormatException out of parse.
    try {
      index = Long.parseLong(row[0]);
      label =  row[1];
      name = row[2];
      path = row[3];
    } catch(ArrayIndexOutOfBoundsException ex) {
      // break and continue
    }
    LotusLinkInfo info = new LotusLinkInfo(name);
    info.setPathAndTimes(path, 0, 0, 0);
    info.setLabel(label);
    info.setIndex(index);
    return info;
  }

}
