package com.ixdaria.afc.adt;

import java.util.Arrays;

/**
 * A list of fixed-size binary records kept in their serialized form in one byte array, so a long
 * list costs only its bytes. The record size is the empty record's serialized size; readInto
 * rebuilds record index into the record given. Written from its caller (007 afc.delta
 * DeltaFileReader, the checkpoint list of a delta file being merged).
 */
public class FixedRecordList<E extends BinaryEntry>
{
	private final int recordSize;
	private byte[] data;
	private int count;

	public FixedRecordList(E emptyRecord, int initialCapacity)
	{
		this.recordSize = emptyRecord.getSerializedSize();
		this.data = new byte[recordSize * Math.max(1, initialCapacity)];
	}

	public int size()
	{
		return count;
	}

	public void add(E record)
	{
		int end = (count + 1) * recordSize;
		if (end > data.length)
			data = Arrays.copyOf(data, Math.max(end, data.length * 2));
		record.writeTo(data, count * recordSize);
		count++;
	}

	public void readInto(int index, E record)
	{
		if (index < 0 || index >= count)
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
		record.readFrom(data, index * recordSize);
	}
}
