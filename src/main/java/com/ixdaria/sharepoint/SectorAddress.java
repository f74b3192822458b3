/*
 * Maps "major.minor" to major * 512 + minor and back to the major part.
 */
package com.ixdaria.sharepoint;

/**
 * Converts a "major.minor" string to major * 512 + minor, and back to the major part.
 */
public class SectorAddress {

  public static String toLinearSector(final String oaddress) {
    try {
      final int i = oaddress.indexOf(".");
      final String cylinder_str = oaddress.substring(0, i);
      final String sector_str = oaddress.substring(i + 1);
      final int cylinder_int = Integer.parseInt(cylinder_str);
      final int sector_int = Integer.parseInt(sector_str);
      // e.g. "3.7" gives 3 * 512 + 7 = 1543.
      return String.valueOf(cylinder_int * 512 + sector_int);
    } catch (Throwable t) {
      // Null, no dot or a non-numeric part all give an empty string.
      return "";
    }
  }

  public static int toCylinder(final String o_linear) {
    try {
      final int linear_int = Integer.parseInt(o_linear);
      // Integer division drops the minor part: 1543 / 512 = 3; unparseable input gives 0.
      return linear_int / 512;
    } catch (Throwable t) {
      return 0;
    }
  }
}
