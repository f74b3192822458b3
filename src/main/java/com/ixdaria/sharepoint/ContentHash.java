package com.ixdaria.sharepoint;

/**
 * A content hash reported by a storage for a file: the kind of hash and its raw bytes.
 */
public class ContentHash
{
	private final HashType type;

	private final byte[] hash;

	public ContentHash(HashType type, byte[] hash)
	{
		this.type = type;
		this.hash = hash;
	}
}
