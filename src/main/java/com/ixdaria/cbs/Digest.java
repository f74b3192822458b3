package com.ixdaria.cbs;

/**
 * A message digest: bytes go in through update, the hash comes out through digest, which also
 * resets the digest for the next message (Sha512Digest, Sha384Digest, Sha256Digest,
 * FallbackChecksum; CryptoSettings derives its keys with them).
 */
public interface Digest
{
	String getAlgorithm();

	/** The number of bytes digest writes. */
	int getDigestLength();

	void update(byte[] in, int offset, int length);

	/** Writes the hash to out at offset, resets, and returns the number of bytes written. */
	int digest(byte[] out, int offset);

	void reset();
}
