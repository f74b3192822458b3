package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 
 * <pre>
 * This class represents a request for client license information.
 * </pre>
 */
public class RequestLicenseInfo extends AbstractShopReqApi
{
  /**
   * The digits are uppercase, so every hex string built here is uppercase; for example, bytes 0x0F
   * 0xA0 give "0FA0".
   */
  protected final static char[] hexDigits = "0123456789ABCDEF".toCharArray();

  /**
   * Creates a <code>RequestLicenseInfo</code> instance.
   */
  public RequestLicenseInfo()
  {
    super("com.ixdaria.afc.lic.bean.RequestLicenseInfo", "GetKey");
  }

  /**
   * Creates a <code>RequestLicenseInfo</code> instance.
   *
   * @param sReqId request id
   * @param sUserId user id
   * @param sSessionId session id
   * @param sHostId host id
   * @param sClientKey client key
   * @param aabChecksum checksum following this request
   * @param iLocalTimestamp request signature timestamp
   * @param iExpiry request expiry date
   * @param sRequestForTrial request for trial
   * @param compInfo Computer information
   * @param sVersion version number
   */
  public RequestLicenseInfo(String sReqId, String sUserId, String sSessionId, String sHostId,
      String sClientKey, byte[] aabChecksum, long iLocalTimestamp, long iExpiry,
      String sRequestForTrial, CompInfo compInfo, String sVersion)
  {
    super("com.ixdaria.afc.lic.bean.RequestLicenseInfo", "GetKey", sReqId, sUserId, sSessionId, sHostId, sClientKey,
        aabChecksum, iLocalTimestamp, iExpiry);

    this.setRequestForTrial(sRequestForTrial);
    this.setCompInfo(compInfo);
    this.setVersion(sVersion);
  }

