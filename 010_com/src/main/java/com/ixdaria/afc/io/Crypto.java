/*
 * Holds the cipher settings for a data set and turns them into ciphers and wrapped streams. The
 * settings are the secret, algorithm, mode, padding, key size, a two-byte salt, a round count, the
 * raw flag and the compression name. The key comes from running the secret, followed by the salt,
 * through a block engine chosen by key size for the stored number of rounds. In CBC mode the IV is
 * that key run through the engine once more. The settings travel as one decimal number through
 * getFlags and setFlags, so a reader rebuilt from those flags and the same secret derives the
 * writer's key and IV. An empty algorithm makes every cipher factory return null and the stream
 * wrappers skip encryption.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.bfs.cloud.CloudInputStream;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BcProvider;
import com.ixdaria.cbs.BlockEngine;
import com.ixdaria.cbs.CipherInput;
import com.ixdaria.cbs.CipherKeyException;
import com.ixdaria.cbs.CipherOutput;
import com.ixdaria.cbs.CipherSetupException;
import com.ixdaria.cbs.CryptoCipher;
import com.ixdaria.cbs.Engine128;
import com.ixdaria.cbs.Engine256;
import com.ixdaria.cbs.Engine512;
import com.ixdaria.cbs.IvParam;
import com.ixdaria.cbs.KeyParam;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Arrays;
import java.util.Random;

/**
 * Encryption/Decryption utility using the com.ixdaria.cbs library functions.
 *
 */
public class Crypto
{
	/**
	 * One SecureRandom shared by all instances, created in the static block; it supplies each new
	 * instance's two salt bytes.
	 */
	private static Random rand;

	private String secret = "";
	private String algorithm = "";
	private String mode = "";
	private String padding = "";
	/**
	 * Two salt bytes appended to the secret during key derivation; the constructor replaces this
	 * placeholder with random bytes, and setFlags overwrites them from bits 16 to 31.
	 */
	private byte[] iv = {0,0};
	/**
	 * Number of times the secret is fed to the engine; zero switches encrypt to a single pass
	 * through the 128 engine without the salt.
	 */
	private int rounds = 0;
	/**
	 * Picks the engine: 128, 256 or 512; any other value falls back to the 128 engine both in
	 * encrypt and in the CBC IV step.
	 */
	private int keySize = 128;
	private boolean raw = false;
	private String compression = "GzipDefaultCompression";

	static
	{
		// Runs once when the class loads, before any getInstance call in this class.
		Security.addProvider(new BcProvider());
		rand = new SecureRandom();
	}

	public Crypto()
	{
		// No secret and an empty algorithm, so the result is plain; mode ECB and PKCS7Padding take
		// effect only if an algorithm is set later.
		this("", "", "ECB", "PKCS7Padding");
	}

	public Crypto(final String argSecret, final String argAlg, final String argMode, final String argPadding)
	{
		this(argSecret, argAlg, argMode, argPadding, 128);
	}

	public Crypto(final String argSecret, final String argAlg, final String argMode, final String argPadding, final int argKeySizeMode)
	{
		this(argSecret, argAlg, argMode, argPadding, argKeySizeMode, false);
	}

	public Crypto(final String argSecret, final String argAlg, final String argMode, final String argPadding, final int argKeySizeMode, final boolean RawMode)
	{
		this(argSecret, argKeySizeMode, argAlg, argMode, argPadding, "GzipDefaultCompression", RawMode);
	}

	/**
	 * Unlike the other constructors, this one takes the key size second and the compression name
	 * before the raw flag. Every constructor chain ends here, so each instance gets fresh random
	 * salt bytes and its own round count.
	 */
	public Crypto(final String argSecret, final int argKeySizeMode, final String argAlg, final String argMode, final String argPadding, final String argCompression, final boolean RawMode)
	{
		this.secret = argSecret;
		this.keySize = argKeySizeMode;
		this.algorithm = argAlg;
		this.mode = argMode;
		this.padding = argPadding;
		this.compression = argCompression;
		this.raw = RawMode;

		this.iv = new byte[2];

		rand.nextBytes(this.iv);
		// The low four bits of the clock give 0 to 15, so rounds is 16 to 31; a time ending in hex
		// A gives 26. This fits the 12-bit rounds field that setFlags reads.
		this.rounds = 16 + (int)(System.currentTimeMillis() & 0xF);
	}

