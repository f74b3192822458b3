/*
 * Classifies single byte values: isAllowedByte rejects anything outside the window, then accepts
 * the six values of isSpecialByte or two extra values.
 */
package com.ixdaria.obx.core.profile;

public class ByteClassifier
{

	private static boolean isOutsideSpecialRange(byte b)
	{
		int SPECIAL_START = 0x10;
		int SPECIAL_END = 0x32;
		int SPECIAL_EXCLUDE = 0x71;
		// Both ends are inclusive, so 0x10 and 0x32 count as inside, and 0x71 is the only value
		// above the window that is treated as inside.
		if ((b >= SPECIAL_START && b <= SPECIAL_END) || b == SPECIAL_EXCLUDE)
		{
			return false;
		}
		return true;
	}

	public static boolean isSpecialByte(byte b)
	{
		return (b == 0x12 || b == 0x11 || b == 0x10 || b == 0x21 || b == 0x32 || b == 0x71);
	}

	// true for the special bytes and for 0x22 and 0x31
	public static boolean isAllowedByte(byte b)
	{
		if (isOutsideSpecialRange(b))
		{
			return false;
		}
		if (isSpecialByte(b))
		{
			return true;
		}
		int EXTRA_ALLOWED_LOW = 0x22;
		int EXTRA_ALLOWED_HIGH = 0x31;
		return (EXTRA_ALLOWED_LOW == b || EXTRA_ALLOWED_HIGH == b);
	}

}
