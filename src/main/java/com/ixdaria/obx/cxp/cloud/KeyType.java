package com.ixdaria.obx.cxp.cloud;

/**
 * How an encryption key is held under "key-type" in the encryption settings, as the client
 * classes name it; the stored strings are those of EncryptionSettings.KeyType.
 */
public enum KeyType
{
	HASH("hash"), PLAIN_TEXT("plainText"), ENCRYPT("encrypt");

	private final String value;

	KeyType(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
