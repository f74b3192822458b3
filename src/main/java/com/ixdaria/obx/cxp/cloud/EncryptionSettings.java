package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

public class EncryptionSettings extends Key
{
	public enum KeyType
	{
		/**
		 * The string in brackets is what gets stored under "key-type". setKeyType accepts any
		 * string, so stored values are not limited to these three.
		 */
		HASH("hash"), PLAIN_TEXT("plainText"), ENCRYPT("encrypt");

		// ===== PRIVATE INSTANCE VARIABLES =====

		private String sType;

		// ===== CONSTRUCTOR =====

		KeyType(String sType)
		{
			this.sType = sType;
		}

		public String getType()
		{
			return sType;
		}

	}

	/**
	 * Creates an instance of EncryptionSettings.
	 * <p>
	 * Default:
	 * </p>
	 * <ul>
	 * <li>Algorithm: '' (empty)</li>
	 * <li>Mode: '' (empty)</li>
	 * <li>Key: '' (empty)</li>
	 * <li>Key Length: 128</li>
	 * <li>Type: DEFAULT</li>
	 * <li>Key Type: hash</li>
	 * </ul>
	 */
	public EncryptionSettings()
	{
		this("", "", "", 128, KeyType.HASH.getType());
	}

	/**
	 * Creates an instance of EncryptionSettings with the type "DEFAULT" and the key type "hash".
	 * <p>
	 * See:
	 * </p>
	 * <ul>
	 * <li>{@link #EncryptionSettings(String, String, String, int, String, String) EncryptionSettings(String algorithm, String mode, String
	 * key, int keyLength, String type, String keyType)}</li>
	 * </ul>
	 * <p>
	 * 
	 * @param algorithm The algorithm for data encryption. (E.g. "AES")
	 * @param mode The mode for data encryption. (E.g. "CBC")
	 * @param key The encryption key.
	 * @param keyLength The length of encryption key.
	 */
	public EncryptionSettings(String algorithm, String mode, String key, int keyLength)
	{
		this(algorithm, mode, key, keyLength, "DEFAULT", KeyType.HASH.getType());
	}

	/**
	 * Creates an instance of EncryptionSettings with the type "DEFAULT".
	 * <p>
	 * See:
	 * </p>
	 * <ul>
	 * <li>{@link #EncryptionSettings(String, String, String, int, String, String) EncryptionSettings(String algorithm, String mode, String
	 * key, int keyLength, String type, String keyType)}</li>
	 * </ul>
	 * <p>
	 * 
	 * @param algorithm The algorithm for data encryption. (E.g. "AES")
	 * @param mode The mode for data encryption. (E.g. "CBC")
	 * @param key The encryption key.
	 * @param keyLength The length of encryption key.
	 * @param keyType The encryption key type. (E.g. "hash")
	 */
	public EncryptionSettings(String algorithm, String mode, String key, int keyLength, String keyType)
	{
		this(algorithm, mode, key, keyLength, "DEFAULT", keyType);
	}

	/**
	 * Creates an instance of EncryptionSettings.
	 * 
	 * @param algorithm The algorithm for data encryption. (E.g. "AES")
	 * @param mode The mode for data encryption. (E.g. "CBC")
	 * @param key The encryption key.
	 * @param keyLength The length of encryption key.
	 * @param type The encryption settings type. (E.g. "DEFAULT" or "CUSTOM")
	 * @param keyType The encryption key type, one of "hash", "plainText" or "encrypt".
	 */
	public EncryptionSettings(String algorithm, String mode, String key, int keyLength, String type, String keyType)
	{
		// Every public constructor ends here with the namespace validate() requires, and with
		// false as the third flag to Key.
		this("com.ixdaria.obx.cxp.cloud.EncryptionSettings", algorithm, mode, key, keyLength, type, false, keyType);
	}

