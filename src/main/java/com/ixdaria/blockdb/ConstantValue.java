package com.ixdaria.blockdb;

/**
 * One predefined tag value of ConstantTable. Each instance is its own object: two instances that
 * hold the same number are still different by reference, as the table's duplicate entries rely on.
 */
public class ConstantValue
{
  private final long value;

  public ConstantValue(long value)
  {
    this.value = value;
  }

  public long getValue()
  {
    return value;
  }
}
