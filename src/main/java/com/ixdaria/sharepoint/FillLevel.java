/*
 * Pairs each fill-level code with an upper bound in bytes; the constants run from the smallest
 * bound to the largest, and FillLevels relies on that order when it takes the first match.
 */
package com.ixdaria.sharepoint;

enum FillLevel
{
  FILL_LEVEL_FULL((byte)15, 8), 
  FILL_LEVEL_14((byte)14, 16), 
  FILL_LEVEL_13((byte)13, 32), 
  FILL_LEVEL_12((byte)12, 64), 
  FILL_LEVEL_11((byte)11, 128), 
  FILL_LEVEL_10((byte)10, 256), 
  FILL_LEVEL_9((byte)9, 512), 
  FILL_LEVEL_8((byte)8, 768), 
  FILL_LEVEL_7((byte)7, 1024), 
  FILL_LEVEL_6((byte)6, 1280), 
  FILL_LEVEL_5((byte)5, 1536), 
  FILL_LEVEL_4((byte)4, 1792), 
  FILL_LEVEL_3((byte)3, 2048), 
  FILL_LEVEL_2((byte)2, 2560), 
  FILL_LEVEL_1((byte)1, 3584), 
  FILL_LEVEL_EMPTY((byte)0, 8192);
  
  byte code;
  int capacity;
  
  public static FillLevel[] copyAll()
  {
    return values().clone();
  }
  
  private FillLevel(byte code, int capacity)
  {
    this.code = code;
    this.capacity = capacity;
  }
}
