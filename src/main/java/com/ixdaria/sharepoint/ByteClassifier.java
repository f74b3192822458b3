/*
 * Flags a byte as special only when it is 16, 17, 18, 33, 34, 49, 50 or 113. Any value outside 16
 * to 50 other than 113 is rejected before the code set is checked.
 */
package com.ixdaria.sharepoint;

public class ByteClassifier {
  
  private static boolean isOutOfRange(byte b) {
    if (b < 16 || b > 50) {
      if (b != 113)
        return true;
      return false;
    }
    return false;
  }
  
  private static boolean isKnownCode(byte b) {
    if(b == 18 || b == 17 || b == 16 || b == 33 || b == 50 || b == 113) {
      return true;
    }
    return false;
  }
  
  public static boolean isSpecial(byte b) {
    if (isOutOfRange(b)) {
      return false;
    }
    if(isKnownCode(b) || 34 == b || 49 == b) {
       return true;
    }
    
    return false;
  }
}
