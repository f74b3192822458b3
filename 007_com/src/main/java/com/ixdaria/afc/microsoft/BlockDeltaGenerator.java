/*
 * Adds a shared comparator that orders Region2 values by ascending offset.
 */
package com.ixdaria.afc.microsoft;

import java.util.Comparator;

public class BlockDeltaGenerator
  extends DeltaFileGenerator
{
  public static final Comparator<Region2> blockComparator = new BlockComparator();
}