	/**
	 * Creates an instance of the class EncryptionSettings.
	 * 
	 * @param namespace The namespace to uniquely identify.
	 * @param algorithm The cipher algorithm.
	 * @param mode The cipher mode.
	 * @param key The encryption key.
	 * @param keyLength The key length.
	 * @param type The type of encryption settings, (e.g. DEFAULT or CUSTOM)
	 * @param primitiveOnly The third flag passed to {@link Key}.
	 * @param keyType The type of key. (E.g. "hash")
	 */
	protected EncryptionSettings(String namespace, String algorithm, String mode, String key, int keyLength, String type, boolean primitiveOnly, String keyType)
	{
		// invoke parent
		super(namespace, false, primitiveOnly);

		// set values
		setAlgorithm(algorithm);
		setMode(mode);
		setKey(key);
		// The length is stored as an integer under "key-length". getKeyLength returns 128 when
		// that value cannot be read as an integer.
		setKeyLength(keyLength);
		setType(type);
		setKeyType(keyType);
	}

	/**
	 * Returns the algorithm for data encryption.
	 * <p>
	 * (E.g. "AES")
	 * </p>
	 * <p>
	 * 
	 * @return The algorithm.
	 */
	public String getAlgorithm()
	{
		try
		{
			return getStringValue("algorithm");
		}
		catch (SettingException$InvalidValueTypeExpt de)
		{
			return "AES";
		}
	}

	public void setAlgorithm(String algorithm)
	{
		updateValue("algorithm", algorithm);
	}

	/**
	 * Returns the mode for data encryption.
	 * <p>
	 * (E.g. "CBC")
	 * </p>
	 * <p>
	 * 
	 * @return The mode.
	 */
	public String getMode()
	{
		try
		{
			return getStringValue("mode");
		}
		catch (SettingException$InvalidValueTypeExpt de)
		{
			// This fallback is "ECB", while getInstance stores "CBC", so an unreadable mode does
			// not read back as the mode getInstance set.
			return "ECB";
		}
	}

	public void setMode(String mode)
	{
		updateValue("mode", mode);
	}

	/**
	 * Returns the encoded encryption key.
	 * <p>
	 * If the stored key cannot be read, a new encryption key will be generated, stored and returned.
	 * </p>
	 * 
	 * @return The key.
	 */
	public String getKey()
	{
		try
		{
			return getStringValue("key");
		}
		catch (SettingException$InvalidValueTypeExpt de)
		{
			// The generated key is stored before it is returned, so the next read gives the same
			// key rather than a new random one. Because equals and toString call getKey, they can
			// also write a key here.
			String key = generateEncryptionKey();
			setKey(key);
			return key;
		}
	}

	/**
	 * Sets the encryption key.
	 * 
	 * @param key The encryption key.
	 */
	public void setKey(String key)
	{
		updateValue("key", key);
	}

	/**
	 * Returns the length of the encryption key in bits.
	 * <p>
	 * 
	 * @return The length of encryption key.
	 */
	public int getKeyLength()
	{
		try
		{
			return getIntegerValue("key-length");
		}
		catch (SettingException$InvalidValueTypeExpt de)
		{
			return 128;
		}
	}

	public void setKeyLength(int keyLength)
	{
		updateValue("key-length", keyLength);
	}

