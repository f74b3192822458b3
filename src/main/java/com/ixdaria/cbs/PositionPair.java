/*
 * Mutable start and end positions held in public fields.
 */
package com.ixdaria.cbs;

public class PositionPair
{
  public long start;
  public long end;
}
