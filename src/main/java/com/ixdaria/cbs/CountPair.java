/*
 * Mutable pair of start and end values held in public fields.
 */
package com.ixdaria.cbs;

public class CountPair
{
  public long start;
  public long end;
}
