/*
 * Policy-value form of the cloud encryption settings, keeping one AppliedValueSettings sub key
 * beside the inherited algorithm, mode, key, length and type values. Readers fall back to defaults
 * instead of failing: a missing key type reads as plain text, and a missing applied sub key reads
 * as a new empty one. clone and copy both fill a target object from this one through the inherited
 * clone, and toString masks the key.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings.KeyType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * AFC Settings for handling CPF Policy Encryption Settings
 */
@JsonIgnoreProperties(value = {"Values", "Id"})
public class EncryptionSettings extends com.ixdaria.obx.cxp.cloud.EncryptionSettings implements AbstractSettings
{
	public EncryptionSettings()
	{
		this(new AppliedValueSettings(), "AES", "ECB", generateEncryptionKey(), 128, "DEFAULT", KeyType.PLAIN_TEXT.getType());
	}
	
	public EncryptionSettings(AppliedValueSettings appliedModule, String algorithm, String mode, String key, int keyLength, String type, String keyType)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings", algorithm, mode, key, keyLength, type, true, keyType);
		// A null argument is ignored, so no sub key is stored and getAppliedValueSettings later
		// returns a new empty object.
		setAppliedValueSettings(appliedModule);
	}
	/**
	 * Get the Key Type that is being used for this key.
	 */
	public String getKeyType()
	{
		try
		{
			// Both a missing value and a value of the wrong type give the plain-text type, so
			// callers never get null.
			return getStringValue("key-type") == null ? KeyType.PLAIN_TEXT.getType() : getStringValue("key-type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return KeyType.PLAIN_TEXT.getType();
		}
	}
	
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key appliedModule = null;
		try
		{
			// Only the first sub key with this name is read; when none is found, the exception is
			// swallowed and the default below is used.
			appliedModule = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{}
		if (appliedModule instanceof AppliedValueSettings)
			return (AppliedValueSettings) appliedModule;
		// This fallback is not attached to the key, so changes to it are lost unless it is passed
		// to setAppliedValueSettings.
		return new AppliedValueSettings();
	}
	
	public void setAppliedValueSettings(AppliedValueSettings appliedModule)
	{
		if (appliedModule == null)
			return;
		setSubKey(appliedModule);
	}
	
	public Key convert2Key() 
	{
		return this;
	}
	
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings")) {
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings");
		}
	}
	
	public boolean equals(Object o)
	{
		if (!(o instanceof EncryptionSettings)) 
			return false;
		// The inherited encryption values are compared first; only then are the applied settings
		// compared.
		if (!super.equals(o)) 
			return false;
		
		EncryptionSettings encryption = (EncryptionSettings) o;
		//1. AppliedModules
		if (!isEqual(getAppliedValueSettings(), encryption.getAppliedValueSettings()))
			return false;

		return true;
	}
	
	public String toString() 
	{
		return "Encryption Settings: " +
			   "Applied Modules = ["   + toString(getAppliedValueSettings())    + "]" +
			   ", Algorithm = "         + getAlgorithm() +
			   ", Mode = "              + getMode() +
			   ", Key = "               + (getKey() == null ? "null" : "********") +
			   ", Key Length = "        + getKeyLength() +
			   ", Type = "              + getType() +
			   ", Key Type = "          + getKeyType();
	}
	
	public EncryptionSettings clone() 
	{
		return clone(new EncryptionSettings());
	}
	
	public EncryptionSettings clone(EncryptionSettings cloned) 
	{
		if (cloned == null) 
			return clone();
		
		// Copies this object's state into the given target, which is then returned.
		super.clone(cloned);
		
		return cloned;
	}
	
	public EncryptionSettings copy(AbstractSettings cloned) 
	{
		if (cloned == null) 
			return clone();
		
		// A null target gives a new clone, and a target of another type throws; otherwise the
		// given object is overwritten and returned.
		if (!(cloned instanceof EncryptionSettings)) 
			throw new RuntimeException("Incompatible type for cloning, EncryptionSettings object is required.");
		
		EncryptionSettings encryptn = (EncryptionSettings) cloned;
		
		clone(encryptn);
		
		return encryptn;
	}
}
