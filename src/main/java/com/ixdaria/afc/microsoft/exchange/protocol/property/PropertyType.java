package com.ixdaria.afc.microsoft.exchange.protocol.property;

/**
 * The property data types of the Exchange protocols ([MS-OXCDATA] 2.11.1): the 16-bit type code
 * and, for the fixed-size types, the size of one value in bytes. A multi-valued type is its
 * single-valued type with bit 0x1000 set.
 */
public enum PropertyType
{
	PtypUnspecified(0x0000, 0),
	PtypNull(0x0001, 0),
	PtypInteger16(0x0002, 2),
	PtypInteger32(0x0003, 4),
	PtypFloating32(0x0004, 4),
	PtypFloating64(0x0005, 8),
	PtypCurrency(0x0006, 8),
	PtypFloatingTime(0x0007, 8),
	PtypErrorCode(0x000A, 4),
	PtypBoolean(0x000B, 1),
	PtypObject(0x000D, -1),
	PtypInteger64(0x0014, 8),
	PtypString8(0x001E, -1),
	PtypString(0x001F, -1),
	PtypTime(0x0040, 8),
	PtypGuid(0x0048, 16),
	PtypServerId(0x00FB, -1),
	PtypRestriction(0x00FD, -1),
	PtypRuleAction(0x00FE, -1),
	PtypBinary(0x0102, -1),
	PtypMultipleInteger16(0x1002, 2),
	PtypMultipleInteger32(0x1003, 4),
	PtypMultipleFloating32(0x1004, 4),
	PtypMultipleFloating64(0x1005, 8),
	PtypMultipleCurrency(0x1006, 8),
	PtypMultipleFloatingTime(0x1007, 8),
	PtypMultipleInteger64(0x1014, 8),
	PtypMultipleString8(0x101E, -1),
	PtypMultipleString(0x101F, -1),
	PtypMultipleTime(0x1040, 8),
	PtypMultipleGuid(0x1048, 16),
	PtypMultipleBinary(0x1102, -1);

	/**
	 * Bit set in the type code of a multi-valued type.
	 */
	private static final int MULTIPLE_FLAG = 0x1000;

	private final int id;
	private final int dataSize;

	PropertyType(int id, int dataSize)
	{
		this.id = id;
		this.dataSize = dataSize;
	}

	/**
	 * The 16-bit type code, as it stands in the low word of a property tag.
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * The size in bytes of one value of a fixed-size type (of one element for a multi-valued
	 * type); 0 for a type whose values vary in size.
	 */
	public int getDataSize()
	{
		return dataSize < 0 ? 0 : dataSize;
	}

	/**
	 * Whether the values of this type vary in size (strings, binaries, objects, multi-valued
	 * types).
	 */
	private boolean isVariableSize()
	{
		return dataSize < 0 || (id & MULTIPLE_FLAG) != 0;
	}
	/** isVariableSize under the name the PST data entries use. */
	public boolean isVariableSized()
	{
		return isVariableSize();
	}

	/**
	 * The size of the type's entry in a property stream: the 2-byte type code, then the value
	 * itself for a fixed-size type or its 4-byte length for a variable-size one.
	 */
	public long getEntrySize()
	{
		return 2L + (isVariableSize() ? 4 : dataSize);
	}

	/**
	 * The type of a type code; only the low 16 bits are read.
	 * 
	 * @throws IllegalArgumentException for a code that is no known type
	 */
	public static PropertyType parse(int code)
	{
		int c = code & 0xFFFF;
		for (PropertyType t : values())
		{
			if (t.id == c)
			{
				return t;
			}
		}
		throw new IllegalArgumentException("[PropertyType.parse] Unknown property type 0x" + Integer.toHexString(c));
	}

	/** The name the 012 (v9) FTS and PST readers use for {@link #parse(int)}. */
	public static PropertyType fromCode(short code)
	{
		return parse(code);
	}

	/** The type code as the 012 readers store it (a SQL SMALLINT); the same value as {@link #getId()}. */
	public short getCode()
	{
		return (short) id;
	}
}
