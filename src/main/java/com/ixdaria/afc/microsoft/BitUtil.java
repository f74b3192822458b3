/*
 * Reads single bits or bit ranges from int and long values, least significant bit first, by
 * copying each bit into a byte array and rebuilding the number from it.
 */
package com.ixdaria.afc.microsoft;

public class BitUtil
{	
	public static boolean isBitSet(int i, int offset)
	{
		return extractBits(i, offset, 1) == 1;
	}
	
	public static long extractBits(long i, int offset, int length)
	{
		byte[] tmp = new byte[length];
		for(int j = 0; j < length; j ++)
		{
			tmp[j] = (Long.valueOf(((i >> (offset+j)) & 1))).byteValue();
		}
		return bitsToLong(tmp);
	}
	
	/**
	 * Bit j of the result is bit offset+j of i; e.g. i=13 (1101), offset=1, length=2 gives 2.
	 */
	public static int extractBits(int i, int offset, int length)
	{
		byte[] tmp = new byte[length];
		for(int j = 0; j < length; j ++)
		{
			tmp[j] = (Integer.valueOf((i >> (offset+j)) & 1)).byteValue();
		}
		return bitsToInt(tmp);
	}
	
	public static int bitsToInt(byte[] bits)
	{
	   int out = 0;
	   for (int i = 0; i < bits.length; i++)
	   {
		 if ((bits[i] & 0xff) == 1)
		 {
			 // The compound assignment narrows the double sum back to int.
			 out += Math.pow(2, i);
		 }
	   }
	   return out;
	}
	
	public static long bitsToLong(byte[] bits)
	{
	   long out = 0L;
	   for (int i = 0; i < bits.length; i++)
	   {
		 if ((bits[i] & 0xff) == 1)
		 {
			 out |= 1L << i;
		 }
	   }
	   return out;
	}
}
