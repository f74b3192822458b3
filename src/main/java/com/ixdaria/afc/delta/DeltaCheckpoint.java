package com.ixdaria.afc.delta;

import com.ixdaria.afc.adt.BinaryEntry;

/*- 
 *
 * Represents an offset in the Delta data.
 */
public class DeltaCheckpoint implements BinaryEntry<DeltaCheckpoint>
{
	/**
	 * The delta offset is the file position just after the unit; the data offset is the unit's end
	 * in the data.
	 */
	private long deltaOffset;
	private long dataOffset;
	private DeltaUnit unit;

	public DeltaCheckpoint()
	{
	}

	public DeltaCheckpoint newInstance()
	{
		return new DeltaCheckpoint();
	}

	/**
	 * Constructs a new DeltaCheckpoint.
	 * 
	 * @param deltaOffset The offset in the delta stream.
	 * @param dataOffset The associated offset in the original data.
	 * @param unit The unit associated with the offset.
	 */
	public DeltaCheckpoint(long deltaOffset, long dataOffset, DeltaUnit unit)
	{
		this.deltaOffset = deltaOffset;
		this.dataOffset = dataOffset;
		this.unit = unit;
	}

	// the 22 serialized bytes are read back from the last one to the first one
	@Override
	public void readFrom(byte[] src, int offset)
	{
		// Each field is stored least significant byte first, so reading backwards rebuilds it with
		// left shifts. Example: dataOffset 0x0102 is stored as 02 01 00 00 00 00 in bytes 16..21.
		int index = offset + 22 - 1;

		dataOffset = 0;
		for (int i = 0; i < 6; i++)
		{
			if (i != 0)
				dataOffset <<= 8;
			dataOffset |= (src[index--] & 0xFF);
		}

		deltaOffset = 0;
		for (int i = 0; i < 6; i++)
		{
			if (i != 0)
				deltaOffset <<= 8;
			deltaOffset |= (src[index--] & 0xFF);
		}

		int iLength = 0;
		for (int i = 0; i < 3; i++)
		{
			if (i != 0)
				iLength <<= 8;
			iLength |= (src[index--] & 0xFF);
		}

		long lOffset = 0;
		for (int i = 0; i < 6; i++)
		{
			if (i != 0)
				lOffset <<= 8;
			lOffset |= (src[index--] & 0xFF);
		}

		byte type = src[index];

		// Use defaults. The data will be replaced later from the file.
		if (type == 0)
			unit = new OpenUnit();
		else if (type == 3)
			unit = new DeltaEnd();
		else if (type == 2)
			unit = new CopyBlockOutput(lOffset, iLength);
		else if (type == 1)
			unit = new AppendUnit(lOffset, iLength, null, 0, 0);
	}

	/**
	 * Layout of 22 bytes: type, unit offset (6 bytes), length (3), delta offset (6), data offset
	 * (6), each least significant byte first. Only the low bytes are kept, so offsets must stay
	 * below 2^48 and lengths below 2^24.
	 */
	@Override
	public void writeTo(byte[] buffer, int offset)
	{
		int index = offset;
		buffer[index++] = (byte) unit.getType();

		long lOffset = unit.getOffset();
		for (int i = 0; i < 6; i++)
		{
			buffer[index++] = (byte) lOffset;
			lOffset >>= 8;
		}

		int iLength = (int) unit.getLength();
		for (int i = 0; i < 3; i++)
		{
			buffer[index++] = (byte) iLength;
			iLength >>= 8;
		}

		long dOffset = deltaOffset;
		for (int i = 0; i < 6; i++)
		{
			buffer[index++] = (byte) dOffset;
			dOffset >>= 8;
		}

		long dataOffset = this.dataOffset;
		for (int i = 0; i < 6; i++)
		{
			buffer[index++] = (byte) dataOffset;
			dataOffset >>= 8;
		}
	}

	@Override
	public int getSerializedSize()
	{
		return 22;
	}

	public long getDeltaOffset()
	{
		return deltaOffset;
	}

	public long getDataOffset()
	{
		return dataOffset;
	}

	public DeltaUnit getUnit()
	{
		return unit;
	}

	public void setUnit(DeltaUnit unit)
	{
		this.unit = unit;
	}

	/**
	 * Only the two offsets are compared; the unit is ignored.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof DeltaCheckpoint)
		{
			DeltaCheckpoint dr = (DeltaCheckpoint) o;
			return deltaOffset == dr.deltaOffset && dataOffset == dr.dataOffset;
		}

		return false;
	}

	/** For the OutOrderCache, we use the data offset as the key */
	public long getKey()
	{
		return Long.valueOf(dataOffset);
	}

	public BinaryEntry createRecord()
	{
		return newInstance();
	}
}