	/**
	 * Returns the type of encryption settings. (E.g. "DEFAULT" or "CUSTOM")
	 * <p>
	 * 
	 * @return The type of encryption settings.
	 */
	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt de)
		{
			return "DEFAULT";
		}
	}

	public void setType(String type)
	{
		updateValue("type", type);
	}

	/**
	 * Returns the type of encryption key, "hash" if none is set.
	 * <p>
	 * 
	 * @return The type of encryption key.
	 */
	public String getKeyType()
	{
		try
		{
			// A stored null and an unreadable value both read as "hash", so callers never get null
			// from this method.
			return getStringValue("key-type") == null ? KeyType.HASH.getType() : getStringValue("key-type");
		}
		catch (SettingException$InvalidValueTypeExpt de)
		{
			return KeyType.HASH.getType();
		}
	}

	public void setKeyType(String keyType)
	{
		updateValue("key-type", keyType);
	}

	/**
	 * Validates whether the values of the parameters are valid.
	 * <p>
	 * In the case where values are not valid, an exception is thrown.
	 * </p>
	 * <p>
	 * Specifically, the following is validated:
	 * </p>
	 * <ul>
	 * <li>Namespace</li>
	 * </ul>
	 * 
	 * @throws SettingException An invalid value is found.
	 */
	@Override
	public void validate() throws SettingException
	{
		// validate namespace
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.EncryptionSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.EncryptionSettings");
	}

	/**
	 * Generates a new encryption key.
	 * <p>
	 * (32 random bytes)
	 * </p>
	 * <p>
	 * 
	 * @return The encoded encryption key.
	 */
	public static String generateEncryptionKey()
	{
		// set keyBytes
		byte[] keyBytes = new byte[32];

		// generate bytes
		new SecureRandom().nextBytes(keyBytes);

		// encode the bytes
		return Base64Codec.encode(keyBytes);
	}

	public static String genDefaultKey() { return generateEncryptionKey(); }

	public static EncryptionSettings getInstance(String keyType)
	{
		// Every call generates a new random 32-byte key, so two instances made this way hold
		// different keys.
		return getInstance(keyType, generateEncryptionKey());
	}

	public static EncryptionSettings getInstance(String keyType, String key)
	{
		// AES, CBC and a length of 256 are fixed here. The five-argument constructor stores the
		// type "DEFAULT".
		return new EncryptionSettings("AES", "CBC", key, 256, keyType);
	}

	public static EncryptionSettings getInstance(String encryptionType, String algorithm, String mode, String key, int keyLength, String keyType)
	{
		// Only "CUSTOM" uses the given algorithm, mode and key length. "DEFAULT" discards the
		// given key and makes a new random one. "PASSWORD" keeps the given key. Both use AES, CBC
		// and 256 bits.
		if ("CUSTOM".equals(encryptionType))
			return new EncryptionSettings(algorithm, mode, key, keyLength, "CUSTOM", keyType);
		else if ("DEFAULT".equals(encryptionType))
			return getInstance(keyType);
		else if ("PASSWORD".equals(encryptionType))
			return getInstance(keyType, key);

		// Any other type, including null, falls back to an empty algorithm, mode and key with a
		// length of 128. Of the arguments, only keyType is kept.
		return new EncryptionSettings("", "", "", 128, keyType);
	}

	/**
	 * Checks if this EncryptionSettings is equal to the given object.
	 * <p>
	 * This EncryptionSettings is equal to the given object if:
	 * </p>
	 * <ul>
	 * <li>The given object is not null</li>
	 * <li>The given object is an instance of EncryptionSettings</li>
	 * <li>The algorithm is the same</li>
	 * <li>The mode is the same</li>
	 * <li>The key is the same</li>
	 * <li>The key length is the same</li>
	 * <li>The type is the same</li>
	 * <li>The key type is the same</li>
	 * </ul>
	 * <p>
	 * 
	 * @param obj The object used for comparison.
	 * @return true The given object is equal to this EncryptionSettings.
	 * @return false The given object is not equal to this EncryptionSettings.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// validate object
		if (!(obj instanceof EncryptionSettings))
			return false;

		// get EncryptionSettings
		EncryptionSettings encryptionSettings = (EncryptionSettings) obj;

		// check algorithm
		if (!StringUtil.isEqual(getAlgorithm(), encryptionSettings.getAlgorithm()))
			return false;

		// check mode
		if (!StringUtil.isEqual(getMode(), encryptionSettings.getMode()))
			return false;

		// check key
		if (!StringUtil.isEqual(getKey(), encryptionSettings.getKey()))
			return false;

		// check key length
		if (getKeyLength() != encryptionSettings.getKeyLength())
			return false;

		// check type
		if (!StringUtil.isEqual(getType(), encryptionSettings.getType()))
			return false;

		// check key type
		if (!StringUtil.isEqual(getKeyType(), encryptionSettings.getKeyType()))
			return false;

		// Reaching here means all six getters matched. Each getter applies its own fallback, so
		// two unreadable values compare as equal.
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		// append
		sb.append("Encryption Settings: ");
		sb.append("Algorithm = ").append(getAlgorithm()).append(", ");
		sb.append("Mode = ").append(getMode()).append(", ");
		sb.append("Key = ").append(getKey()).append(", ");
		sb.append("Key Length = ").append(getKeyLength()).append(", ");
		sb.append("Type = ").append(getType()).append(", ");
		sb.append("Key Type = ").append(getKeyType());

		return sb.toString();
	}

	/**
	 * Creates a clone of this EncryptionSettings.
	 * <p>
	 * 
	 * @return The clone of this EncryptionSettings.
	 */
	@Override
	public EncryptionSettings clone()
	{
		// The default instance supplies the class namespace and serves as the target that
		// clone(EncryptionSettings) copies into.
		return clone(new EncryptionSettings());
	}

	/**
	 * Clones this EncryptionSettings.
	 * <p>
	 * 
	 * @param newEncryptionSettings The EncryptionSettings which the values of this EncryptionSettings are cloned to.
	 * @return The cloned EncryptionSettings.
	 */
	public EncryptionSettings clone(EncryptionSettings newEncryptionSettings)
	{
		// A null target falls back to a new default instance, so clone never returns null.
		if (newEncryptionSettings == null)
			return clone();

		// clone variables
		super.clone(newEncryptionSettings);

		// return newEncryptionSettings
		return newEncryptionSettings;
	}

	/**
	 * Hash of an empty encryption key.
	 */
	public static final String hashOfEmptyKeyA = StringUtil.hash("");

	// v10 members (as the 003 copy has them): the NAS key, the in-memory plain text key and the
	// key-replacement check that the v10 BackupSet uses.

	/**
	 * Alternative hash of an empty encryption key.
	 */
	public static final String hashOfEmptyKeyB = StringUtil.strongHash("");

	/**
	 * Plain text encryption key, held in memory only and not stored with the settings.
	 */
	private String plainTextKey = null;

	/**
	 * True when no key is stored yet (or the stored value has the wrong type), or the stored key
	 * equals the given one: only then may the key be set.
	 */
	public boolean isKeyNotInitializedOrEqualTo(String key)
	{
		try
		{
			String oldKey = this.getStringValue("key");
			return (oldKey == null || "".equals(oldKey) || oldKey.equals(key));
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	/**
	 * Get the plain text key held in memory. If none is held, it is derived from the stored key
	 * where the key type allows it: a PLAIN_TEXT key is the stored value, a HASH key only maps
	 * back for the hashes of "". An ENCRYPT key needs the decryptor of the v10 build
	 * (afc.util.EncryptUtil), which no file of the tree holds: it is not derived here.
	 *
	 * @return Plain text encryption key, or null if it cannot be derived.
	 */
	public String getPlainTextKey()
	{
		if (this.plainTextKey != null && !this.plainTextKey.isEmpty())
		{
			return this.plainTextKey;
		}

		String encKey = getKey();
		String keyType = getKeyType();
		if (encKey != null)
		{
			if (KeyType.PLAIN_TEXT.getType().equals(keyType))
			{
				this.plainTextKey = encKey;
			}
			else if (KeyType.ENCRYPT.getType().equals(keyType))
			{
				if ("".equals(encKey))
				{
					this.plainTextKey = "";
				}
				else
				{
					throw new IllegalStateException("[EncryptionSettings.getPlainTextKey] An encrypted key cannot be decrypted in this build (no afc.util.EncryptUtil).");
				}
			}
			else if (KeyType.HASH.getType().equals(keyType))
			{
				if (hashOfEmptyKeyA.equals(encKey) || hashOfEmptyKeyB.equals(encKey))
				{
					this.plainTextKey = "";
				}
				else
				{
					this.plainTextKey = null;
				}
			}
		}

		return this.plainTextKey;
	}

	/**
	 * True for "" as well; only null counts as undefined.
	 */
	public boolean isPlainTextKeyDefined()
	{
		return (this.plainTextKey != null);
	}

	/**
	 * Temporarily store plain text key in memory. Will not persist in disk.
	 */
	public void setPlainTextKey(String plainTextKey)
	{
		this.plainTextKey = plainTextKey;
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

	/**
	 * These settings as the XML document the server takes (EncryptionSettingsXmlParser), in the
	 * form UserProfile.getInputStream gives the profile (SetEncryptionSettingsCmd uploads it).
	 */
	public InputStream getInputStream() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		com.ixdaria.obx.cxp.EncryptionSettingsXmlParser.write(baos, this);
		return new ByteArrayInputStream(baos.toByteArray());
	}
}
