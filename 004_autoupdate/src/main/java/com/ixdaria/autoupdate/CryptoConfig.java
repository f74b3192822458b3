/*
 * Holds the settings for a cipher: key, IV, mode, padding, key size and the base64 and compressed
 * flags, plus a random salt and offset for each instance. Every shorter constructor fills in
 * defaults and chains to the seven-argument one, which is the only place the salt and offset are
 * made. Equality and hashing cover the seven settings but not the salt or offset, so two configs
 * built from the same values compare equal.
 */
package com.ixdaria.autoupdate;

import java.security.Security;
import java.util.Objects;
import java.util.Random;

public class CryptoConfig
{

	static
	{
		// Runs once when the class first loads, so the CryptoProvider is registered before any
		// instance exists.
		Security.addProvider(new CryptoProvider());
	}

	private String key = "";
	private String iv = "";

	private String mode = "";
	private String padding = "";

	private byte[] salt = { (byte)0x00, (byte)0x00 };
	private int randomOffset = 0;

	private int keySize = 128;

	private static Random random = new Random();
	private boolean base64 = false;
	private boolean compressed = false;

	public CryptoConfig()
	{
		// Defaults are an empty key and IV, ECB mode, PKCS7Padding, a 128-bit key, no base64 and
		// no compression.
		this("", "", "ECB", "PKCS7Padding");
	}

	/**
	 * @param key128 encryption key
	 * @param iv128 initial vector
	 * @param mode e.g. ECB
	 * @param padding
	 */
	public CryptoConfig(String key128, String iv128, String mode, String padding)
	{
		this(key128, iv128, mode, padding, 128);
	}

	/**
	 * @param key keyValue
	 * @param iv initial vector
	 * @param mode e.g. ECB
	 * @param padding
	 * @param keySize in bits
	 */
	public CryptoConfig(String key, String iv, String mode, String padding, int keySize)
	{
		this(key, iv, mode, padding, keySize, false);
	}

	/**
	 * @param key keyValue
	 * @param iv initial vector
	 * @param mode e.g. ECB
	 * @param padding
	 * @param keySize in bits
	 * @param base64
	 */
	public CryptoConfig(String key, String iv, String mode, String padding, int keySize, boolean base64)
	{
		this(key, iv, mode, padding, keySize, base64, false);
	}
	
	public CryptoConfig(String key, String iv, String mode, String padding, int keySize, boolean base64, boolean compressed)
	{
		this.key = key;
		this.iv = iv;
		this.mode = mode;
		this.padding = padding;

		this.keySize = keySize;
		this.base64 = base64;
		this.compressed = compressed;

		this.salt = new byte[2];
		// Two fresh random bytes per instance, so even a clone gets a different salt.
		random.nextBytes(this.salt);

		// Keeps the low four bits of the clock, giving 16 to 31; if those bits are 0101 the offset
		// is 16 + 5 = 21.
		this.randomOffset = 16 + (int) (System.currentTimeMillis() & 0x0F);//1111
	}

	public String getKey() { return this.key; }
	public String getIv() { return this.iv; }
	public String getMode() { return this.mode; }
	public String getPadding() { return this.padding; }
	public int getKeySize() { return this.keySize; }
	@Override
	public String toString() { return "Crypto"; }

	public boolean isBase64() { return this.base64; }
	public boolean isCompressed() { return this.compressed; }
	
	
	@Override
	public Object clone()
	{
		// Goes through the full constructor, so the copy gets a new salt and offset yet still
		// equals this one.
		return new CryptoConfig(this.key, this.iv, this.mode, this.padding, this.keySize, this.base64, this.compressed);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o != null && o instanceof CryptoConfig)
		{
			CryptoConfig other = (CryptoConfig) o;

			return this.key.equals(other.getKey())
				&& this.iv.equals(other.getIv())
				&& this.mode.equals(other.getMode())
				&& this.padding.equals(other.getPadding())
				&& this.keySize == other.getKeySize()
				&& this.base64 == other.isBase64()
				&& this.compressed == other.isCompressed();
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.key, this.iv, this.mode, this.padding, this.keySize, this.base64, this.compressed);
	}
}
