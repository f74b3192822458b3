/*
 * Computes SHA-384 with the 64-bit engine in LongDigestBase. reset loads SHA-384's own initial
 * hash values into all eight chaining words. digest finishes the message and outputs only the
 * first six words as the 48-byte result.
 */
package com.ixdaria.cbs;

/**
 * Implementation of SHA-384.
 */
public class Sha384Digest
    extends LongDigestBase
{
	public Sha384Digest()
	{
		super();
	}

	@Override
	public String getAlgorithm()
	{
		return "SHA-384";
	}

	@Override
	public int getDigestLength()
	{
		return 48;
	}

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
		// Resetting after output lets the instance hash another message.
		reset();
		return 48;
	}

	@Override
	public void reset()
	{
		super.reset();
		
        h0 = 0xcbbb9d5dc1059ed8L;
        h1 = 0x629a292a367cd507L;
        h2 = 0x9159015a3070dd17L;
        h3 = 0x152fecd8f70e5939L;
        h4 = 0x67332667ffc00b31L;
        h5 = 0x8eb44a8768581511L;
        h6 = 0xdb0c2e0d64f98fa7L;
        h7 = 0x47b5481dbefa4fa4L;
	}
}
