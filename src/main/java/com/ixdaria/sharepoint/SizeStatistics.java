/*
 * Accumulates file counts and compressed and uncompressed sizes for data files and retained files
 * in six running totals. Each total is raised by its own add method, and toString prints all six
 * together.
 */
package com.ixdaria.sharepoint;

public class SizeStatistics {
  long dataFiles         = 0l;
  long dataCompressed    = 0l;
  long dataUncompressed  = 0l;

  long retainFiles       = 0l;
  long retainCompressed  = 0l;
  long retainUncompressed= 0l;

  /**
   * Each add method adds the amount as given, with no range or overflow check, so a negative
   * amount lowers the total; addDataFile(3) called twice leaves dataFiles at 6.
   */
  public void addDataFile(long amount) {
    dataFiles += amount;
  }

  public void addDataCompressed(long amount) {
    dataCompressed += amount;
  }

  public void addDataUncompressed(long amount) {
    dataUncompressed += amount;
  }
  public void addRetainFile(long amount) {
    retainFiles += amount;
  }

  public void addRetainCompressed(long amount) {
    retainCompressed += amount;
  }

  public void addRetainUncompressed(long amount) {
    retainUncompressed += amount;
  }

  @Override
  public String toString() {
    return "data file = "                 + dataFiles +
      ", data compressed size = "         + dataCompressed + 
      ", data uncompressed size = "       + dataUncompressed +
      ", retain file = "                  + retainFiles + 
      ", retain compressed size = "       + retainCompressed +
      ", retain uncompressed size = "     + retainUncompressed;
  }
}
