/*
 * Wraps a single long block id as a B+tree key: getBytes writes the id as one long, parseBytes
 * reads it back from an offset, and ordering is left to BlockID.compareTo.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.ByteUtil;

public class BlockID$Key
  extends BlockID
  implements IBptree$IKey<BlockID$Key>
{
  public BlockID$Key(BlockID$Value paramValue)
  {
    super(paramValue.getID());
  }
  
  public BlockID$Key() {}
  
  public BlockID$Key(long paramLong)
  {
    super(paramLong);
  }
  
  @Override
  public ByteWriter getBytes()
  {
    ByteWriter localByteWriter = new ByteWriter();
    
    localByteWriter.writeLong(this.id);
    
    return localByteWriter;
  }
  
  @Override
  public int parseBytes(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    // The length argument is ignored, and the returned offset is the input plus 8, so offset 16
    // becomes 24.
    this.id = ByteUtil.readLong(paramArrayOfByte, paramInt1, true);paramInt1 += 8;
    return paramInt1;
  }
  
  @Override
  public BlockID$Key copy()
  {
    return new BlockID$Key(this.id);
  }
  
  @Override
  public int compareTo(BlockID$Key paramKey)
  {
    return super.compareTo(paramKey);
  }
}
