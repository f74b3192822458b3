/*
 * Holds one Lotus database record and converts it to and from a single CSV row. The record is the
 * shared name, path and time fields from LotusObject plus title, category, owner and access level.
 * toString writes nine columns in a fixed order and parse reads them back by position, so the two
 * must change together. Strings that are never set stay empty and numbers stay -1.
 */
package com.ixdaria.cbs;

public class LotusDatabaseInfo
extends LotusObject {

  protected String title = "";
  
  protected String category = "";
  
  protected String owner = "";
  
  /**
   * -1 marks an access level that was never set or was absent from the parsed row.
   */
  protected long accessLevel = -1;
  
  // -----------------------------------------------------------------------
  //
  // Construction
  //
  // -----------------------------------------------------------------------
  
  public LotusDatabaseInfo(String name) {
    super(name);
  }

  // -----------------------------------------------------------------------
  //
  // Access
  //
  // -----------------------------------------------------------------------

  public String getTitle() { return title; }

  public String getCategory() { return category; }
  
  public String getOwner() { return owner; }
  
  public long getAccessLevel() { return accessLevel; }

  public void setLabels(String title, String category) {
    this.title = title;
    this.category = category;
  }
  
  protected void setOwner(String owner) {
    this.owner = owner;
  }
  
  public void setAccessLevel(long accessLevel) {
    this.accessLevel = accessLevel;
  }
  
  // -----------------------------------------------------------------------
  //
  // toString
  //
  // -----------------------------------------------------------------------

  public String toString() {
    // parse relies on this column order: name, path, start, end, timestamp, title, category,
    // owner, access level.
    String[][] table = new String[][] { { 
      name,
      path,
      Long.toString(startTime),
      Long.toString(endTime),
      Long.toString(timeStamp),
      title,
      category,
      owner,
      Long.toString(accessLevel)
    } };
    return formatRows(table);
  }
  
  public static LotusDatabaseInfo parse(String str) {
    // Only the first CSV row is read. Null text or a parse with no cells returns null instead of
    // an object.
    String[] row = splitFirstRow(str);
    if (row == null) {
      return null;
    }
    String name = "";
    String path = "";
    long startTime = -1;
    long endTime = -1;
    long timeStamp = -1;
    String title = "";
    String category = "";
    String owner = "";
    long accessLevel = -1;
    // A short row stops at the first missing index; earlier fields keep their parsed values and
    // later ones keep the defaults above. A six-column row keeps title but leaves category and
    // owner empty and access level -1. A non-numeric number column raises NumberFormatException,
    // which is not caught here.
    try {
      name = row[0];
      path = row[1];
      startTime = Long.parseLong(row[2]);
      endTime = Long.parseLong(row[3]);
      timeStamp = Long.parseLong(row[4]);
      title = row[5];
      category = row[6];
      owner = row[7];
      accessLevel = Long.parseLong(row[8]);
    } catch(ArrayIndexOutOfBoundsException ex) {
      // break and continue
    }
    LotusDatabaseInfo info = new LotusDatabaseInfo(name);
    info.setPathAndTimes(path, startTime, endTime, timeStamp);
    info.setLabels(title, category);
    info.setAccessLevel(accessLevel);
    // setOwner is protected, so outside callers restore an owner only through parse.
    info.setOwner(owner);
    return info;
  }
  
}
