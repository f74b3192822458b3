/*
 * Wraps a row identifier string. equals throws for anything that is not a RowID, including null,
 * and hashCode fails on a null value.
 */
package com.ixdaria.cbs;

public class RowID
{
  private String value;
  
  public RowID(String pValue)
  {
    value = pValue;
  }
  
  public String getValue()
  {
    return value;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof RowID)) {
      throw new RuntimeException("[IRow.RowID] other is not of RowID type!");
    }
    RowID r = (RowID)obj;
    return value == null ? r.value == null : value.equals(r.value);
  }
  
  @Override
  public int hashCode()
  {
    return value.hashCode();
  }
}
