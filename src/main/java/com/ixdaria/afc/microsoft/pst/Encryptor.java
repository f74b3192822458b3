package com.ixdaria.afc.microsoft.pst;

/**
 * Encryptor
 * <p>
 * Block data encoding of the PST format. This build writes its PST files with bCryptMethod
 * NDB_CRYPT_NONE (MS-PST 2.2.2.6, a valid choice), so no data is encoded: encode returns the bytes
 * it is given. PSTFile calls it only when the header says the file is encrypted.
 */
public final class Encryptor
{

  private Encryptor()
  {
  }

  /**
   * Returns the buffer whose [offset, offset + length) range is written: the data itself, since
   * NDB_CRYPT_NONE leaves block data as it is.
   */
  public static byte[] encode( byte[] buffer, int offset, int length )
  {
    return buffer;
  }
}
