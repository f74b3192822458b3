/*
 * Holds a block id as a B+tree value, together with the key and RowID that the value belongs to.
 * Only the id is serialized, as a single long, so key and rowID are never stored and come back
 * null from parseBytes on a fresh instance.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.bdb2.IBptree$IValue;
import com.ixdaria.afc.util.ByteUtil;

public class BlockID$Value
  extends BlockID
  implements IBptree$IValue
{
  private IBptree$IKey key;
  private RowID rowID;
  
  public BlockID$Value() {}
  
  public BlockID$Value(long paramLong)
  {
    this(paramLong, null, null);
  }
  
  public BlockID$Value(long paramLong, IBptree$IKey paramIKey, RowID paramRowID)
  {
    super(paramLong);
    
    this.key = paramIKey;
    this.rowID = paramRowID;
  }
  
  @Override
  public int parseBytes(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    this.id = ByteUtil.readLong(paramArrayOfByte, paramInt1, true);paramInt1 += 8;
    return paramInt1;
  }
  
  @Override
  public int write(ByteWriter paramByteWriter)
  {
    // The return value is the writer's total size, not the bytes this call added, so a writer
    // already holding 10 bytes returns 18.
    paramByteWriter.writeLong(this.id);
    
    return paramByteWriter.size();
  }
  
  @Override
  public RowID getRowID()
  {
    return this.rowID;
  }
  
  @Override
  public void setRowID(RowID paramRowID)
  {
    this.rowID = paramRowID;
  }
  
  @Override
  public IBptree$IKey getKey()
  {
    return this.key;
  }
  
  @Override
  public void setKey(IBptree$IKey paramIKey)
  {
    this.key = paramIKey;
  }
  
  /**
   * The copy shares the same key and RowID references as this value; only the id is held in a
   * separate field.
   */
  @Override
  public BlockID$Value copy()
  {
    return new BlockID$Value(this.id, this.key, this.rowID);
  }
}
