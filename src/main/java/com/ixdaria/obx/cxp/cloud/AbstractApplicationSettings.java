/*
 * Base for application settings keys that store a "version" string value on a settings Key.
 * Equality compares only that version, and subclasses must supply toString and clone. Reading the
 * version returns an empty string when the stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractApplicationSettings extends Key
{
	public AbstractApplicationSettings(String _sKeyName)
	{
		this(_sKeyName, false);
	}
	
	public AbstractApplicationSettings(String _sKeyName, boolean _bIsRef)
	{
		super(_sKeyName, false, _bIsRef);
	}

	public String getVersion()
	{
		try
		{
			return getStringValue("version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setVersion(String _sVersion)
	{
		this.setVersion(_sVersion, true);
	}

	/**
	 * The flag is passed straight to updateValue; the public setter always passes true.
	 */
	protected void setVersion(String _sVersion, boolean _bIsUpdateValue)
	{
		updateValue("version", _sVersion, _bIsUpdateValue);
	}

	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	/**
	 * Any two instances with equal versions are equal, even if they belong to different
	 * subclasses, because no other field and no concrete type is checked.
	 */
	public boolean equals(Object _oObj)
	{
        if (!(_oObj instanceof AbstractApplicationSettings))
        {
            return false;
        }

        AbstractApplicationSettings oSource = (AbstractApplicationSettings)_oObj;
        if (!StringUtil.isEqual(getVersion(), oSource.getVersion()))
        {
            return false;
        }

		return true;
	}

	public String getDisplayString()
	{
		return null;
	}

	public abstract String toString();

	public abstract AbstractApplicationSettings clone();

	/**
	 * Casts the result of Key.clone(obj) back to this type, for use by subclasses implementing
	 * clone().
	 */
	public AbstractApplicationSettings clone(AbstractApplicationSettings obj)
	{
		return (AbstractApplicationSettings) super.clone(obj);
	}
}
