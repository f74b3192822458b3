/*
 * Static bit helpers that work with bits stored one per byte, each byte holding 0 or 1. getBits
 * copies a run of bits out of a number into such an array, least significant bit first, and packs
 * it back into a number with toInt or toLong. The byte-array conversions at the end produce the
 * opposite order, most significant bit first, which matches toDescendingLong.
 */
package com.ixdaria.afc.microsoft;

public class VirtualHardDisk$BitSet {

	public static boolean isBitSet(int src, int pos) {
		// Reads the single bit at pos, so isBitSet(4, 2) is true.
		if (getBits(src, pos, 1) == 1)
			return true;
		else
			return false;
	}
	public static long getBits(long src, int start, int len) {

		byte[] temp = new byte[len];

		for (int i = 0; i < len; i++)
			temp[i] = new Long((src >> (start + i)) & 1).byteValue();

		return toLong(temp);

	}

	public static int getBits(int src, int start, int len) {

		byte[] temp = new byte[len];

		for (int i = 0; i < len; i++)
			temp[i] = new Integer((src >> (start + i)) & 1).byteValue();

		return toInt(temp);

	}

	public static int toInt(byte[] src) {

		int dest = 0;

		for (int i = 0; i < src.length; i++) {

			// Math.pow yields a double; the compound += narrows the sum back to int.
			if ((src[i] & 0xff) == 1)
				dest += Math.pow(2, i);

		}

		return dest;
	}

	public static long toLong(byte[] src) {

		long dest = 0;

		for (int i = 0; i < src.length; i++) {

			// Only bytes equal to 1 set a bit; any other value counts as 0.
			if ((src[i] & 0xff) == 1)
				dest |= 1L << i;

		}

		return dest;
	}

	public static long toDescendingLong(byte[] src) {

		long dest = 0;

		// Reads index 0 as the most significant bit, so [1,0,1] becomes 5.
		for (int i = src.length - 1, j = 0; i >= 0; i--, j++) {

			if ((src[i] & 0xff) == 1)
				dest += Math.pow(2, j);

		}

		return dest;
	}

	// most significant bit first
	public static byte[] longToByteArray(long v) {

		// toBinaryString drops leading zeros, so the length varies: 0 gives [0], and any negative
		// value gives 64 elements.
		char[] temp = Long.toBinaryString(v).toCharArray();
		byte[] dest = new byte[temp.length];

		for (int i = 0; i < temp.length; i++)
			dest[i] = temp[i] == '1' ? (byte) 1 : 0;

		return dest;
	}
	
	// most significant bit first
	public static byte[] intToByteArray(int v) {

		char[] temp = Integer.toBinaryString(v).toCharArray();
		byte[] dest = new byte[temp.length];

		for (int i = 0; i < temp.length; i++)
			dest[i] = temp[i] == '1' ? (byte) 1 : 0;

		return dest;
	}

}
