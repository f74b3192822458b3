package com.ixdaria.obx.core.restore.file;

/**
 * One encryption key a restore tries (a candidate read by CryptoInfoReader, handed round by
 * RestoreContext.resolveKey and the key prompt). Two candidates are the same when their key
 * strings are; as in the flattened client's DecryptKey, a null key is refused.
 */
public class CryptoInfo
{
	private final String key;

	public CryptoInfo(String key)
	{
		if (key == null)
		{
			throw new IllegalArgumentException("[CryptoInfo.<init>] key is null");
		}
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	/** The download sources' name for getKey. */
	public String getEncryptKey()
	{
		return key;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof CryptoInfo && key.equals(((CryptoInfo) other).key);
	}

	@Override
	public int hashCode()
	{
		return key.hashCode();
	}
}
