/*
 * Picks the code of the first level whose bound exceeds 8192 minus the given size.
 */
package com.ixdaria.sharepoint;

class FillLevels
{
  static byte fillLevelFor(int freeSpace)
  {
    for (FillLevel fillLevel : FillLevel.copyAll()) {
      if (8192 - freeSpace < fillLevel.capacity) {
        return fillLevel.code;
      }
    }
    return FillLevel.FILL_LEVEL_EMPTY.code;
  }
}
