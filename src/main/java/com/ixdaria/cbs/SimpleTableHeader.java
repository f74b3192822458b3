/*
 * A header row that appends a row count int and a unique-key boolean after SimpleRow's
 * length-prefixed content, in both reading and writing. The field order must match between
 * readFrom and writeTo.
 */
package com.ixdaria.cbs;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;

public class SimpleTableHeader
  extends SimpleRow
{
  /**
   * A fresh header starts with zero rows and unique keys.
   */
  private int rowCount = 0;
  private boolean uniqueKey = true;
  
  @Override
  public void readFrom(DataInput pInput)
    throws FileTableException
  {
    try
    {
      super.readFrom(pInput);
      rowCount = pInput.readInt();
      uniqueKey = pInput.readBoolean();
    }
    catch (IOException ioe)
    {
      throw new FileTableException("[ISortedFileTable.SimpleTableHeader.parse] Unable to parse", ioe);
    }
  }
  
  @Override
  public void writeTo(DataOutput pOutput)
    throws FileTableException
  {
    try
    {
      super.writeTo(pOutput);
      pOutput.writeInt(rowCount);
      pOutput.writeBoolean(uniqueKey);
    }
    catch (IOException ioe)
    {
      throw new FileTableException("[ISortedFileTable.SimpleTableHeader.write] Unable to write", ioe);
    }
  }
  
  public final boolean isUniqueKey()
  {
    return uniqueKey;
  }
  
  public final void setUniqueKey(boolean pUniqueKey)
  {
    uniqueKey = pUniqueKey;
  }
  
  public final int getRowCount()
  {
    return rowCount;
  }
  
  /**
   * Pre-decrement returns the new count, so 3 becomes and returns 2. There is no lower bound, so
   * the count can go negative.
   */
  public final int decrementRowCount()
  {
    return --rowCount;
  }
  
  /**
   * Compares only the count and the flag; content and row id are ignored. The instanceof test
   * already rejects null.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof SimpleTableHeader)) {
      return false;
    }
    if (obj == null) {
      return false;
    }
    SimpleTableHeader th = (SimpleTableHeader)obj;
    return (rowCount == th.rowCount) && (uniqueKey == th.uniqueKey);
  }
  
  @Override
  public int hashCode()
  {
    // For example, a count of 5 with unique keys gives 5 ^ 1 = 4.
    return rowCount ^ (uniqueKey ? 1 : 0);
  }
  
  @Override
  public String toString()
  {
    String s = "[SortedFileTable.SimpleTableHeader] iRowCount=''{0}'' bUniqueKey=''{1}''";
    Object[] oaParam = { Integer.valueOf(rowCount), Boolean.valueOf(uniqueKey) };
    return MessageFormat.format(s, oaParam);
  }
}