  /**
   * Gets the value of key 'request-for-trial'.
   *
   * @return request for trial value error value, return "".
   */
  public String getRequestForTrial()
  {
    try
    {
      return this.getStringValue("request-for-trial");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'request-for-trial'.
   *
   * @param sRequestForTrial request for trial value
   */
  public void setRequestForTrial(String sRequestForTrial)
  {
    this.updateValue("request-for-trial", sRequestForTrial);
  }

  /**
   * This is the machine specific information on where from this request got generated. Passing
   * these values to the server helps identify which machine is sending this request.
   *
   * @return a <code>CompInfo</code> of the client computer requesting license information, or
   *         null if none.
   */
  public CompInfo getCompInfo()
  {
    List lstSubKeys = this.getSubKeys(CompInfo.class);
    return (!lstSubKeys.isEmpty()) ? (CompInfo) lstSubKeys.get(0) : null;
  }

  /**
   * This is the machine specific information on where from this request got generated. Passing
   * these values to the server helps identify which machine is sending this request.
   *
   * @param compInfo Computer information
   */
  public void setCompInfo(CompInfo compInfo)
  {
    this.removeSubKeys(CompInfo.class);
    if (compInfo != null)
      this.addSubKey(compInfo, false);
  }

  /**
   * Gets the version.
   *
   * @return version number, return "" if invalid value type
   */
  public String getVersion()
  {
    try
    {
      return this.getStringValue("version");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the version.
   *
   * @param sVersion version number
   */
  public void setVersion(String sVersion)
  {
    this.updateValue("version", sVersion);
  }

  // Converts bytes to an upper case hex string.
  private static String bytesToHex(byte[] bytes)
  {
      // Two hex characters per byte, high nibble first. Masking with 0xFF keeps negative bytes in
      // 0..255, so the table index is never negative.
      char[] hexChars = new char[bytes.length * 2];
      for ( int j = 0; j < bytes.length; j++ ) {
          int v = bytes[j] & 0xFF;
          hexChars[j * 2] = hexDigits[v >>> 4];
          hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
      }
      return new String(hexChars);
  }

  // XORs each byte in place with a key starting at 0xAA and increasing by one per byte.
  private static byte[] scrambleBytes(byte[] data) {
    // The array is changed in place and also returned, and null is returned unchanged. The key is
    // a byte, so it wraps from 0xFF to 0x00 after the first 86 bytes.
    byte xor = (byte) 0xAA;

    for ( int i = 0; data != null && i < data.length; i++ )
      data[i] = (byte) (data[i] ^ xor++);
    return data;
  }

  public static String encode(String str)
  {
      // The string bytes use the platform default charset.
      return encode(str.getBytes());
  }

  public static String encode(byte[] bytes)
  {
      return bytesToHex(bytes);
  }

  public static String encodeInteger(int i)
  {
      // Four bytes in ByteBuffer's default big-endian order are XORed with 0xAA, 0xAB, 0xAC and
      // 0xAD, so the result is always 8 hex characters; for example, 0 gives "AAABACAD" and 1
      // gives "AAABACAC".
      ByteBuffer bbuffer = ByteBuffer.allocate(Integer.SIZE / 8);
      bbuffer.putInt(i);
      return RequestLicenseInfo.bytesToHex(RequestLicenseInfo.scrambleBytes(bbuffer.array()));
  }

  // Converts a hex string to bytes.
  private static byte[] decode(String str)
  {
      // Expects an even length; an odd length throws StringIndexOutOfBoundsException on the last
      // pair.
      byte[] data = new byte[str.length() / 2];
      for ( int i = 0; i < str.length(); i += 2 )
          data[i / 2] =
              (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1),
                  16));
      return data;
  }

  // Reverses encodeInteger: unscrambles the decoded bytes and reads them as an int.
  public static int decodeInteger(String str)
  {
      // Must start at the same 0xAA and step by one per byte as scrambleBytes, or the int comes
      // out wrong. The input is expected to be the 8 hex characters from encodeInteger.
      byte xor = (byte) 0xAA;
      byte[] bytes = decode(str);
      for ( int i = 0; bytes != null && i < bytes.length; i++ )
          bytes[i] = (byte) (bytes[i] ^ xor++);
      return ByteUtil.readInt(bytes);
  }
  
  /**
   * <pre>
   * Decode reseller ID from the first 8 characters of reseller UUID.
   * 
   * @param resellerUUID reseller UUID
   * @param prefix Reseller prefix string
   * @return Decoded reseller ID in the form prefix-000-000-000
   * </pre>
   */
  public static String decodeResellerId(String resellerUUID, String prefix) {
      // Only the first 8 hex characters hold the encoded integer; a shorter string is decoded as
      // it is.
      if (resellerUUID.length() > 8) {
          resellerUUID = resellerUUID.substring(0, 8);
      }

      String id = "" + decodeInteger(resellerUUID);
      // Left-pads to 9 digits so the three groups line up; for example, a decoded 1234 becomes
      // "000001234" and then prefix-000-001-234.
      while (id.length() < 9) {
          id = "0" + id;
      }

      return prefix + "-" + id.substring(0, 3) + "-" + id.substring(3, 6) + "-" + id.substring(6, 9);
  }
  
  /**
   * <pre>
   * Extracts the server location ID from the 40 characters of hex string.
   * 
   * @param key server license key, hex string
   * @return server location ID extracted from the key, or -1 if the key length is not 40.
   * </pre>
   */
  public static int decodeLocation(String key) {
      // A key from generateLicenseKey is 8 + 12 + 12 + 8 = 40 characters with the location in the
      // last 8, so any other length gives -1.
      if (key.length() == 40) {
          String encodedID = key.substring(key.length() - 8);
          return decodeInteger(encodedID);
      }

      return -1;
  }
  
  /**
   * <pre>
   * Encodes the information to get the server license key.
   * The server license key is composed of:
   * 1. Encoded reseller ID
   * 2. Encoded motherboard UUID
   * 3. Encoded hard disk UUID
   * 4. Encoded server location ID.
   * 
   * @param productID product ID
   * @param resellerID Reseller ID used to identify the reseller
   * @param motherboardUUID Motherboard UUID
   * @param harddiskUUID Hard disk UUID
   * @param locationID server location ID
   * @return The encoded server license key as a string of hex chars.
   * </pre>
   */
  public static String generateLicenseKey(String productID, String resellerID, String motherboardUUID, String harddiskUUID, int locationID)
  {
      // Segment order and widths are fixed: 8 hex characters for the reseller, 12 for the
      // motherboard, 12 for the hard disk and 8 for the location. decodeLocation relies on this
      // layout.
      String key = RequestLicenseInfo.generateEncodedResellerID(resellerID);
      key += RequestLicenseInfo.generateEncodedMotherboardUUID(productID, motherboardUUID);
      key += RequestLicenseInfo.generateEncodedHardDiskUUID(productID, harddiskUUID);
      key += RequestLicenseInfo.generateEncodedLocationID(locationID);

      return key;
  }

  /**
   * <pre>
   * Encodes the reseller ID to comply with the server license key
   * format. The three 3-digit groups of the reseller ID are joined
   * and encoded as an integer value.
   * 
   * @param resellerID Reseller ID in formatted string
   * @return The encoded string of the reseller ID.
   * </pre>
   */
  public static String generateEncodedResellerID(String resellerID)
  {
      // The offsets fit a one-character prefix as produced by decodeResellerId: "P-000-001-234"
      // yields 000, 001 and 234 and the integer 1234. A shorter string throws
      // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
      int ri = Integer.parseInt(resellerID.substring(2, 5) + resellerID.substring(6, 9)
          + resellerID.substring(10, 13));
      return RequestLicenseInfo.encodeInteger(ri);
  }

  /**
   * <pre>
   * Encodes the motherboard UUID to comply with the server license key
   * format.
   * 
   * @param sProductID product ID
   * @param sMotherboardUUID Motherboard UUID generated on the client device
   * @return The encoded string of the motherboard UUID.
   * </pre>
   */
  public static String generateEncodedMotherboardUUID(String sProductID, String sMotherboardUUID)
  {
    // Null and empty are both rejected, so the hash never covers a missing part.
    if (sProductID == null || "".equals(sProductID))
    {
      throw new IllegalArgumentException(
        "[RequestLicenseInfo.generateEncodedMotherboardUUID] sProductID cannot be null.");
    }
    else if (sMotherboardUUID == null || "".equals(sMotherboardUUID))
    {
      throw new IllegalArgumentException(
        "[RequestLicenseInfo.generateEncodedMotherboardUUID] sMotherboardUUID cannot be null.");
    }
    // The product ID is prefixed, so the same UUID under another product gives another segment.
    // Only the first 12 characters of the hex-encoded digest are kept.
    String sPlainUUID = sProductID + sMotherboardUUID;
    return encode(StringUtil.md5(sPlainUUID.getBytes())).toUpperCase().substring(0, 12);
}

  /**
   * <pre>
   * Encodes the hard disk UUID to comply with the server license key format.
   * 
   * @param sProductID product ID
   * @param sHardDiskUUID Hard disk UUID generated on the client device
   * @return The encoded string of the hard disk UUID.
   * </pre>
   */
  public static String generateEncodedHardDiskUUID(String sProductID, String sHardDiskUUID)
  {
    if (sProductID == null || "".equals(sProductID))
    {
      throw new IllegalArgumentException(
        "[RequestLicenseInfo.generateEncodedHardDiskUUID] sProductID cannot be null.");
    }
    else if (sHardDiskUUID == null || "".equals(sHardDiskUUID))
    {
      throw new IllegalArgumentException(
        "[RequestLicenseInfo.generateEncodedHardDiskUUID] sHardDiskUUID cannot be null.");
    }
    
    // Uses the same scheme as the motherboard UUID, so both segments are 12 characters.
    String sPlainUUID = sProductID + sHardDiskUUID;
    return encode(StringUtil.md5(sPlainUUID.getBytes())).toUpperCase().substring(0, 12);    
  }
  
  /**
   * Encodes the server location ID to comply with the server key format.
   * 
   * @param locationID The server location ID
   * @return The encoded string of the location id
   */
  public static String generateEncodedLocationID(int locationID)
  {
      return RequestLicenseInfo.encodeInteger(locationID);
  }
  
  /**
   * <pre>
   * Converts a UUID string to a format without dashes.
   * </pre>
   */
   public static String encodeUUID(String uuid) {
  	 // The regex removes every hyphen; for example, "1234-ab" becomes "1234ab".
  	 return uuid.replaceAll("\\-", "");
   }
   
   /**
    * <pre>
    * Converts a 32-character UUID string without dashes to a UUID by inserting dashes into it.
    * Strings of other lengths are returned unchanged.
    * </pre>
    */
   public static String decodeUUID(String str) {
  	 // Inverse of encodeUUID for the 32-character form, split into groups of 8-4-4-4-12.
  	 if (str == null) {
  		 return null;
  	 } else if (str.length() != 32) {
  		 return str;
  	 } else {
  		 return str.substring(0, 8) + '-' + str.substring(8, 12) + '-' + str.substring(12, 16) + '-' + str.substring(16, 20) + '-' + str.substring(20, 32);
  	 }
   }
   
   /**
    * <pre>
    * Gets the byte at index 3 of the uuid and checks whether its bit 6 is 1, which marks
    * the uuid as belonging to a reseller.
    * 
    * @param resellerUUID The resellerUUID to be checked, as a hex string
    * @return A boolean value indicating whether the uuid is a reseller uuid,
    *         true if it is a reseller uuid, otherwise false
    * </pre>
    */
   public static boolean isResellerUUID(String resellerUUID) {
  	 // Needs at least 8 hex characters, otherwise index 3 is out of bounds.
  	 byte b = RequestLicenseInfo.hexStringToByteArray(resellerUUID)[3];
  	 // Shift binds tighter than &, so this tests bit 6 (0x40), and sign extension does not reach
  	 // that bit. For example, 0x40 or 0xC0 gives true, while 0x80 gives false.
  	 return (b >> 6 & 1) == 1;
   }
   
   // Converts a hex string to bytes.
   public static byte[] hexStringToByteArray(String s) {
       int len = s.length();
       byte[] data = new byte[len / 2];
       for (int i = 0; i < len; i += 2) {
           data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                                 + Character.digit(s.charAt(i+1), 16));
       }
       return data;
   }

}
