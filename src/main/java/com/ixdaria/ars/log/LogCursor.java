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
    // Defaults to offset 0, limit 100, an empty list and position 0.
    this(0, 100, new Vector(1), 0L);
  }
  
  /**
   * Offset and limit arrive as int but are kept as long, so the setters can take wider values.
   */
  public LogCursor(int paramInt1, int paramInt2, Vector paramVector, long paramLong)
  {
    this.offset = paramInt1;
    this.limit = paramInt2;
    this.entries = paramVector;
    this.position = paramLong;
  }
  
  public void setPosition(long paramLong)
  {
    this.position = paramLong;
  }
  
  public long getPosition()
  {
    return this.position;
  }
  
  public void setOffset(long paramLong)
  {
    this.offset = paramLong;
  }
  
  public long getOffset()
  {
    return this.offset;
  }
  
  public void setLimit(long paramLong)
  {
    this.limit = paramLong;
  }
  
  public long getLimit()
  {
    return this.limit;
  }
  
  public void setEntries(Vector paramVector)
  {
    this.entries = paramVector;
  }
  
  /**
   * Returns the stored list itself, so changes made through it show up in the cursor.
   */
  public Collection getEntries()
  {
    return this.entries;
  }
}
