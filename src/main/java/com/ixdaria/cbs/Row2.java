/*
 * Contract for rows that carry a RowID, can be read from a DataInput and serialized to bytes, plus
 * a shared comparator over row ids.
 */
package com.ixdaria.cbs;

import java.io.DataInput;
import java.util.Comparator;

public abstract interface Row2
  extends Cloneable
{
  /**
   * Orders rows by comparing their row id strings lexically. For example, "10" sorts before "9". A
   * null row throws, and a row with no row id or a null id value gives a NullPointerException.
   */
  public static final Comparator<Row2> rowComparator = new Comparator()
  {
    public int compare(Object pR1, Object pR2)
    {
      Row2 r1 = (Row2)pR1;
      Row2 r2 = (Row2)pR2;
      if (r1 == null) {
        throw new RuntimeException("[IRow.CMP.compare] r1 cannot be null");
      }
      if (r2 == null) {
        throw new RuntimeException("[IRow.CMP.compare] r2 cannot be null");
      }
      String rid1 = r1.getRowId().getValue();
      String rid2 = r2.getRowId().getValue();
      return rid1.compareTo(rid2);
    }
  };
  
  public abstract RowID getRowId();
  
  public abstract void setRowId(RowID pRowId);
  
  public abstract void readFrom(DataInput pInput)
    throws FileTableException;
  
  public abstract byte[] toBytes();
  
  public abstract Object clone();
}
