// Written for this build: the PST checksum, i.e. the CRC-32 that [MS-PST] 5.3 documents (reflected polynomial 0xEDB88320, started at 0, no final inversion); members taken from its callers (page and block trailers).
package com.ixdaria.afc.microsoft.pst;

public final class PstBytes
{
	private static final int[] TABLE = new int[256];

	static
	{
		for (int n = 0; n < 256; n++)
		{
			int c = n;
			for (int k = 0; k < 8; k++)
			{
				c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
			}
			TABLE[n] = c;
		}
	}

	private PstBytes()
	{
	}

	/**
	 * The [MS-PST] CRC of the first length bytes of data, as an unsigned 32-bit value.
	 */
	public static long checksum(byte[] data, int length)
	{
		int crc = 0;
		for (int i = 0; i < length; i++)
		{
			crc = TABLE[(crc ^ data[i]) & 0xFF] ^ (crc >>> 8);
		}
		return crc & 0xFFFFFFFFL;
	}
}
