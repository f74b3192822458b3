package com.ixdaria.obx.core.bset.pve.config.field;

/**
 * The bit mask of a config field: which parts of the PVE config (1, 2, 4; 7 = all, as the server's
 * PveFieldSize(7) and toJson(json, 0x7, ...) use it) the field is sent with.
 */
public class FieldFlags
{
	private final int flags;

	public FieldFlags(int flags)
	{
		this.flags = flags;
	}

	public int getFlags()
	{
		return flags;
	}

	/** True when the field shares a bit with the given mask. */
	public boolean matches(int mask)
	{
		return (flags & mask) != 0;
	}

	@Override
	public String toString()
	{
		return "0x" + Integer.toHexString(flags);
	}
}
