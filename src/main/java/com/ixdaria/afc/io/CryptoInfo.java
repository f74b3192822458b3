package com.ixdaria.afc.io;

/**
 * The encryption record of one backup set as the client's configuration file keeps it
 * (sharepoint.ConfigurationFile "BSET-<id>" = "key,algorithm[-length],mode,hash"): the key, the
 * algorithm, mode and key length, and the hash kept with them. UserProfile reads the key and
 * settings from it to rebuild a set's EncryptionSettings.
 */
public class CryptoInfo
{
	/** The key length an entry has when its algorithm carries no "-length" suffix. */
	public static final int DEFAULT_KEY_LENGTH = 128;

	private final String hash;
	private final String algorithm;
	private final String mode;
	private final String key;
	private final int keyLength;

	public CryptoInfo(String hash, String algorithm, String mode, String key, int keyLength)
	{
		this.hash = hash;
		this.algorithm = algorithm;
		this.mode = mode;
		this.key = key;
		this.keyLength = keyLength;
	}

	/** No encryption: empty key, algorithm, mode and hash, the default key length (the built EncryptionSettings() defaults). */
	public static CryptoInfo getDefault()
	{
		return new CryptoInfo("", "", "", "", DEFAULT_KEY_LENGTH);
	}

	public String getHash()
	{
		return hash;
	}

	public String getAlgorithm()
	{
		return algorithm;
	}

	public String getMode()
	{
		return mode;
	}

	public String getKey()
	{
		return key;
	}

	public int getKeyLength()
	{
		return keyLength;
	}

	/** Whether the key length is the default one, which the configuration file writes without a "-length" suffix. */
	public boolean isDefaultKeyLength()
	{
		return keyLength == DEFAULT_KEY_LENGTH;
	}
}
