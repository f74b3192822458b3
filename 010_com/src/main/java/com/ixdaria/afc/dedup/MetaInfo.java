/*
 * Abstract B+tree key describing content by its size and a signature byte array. getBytes writes
 * the size and then the signature array, and parseBytes reads them back in that order. compareTo
 * orders keys by size first and then by signature.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.ByteUtil;

public abstract class MetaInfo
  implements IBptree$IKey<MetaInfo>, Dedupable
{
  /**
   * compareTo tests this marker by reference, so only this exact array counts as the marker;
   * another array holding the same single byte is compared by content.
   */
  public static final byte[] NO_SIGNATURE = { -1 };
  protected long size;
  protected byte[] signature;
  
  public MetaInfo() {}
  
  public MetaInfo(long paramLong, byte[] paramArrayOfByte)
  {
    this.size = paramLong;
    this.signature = paramArrayOfByte;
  }
  
  @Override
  public ByteWriter getBytes()
  {
    ByteWriter localByteWriter = new ByteWriter();
    
    localByteWriter.writeLong(this.size);
    localByteWriter.writeByteArray(this.signature);
    
    return localByteWriter;
  }
  
  @Override
  public int parseBytes(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    this.size = ByteUtil.readLong(paramArrayOfByte, paramInt1, true);paramInt1 += 8;
    
    // Both calls start at the same offset. The length only sizes the array, and readByteArray's
    // return value becomes the offset after the signature.
    int i = ByteUtil.readArrayLength(paramArrayOfByte, paramInt1, true);
    
    this.signature = new byte[i];
    return ByteUtil.readByteArray(paramArrayOfByte, paramInt1, this.signature);
  }
  
  /**
   * Orders by size first; the NO_SIGNATURE marker sorts before any other
   * signature, then a null signature, then the signature bytes.
   */
  @Override
  public int compareTo(MetaInfo paramMetaInfo)
  {
    if (this.size < paramMetaInfo.size) {
      return -1;
    }
    if (this.size > paramMetaInfo.size) {
      return 1;
    }
    // The reference checks run before the null checks, so NO_SIGNATURE compared with a null
    // signature gives -1.
    if (this.signature == NO_SIGNATURE)
    {
      if (paramMetaInfo.signature == NO_SIGNATURE) {
        return 0;
      }
      return -1;
    }
    if (paramMetaInfo.signature == NO_SIGNATURE) {
      return 1;
    }
    if (this.signature == null)
    {
      if (paramMetaInfo.signature == null) {
        return 0;
      }
      return -1;
    }
    if (paramMetaInfo.signature == null) {
      return 1;
    }
    // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01. When one signature is a
    // prefix of the other, the shorter one sorts first: {1,2} before {1,2,3}.
    for (int i = 0; i < this.signature.length; i++)
    {
      if (i == paramMetaInfo.signature.length) {
        return 1;
      }
      if (this.signature[i] < paramMetaInfo.signature[i]) {
        return -1;
      }
      if (this.signature[i] > paramMetaInfo.signature[i]) {
        return 1;
      }
    }
    if (this.signature.length == paramMetaInfo.signature.length) {
      return 0;
    }
    return -1;
  }
  
  public long getSize()
  {
    return this.size;
  }
  
  public void setSize(long paramLong)
  {
    this.size = paramLong;
  }
  
  public byte[] getSignature()
  {
    return this.signature;
  }
  
  public void setSignature(byte[] paramArrayOfByte)
  {
    this.signature = paramArrayOfByte;
  }
}