	public String getSecret()
	{
		return this.secret;
	}

	public void setSecret(final String s)
	{
		this.secret = s;
	}

	public String getAlgorithm()
	{
		return this.algorithm;
	}

	public void setAlgorithm(final String s)
	{
		this.algorithm = s;
	}

	public String getMode()
	{
		return this.mode;
	}

	public void setMode(final String s)
	{
		this.mode = s;
	}

	public void setPadding(final String s)
	{
		this.padding = s;
	}

	public String getKeySize()
	{
		return Integer.toString(this.keySize);
	}

	/**
	 * Feeds the bytes to a fresh engine once and returns its whole output of getOutputSize bytes;
	 * no state carries over between calls.
	 */
	private byte[] xCipher512(final byte[] key)
	{
		final Engine512 e = new Engine512();

		final byte output[] = new byte[e.getOutputSize()];

		e.processBytes(key, 0, key.length);

		e.doFinal(output, 0);

		return (output);
	}

	/**
	 * Same steps with the 256 engine; it also turns a nonce into a session key on its own.
	 */
	private byte[] xCipher256(final byte[] key)
	{
		final Engine256 e = new Engine256();

		final byte output[] = new byte[e.getOutputSize()];

		e.processBytes(key, 0, key.length);

		e.doFinal(output, 0);

		return (output);
	}

	private byte[] xCipher128(final byte[] key)
	{
		final Engine128 e = new Engine128();

		final byte output[] = new byte[e.getOutputSize()];

		e.processBytes(key, 0, key.length);

		e.doFinal(output, 0);

		return (output);
	}

	/**
	 * Derives the key from this instance's own salt, rounds and key size; createDecryptCipher
	 * calls encrypt with the same values, so both sides get the same key.
	 */
	public byte[] encodeString(final String p)
	{
		return (encrypt(p, this.iv, this.rounds, this.keySize));
	}

	/**
	 * Builds key bytes: the secret as UTF-8 with the salt after it, processed rounds times on one
	 * engine and then finished once. With a 5-byte secret and two salt bytes, each round feeds 7
	 * bytes. The output length is set by the engine, not by the secret.
	 */
	private byte[] encrypt(final String p, final byte[] iv, final int rounds, final int keySize)
	{
		BlockEngine e;

		if (keySize == 128)
		{
			e = new Engine128();
		}
		else if (keySize == 256)
		{
			e = new Engine256();
		}
		else if (keySize == 512)
		{
			e = new Engine512();
		}
		else
		{
			e = new Engine128();
		}

		// The default-charset bytes are kept only if UTF8 is reported unsupported, so the engine
		// still gets input.
		byte[] bytes = p.getBytes();

		try
		{
			bytes = p.getBytes("UTF8");
		}
		catch (final UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
		}

		// With no rounds the salt and the engine chosen above are both ignored.
		if (rounds == 0)
		{
			return xCipher128(bytes);
		}

		final byte[] input = new byte[iv.length + bytes.length];

		// Secret first, salt after; swapping the order would change every derived key, and data
		// written with the old key could no longer be read.
		System.arraycopy(bytes, 0, input, 0, bytes.length);
		System.arraycopy(iv, 0, input, bytes.length, iv.length);

		// All rounds go into the same engine without finishing, so the engine sees the input
		// repeated rounds times before doFinal.
		for (int i = 0; i < rounds; i++)
		{
			e.processBytes(input, 0, input.length);
		}

		final byte output[] = new byte[e.getOutputSize()];

		e.doFinal(output, 0);

		return (output);
	}

