/*
 * A policy value built on the cloud EncryptionSettings that also carries an AppliedValueSettings
 * sub key. The constructor stores the cipher fields through the base and then attaches that sub
 * key. equals and toString extend the base comparison and output with it. getKeyType and
 * getAppliedValueSettings return defaults instead of null when stored data is missing.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cloud.ProtectionMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;

import java.util.List;

public class EncryptionSettings extends com.ixdaria.obx.cxp.cloud.EncryptionSettings
		implements AbstractSettings
{

	public EncryptionSettings()
	{
		// Defaults are AES in ECB mode, key length 128, type DEFAULT and plain-text protection,
		// with no key yet.
		this(new AppliedValueSettings(), "AES", "ECB", null, 128, "DEFAULT", ProtectionMode.PLAIN_TEXT.getValue());
		// Replaces the null key passed above with one from generateEncryptionKey.
		setPlainTextKey(generateEncryptionKey());
	}

	public EncryptionSettings(AppliedValueSettings appliedValue, String algorithm, String mode, String key, int keyLength, String type, String keyType)
	{
		super(EncryptionSettings.class.getName(), algorithm, mode, key, keyLength, type, true, keyType, null);
		setAppliedValueSettings(appliedValue);
	}

	public String getKeyType()
	{
		try
		{
			String keyType = getStringValue("key-type");
			// An absent key-type falls back to the plain-text mode.
			return keyType != null ? keyType : ProtectionMode.PLAIN_TEXT.getValue();
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			// A value of the wrong type is treated the same as an absent one.
			return ProtectionMode.PLAIN_TEXT.getValue();
		}
	}

	public AppliedValueSettings getAppliedValueSettings()
	{
		List list = getSubKeys(AppliedValueSettings.class);
		// Only the first matching sub key is used; when there is none, a new default object is
		// returned but not attached.
		return (list.isEmpty()) ? new AppliedValueSettings() : (AppliedValueSettings) list.get(0);
	}

	public void setAppliedValueSettings(AppliedValueSettings appliedValue)
	{
		if (appliedValue == null)
		{
			// A null argument leaves any existing applied-value sub key unchanged.
			return;
		}
		setSubKey(appliedValue);
	}

	public Key convert2Key()
	{
		return this;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof EncryptionSettings))
		{
			return false;
		}
		// Base fields are compared first; applied values are checked only if they match.
		if (!super.equals(o))
		{
			return false;
		}

		EncryptionSettings encSettings = (EncryptionSettings) o;

		// Compare Applied Value Settings
		if (!isEqual(getAppliedValueSettings(), encSettings.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		// Applied Value Settings
		StringBuilder sb = new StringBuilder("Encryption Settings: Applied Modules = [");
		sb.append(toString(getAppliedValueSettings())).append("], ");

		// Encryption Settings
		sb.append("Algorithm = ").append(getAlgorithm());
		sb.append(", Mode = ").append(getMode());
		// The key text is never printed, only a mask when a key is set, or null.
		sb.append(", Key = ").append(getKey() != null ? "********" : null);
		sb.append(", Key Length = ").append(getKeyLength());
		sb.append(", Type = ").append(getType());

		// Additional features
		sb.append(", Key Type = ").append(getKeyType());

		return sb.toString();
	}

	public EncryptionSettings clone()
	{
		// The target is a new default instance, whose constructor also generates a key.
		return (EncryptionSettings) super.clone(new EncryptionSettings());
	}

	public EncryptionSettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (key instanceof EncryptionSettings)
		{
			return (EncryptionSettings) super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[" + EncryptionSettings.class.getSimpleName() + ".copy] Incompatible type, EncryptionSettings object is required.");
		}
	}

	public String getID()
	{
		return super.getID();
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}
}
