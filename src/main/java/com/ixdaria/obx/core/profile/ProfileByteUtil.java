/*
 * Tests whether a byte is one of a fixed set of codes. Bytes outside 16 to 50, including every
 * negative byte, are rejected first. isSpecialCode and the check for 34 and 49 then accept the
 * rest.
 */
package com.ixdaria.obx.core.profile;

public class ProfileByteUtil
{
	private static boolean isOutsideRange(byte chr)
	{
		if (chr >= 16 && chr <= 50)
		{
			return false;
		}

		return true;
	}
	
	private static boolean isSpecialCode(byte chr)
	{
		return (chr == 18 || 
		chr == 17 || 
		chr == 16 || 
		chr == 33 || 
		chr == 50);
	}
 
	// Accepts the codes 16, 17, 18, 33, 34, 49 and 50
	public static boolean isSpecialByte(byte chr)
	{
		if (isOutsideRange(chr))
		{
			return false;
		}
		
		if (isSpecialCode(chr))
		{
			return true;
		}
		
		if (34 == chr || 49 == chr)
		{
			return true;
		}
		
		return false;
	}
}
