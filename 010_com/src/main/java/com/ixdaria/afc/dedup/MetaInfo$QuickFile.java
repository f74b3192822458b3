/*
 * A MetaInfo key that adds a file name and a last-modified time. Keys are ordered by lastModified,
 * then by filename, then by the size and signature order of MetaInfo. Only size, lastModified and
 * the filename bytes are serialized, so the signature never reaches the stored form.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.util.ByteUtil;

public class MetaInfo$QuickFile
  extends MetaInfo
{
  private String filename;
  private long lastModified;
  
  public MetaInfo$QuickFile(long paramLong1, String paramString, long paramLong2)
  {
    // The signature is null here, which MetaInfo.compareTo orders after NO_SIGNATURE and before
    // any real signature.
    this(paramLong1, null, paramString, paramLong2);
  }
  
  public MetaInfo$QuickFile() {}
  
  public MetaInfo$QuickFile(MetaInfo$QuickFile paramQuickFile)
  {
    // Both this constructor and copy() share the source's signature array and filename with the
    // new key.
    this(paramQuickFile.size, paramQuickFile.signature, paramQuickFile.filename, paramQuickFile.lastModified);
  }
  
  public MetaInfo$QuickFile(long paramLong1, byte[] paramArrayOfByte, String paramString, long paramLong2)
  {
    super(paramLong1, paramArrayOfByte);
    
    this.filename = paramString;
    this.lastModified = paramLong2;
  }
  
  @Override
  public MetaInfo$QuickFile copy()
  {
    return new MetaInfo$QuickFile(getSize(), getSignature(), this.filename, this.lastModified);
  }
  
  @Override
  public int compareTo(MetaInfo paramMetaInfo)
  {
    // Comparing against any other MetaInfo subtype throws, so a tree of these keys must hold only
    // QuickFile instances.
    if (!(paramMetaInfo instanceof MetaInfo$QuickFile)) {
      throw new RuntimeException("[MetaInfo.QuickFile.compareTo] o is not an instance of MetaInfo.QuickFile");
    }
    MetaInfo$QuickFile localQuickFile = (MetaInfo$QuickFile)paramMetaInfo;
    // A file modified at 100 sorts before one modified at 200 whatever their names. Equal times
    // fall back to the name, which must not be null, and then to size and signature.
    if (this.lastModified < localQuickFile.lastModified) {
      return -1;
    }
    if (this.lastModified > localQuickFile.lastModified) {
      return 1;
    }
    int i = this.filename.compareTo(localQuickFile.filename);
    if (i != 0) {
      return i;
    }
    return super.compareTo(paramMetaInfo);
  }
  
  @Override
  public ByteWriter getBytes()
  {
    ByteWriter localByteWriter = new ByteWriter();
    
    localByteWriter.writeLong(this.size);
    localByteWriter.writeLong(this.lastModified);
    // parseBytes reads this back with readArrayLength and readByteArray, starting from the same
    // offset.
    localByteWriter.writeByteArray(this.filename.getBytes(CHARSET));
    
    return localByteWriter;
  }
  
  @Override
  public int parseBytes(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    // Only size, lastModified and filename are restored; signature keeps its previous value, which
    // is null on a freshly built instance.
    this.size = ByteUtil.readLong(paramArrayOfByte, paramInt1, true);paramInt1 += 8;
    this.lastModified = ByteUtil.readLong(paramArrayOfByte, paramInt1, true);paramInt1 += 8;
    
    byte[] arrayOfByte = null;
    int i = ByteUtil.readArrayLength(paramArrayOfByte, paramInt1, true);
    
    arrayOfByte = new byte[i];
    
    paramInt1 = ByteUtil.readByteArray(paramArrayOfByte, paramInt1, arrayOfByte);
    
    this.filename = new String(arrayOfByte, CHARSET);
    return paramInt1;
  }
  
  public String getFilename()
  {
    return this.filename;
  }
  
  public void setFilename(String paramString)
  {
    this.filename = paramString;
  }
  
  public long getLastModified()
  {
    return this.lastModified;
  }
  
  public void setLastModified(long paramLong)
  {
    this.lastModified = paramLong;
  }
}
