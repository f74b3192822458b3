/*
 * Holds a file id as a B+tree value alongside the key and RowID it belongs to. Only the id is
 * written and read, as one long, so the key and rowID exist only in memory and stay null after
 * parseBytes on a fresh instance.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.bdb2.IBptree$IValue;
import com.ixdaria.afc.util.ByteUtil;

public class FileID$Value<T extends IBptree$IKey>
  extends FileID
  implements IBptree$IValue<T>
{
  private T key;
  private RowID rowID;
  
  public FileID$Value(long paramLong)
  {
    this(paramLong, null, null);
  }
  
  public FileID$Value() {}
  
  public FileID$Value(long paramLong, T paramT, RowID paramRowID)
  {
    super(paramLong);
    
    this.key = paramT;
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
    // Returns the writer's total size, including anything written before this call, not just the 8
    // bytes added here.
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
  public T getKey()
  {
    return this.key;
  }
  
  @Override
  public void setKey(T paramT)
  {
    this.key = paramT;
  }
  
  @Override
  public FileID$Value copy()
  {
    // The copy reuses this value's key and RowID references, so a change made through the shared
    // key is seen through both objects.
    return new FileID$Value<>(this.id, this.key, this.rowID);
  }
}
