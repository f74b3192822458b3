/*
 * Stores a panel background color as the "backgroundColor" value of the inherited Key and reads it
 * back; subclasses supply cloning and the text form.
 */
package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractPanelKey extends Key
{
	protected AbstractPanelKey(String pName, String pBgColor)
	{
		super(pName);
		setBgColor(pBgColor);
	}
	
	public String getBgColor()
	{
		try
		{
			return getStringValue("backgroundColor", "");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of the wrong type reads as an empty string, the same fallback passed
			// to the lookup above.
			return "";
		}
	}
	
	public void setBgColor(String pBgColor)
	{
		updateValue("backgroundColor", pBgColor);
	}
	
	@Override
	public abstract AbstractPanelKey clone();
	
	@Override
	public boolean equals(Object pObj)
	{
		if(!(pObj instanceof AbstractPanelKey))
		{
			return false;
		}
		
		AbstractPanelKey lTheKey = (AbstractPanelKey)pObj;
		
		// Only the background color decides equality; the key name is not compared, so keys with
		// different names but equal colors are equal.
		if(!StringUtil.isEqual(getBgColor(), lTheKey.getBgColor()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public abstract String toString();
}
