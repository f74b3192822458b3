/*
 * Computes SHA-1 hashes. The base class feeds message bytes to processWord four at a time; it
 * packs them big-endian into the schedule and runs processBlock after every 16th word, folding
 * that block into the five chaining variables. writeLength puts the 64-bit length into words 14
 * and 15. digest finishes the message, writes the 20-byte result and resets the object so it can
 * be reused.
 */
package com.ixdaria.cbs;

/**
 * Implementation of SHA-1.
 */
public class Sha1Digest
    extends DigestBase
{
	private int h0, h1, h2, h3, h4; // chaining variables
	/**
	 * Words 0-15 hold the current block, and each processBlock rebuilds words 16-79 from them.
	 */
	private int[] schedule = new int[80];
	private int wordIndex;

	public Sha1Digest()
	{
		reset();
	}

	@Override
	public String getAlgorithm()
	{
		return "SHA-1";
	}

	@Override
	public int getDigestLength()
	{
		return 20;
	}

	@Override
	protected void processWord(byte[] data, int input)
	{
		// Bytes are read most significant first, so 0x01 0x02 0x03 0x04 becomes 0x01020304.
		// Masking with 255 stops negative bytes from sign-extending.
		schedule[wordIndex++] = ((data[input] & 255) << 24) | ((data[input + 1] & 255) << 16) | ((data[input + 2] & 255) << 8) | (data[input + 3] & 255);
		if (wordIndex == 16)
			processBlock();
	}

    private void writeInt(int i, byte[] data, int offset)
    {
    	data[offset + 0] = (byte)(i >>> 24);
    	data[offset + 1] = (byte)(i >>> 16);
    	data[offset + 2] = (byte)(i >>> 8);
    	data[offset + 3] = (byte)i;
    }

    @Override
    protected void writeLength(long length)
    {
    	// Words 14 and 15 are reserved for the length. If the current block already reaches past
    	// word 14, it is hashed first and the length goes into the next block, which has been
    	// cleared.
    	if (wordIndex > 14)
			processBlock();
		schedule[14] = (int)(length >>> 32);
		schedule[15] = (int)(length & 0xffffffff);
    }

	@Override
	public int digest(byte[] out, int outOff)
	{
		finish();
		writeInt(h0, out, outOff);
    	writeInt(h1, out, outOff + 4);
    	writeInt(h2, out, outOff + 8);
    	writeInt(h3, out, outOff + 12);
    	writeInt(h4, out, outOff + 16);
		// Resetting here means the next update starts a fresh message.
		reset();
		return 20;
	}

	@Override
	public void reset()
	{
		super.reset();
		h0 = 0x67452301;
		h1 = 0xefcdab89;
		h2 = 0x98badcfe;
		h3 = 0x10325476;
		h4 = 0xc3d2e1f0;
		wordIndex = 0;
		for (int i = 0; i != schedule.length; i++)
		{
			schedule[i] = 0;
		}
	}

	private int ch(int x, int y, int z)
	{
		return (x & y) | ((~ x) & z);
	}

	private int parity(int x, int y, int z)
	{
		return x ^ y ^ z;
	}

	private int majority(int x, int y, int z)
	{
		return (x & y) | (x & z) | (y &  z);
	}

	private int rotateLeft(int x, int n)
	{
		return (x << n) | (x >>> (32 - n));
	}

	/*
	 * The message is processed 512 bits at a time, split into 16 words.
	 */
	@Override
	protected void processBlock()
	{
		// part 1, expansion of words 0 - 15
		for (int t = 16; t <= 79; t++)
		{
			// Each expanded word is the XOR of four earlier words, rotated left by one bit.
			schedule[t] = rotateLeft(schedule[t - 3] ^ schedule[t - 8] ^ schedule[t - 14] ^ schedule[t - 16], 1);
		}

		// part 2, process the current 512 bits
		int a, b, c, d, e;
		a = h0;
		b = h1;
		c = h2;
		d = h3;
		e = h4;

		int temp;
		for (int t = 0; t <= 19; t++)
		{
			temp = rotateLeft(a, 5) + ch(b, c, d) + e + schedule[t] + 0x5a827999;
			e = d;
			d = c;
			c = rotateLeft(b, 30);
			b = a;
			a = temp;
		}

		for (int t = 20; t <= 39; t++)
		{
			temp = rotateLeft(a, 5) + parity(b, c, d) + e + schedule[t] + 0x6ed9eba1;
			e = d;
			d = c;
			c = rotateLeft(b, 30);
			b = a;
			a = temp;
		}

		for (int t = 40; t <= 59; t++)
		{
			temp = rotateLeft(a, 5) + majority(b, c, d) + e + schedule[t] + 0x8f1bbcdc;
			e = d;
			d = c;
			c = rotateLeft(b, 30);
			b = a;
			a = temp;
		}

		for (int t = 60; t <= 79; t++)
		{
			temp = rotateLeft(a, 5) + parity(b, c, d) + e + schedule[t] + 0xca62c1d6;
			e = d;
			d = c;
			c = rotateLeft(b, 30);
			b = a;
			a = temp;
		}

		// part 3 - update the chaining variables
		h0 += a;
		h1 += b;
		h2 += c;
		h3 += d;
		h4 += e;
		wordIndex = 0;
		for (int i = 0; i != schedule.length; i++)
		{
			schedule[i] = 0;
		}
	}
}
