/*
 * Base for policy keys that carry an "enable" flag stored as a key value, with a public setter
 * that notifies and a protected one that lets subclass constructors skip notification.
 */
package com.ixdaria.obx.cxp.cpf.policy;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public abstract class AbstractKeyList extends Key
{
	// Constructor
	protected AbstractKeyList(String id)
	{
		super(id);
	}

	// -- Enable Field Methods -- //

	public boolean isEnable()
	{
		try
		{
			// A stored value that is not boolean reads as false instead of throwing.
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	protected void setEnable(boolean enable, boolean notify)
	{
		updateValue("enable", enable, notify);
	}
	
    // By default the flag is ignored; subclasses may override
    public String toString(boolean multiline) {
        return toString();
    }
}
