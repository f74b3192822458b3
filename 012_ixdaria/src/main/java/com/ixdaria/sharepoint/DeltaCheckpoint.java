/*
 * A fixed 22-byte record tying a position in a delta file to a data offset and the delta unit
 * found there. serialize writes, in order, the unit type byte, a 6-byte unit data start, a 3-byte
 * length, a 6-byte file position and a 6-byte data position, each with the least significant byte
 * first. parse reads the same layout from the end backwards and rebuilds a unit from the type
 * byte. Equality and getKey depend on the positions only.
 */
package com.ixdaria.sharepoint;

public class DeltaCheckpoint implements BinaryRecord2
{
	/**
	 * Input position just after the unit was read; the reader seeks here to resume reading
	 * forward.
	 */
	private long    filePos;
	/**
	 * Data offset at the end of the unit, so the unit covers data from dataPos minus its length up
	 * to dataPos.
	 */
	private long    dataPos;
	private DeltaUnit unit;

	public DeltaCheckpoint()
	{
	}

	@Override
	public BinaryRecord2 newInstance()
	{
		return new DeltaCheckpoint();
	}

	public DeltaCheckpoint( long filePos, long dataPos, DeltaUnit unit )
	{
		super();
		this.filePos	= filePos;
		this.dataPos	= dataPos;
		this.unit		= unit;
	}

	// reads the fields backwards from the end of the 22-byte record
	@Override
	public void parse( byte[] buffer, int pos )
	{
		// Starts one past the record's last byte. Each field is read from its highest byte down,
		// so the first byte read ends up most significant after the shifts, matching serialize's
		// low-byte-first order.
		pos += 22;

		long lDataPos = 0x0000000000000000;
		for ( int i = 0; i < 6; i++ )
		{
			if ( i != 0x00000000 )
			{
				lDataPos <<= 8;
			}
			lDataPos |= ( buffer[--pos] & 0x00000000000000FF );
		}
		dataPos = (long) lDataPos;

		long lFilePos = 0x0000000000000000;
		for ( int i = 0; i < 6; i++ )
		{
			if ( i != 0x00000000 )
			{
				lFilePos <<= 8;
			}
			lFilePos |= ( buffer[--pos] & 0x00000000000000FF );
		}
		filePos = (long) lFilePos;

		int lUseLength = 0x00000000;
		// Only 3 bytes, so lengths up to 16,777,215 are kept; serialize writes just the low 24
		// bits.
		for ( int i = 0; i < 3; i++ )
		{
			if ( i != 0x00000000 )
			{
				lUseLength <<= 8;
			}
			pos--;
			lUseLength     |= ( buffer[pos] & 0x000000FF );
		}

		long lUnitStart = 0x0000000000000000;
		for ( int i = 0; i < 6; i++ )
		{
			if ( i != 0x00000000 )
			{
				lUnitStart <<= 8;
			}
			pos--;
			lUnitStart |= ( buffer[pos] & 0x00000000000000FF );
		}

		// The type byte sits at the record's first byte. Open and close units keep no start or
		// length, and an append unit comes back without its bytes. Any other type leaves unit as
		// it was.
		byte bType = buffer[--pos];
		if ( bType == 0 )
		{
			unit = new DeltaOpenUnit();
		}
		else if ( bType == 3 )
		{
			unit = new DeltaCloseUnit();
		}
		else if ( bType == 2 )
		{
			unit = new DeltaUseUnit( lUnitStart, lUseLength );
		}
		else if ( bType == 1 )
		{
			unit = new DeltaAppendUnit( lUnitStart, lUseLength, null, 0x00000000, 0 );
		}
	}

	@Override
	public void serialize( byte[] buffer, int pos )
	{
		buffer[pos++] = (byte) unit.getType();

		long lUnitStart = unit.getDataStart();
		for ( int i = 0; i < 6; i++ )
		{
			buffer[pos++] = (byte) lUnitStart;
			lUnitStart    >>= 8;
		}
		int lUseLength = (int) unit.getLength();
		for ( int i = 0; i < 3; i++ )
		{
			buffer[pos++] = (byte) lUseLength;
			lUseLength    >>= 8;
		}

		long lFilePos = filePos;
		for ( int i = 0; i < 6; i++ )
		{
			buffer[pos++] = (byte) lFilePos;
			lFilePos      >>= 8;
		}
		long lDataPos = dataPos;
		for ( int i = 0; i < 6; i++ )
		{
			buffer[pos++] = (byte) lDataPos;
			lDataPos      >>= 8;
		}
	}

	@Override
	public int size()
	{
		return ( 22 );
	}

	public long   getFilePos()
	{
		return filePos;
	}

	public long   getDataPos()
	{
		return dataPos;
	}

	public DeltaUnit getUnit()
	{
		return unit;
	}

	public void setUnit( DeltaUnit unit )
	{
		this.unit = unit;
	}

	@Override
	public boolean equals( Object object )
	{
		if ( object instanceof DeltaCheckpoint )
		{
			DeltaCheckpoint offset = (DeltaCheckpoint) object;
			// The unit is ignored, so two records at the same positions with different units are
			// equal.
			return ( ( filePos == offset.filePos ) && ( dataPos == offset.dataPos ) );
		}
		return ( false );
	}

	public long getKey()
	{
		// The data position doubles as the key under which the reader's out-of-order cache stores
		// this record.
		return ( new Long( dataPos ) );
	}
}