	/**
	 * Builds a session cipher in place of the secret-based one: the key comes from the nonce
	 * through the 256 engine and the IV from the session number. initDecryptCipher builds the same
	 * key and IV, so both match for equal nonce and session; the nonce bytes use the platform
	 * default charset, which both sides must share.
	 */
	public CryptoCipher initEncryptCipher(final String nonce, final long session)
	{
		if (this.isPlain())
		{
			return null;
		}

		byte[] nonce2 = xCipher256(nonce.getBytes());
		final KeyParam kp = new KeyParam(nonce2, this.algorithm);

		try
		{
			final CryptoCipher encipher = CryptoCipher.getInstance(this.algorithm + "/" + this.mode + "/" + this.padding, "BC");

			// Sixteen bytes filled from the session's bytes, the rest left zero; only the first
			// getBlockSize bytes reach the cipher.
			final byte[] iv = new byte[16];
			final byte[] sessio1 = ByteUtil.toBytes(session);

			for (int x = 0; x < 2; x++)
				for (int y = 0; y < 8; y++)
				{
					iv[x + y] = sessio1[y];
				}

			// 1 = encrypt mode
			encipher.init(1, kp, new IvParam(iv, 0, encipher.getBlockSize()));

			return encipher;
		}
		catch (final RuntimeException ex)
		{
			throw ex;
		}
		catch (final Exception ex)
		{
			throw new IllegalStateException("[Crypto.initEncryptCipher] Failed to obtain Cipher, provider=BC", ex);
		}
	}

	/**
	 * Returns null when plain. The key always comes from the secret. Only CBC also gets an IV,
	 * made by passing the key once more through the engine for keySize and using its first
	 * getBlockSize bytes; other modes are initialised with the key alone. Lookup and init failures
	 * surface as IOException with the original exception as cause.
	 */
	public CryptoCipher createEncryptCipher() throws IOException
	{
		if (this.isPlain())
		{
			return null;
		}

		byte[] temp = encodeString(this.secret);
		// The key parameter is built before temp is reused for the IV, so the key keeps the
		// encodeString bytes.
		final KeyParam kp = new KeyParam(temp, this.algorithm);
		final String sCipher = this.algorithm + "/" + this.mode + "/" + this.padding;

		try
		{
			final CryptoCipher encipher = CryptoCipher.getInstance(sCipher, "BC");

			if ("CBC".equals(this.mode))
			{
				if (this.keySize == 128)
				{
					temp = xCipher128(temp);
				}
				else if (this.keySize == 256)
				{
					temp = xCipher256(temp);
				}
				else if (this.keySize == 512)
				{
					temp = xCipher512(temp);
				}
				else
				{
					temp = xCipher128(temp);
				}

				// 1 = encrypt mode
				encipher.init(1, kp, new IvParam(temp, 0, encipher.getBlockSize()));
			}
			else
			{
				encipher.init(1, kp);
			}

			return (encipher);
		}
		catch (final NoSuchAlgorithmException ex2)
		{
			final IOException ex = new IOException("[Crypto.getCipher] Failed to obtain Cipher, sCipher=, provider=BC");

			ex.initCause(ex2);

			throw ex;
		}
		catch (final NoSuchProviderException ex3)
		{
			final IOException ex = new IOException("[Crypto.getCipher] Failed to obtain Cipher, sCipher=, provider=BC");

			ex.initCause(ex3);

			throw ex;
		}
		catch (final CipherSetupException ex5)
		{
			final IOException ex = new IOException("[Crypto.getCipher] Failed to obtain Cipher, sCipher=, provider=BC");

			ex.initCause(ex5);

			throw ex;
		}
		catch (final InvalidKeyException ex4)
		{
			final IOException ex = new IOException("[Crypto.getCipher] Failed to obtain Cipher, sCipher=, provider=BC");

			ex.initCause(ex4);

			throw ex;
		}
		catch (final CipherKeyException ex6)
		{
			final IOException ex = new IOException("[Crypto.getCipher] Failed to obtain Cipher, sCipher=, provider=BC");

			ex.initCause(ex6);

			throw ex;
		}
	}

	/**
	 * Decrypt-mode counterpart of createEncryptCipher with the same key and IV steps; checked
	 * failures become IllegalStateException instead of IOException.
	 */
	public CryptoCipher createDecryptCipher()
	{
		if (this.isPlain())
		{
			return null;
		}

		byte[] temp = encrypt(this.secret, this.iv, this.rounds, this.keySize);
		final KeyParam kp = new KeyParam(temp, this.algorithm);
		final String sCipher = this.algorithm + "/" + this.mode + "/" + this.padding;
		CryptoCipher decipher;

		try
		{
			decipher = CryptoCipher.getInstance(sCipher, "BC");

			if ("CBC".equals(this.mode))
			{
				if (this.keySize == 128)
				{
					temp = xCipher128(temp);
				}
				else if (this.keySize == 256)
				{
					temp = xCipher256(temp);
				}
				else if (this.keySize == 512)
				{
					temp = xCipher512(temp);
				}
				else
				{
					temp = xCipher128(temp);
				}

				// 2 = decrypt mode
				decipher.init(2, kp, new IvParam(temp, 0, decipher.getBlockSize()));
			}
			else
			{
				decipher.init(2, kp);
			}
		}
		catch (final RuntimeException ex)
		{
			throw ex;
		}
		catch (final Exception ex)
		{
			throw new IllegalStateException("[Crypto.createDecryptCipher] Failed to obtain Cipher, provider=BC", ex);
		}

		return (decipher);
	}

