/*
 * Holds one event log record with a timestamp, a numeric code and a message. It is written and
 * read as three columns, in the same order both ways.
 */
package com.ixdaria.ars.log;

import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.Date;

public class EventLog
  implements LogEntry
{
  private File file;
  
  private Date timestamp;
  
  private int code = -1;
  
  private String message;
  
  private int count = 0;
  
  /**
   * Columns are 0 millis, 1 code, 2 message. Non-numeric values throw to the caller, and fewer
   * than three columns throws an index error.
   */
  public EventLog(File file, String[] columns)
  {
    this(file, 
      new Date(Long.parseLong(columns[0])), 
      Integer.parseInt(columns[1]), 
      columns[2]);
  }
  
  public EventLog(File file, Date timestamp, int code, String message)
  {
    this.file = file;
    this.timestamp = timestamp;
    this.code = code;
    this.message = message;
  }
  
  public final String[] getColumns()
  {
    // This column order matches the one the array constructor reads, so a stored row rebuilds the
    // same entry.
    return new String[] {
      Long.toString(this.timestamp.getTime()), Integer.toString(this.code), this.message };
  }
  
  public final Date getTimestamp()
  {
    return this.timestamp;
  }
  
  public final File getFile()
  {
    return this.file;
  }
  
  public final String getMessage()
  {
    return this.message;
  }
}
