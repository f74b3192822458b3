/*
 * Holds settings shared by the whole process: two flags read from system properties, a time zone,
 * a charset, a code page and one shared context that heap stores read through. It also has helpers
 * that compare byte regions and join node keys into one string.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class Formats {
  /**
   * True only when the system property equals "true", ignoring case; if the property is absent the
   * flag is false.
   */
  public final static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.pst.debug"));

  public final static boolean ENCRYPT_DISABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.pst.encrypt.disable"));

  protected static boolean initialized = false;

  protected static String timeZoneId = "GMT";

  public static String charsetName = "UTF-16LE";

  public static int codePage = 0x4B0;

  public static DefaultPstContext context = new DefaultPstContext();

  public static boolean sameBytes(final byte[] b0, final byte[] b1) {
    return regionEquals(b0, 0, b0.length, b1, 0, b1.length);
  }

  public static boolean regionEquals(final byte[] b0, final int offset0, final int length0, final byte[] b1, final int offset1, final int length1) {
    // Regions of different lengths are never equal, and a region that runs past the end of its
    // array gives false rather than an exception.
    if (length0 != length1 || b0.length < offset0 + length0 || b1.length < offset1 + length1)
      return false;
    for (int i = 0; i < length0; i++) {
      if (b0[offset0 + i] != b1[offset1 + i])
        return false;
    }
    return true;
  }

  /**
   * Keys with values 33 and 97 give "33_97"; with no keys the result is "".
   */
  public static String joinKeys(final NodeId ... keys) {
    final StringBuilder sb = new StringBuilder();
    for (NodeId key : keys) {
      if (sb.length() > 0) {
        sb.append("_");
      }
      sb.append(key.getValue());
    }
    return sb.toString();
  }
}
