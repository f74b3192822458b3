/*
 * Holds one non-null decryption key string plus the next link that DecryptKeyRing uses to chain
 * keys in a circle; two keys are equal when their strings match.
 */
package com.ixdaria.sharepoint;

public class DecryptKey
{
	private final String key;

	DecryptKey next = null;

	public DecryptKey(String key)
	{
		if (key == null)
		{
			throw new IllegalArgumentException("[DecryptKey.<init>] sKey is null");
		}

		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	@Override
	public boolean equals(Object key)
	{
		if (!(key instanceof DecryptKey))
		{
			return false;
		}
		else
		{
			DecryptKey dObj = (DecryptKey) key;
			return this.key.equals(dObj.getKey());
		}
	}
}
