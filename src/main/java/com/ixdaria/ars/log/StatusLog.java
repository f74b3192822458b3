/*
 * Holds one status log record: a timestamp, a source string, a numeric code and a detail text. It
 * is read from either two-column or four-column rows and is always written as four columns.
 */
package com.ixdaria.ars.log;

import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.Date;

public class StatusLog
  implements LogEntry
{
  private File file;
  
  private Date timestamp;
  
  private String source;
  
  private int level = 0;
  
  private int code = -1;
  
  private String detail;
  
  public StatusLog(File file, String[] columns)
  {
    // A two-column row gets code -1 and an empty detail. Longer rows overwrite both from columns 2
    // and 3, and a non-numeric code throws NumberFormatException.
    this(file, new Date(Long.parseLong(columns[0])), columns[1], -1, "");
    if (columns.length > 2)
    {
      this.code = Integer.parseInt(columns[2]);
      this.detail = columns[3];
    }
  }
  
  public StatusLog(File file, Date timestamp, String source, int code, String detail)
  {
    this.file = file;
    this.timestamp = timestamp;
    this.source = source;
    this.code = code;
    this.detail = detail;
  }
  
  public String[] getColumns()
  {
    // All four columns are always written, so a row written here is read back through the longer
    // branch.
    return new String[] {
      Long.toString(this.timestamp.getTime()), this.source, 
      Integer.toString(this.code), this.detail };
  }
  
  public Date getTimestamp()
  {
    return this.timestamp;
  }
  
  public File getFile()
  {
    return this.file;
  }
  
  public String getSource()
  {
    return this.source;
  }
}
