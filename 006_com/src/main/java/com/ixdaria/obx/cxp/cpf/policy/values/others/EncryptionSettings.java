/*
 * Holds a cipher configuration (algorithm, mode, key, key length, type) taken from the cloud-level
 * base class and adds an AppliedValueSettings child key, so it can serve as a policy value through
 * AbstractSettings. The applied settings are stored as a sub key and read back by name. Equality,
 * toString, clone and copy all read them through that getter. clone and copy hand a target object
 * to the superclass clone and return that same target.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson leaves the Values and Id properties out when writing this type and ignores them when
 * reading it.
 */
@JsonIgnoreProperties(
{"Values", "Id"})
public class EncryptionSettings extends com.ixdaria.obx.cxp.cloud.EncryptionSettings implements AbstractSettings
{
	// Constructor
	public EncryptionSettings()
	{
		// Defaults are AES, ECB, a length of 128 and type DEFAULT, with the key taken from
		// genDefaultKey(128). Every no-argument instance calls that generator, including the
		// target that clone() creates.
		this(new AppliedValueSettings(),
				"AES", // Algorithm
				"ECB", // Mode
				genDefaultKey(128), // Key
				128, // Key Length
				"DEFAULT"); // Type
	}

	public EncryptionSettings(AppliedValueSettings appliedValueSettings, String algorithm, String mode, String key, int keyLength, String type)
	{
		// The first argument becomes the key name that validate() later requires.
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings", algorithm, mode, key, keyLength, type, true);
		setAppliedValueSettings(appliedValueSettings);
	}

	// Applied Value Settings
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key k = null;
		try
		{
			// The child is looked up by the AppliedValueSettings name. A missing child throws
			// ElementNotFoundExpt, which is swallowed and leaves k null.
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{

		}

		if (k instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings)k;
		}

		// With no child, or a child of another class, a new default is returned without being
		// passed to setSubKey. Edits to it are kept only if it is handed back to
		// setAppliedValueSettings.
		return new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null is ignored, so any current child stays in place.
		if (appliedValueSettings == null)
		{
			return;
		}
		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked, not the cipher values.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings");
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof EncryptionSettings))
		{
			return false;
		}

		// Superclass fields are compared first, then the applied settings through the getter, so
		// two instances without a child compare as two fresh defaults.
		if (!super.equals(object))
		{
			return false;
		}

		EncryptionSettings encryptionSettings = (EncryptionSettings)object;
		if (!isEqual(getAppliedValueSettings(), encryptionSettings.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		// The key value is never written into the string.
		return "Encryption Settings: Applied Modules = [" + toString(getAppliedValueSettings()) + "]"
				+ ", Algorithm = " + getAlgorithm()
				+ ", Mode = " + getMode()
				+ ", Key = [hidden]"
				+ ", Key Length = " + getKeyLength()
				+ ", Type = " + getType();
	}

	@Override
	public EncryptionSettings clone()
	{
		return clone(new EncryptionSettings());
	}

	public EncryptionSettings clone(EncryptionSettings encryptionSettings)
	{
		// A null target falls back to clone(), which always passes a new non-null instance, so
		// this cannot loop.
		if (encryptionSettings == null)
		{
			return clone();
		}

		super.clone(encryptionSettings);

		return encryptionSettings;
	}

	@Override
	public EncryptionSettings copy(AbstractSettings abstractSettings)
	{
		// A null argument yields a fresh clone and an argument of another type throws. A matching
		// argument is itself used as the clone target and returned, so no new object is made.
		if (abstractSettings == null)
		{
			return clone();
		}

		if (!(abstractSettings instanceof EncryptionSettings))
		{
			throw new RuntimeException("Incompatible type for cloning, EncryptionSettings object is required.");
		}

		return clone((EncryptionSettings)abstractSettings);
	}
}
