/*
 * Base class for the branding settings types in this package. It stores the shared customize flag
 * as a boolean value, and validate() checks that the key name equals the subclass namespace. It
 * also gives equals and clone a common first step: subclasses call super.equals before their own
 * field checks and super.clone on their copy target.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public abstract class AbstractCustomizableSettings extends Key implements IConstant
{
	protected AbstractCustomizableSettings(String pNamespace, boolean pCustomize)
	{
		super(pNamespace, false, false);
		setCustomize(pCustomize);
	}
	
	public abstract String getNamespace();

	public boolean isCustomize()
	{
		try
		{
			return getBooleanValue("customize");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A wrong-typed customize value reads as false.
			return false;
		}
	}

	public void setCustomize(boolean pCustomize)
	{
		updateValue("customize", pCustomize);
	}

	public void validate() throws SettingException
	{		
		if (!getKeyName().equals(getNamespace()))
		{
			throw new SettingException("Namespace must be " + getNamespace());
		}
	}
	
	public boolean equals(Object obj)
	{
		if (!(obj instanceof AbstractCustomizableSettings))
		{
			return false;
		}

		AbstractCustomizableSettings aBrandingSettingsObj = (AbstractCustomizableSettings) obj;

		if (isCustomize() != aBrandingSettingsObj.isCustomize())
		{
			return false;
		}

		return true;
	}

	public abstract String toString();
	public abstract AbstractCustomizableSettings clone();
	public AbstractCustomizableSettings clone(AbstractCustomizableSettings pAbstractCustomizableSettings)
	{
		if (pAbstractCustomizableSettings == null)
		{
			return this.clone();
		}
		
		// Key's clone overload runs with the supplied target, and that same target is returned.
		super.clone(pAbstractCustomizableSettings);
		return pAbstractCustomizableSettings;
	}
}
