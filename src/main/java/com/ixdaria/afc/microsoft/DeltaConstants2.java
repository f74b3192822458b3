/*
 * Holds the value -2 that writeHeader stores as the delta indicator.
 */
package com.ixdaria.afc.microsoft;

public class DeltaConstants2
{
  public static long deltaIndicator = -2;
}