	public CryptoCipher initDecryptCipher(final String nonce, final long session)
	{
		if (this.isPlain())
		{
			return null;
		}

		byte[] nonce2 = xCipher256(nonce.getBytes());
		final KeyParam kp = new KeyParam(nonce2, this.algorithm);

		try
		{
			final CryptoCipher decipher = CryptoCipher.getInstance(this.algorithm + "/" + this.mode + "/" + this.padding, "BC");
			final byte[] iv = new byte[16];
			final byte[] sessio1 = ByteUtil.toBytes(session);

			for (int x = 0; x < 2; x++)
				for (int y = 0; y < 8; y++)
				{
					iv[x + y] = sessio1[y];
				}

			// 2 = decrypt mode
			decipher.init(2, kp, new IvParam(iv, 0, decipher.getBlockSize()));

			return decipher;
		}
		catch (final RuntimeException ex)
		{
			throw ex;
		}
		catch (final Exception ex)
		{
			throw new IllegalStateException("[Crypto.initDecryptCipher] Failed to obtain Cipher, provider=BC", ex);
		}
	}

	/**
	 * Parses a decimal string produced by getFlags. Each group has its own bits: algorithm in bits
	 * 1 to 5 with bit 0 meaning plain, mode in 8 and 9, padding in 12 and 13, salt in 16 to 31,
	 * rounds in 32 to 43, key size in 44 to 46, raw in 48, compression in 49 to 51. A group with
	 * none of its bits set keeps its current value, raw can be turned on here but never off, and
	 * salt and rounds are always overwritten. For example 8720 = 16 + 512 + 8192 gives AES, CBC,
	 * PKCS7Padding, zero salt and zero rounds.
	 */
	public void setFlags(final String s)
	{
		final long l = Long.parseLong(s);

		// When several algorithm bits are set, only the first match counts; bit 0 is checked last,
		// so plain loses to any named algorithm.
		if ((l & 2L) != 0)
		{
			this.setAlgorithm("Twofish");
		}
		else if ((l & 4L) != 0)
		{
			this.setAlgorithm("Blowfish");
		}
		else if ((l & 8L) != 0)
		{
			this.setAlgorithm("DESede");
		}
		else if ((l & 16L) != 0)
		{
			this.setAlgorithm("AES");
		}
		else if ((l & 32L) != 0)
		{
			this.setAlgorithm("IDEA");
		}
		else if ((l & 1L) != 0)
		{
			this.setAlgorithm("");
		}

		if ((l & 256L) != 0)
		{
			this.setMode("ECB");
		}
		else if ((l & 512L) != 0)
		{
			this.setMode("CBC");
		}

		if ((l & 4096L) != 0)
		{
			this.setPadding("NoPadding");
		}
		else if ((l & 8192L) != 0)
		{
			this.setPadding("PKCS7Padding");
		}

		// The mask keeps bits 16 to 31; the lower byte of that range becomes iv[0] and the upper
		// byte iv[1], the same places getFlags writes them.
		final long salt = l & 4294901760L;

		this.iv[0] = (byte)((salt >>> 16) & 0xFF);
		this.iv[1] = (byte)((salt >>> 24) & 0xFF);

		// Twelve bits of rounds, 0 to 4095; zero here makes key derivation take its single-pass
		// branch.
		this.rounds = (int)((l & 0xFFF00000000L) >>> 32);

		if ((l & 17592186044416L) != 0)
		{
			this.keySize = 128;
		}
		else if ((l & 35184372088832L) != 0)
		{
			this.keySize = 256;
		}
		else if ((l & 70368744177664L) != 0)
		{
			this.keySize = 512;
		}

		if ((l & 281474976710656L) != 0)
		{
			this.raw = true;
		}

		if ((l & 1125899906842624L) != 0)
		{
			this.setCompression("GzipDefaultCompression");
		}
		else if ((l & 2251799813685248L) != 0)
		{
			this.setCompression("GzipBestSpeedCompression");
		}
		else if ((l & 562949953421312L) != 0)
		{
			this.setCompression("");
		}
	}

