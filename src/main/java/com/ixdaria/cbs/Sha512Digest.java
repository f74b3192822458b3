package com.ixdaria.cbs;

/**
 * Implementation of SHA-512.
 */
public class Sha512Digest extends LongDigestBase
{
	public Sha512Digest()
	{
		super();
	}

	@Override
	public String getAlgorithm()
	{
		return "SHA-512";
	}

	@Override
	public int getDigestLength()
	{
		return 64;
	}

	/**
	 * Pads the message, writes all eight 64-bit words big-endian (64 bytes), then resets for
	 * reuse.
	 */
	@Override
	public int digest(byte[] out, int outOff)
	{
		finish();

        writeLong(h0, out, outOff);
        writeLong(h1, out, outOff + 8);
        writeLong(h2, out, outOff + 16);
        writeLong(h3, out, outOff + 24);
        writeLong(h4, out, outOff + 32);
        writeLong(h5, out, outOff + 40);
        writeLong(h6, out, outOff + 48);
        writeLong(h7, out, outOff + 56);

		reset();
        
		return 64;
	}

	@Override
	public void reset()
	{
		// The base reset runs first, and these initial values are then set after it.
		super.reset();

		/* SHA-512 initial hash value
		 * The first 64 bits of the fractional parts of the square roots
		 * of the first eight prime numbers
		 */
        h0 = 0x6a09e667f3bcc908L;
        h1 = 0xbb67ae8584caa73bL;
        h2 = 0x3c6ef372fe94f82bL;
        h3 = 0xa54ff53a5f1d36f1L;
        h4 = 0x510e527fade682d1L;
        h5 = 0x9b05688c2b3e6c1fL;
        h6 = 0x1f83d9abfb41bd6bL;
        h7 = 0x5be0cd19137e2179L;
	}
}
