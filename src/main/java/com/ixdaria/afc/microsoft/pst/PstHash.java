// Written for this build: the hash of a string-named property's name in the PST name-to-id map, which [MS-PST] 2.4.7.1 defines as the CRC of the name's bytes; members taken from its caller (PropertyStoreWriter).
package com.ixdaria.afc.microsoft.pst;

public final class PstHash
{
	private PstHash()
	{
	}

	/** The hash of the first length bytes of name. */
	public static long compute(byte[] name, int length)
	{
		return PstBytes.checksum(name, length);
	}
}
