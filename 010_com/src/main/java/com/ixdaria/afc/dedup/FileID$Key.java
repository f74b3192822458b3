/*
 * Forms a B+tree key from a file id and a sequence number. The key is serialized as two longs, id
 * then seq, and keys are ordered by id and then by seq.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.ByteUtil;

public class FileID$Key
  extends FileID
  implements IBptree$IKey<FileID$Key>
{
  private long seq;
  
  public FileID$Key(FileID$Value paramValue)
  {
    // A key built from a value always gets sequence 0.
    this(paramValue.getID(), 0L);
  }
  
  public FileID$Key() {}
  
  public FileID$Key(long paramLong1, long paramLong2)
  {
    super(paramLong1);
    this.seq = paramLong2;
  }
  
  @Override
  public ByteWriter getBytes()
  {
    ByteWriter localByteWriter = new ByteWriter();
    
    localByteWriter.writeLong(this.id);
    localByteWriter.writeLong(this.seq);
    
    return localByteWriter;
  }
  
  @Override
  public int parseBytes(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    // Reads the id and then seq, each 8 bytes on, so from offset 0 the returned offset is 16.
    this.id = ByteUtil.readLong(paramArrayOfByte, paramInt1, true);paramInt1 += 8;
    this.seq = ByteUtil.readLong(paramArrayOfByte, paramInt1, true);paramInt1 += 8;
    return paramInt1;
  }
  
  @Override
  public FileID$Key copy()
  {
    return new FileID$Key(this.id, this.seq);
  }
  
  @Override
  public int compareTo(FileID$Key paramKey)
  {
    // Ties on the id fall back to seq, so keys (7,1) and (7,2) give -1. Comparing seq with < and >
    // rather than subtracting keeps large or negative values from overflowing the result.
    int i = super.compareTo(paramKey);
    if (i != 0) {
      return i;
    }
    if (this.seq < paramKey.seq) {
      return -1;
    }
    if (this.seq > paramKey.seq) {
      return 1;
    }
    return 0;
  }
  
  public long getSeq()
  {
    return this.seq;
  }
  
  public void setSeq(long paramLong)
  {
    this.seq = paramLong;
  }
}
