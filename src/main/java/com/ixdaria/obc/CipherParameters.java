package com.ixdaria.obc;

/**
 * The encryption settings of a backup set as the encryption editors collect them: key,
 * algorithm, mode, padding and key length. A set without encryption has an empty key and
 * algorithm.
 */
public class CipherParameters
{
	private final String key;
	private final String algorithm;
	private final String mode;
	private final String padding;
	private final int keyLength;

	public CipherParameters(String key, String algorithm, String mode, String padding, int keyLength)
	{
		this.key = key == null ? "" : key;
		this.algorithm = algorithm == null ? "" : algorithm;
		this.mode = mode == null ? "" : mode;
		this.padding = padding == null ? "" : padding;
		this.keyLength = keyLength;
	}

	/** The settings of a set that is not encrypted. */
	public static CipherParameters createNoEncryption()
	{
		return new CipherParameters("", "", "", "", 0);
	}

	/** As createNoEncryption. */
	public static CipherParameters empty()
	{
		return createNoEncryption();
	}

	public boolean isEncrypted()
	{
		return algorithm.length() > 0;
	}

	public String getKey()
	{
		return key;
	}

	public String getAlgorithm()
	{
		return algorithm;
	}

	public String getMode()
	{
		return mode;
	}

	public String getPadding()
	{
		return padding;
	}

	public int getKeyLength()
	{
		return keyLength;
	}
}
