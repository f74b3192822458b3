/*
 * Records a delta unit's file position just past the unit, the end position of its data and the
 * unit itself, and converts them to and from fixed 22-byte little-endian records. The readers use
 * these entries as positions to resume reading from.
 */
package com.ixdaria.cbs;

/**
 * @exclude
 */
public class SeekEntry implements BinaryRecord
{
	private long lFilePos;
	private long dataPos;
	private DeltaUnit unit;

	public SeekEntry() {
		;
	}

	/**
	 * Returns a new empty entry.
	 */
	@Override
	public BinaryRecord copy() {
		return new SeekEntry();
	}

	public SeekEntry(long aFilePos, long aDataPos, DeltaUnit anAppendUnit)
	{
		lFilePos = aFilePos;
		dataPos = aDataPos;
		unit = anAppendUnit;
	}

	@Override
	public void read (byte[] data, int offset)
	{
		int i,iUnitLen;
		long lUnitOffset;
		// Fields are read backward from the record's end: each field's last byte is read first and
		// becomes its most significant byte, which reverses write's little-endian order.
		offset += 22;

		dataPos = 0;
		for(i=0; i<6; i++)
		{
			if(i != 0)
			{
				dataPos <<= 8;
			}
			dataPos |= (data[--offset] & 0xFFL);
		}

		lFilePos = 0;
		for(i=0; i<6; i++)
		{
			if(i != 0)
			{
				lFilePos <<= 8;
			}
			lFilePos |= (data[--offset] & 0xFFL);
		}

		iUnitLen = 0;
		for(i=0; i<3; i++)
		{
			if(i != 0)
			{
				iUnitLen <<= 8;
			}
			iUnitLen |= (data[--offset] & 0xFF) ;
		}

		lUnitOffset = 0;
		for(i=0; i<6; i++)
		{
			if(i != 0)
			{
				lUnitOffset <<= 8;
			}
			lUnitOffset |= (data[--offset] & 0xFFL) ;
		}

		// unit type: 0 = OPEN, 1 = APPEND, 2 = USE, 3 = CLOSE
		switch(data[--offset])
		{
			case 2:
				unit = new UseUnit(lUnitOffset, iUnitLen);
				break;
			case 1:
				unit = new AppendUnit(lUnitOffset, iUnitLen, null, 0 , 0);
				break;
			case 0:
				unit = new OpenUnit();
				break;
			case 3:
				unit = new CloseUnit();
				break;
		}
	}

	@Override
	public void write (byte[] data, int offset)
	{
		int iUnitLen;
		long lUnitOffset;
		int i;

		data[offset++] = (byte)unit.getType();

		lUnitOffset = unit.getOffset();
		for(i=0; i<6; i++)
		{
			data[offset++] = (byte)lUnitOffset;
			lUnitOffset >>= 8;
		}

		iUnitLen = (int)unit.getLength();
		for(i=0; i<3; i++)
		{
			data[offset++] = (byte)iUnitLen;
			iUnitLen >>= 8;
		}

		long lFilePos2 = lFilePos;
		for(i=0; i<6; i++)
		{
			data[offset++] = (byte) lFilePos2;
			lFilePos2 >>= 8;
		}

		long dataPos2 = dataPos;
		for(i=0; i<6; i++)
		{
			data[offset++] = (byte) dataPos2;
			dataPos2 >>= 8;
		}
	}

	@Override
	public int size()
	{
		return 22;
	}

	public long getFilePos()
	{
		return lFilePos;
	}

	public long getDataPos()
	{
		return dataPos;
	}

	public DeltaUnit getUnit()
	{
		return unit;
	}

	public void setUnit(DeltaUnit aUnit)
	{
		unit = aUnit;
	}

	@Override
	public boolean equals(Object o)
	{
		if(o instanceof SeekEntry)
		{
			SeekEntry se = (SeekEntry) o;
			return (lFilePos == se.lFilePos) && (dataPos == se.dataPos);
		}
		else
		{
			return false;
		}
	}

	/**
	 * The data end position, which is the key used by the LRU cache.
	 */
	public long getKey()
	{
		return new Long(this.dataPos).longValue();
	}
}
