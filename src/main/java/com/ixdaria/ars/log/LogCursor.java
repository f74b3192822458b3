/*
 * Carries paging state for reading a log: an offset, a limit, the entries fetched so far and a
 * long position. It holds these values and adds no behaviour of its own.
 */
package com.ixdaria.ars.log;

import java.util.Collection;
import java.util.Vector;

public class LogCursor
{
  private long offset;
  
  private long limit;
  
  private Vector entries;
  
  private long position;
  
  public LogCursor()
  {
    // Defaults to offset 0, limit 100, position 0 and an empty Vector with an initial capacity of
    // one.
    this(0, 100, new Vector(1), 0L);
  }
  
  public LogCursor(int offset, int limit, Vector entries, long position)
  {
    this.offset = offset;
    this.limit = limit;
    this.entries = entries;
    this.position = position;
  }
  
  public void setPosition(long position)
  {
    this.position = position;
  }
  
  public long getPosition()
  {
    return this.position;
  }
  
  public void setOffset(long offset)
  {
    this.offset = offset;
  }
  
  public long getOffset()
  {
    return this.offset;
  }
  
  public void setLimit(long limit)
  {
    this.limit = limit;
  }
  
  public long getLimit()
  {
    return this.limit;
  }
  
  public void setEntries(Vector entries)
  {
    this.entries = entries;
  }
  
  /**
   * Returns the held Vector itself, so changes made through the result are seen by the cursor.
   */
  public Collection getEntries()
  {
    return this.entries;
  }
}
