/*
 * Holds one follow-link policy entry as a Key named by NAMESPACE, with an AppliedValueSettings
 * sub-key and a boolean enable value. Reads go through the Key's lookup methods and substitute
 * defaults when an item is absent or has the wrong type. Copies are made by filling another
 * instance through Key.clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(
    {"Values", "Id"})
public class FollowLinkSettings extends Key implements AbstractSettings
{
	public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings";
	
	/* ===================================================== *
	 * KEY: FollowLinkSettings                               *
	 * ----------------------------------------------------- *
	 * ==> AppliedValueSettings  : KEY                       *
	 * ==> Value of Enable       : BOOLEAN                   *
	 * ===================================================== */

	public FollowLinkSettings()
	{
		// A new entry carries a default applied-value sub-key and enable set to true.
		this(new AppliedValueSettings(), // appliedModule
			true // enable
		);
	}
	
	public FollowLinkSettings(AppliedValueSettings appliedValueSettings, boolean enable)
	{
		super(NAMESPACE, false, true);
		
		setAppliedValueSettings(appliedValueSettings);
		setEnable(enable);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key tmp = null;
		try
		{
			// Takes the first sub-key under this name. ElementNotFoundExpt leaves tmp null, which
			// fails the type test and leads to the default.
			tmp = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch(ElementNotFoundExpt e)
		{
			// Ignore and use the default applied module settings
		}
		
		if(tmp instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings) tmp;
		}
		// The default is built per call and never stored, so edits to it do not reach this key.
		return new AppliedValueSettings();
	};
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Passing null keeps whatever sub-key is already stored.
		if(appliedValueSettings == null)
		{
			return;
		}
		setSubKey(appliedValueSettings);
	};
	
	@Override
	public Key convert2Key()
	{
		return this;
	}
	
	public boolean isEnable()
	{
		try
		{
			// A non-boolean stored value makes getBooleanValue throw InvalidValueTypeExpt. The
			// empty catch turns that into false.
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		}
		return false;
	}

	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	@Override
	public void validate() throws SettingException
	{
		// The key name must still be NAMESPACE; any other name fails validation.
		if(!this.getKeyName().equals(NAMESPACE))
		{
			throw new SettingException("Namespace must be " + NAMESPACE);
		}
	}

	@Override
	public String toString()
	{
		return "Follow Link Settings: Applied Module = [" + toString(getAppliedValueSettings()) + "]" + // appliedModule
			", Enable = " + isEnable(); // enable
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof FollowLinkSettings))
		{
			return false;
		}
		FollowLinkSettings tmpObj = (FollowLinkSettings) obj;
		// Compares the applied-value sub-keys by isEqual, then the enable flags. A mismatch in
		// either makes the entries unequal.
		if(!isEqual(getAppliedValueSettings(), tmpObj.getAppliedValueSettings()))
		{
			return false;
		}
		if(isEnable() != tmpObj.isEnable())
		{
			return false;
		}
		return true;
	}

	@Override
	public FollowLinkSettings clone()
	{
		return clone(new FollowLinkSettings());
	}
	
	public FollowLinkSettings clone(FollowLinkSettings followLinkSettings)
	{
		if(followLinkSettings == null)
		{
			return clone();
		}
		
		super.clone(followLinkSettings);
		return followLinkSettings;
	}
	
	@Override
	public FollowLinkSettings copy(AbstractSettings settings)
	{
		// Fills the given entry rather than this one and returns it. Null gets a new clone, and a
		// different settings type raises a RuntimeException.
		if(settings == null)
		{
			return clone();
		}
		
		if(!(settings instanceof FollowLinkSettings))
		{
			throw new RuntimeException("Incompatible type for cloning, FollowLinkSettings object is required.");
		}
		
		return clone((FollowLinkSettings) settings);
	}
}
