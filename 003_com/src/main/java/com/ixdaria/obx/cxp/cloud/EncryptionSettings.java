/*
 * Holds encryption options as named values in the inherited Key store: algorithm, mode, stored
 * key, key length, type, key type and a nas key. Besides the stored key, each instance holds a
 * plain text key in memory only. getPlainTextKey derives it from the stored key according to the
 * key type, and postRead clears it so it is derived again after a read. The stored key can be set
 * only while it is empty or unchanged, and setKey and copy both check this. Static factories build
 * DEFAULT, PASSWORD and CUSTOM instances, and generateEncryptionKey produces random key text for
 * them.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.EncryptUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.EncryptionSettingsXmlParser;
import com.ixdaria.sharepoint.SftpUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Random;

public class EncryptionSettings extends Key
{
	public EncryptionSettings()
	{
		this("", "", null, 128);
		// Setting an empty plain text key after construction makes isPlainTextKeyDefined true for
		// a blank instance.
		setPlainTextKey("");
	}

	public EncryptionSettings(String algorithm, String mode, String key, int keyLength)
	{
		// Without a key type, HASH is used, and the next constructor adds type DEFAULT.
		this(algorithm, mode, key, keyLength, KeyType.HASH.getValue());
	}
	
	public EncryptionSettings(String algorithm, String mode, String key, int keyLength, String keyType)
	{
		this(algorithm, mode, key, keyLength, "DEFAULT", keyType);
	}
	
	public EncryptionSettings(String algorithm, String mode, String key, int keyLength, String type, String keyType)
	{
		this("com.ixdaria.obx.cxp.cloud.EncryptionSettings", algorithm, mode, key, keyLength, type, false, keyType, null);
	}
	
	protected EncryptionSettings(String type, String algorithm, String mode, String key, int keyLength, String t, boolean isReadOnly, String keyType, String nasKey)
	{
		// setKey runs inside construction, so its guard against replacing an existing key also
		// applies here.
		super(type, false, isReadOnly);
		this.setAlgorithm(algorithm);
		this.setMode(mode);
		this.setKey(key);
		this.setKeyLength(keyLength);
		this.setType(t);
		this.setKeyType(keyType);
		this.setNasKey(nasKey);
	}
	
	public String getAlgorithm()
	{
		try
		{
			return this.getStringValue("algorithm");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// Each optional getter maps a wrong-typed value to a fixed default: AES here, ECB for
			// mode, 128 for key length and DEFAULT for type.
			return "AES";
		}
	}
	
	public void setAlgorithm(String algorithm)
	{
		this.updateValue("algorithm", algorithm);
	}
	
	public String getMode()
	{
		try
		{
			return this.getStringValue("mode");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "ECB";
		}
	}
	
	public void setMode(String mode)
	{
		this.updateValue("mode", mode);
	}

	/**
	 * Get stored encryption key in obfuscated form.
	 * 
	 * @return Obfuscated stored encryption key.
	 */	
	public String getKey()
	{
		try
		{
			return this.getStringValue("key");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// Unlike the other getters, a wrong-typed key gets no default and is rethrown
			// unchecked.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Check if stored encryption key is not yet initialized, or already equal to the specified value.
	 * 
	 * @return true if stored encryption key is equal to the specified value or not yet initialized, false otherwise.
	 */
	public boolean isKeyNotInitializedOrEqualTo(String key)
	{
		try
		{
			String oldKey = this.getStringValue("key");
			// For example, a stored null or "" gives true for any argument, and a stored "abc"
			// gives true only for "abc".
			return (oldKey == null || "".equals(oldKey) || oldKey.equals(key));
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	/**
	 * Set encryption key. It should not be updated if the key already exists.
	 * 
	 * @param key Obfuscated encryption key.
	 */
	public void setKey(String key)
	{
		// With "abc" stored, setKey("abc") succeeds and setKey("xyz") throws; with "" stored, any
		// key is accepted.
		if (!isKeyNotInitializedOrEqualTo(key))
		{
			throw new RuntimeException("[EncryptionSettings.setKey] Encryption key should not be updated if already exists.");
		}
		
		this.updateValue("key", key);
	}

	/**
	 * Get the plain text key held in memory. If none is held, it is derived from the stored key
	 * where the key type allows it.
	 * 
	 * @return Plain text encryption key, or null if it cannot be derived.
	 */
	public String getPlainTextKey()
	{
		// Only a non-empty cached key short-circuits; a cached "" falls through and is derived
		// again from the stored key.
		if (this.plainTextKey != null && !this.plainTextKey.isEmpty())
		{
			return this.plainTextKey;
		}
		
		String encKey = getKey();
		String keyType = getKeyType();
		// With no stored key, the field is returned as it is; an unrecognized key type also leaves
		// it unchanged.
		if (encKey != null)
		{
			if (KeyType.PLAIN_TEXT.getValue().equals(keyType))
			{
				this.plainTextKey = encKey;
			}
			else if (KeyType.ENCRYPT.getValue().equals(keyType))
			{
				try
				{
					// An ENCRYPT stored key is decrypted with the class-wide encryptKey; an empty
					// stored key stays empty, and any failure from decryptString is rethrown
					// unchecked.
					this.plainTextKey = ("".equals(encKey)) ? "" : encryptUtil.decryptString(encryptKey, encKey);
				}
				catch(Throwable e)
				{
	        		throw new RuntimeException(e.getMessage(), e);
				}
			}
			else if (KeyType.HASH.getValue().equals(keyType))
			{
				// Only the two hash forms of the empty string can be mapped back.
				if (hashOfEmptyKeyA.equals(encKey) || hashOfEmptyKeyB.equals(encKey))
				{
					this.plainTextKey = "";
				}
				else
				{
					// A hash of a non-empty key cannot be turned back into the plain text key
					this.plainTextKey = null;
				}
			}
		}

		// Whatever was derived is kept in the field, so later calls reuse a non-empty result.
		return this.plainTextKey;
	}
	
	public boolean isPlainTextKeyDefined()
	{
		// An empty string counts as defined here, although getPlainTextKey does not treat it as
		// cached.
		return (this.plainTextKey != null);
	}

	/**
	 * Temporarily store plain text key in memory. Will not persist in disk.
	 * 
	 * @param plainTextKey Plain text encryption key.
	 */
	public void setPlainTextKey(String plainTextKey)
	{
		this.plainTextKey = plainTextKey;
	}

	public int getKeyLength()
	{
		try
		{
			return this.getIntegerValue("key-length");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 128;
		}
	}
	
	public void setKeyLength(int keyLength)
	{
		this.updateValue("key-length", keyLength);
	}
	
	public String getType()
	{
		try
		{
			return this.getStringValue("type");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "DEFAULT";
		}
	}
	
	public void setType(String type)
	{
		this.updateValue("type", type);
	}
	
	/**
	 * Get Encryption Key Type
	 * <BR>Possible values are encrypted, plain text and hash; hash is used if none is stored
	 * @return string encryption key type
	 */
	public String getKeyType()
	{
		try
		{
			// A stored null key type reads as HASH, the same as a wrong-typed one; the value is
			// read a second time when it is non-null.
			return this.getStringValue("key-type") == null ? KeyType.HASH.getValue() : this.getStringValue("key-type");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return KeyType.HASH.getValue();
		}
	}
	
	public void setKeyType(String keyType)
	{
		this.updateValue("key-type", keyType);
	}

	public String getNasKey()
	{
		try
		{
			return this.getStringValue("nas-key");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setNasKey(String nasKey)
	{
		this.updateValue("nas-key", nasKey);
	}
	
	public static String generateEncryptionKey()
	{
		// 32 bytes, which is 256 bits, come from SecureRandom and are turned into text by
		// SftpUtil.encode.
		final byte[] key = new byte[32];
		final Random rn = new SecureRandom();
		rn.nextBytes(key);
		return SftpUtil.encode(key);
	}
	
	public InputStream getInputStream() throws IOException
	{
		// The whole XML document is written into memory first, and the returned stream reads from
		// a copy of those bytes.
		ByteArrayOutputStream boas = new ByteArrayOutputStream();
		EncryptionSettingsXmlParser.write(boas, this);
		
		ByteArrayInputStream bois = new ByteArrayInputStream(boas.toByteArray());
		return bois;
	}
	
	public static EncryptionSettings getDefaultTypeInstance(String keyType)
	{
		String encryptionKey = generateEncryptionKey();
		return getDefaultTypeInstance(keyType, encryptionKey);
	}
	
	public static EncryptionSettings getDefaultTypeInstance(String keyType, String encryptionKey)
	{
		EncryptionSettings es = getInstance(keyType, encryptionKey, "DEFAULT");
		return es;
	}
	
	public static EncryptionSettings getPasswordTypeInstance(String keyType, String encryptionKey)
	{
		EncryptionSettings es = getInstance(keyType, encryptionKey, "PASSWORD");
		return es;
	}
	
	public static EncryptionSettings getInstance(String keyType, String encryptionKey, String type)
	{
		// The stored key is left null and the given key is held only in memory, with AES, CBC and
		// a 256 key length fixed.
		EncryptionSettings es = new EncryptionSettings("AES", "CBC", null, 256, type, keyType);
	    es.setPlainTextKey(encryptionKey);
	    return es;
	}
	
	public static EncryptionSettings getInstance(String type, String algorithm, String mode, String encryptionKey, int keyLength, String keyType)
	{
		// Only CUSTOM uses the given algorithm, mode and key length; DEFAULT and PASSWORD ignore
		// them and take the AES/CBC/256 settings.
		if ("CUSTOM".equals(type))
		{
			EncryptionSettings es = new EncryptionSettings(algorithm, mode, null, keyLength, type, keyType);
		    es.setPlainTextKey(encryptionKey);
		    return es;
		}
		else if ("DEFAULT".equals(type))
		{
			return getDefaultTypeInstance(keyType, encryptionKey);
		}
		else if ("PASSWORD".equals(type))
		{
			return getPasswordTypeInstance(keyType, encryptionKey);
		}
		
		// Any other type keeps its type and key type but gets an empty algorithm and mode, a 128
		// key length and an empty in-memory key, and the given key is dropped.
		EncryptionSettings es = new EncryptionSettings("", "", null, 128, type, keyType);
	    es.setPlainTextKey("");
	    return es;
	}

	@Override
	protected void postRead()
	{
		// After a read, the in-memory key is cleared so it is derived again from the newly read
		// stored key and key type.
		setPlainTextKey(null);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof EncryptionSettings))
		{
			return false;
		}
		
		EncryptionSettings es = (EncryptionSettings)obj;
		
		// Stored values are compared through the getters, and the in-memory plain text key is
		// compared as a raw field; the nas-key value is not compared.
		if (!StringUtil.isEqual(this.getAlgorithm(), es.getAlgorithm()))
		{
			return false;
		}
        if (!StringUtil.isEqual(this.getMode(), es.getMode()))
		{
			return false;
		}
        if (!StringUtil.isEqual(this.getKey(), es.getKey()))
		{
			return false;
		}
		if (!(this.getKeyLength() == es.getKeyLength()))
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getType(), es.getType()))
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getKeyType(), es.getKeyType()))
		{
			return false;
		}
        if (!StringUtil.isEqual(this.plainTextKey, es.plainTextKey))
		{
			return false;
		}
		return true;	
	}
	
	@Override
	public String toString()
	{
		// The stored key value is printed here, and the in-memory plain text key is not.
		return new StringBuffer()
				.append("Encryption Settings")
				.append(": Algorithm = ").append(this.getAlgorithm())
				.append(", Mode = ").append(this.getMode())
				.append(", Key = ").append(this.getKey())		
				.append(", Key Length = ").append(this.getKeyLength())		
				.append(", Type = ").append(this.getType())
				.append(", Key Type = ").append(this.getKeyType())
				.toString();
	}
	
	@Override
	public EncryptionSettings clone()
	{
		// The inherited clone overload is given a blank instance, whose constructor has already
		// set an empty in-memory key.
		return (EncryptionSettings)this.clone(new EncryptionSettings());
	}
	
	@Override
	public EncryptionSettings copy(IKey iKey)
	{
		if (iKey == null) return this.clone();
		if (iKey instanceof EncryptionSettings) return this.copy((EncryptionSettings)iKey);
		
		throw new IllegalArgumentException("[EncryptionSettings.copy] Incompatible type, EncryptionSettings object is required.");
	}
	
	public EncryptionSettings copy(EncryptionSettings encSettings)
	{
		if (encSettings == null) return this.clone();

		// The target must have an empty stored key or the same one as this instance, or the copy
		// is refused before anything is written.
		if (!encSettings.isKeyNotInitializedOrEqualTo(getKey()))
		{
			throw new RuntimeException("[EncryptionSettings.copy] Encryption key should not be updated if already exists.");
		}

		super.copy(encSettings);
		
		// plainTextKey is private to this class, so the inherited copy cannot reach it and it is
		// carried over by hand.
		encSettings.plainTextKey = plainTextKey;
		
		return encSettings;
	}

	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	/**
	 * One EncryptUtil instance is shared by every instance for decrypting ENCRYPT-type keys.
	 */
	protected static final EncryptUtil encryptUtil = new EncryptUtil();
	/**
	 * Hash of an empty encryption key.
	 */
	public static final String hashOfEmptyKeyA = StringUtil.hash("");

	/**
	 * Alternative hash of an empty encryption key.
	 */
	public static final String hashOfEmptyKeyB = StringUtil.strongHash("");
    
    /**
     * Used only by getPlainTextKey, as the key for decrypting stored keys of type ENCRYPT.
     */
    private static final String encryptKey = "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=";
	/**
	 * Plain text encryption key, held in memory only and not stored with the settings.
	 */
	private String plainTextKey = null;
}