	/**
	 * Encodes the settings as one decimal number for setFlags. The groups occupy separate bits, so
	 * adding works like OR. Any algorithm, mode, padding, key size or compression outside the
	 * listed names adds nothing, and setFlags then leaves the reader's own value for that group in
	 * place.
	 */
	public String getFlags()
	{
		long l = 0L;

		if ("Twofish".equals(this.algorithm))
		{
			l += 2L;
		}
		else if ("Blowfish".equals(this.algorithm))
		{
			l += 4L;
		}
		else if ("DESede".equals(this.algorithm))
		{
			l += 8L;
		}
		else if ("AES".equals(this.algorithm))
		{
			l += 16L;
		}
		else if ("IDEA".equals(this.algorithm))
		{
			l += 32L;
		}
		else if ("".equals(this.algorithm))
		{
			l += 1L;
		}

		if ("ECB".equals(this.mode))
		{
			l += 256L;
		}
		else if ("CBC".equals(this.mode))
		{
			l += 512L;
		}

		if ("NoPadding".equals(this.padding))
		{
			l += 4096L;
		}
		else if ("PKCS7Padding".equals(this.padding))
		{
			l += 8192L;
		}

		// Adding 256 to a negative byte gives its unsigned value, so -1 becomes 255 and no sign
		// bits spill into the higher fields.
		if (this.iv[0] < 0)
		{
			l += ((long)(this.iv[0] + 256)) << 16;
		}
		else
		{
			l += ((long)this.iv[0]) << 16;
		}

		if (this.iv[1] < 0)
		{
			l += ((long)(this.iv[1] + 256)) << 24;
		}
		else
		{
			l += ((long)this.iv[1]) << 24;
		}

		// Rounds land in bit 32 and up; the constructor's 16 to 31 stays inside the 12 bits
		// setFlags reads back.
		l += ((long)this.rounds) << 32;

		if (this.keySize == 128)
		{
			l += 17592186044416L;
		}
		else if (this.keySize == 256)
		{
			l += 35184372088832L;
		}
		else if (this.keySize == 512)
		{
			l += 70368744177664L;
		}

		if (this.raw)
		{
			l += 281474976710656L;
		}

		if ("GzipDefaultCompression".equals(this.compression))
		{
			l += 1125899906842624L;
		}
		else if ("GzipBestSpeedCompression".equals(this.compression))
		{
			l += 2251799813685248L;
		}
		else if ("".equals(this.compression))
		{
			l += 562949953421312L;
		}

		return (Long.toString(l));
	}

	@Override
	public String toString()
	{
		return ("Crypto");
	}

	public void setRaw(final boolean b)
	{
		this.raw = b;
	}

	public boolean isRaw()
	{
		return (this.raw);
	}

	public String getCompression()
	{
		return this.compression;
	}

	public void setCompression(final String s)
	{
		this.compression = s;
	}

	/**
	 * An empty algorithm means no encryption; the cipher factories return null in that case.
	 */
	public boolean isPlain()
	{
		return ("".equals(this.algorithm));
	}

	public boolean isNoCompression()
	{
		return ("".equals(this.compression));
	}

	public Crypto copy()
	{
		return copyInto(null);
	}

	/**
	 * Copies every field into c, or into a new instance when c is null, overwriting the random
	 * salt and rounds the new instance was built with. The salt array is cloned, so a later
	 * setFlags on one object cannot change the other's key.
	 */
	public Crypto copyInto(Crypto c)
	{
		if (c == null)
		{
			c = new Crypto();
		}

		c.secret = this.secret;
		c.keySize = this.keySize;
		c.algorithm = this.algorithm;
		c.mode = this.mode;
		c.padding = this.padding;
		c.iv = (byte[])this.iv.clone();
		c.rounds = this.rounds;
		c.compression = this.compression;
		c.raw = this.raw;

		return c;
	}

