/*
 * Stores a typed byte payload as a B+tree value, along with the key and RowID it sits under. The
 * stored form is one type byte, 15 zero padding bytes, an int length and then the payload. write
 * produces that form, and parseBytes reads it back and hands the payload to parseBytesForData.
 * copy gives a deep copy of the payload and key.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.bdb2.IBptree$IValue;
import com.ixdaria.afc.util.ByteUtil;

public class Data<T extends IBptree$IKey>
  implements IBptree$IValue<T>, Dedupable
{
  /**
   * Together with the type byte this takes up the first 16 bytes of each record, and parseBytes
   * skips it by its length, so resizing it changes the stored format.
   */
  private static final byte[] PADDING = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  private byte type;
  private byte[] data;
  private T key;
  private RowID rowID;
  
  public Data() {}
  
  public Data(byte paramByte, byte[] paramArrayOfByte)
  {
    this(paramByte, paramArrayOfByte, null, null);
  }
  
  public Data(byte paramByte, byte[] paramArrayOfByte, T paramT, RowID paramRowID)
  {
    this.type = paramByte;
    this.data = paramArrayOfByte;
    this.key = paramT;
    this.rowID = paramRowID;
  }
  
  @Override
  public int parseBytes(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    this.type = paramArrayOfByte[(paramInt1++)];
    // The padding is skipped, not checked; from offset 0 the type is at 0, the length at 16 and
    // the payload starts at 20.
    paramInt1 += PADDING.length;int i = ByteUtil.readInt(paramArrayOfByte, paramInt1, true);paramInt1 += 4;
    
    this.data = new byte[i];
    return parseBytesForData(paramArrayOfByte, paramInt1, this.data, i);
  }
  
  /**
   * Copies the given number of bytes from the source at the offset into the start of the
   * destination and returns the offset just past them; a null source copies nothing but still
   * advances the offset.
   */
  public int parseBytesForData(byte[] paramArrayOfByte1, int paramInt1, byte[] paramArrayOfByte2, int paramInt2)
  {
    if (paramArrayOfByte1 == null) {
      return paramInt1 + paramInt2;
    }
    System.arraycopy(paramArrayOfByte1, paramInt1, paramArrayOfByte2, 0, paramInt2);
    return paramInt1 + paramInt2;
  }
  
  @Override
  public int write(ByteWriter paramByteWriter)
  {
    paramByteWriter.writeByte(this.type);
    paramByteWriter.write(PADDING, 0, PADDING.length);
    paramByteWriter.writeInt(this.data.length);
    paramByteWriter.write(this.data, 0, this.data.length);
    
    return paramByteWriter.size();
  }
  
  /**
   * Mirror of parseBytesForData: copies from the start of the source into the destination at the
   * offset, and a null destination only advances the offset.
   */
  public int writeBytesForData(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt1, int paramInt2)
  {
    if (paramArrayOfByte2 == null) {
      return paramInt1 + paramInt2;
    }
    System.arraycopy(paramArrayOfByte1, 0, paramArrayOfByte2, paramInt1, paramInt2);
    return paramInt1 + paramInt2;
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
  public Object copy()
  {
    // With a payload, the key is copied through key.copy(), so the key must not be null on this
    // path. Without a payload an empty Data comes back, and type, key and rowID are dropped.
    if (this.data != null)
    {
      byte[] arrayOfByte = new byte[this.data.length];
      System.arraycopy(this.data, 0, arrayOfByte, 0, arrayOfByte.length);
      return new Data<>(this.type, arrayOfByte, this.key.copy(), new RowID(this.rowID));
    }
    return new Data<>();
  }
  
  public byte getType()
  {
    return this.type;
  }
  
  public void setType(byte paramByte)
  {
    this.type = paramByte;
  }
  
  public byte[] getData()
  {
    return this.data;
  }
  
  public void setData(byte[] paramArrayOfByte)
  {
    this.data = paramArrayOfByte;
  }
}
