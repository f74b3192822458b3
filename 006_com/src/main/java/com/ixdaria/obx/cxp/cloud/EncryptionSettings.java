/*
 * Holds encryption parameters (algorithm, mode, key text, key length and a type tag) as named
 * values in a settings key, with static helpers that create keys and ready-made instances. The
 * constructors write each value through the setters under this class's namespace. Getters fall
 * back to "AES", "ECB", 128 and "DEFAULT" when a value can't be read, while getKey instead
 * generates and stores a new key, so reading the key can change the object. The getInstance
 * factories pick between the caller's custom values, a generated AES/CBC setting of length 256, or
 * an empty setting.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;

import java.security.SecureRandom;

public class EncryptionSettings extends Key
{
	public EncryptionSettings()
	{
		// The blank instance has empty algorithm, mode and key with length 128, and gets type
		// "DEFAULT" from the next constructor.
		this("", "", "", 128);
	}
	
	public EncryptionSettings(String algorithm, String mode, String keyValue, int keyLength)
	{
		this(algorithm, mode, keyValue, keyLength, "DEFAULT");
	}
	
	
	public EncryptionSettings(String algorithm, String mode, String keyValue, int keyLength, String type)
	{
		this("com.ixdaria.obx.cxp.cloud.EncryptionSettings", algorithm, mode, keyValue, keyLength, type, false);
	}

	protected EncryptionSettings(String namespace, String algorithm, String mode, String keyValue, int keyLength, String type, boolean isEncrypted)
	{
		// The isEncrypted flag goes to the base key; both public constructors pass false.
		super(namespace, false, isEncrypted);
		setAlgorithm(algorithm);
		setMode(mode);
		setKey(keyValue);
		setKeyLength(keyLength);
		setType(type);
	}
	
	public static String genDefaultKey()
	{
		return genDefaultKey(128);
	}
	
	public static String genDefaultKey(int keyLength)
	{
		// The length argument goes straight to CryptoSettings.randomString, and genDefaultKey()
		// uses 128.
		return CryptoSettings.randomString(keyLength);
	}
	
	public String getAlgorithm()
	{		
		try
		{			
			return getStringValue("algorithm");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{			
			return "AES";
		}
	}
	
	public void setAlgorithm(String algorithm)
	{
		updateValue("algorithm", algorithm);
	}
	
	public String getMode()
	{		
		try
		{			
			return getStringValue("mode");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{			
			return "ECB";
		}
	}
	
	public void setMode(String mode)
	{
		updateValue("mode", mode);
	}
	
	public String getKey()
	{		
		try
		{			
			return getStringValue("key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Store a freshly generated key when none can be read
			String defaultKey = genDefaultKey();
			setKey(defaultKey);
			return defaultKey; 
		}
	}
	
	public void setKey(String key)
	{
		updateValue("key", key);
	}
	
	public int getKeyLength()
	{		
		try
		{			
			return getIntegerValue("key-length");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{			
			return 128;
		}
	}
	
	public void setKeyLength(int keyLength)
	{
		updateValue("key-length", keyLength);
	}

	public String getType()
	{
		try
		{			
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{			
			return "DEFAULT";
		}
	}
	
	public void setType(String type)
	{
		updateValue("type", type);
	}

    @Override
    public void validate() throws SettingException 
    {
    	if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.EncryptionSettings"))
    		throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.EncryptionSettings");
    }
    
    public static String generateEncryptionKey()
    {
        // Unlike genDefaultKey, this draws 32 random bytes from SecureRandom and returns them as
        // Base64 text.
        byte[] encKeyBytes = new byte[32];
        SecureRandom rand = new SecureRandom();
        rand.nextBytes(encKeyBytes);
        return Base64Codec.encode(encKeyBytes);
    }
    
    public static EncryptionSettings getInstance()
    {
		// The default instance is AES in CBC mode with a fresh 32-byte key, a key length of 256
		// and type "DEFAULT".
		return new EncryptionSettings("AES", "CBC", EncryptionSettings.generateEncryptionKey(), 256);
    }
    
    public static EncryptionSettings getInstance(String encryptType, String encryptAlgorithm, String encryptMode, String encryptKey, int encryptKeyLength)
    {
    	EncryptionSettings encryption = null;
    	
        // Only the exact strings "CUSTOM" and "DEFAULT" are recognised, and the DEFAULT branch
        // ignores the other four arguments; null or any other type, e.g. "NONE", gives empty
        // algorithm, mode and key with length 128 and type "DEFAULT".
        if ("CUSTOM".equals(encryptType))
        {
        	encryption = new EncryptionSettings(encryptAlgorithm, encryptMode, encryptKey, encryptKeyLength, "CUSTOM");
        }
        else if ("DEFAULT".equals(encryptType))
        {
        	encryption = getInstance();
        }
        else
        {
        	encryption = new EncryptionSettings("", "", "", 128);
        }
        
        return encryption;
    }

	@Override
	public boolean equals(Object obj)
	{
		// Null or another type is unequal. getKey can store a generated key, so comparing an
		// object whose key can't be read first writes a new random key into it, and the two then
		// differ on the key.
		if (!(obj instanceof EncryptionSettings))
			return false;
		
		EncryptionSettings other = (EncryptionSettings)obj;
		
		if (!StringUtil.areEqual(getAlgorithm(), other.getAlgorithm()))
			return false;
		
		if (!StringUtil.areEqual(getMode(), other.getMode()))
			return false;
		
		if (!StringUtil.areEqual(getKey(), other.getKey()))
			return false;
		
		if (getKeyLength() != other.getKeyLength())
			return false;

		if (!StringUtil.areEqual(getType(), other.getType()))
			return false;
		
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Encryption Settings: Algorithm = ").append(getAlgorithm());
		sb.append(", Mode = ").append(getMode());
		// Reading the key here has the same side effect, and the key text is printed.
		sb.append(", Key = ").append(getKey());
		sb.append(", Key Length = ").append(getKeyLength());
		sb.append(", Type = ").append(getType());
		
		return sb.toString();
	}

	@Override
	public EncryptionSettings clone()
	{
		return this.clone(new EncryptionSettings());
	}

	public EncryptionSettings clone(EncryptionSettings cloned)
	{
		// A null target makes a fresh blank instance; otherwise the base clone copies this key's
		// state into the given object and returns it.
		if (cloned == null)
			return this.clone();

		super.clone(cloned);
		
		return cloned;
	}
}
