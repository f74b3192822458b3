/*
 * Adapts the cloud-package ShadowProtectSettings base, which holds version, install location,
 * language and excluded drive, into a policy value by adding an AppliedValueSettings child key, a
 * namespace check, equality, a display string and copy operations. The object is its own Key, so
 * convert2Key returns itself. The applied settings are stored as a sub-key and looked up by name
 * on every read. Both clone and copy end in clone(AbstractApplicationSettings), which passes a
 * target to the superclass and returns that same target.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties({ "Values", "Id" })
public class ShadowProtectSettings extends com.ixdaria.obx.cxp.cloud.ShadowProtectSettings implements AbstractSettings
{
	public ShadowProtectSettings()
	{
		// Defaults are empty strings, language 0 and a fresh AppliedValueSettings, so a
		// no-argument instance starts with the applied settings sub-key already stored.
		this(new AppliedValueSettings(), "", "", 0, "");
	}

	public ShadowProtectSettings(AppliedValueSettings aAppliedValueSettings, String aVersion, String aInstallLocation, int aLanguage, String aExcludeDrive)
	{
		// The key name given here is the exact string that validate demands, so changing one
		// without the other makes every instance fail validation.
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings", aVersion, aInstallLocation, aLanguage, aExcludeDrive, true);
		setAppliedValueSettings(aAppliedValueSettings);		
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key lAppliedValueSettings = null;
		
		try
		{
			// Only the first sub-key under this name is used. When none is found, the catch leaves
			// the local null and the default below is returned.
			lAppliedValueSettings = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt elementNotFoundExpt)
		{
		}
		
		if (lAppliedValueSettings instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings)lAppliedValueSettings;
		}
		else
		{
			// This default is not attached as a sub-key, so changes made to it are lost unless
			// they are passed back through setAppliedValueSettings.
			return new AppliedValueSettings();
		}
	}
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings aAppliedValueSettings)
	{
		// A null argument is ignored, which keeps whatever applied settings sub-key is already
		// stored.
		if (aAppliedValueSettings == null)
		{
			return;
		}

		setSubKey(aAppliedValueSettings);
	}	
	
	@Override
	public Key convert2Key()
	{
		return this;
	}	
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings");
		}		
	}
	
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof ShadowProtectSettings))
		{
			return false;
		}
		
		if (!super.equals(object))
		{
			return false;
		}
		
		ShadowProtectSettings sp = (ShadowProtectSettings)object;
		
		// This check runs after the base fields, so objects are equal only when both the inherited
		// settings and the applied settings match.
		if (!isEqual(this.getAppliedValueSettings(), sp.getAppliedValueSettings()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "StorageCraft ShadowProtect Settings: " +
			   "Applied Module Settings = [" + toString(this.getAppliedValueSettings()) + "]" +
			   ", Version = " + getVersion() +
			   ", Install Location = " + getInstallLocation();
	}		

	@Override
	public ShadowProtectSettings clone()
	{
		return clone(new ShadowProtectSettings());
	}
	
	@Override
	public ShadowProtectSettings clone(AbstractApplicationSettings aApplicationSettings)
	{
		if (aApplicationSettings == null)
		{
			return clone();
		}
		else if (aApplicationSettings instanceof ShadowProtectSettings)
		{
			ShadowProtectSettings sp = (ShadowProtectSettings)aApplicationSettings;
			// Delegates to the superclass clone with the caller's target and returns that target
			// rather than a new object. A null target falls back to a fresh default instance, and
			// any other type throws.
			super.clone(sp);
			
			return sp;
		}
		else
		{
			throw new RuntimeException("Incompatible type for cloning, ShadowProtectSettings object is required.");
		}
	}

	@Override
	public ShadowProtectSettings copy(AbstractSettings aAbstractSettings)
	{
		if (aAbstractSettings == null)
		{
			return clone();
		}
		else if (aAbstractSettings instanceof ShadowProtectSettings)
		{
			ShadowProtectSettings sp = (ShadowProtectSettings)aAbstractSettings;
			// Resolves to clone(AbstractApplicationSettings), so copy differs from clone only in
			// accepting any AbstractSettings and rejecting types that do not match.
			clone(sp);
			
			return sp;
		}
		else
		{
			throw new RuntimeException("Incompatible type for cloning, ShadowProtectSettings object is required.");
		}
	}
}
