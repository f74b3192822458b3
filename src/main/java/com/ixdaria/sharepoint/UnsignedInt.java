/*
 * A Number that stores its value in a Long. The int constructor masks the value to 0..4294967295,
 * so -1 becomes 4294967295. toByteArray emits the low 32 bits in little-endian order.
 */
package com.ixdaria.sharepoint;

class UnsignedInt extends Number
{
	private final Long value;

	UnsignedInt(int value)
	{
		this.value = value & 0xFFFFFFFFL;
	}

	/**
	 * The long constructor stores the value without masking, so it can hold values outside the
	 * 32-bit unsigned range.
	 */
	UnsignedInt(long value)
	{
		this.value = Long.valueOf(value);
	}

	@Override
	public double doubleValue()
	{
		return value.doubleValue();
	}

	@Override
	public float floatValue()
	{
		return value.floatValue();
	}

	@Override
	public int intValue()
	{
		// Narrowing keeps only the low 32 bits, so 4294967295 comes back as -1.
		return value.intValue();
	}

	@Override
	public long longValue()
	{
		return value.longValue();
	}

	public byte[] toByteArray()
	{
		byte[] lvRet = new byte[4];
		// Byte lvI holds bits lvI*8 through lvI*8+7. For example, 0x01020304 gives 04 03 02 01,
		// and any bits above 32 are dropped.
		for (int lvI = 0; lvI < 4; ++lvI)
			lvRet[lvI] = (byte) ((value >> (lvI * 8)) & 0xFF);
		return lvRet;
	}
}
