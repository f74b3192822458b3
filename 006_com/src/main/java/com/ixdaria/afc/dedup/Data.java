/*
 * Holds one typed byte payload together with the B+tree key and RowID it is stored under, and
 * converts the payload to and from a fixed record layout: one type byte, fifteen zero padding
 * bytes, a four-byte length, then the payload bytes. parseBytes and write are the two directions
 * of that layout; key and rowID are never serialized and only travel through the constructors,
 * setters and copy.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.bdb2.IBptree.IValue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BinaryStream;

public class Data<T extends IKey> implements IValue<T>, Copyable
{
	private static final byte[] paddingBytes = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	private byte type;
	private byte[] data;
	private T key;
	private RowID rowID;

	public Data()
	{
	}

	public Data(byte type, byte[] data)
	{
		this(type, data, null, null);
	}

	public Data(byte type, byte[] data, T key, RowID rowID)
	{
		this.type = type;
		this.data = data;
		this.key = key;
		this.rowID = rowID;
	}

	// type
	// paddingBytes
	// data.length
	// data bytes
	public int parseBytes(byte[] buffer, int start, int len)
	{
		int offset = start;

		type = buffer[offset++];
		// The padding is skipped, not checked, so any bytes in those fifteen positions are
		// accepted.
		offset += paddingBytes.length;
		int l = NumberUtil.readInt(buffer, offset, true);
		offset += 4;
		data = new byte[l];
		offset = parseBytesForData(buffer, offset, data, l);
		// Example: a five-byte payload makes a 1 + 15 + 4 + 5 = 25 byte record, so the returned
		// offset is start + 25.
		return offset;
	}

	public int parseBytesForData(byte[] source, int offset, byte[] target, int len)
	{
		// With a null source only the offset advances and target is left untouched.
		if(source == null)
		{
			return offset + len;
		}
		System.arraycopy(source, offset, target, 0, len);
		return offset + len;
	}

	// type
	// paddingBytes
	// data.length
	// data bytes.
	public int write(BinaryStream bs)
	{
		bs.writeByte(type);
		bs.write(paddingBytes, 0, paddingBytes.length);
		bs.writeInt(data.length);
		bs.write(data, 0, data.length);
		// bs.size() counts everything already in the stream, not only the bytes of this record.
		return bs.size();
	}

	public int writeBytesForData(byte[] source, byte[] target, int offset, int len)
	{
		if(target == null)
		{
			return offset + len;
		}
		System.arraycopy(source, 0, target, offset, len);
		return offset + len;
	}

	public RowID getRowID()
	{
		return rowID;
	}

	public void setRowID(RowID rowID)
	{
		this.rowID = rowID;
	}

	public T getKey()
	{
		return key;
	}

	public void setKey(T key)
	{
		this.key = key;
	}

	public Object copy()
	{
		// A null payload yields a fresh empty Data, so type, key and rowID are not carried over to
		// the copy.
		if(data != null)
		{
			byte[] copyData = new byte[data.length];
			System.arraycopy(data, 0, copyData, 0, copyData.length);
			return new Data(type, copyData, key == null ? null : (T)key.copy(), rowID == null ? null : new RowID(rowID));
		}
		return new Data();
	}

	public byte getType()
	{
		return type;
	}

	public void setType(byte type)
	{
		this.type = type;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}
}
