/*
 * Keeps two flags, enable and upload, as key values on a Key, and matches policy criteria on the
 * enable flag. The public constructors fix the id, while the protected one accepts any id, and all
 * of them write both flags through the public setters. The getters return false when a stored
 * value has the wrong type.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class EncryptionKeySettings extends Key implements IMatch
{
	public EncryptionKeySettings()
	{
		// The defaults are enable off and upload on, yet a wrongly typed upload value still reads
		// back as false.
		this(false, true);
	}

	public EncryptionKeySettings(boolean isEnable, boolean isUpload)
	{
		this("com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings", isEnable, isUpload);
	}

	protected EncryptionKeySettings(String id, boolean isEnable, boolean isUpload)
	{
		super(id);

		// Unlike the user-settings classes beside it, these setters call the two-argument
		// updateValue without a save flag.
		setEnable(isEnable);
		setUpload(isUpload);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnable(boolean isEnable)
	{
		updateValue("enable", isEnable);
	}

	public boolean isUpload()
	{
		try
		{
			return getBooleanValue("upload");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setUpload(boolean isUpload)
	{
		updateValue("upload", isUpload);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality covers both flags and accepts an instance of any subclass.
		if (!(obj instanceof EncryptionKeySettings))
		{
			return false;
		}

		EncryptionKeySettings setting = (EncryptionKeySettings)obj;
		if (isEnable() != setting.isEnable())
		{
			return false;
		}
		if (isUpload() != setting.isUpload())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Encryption Key Settings : Enable = " + isEnable() + ", Upload = " + isUpload();
	}

	@Override
	public EncryptionKeySettings clone()
	{
		return (EncryptionKeySettings)clone(new EncryptionKeySettings());
	}

	@Override
	public EncryptionKeySettings copy(IKey t)
	{
		if (t == null)
		{
			return clone();
		}
		else if (t instanceof EncryptionKeySettings)
		{
			return (EncryptionKeySettings)super.copy(t);
		}
		else
		{
			throw new IllegalArgumentException("[EncryptionKeySettings.copy] Incompatible type, EncryptionKeySettings object is required.");
		}
	}

	@Override
	public boolean isMatch(IMatch.Criteria criterion)
	{
		if (!(criterion instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria cr = (Policy$Criteria)criterion;
		if (Policy$CriteriaType.ENABLE.getName().equals(cr.getKey()))
		{
			// The match is an exact string comparison against the text form of isEnable(); any
			// other criterion key gives false.
			return Policy$Criteria.toBooleanText(isEnable()).equals(cr.getValue());
		}

		return false;
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		// Overridden only to carry @JsonIgnore, so Jackson leaves the id out.
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