	@Override
	public boolean equals(final Object o)
	{
		if ((o == null) || !(o instanceof Crypto))
		{
			return false;
		}

		final Crypto c = (Crypto)o;

		// Compares all nine settings, the salt by content; two instances built separately usually
		// differ because each draws its own salt and rounds.
		return (StringUtil.isEqual(this.secret, c.secret)) && (this.keySize == c.keySize) && (StringUtil.isEqual(this.algorithm, c.algorithm)) && (StringUtil.isEqual(this.mode, c.mode))
				&& (StringUtil.isEqual(this.padding, c.padding)) && (Arrays.equals(this.iv, c.iv)) && (this.rounds == c.rounds) && (StringUtil.isEqual(this.compression, c.compression))
				&& (this.raw == c.raw);
	}

	/** A crypto with the default settings: no key, so nothing is encrypted (v10 name: cloud.BackupSet, RestoreSet). */
	public static Crypto createDefault()
	{
		return new Crypto();
	}

	/** v10 names of the compression and secret accessors (cloud.BackupSet.getCrypto, profile.BackupSet). */
	public void setCompressAlgorithm(final String s)
	{
		setCompression(s);
	}

	public void setKey(final String s)
	{
		setSecret(s);
	}

	public String getKey()
	{
		return getSecret();
	}

	public static Crypto empty()
	{
		// Plain like createDefault, but with empty mode and padding as well.
		return new Crypto("", "", "", "");
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/////////////////////////////////////
	public OutputStream wrapOutput(OutputStream writeTo) throws IOException // create the wrapper stream for write
	{
		// Raw mode hands the whole job to RawOutputStream and ignores the cipher and compression
		// settings.
		if (isRaw())
		{
			writeTo = new RawOutputStream(writeTo, this);
		}
		else
		{
			// The cipher is wrapped first and gzip outside it, so the caller's bytes are
			// compressed before they are encrypted; gzip runs at best speed only for that exact
			// compression name.
			if (!isPlain())
			{
				writeTo = new CipherOutput(writeTo, createEncryptCipher());
			}

			if (!isNoCompression())
			{
				writeTo = new GzipOutputStream(writeTo, "GzipBestSpeedCompression".equals(getCompression()));
			}
		}

		return writeTo;
	}

	/**
	 * Picks exactly one counted stream, checked in this order: raw, encrypted, compressed only,
	 * plain. The encrypted stream receives the compression name and builds that layer itself, and
	 * len is passed to every choice.
	 */
	public CheckedInputStream2 wrapInputCounted(final InputStream readFrom, final long len) throws IOException // counted version of wrapinput
	{
		if (isRaw())
		{
			return new RawInputStream(readFrom, this, len);
		}
		else if (!isPlain())
		{
			return new DecodingInputStream(readFrom, createEncryptCipher(), len, getCompression());
		}
		else if (!isNoCompression())
		{
			return new CompressedInputStream(readFrom, len, getCompression());
		}
		else
		{
			return new PlainInputStream(readFrom, len);
		}
	}

	public InputStream wrapInput(final InputStream readFrom) throws IOException
	{
		// Reads through a 64 KiB buffer unless the source already buffers.
		return wrapInputBuffered(readFrom, 64 * 1024);
	}

	public InputStream wrapInputBuffered(InputStream readFrom, final int bufferSize) throws IOException // create the wrapper of the steram for read
	{
		// Sources that already buffer are left as they are, so no second buffer layer is added.
		if (!(readFrom instanceof BufferedInputStream) && !(readFrom instanceof AlignedBufferedInputStream) && !(readFrom instanceof BufferedStreamFactory) && !(readFrom instanceof CloudInputStream))
		{
			readFrom = new BufferedInputStream(readFrom, bufferSize);
		}

		if (isRaw())
		{
			// Raw data goes to DecryptInputStream whole, bypassing the cipher and compression
			// layers below.
			return new DecryptInputStream(readFrom, this);
		}
		else
		{
			if (!isPlain())
			{
				// Decryption wraps the buffered source and FileListReader wraps that, the reverse
				// of the order wrapOutput builds.
				readFrom = new CipherInput(readFrom, createDecryptCipher());
			}

			if (!isNoCompression())
			{
				readFrom = new FileListReader(readFrom);
			}
		}

		return readFrom;
	}
}
