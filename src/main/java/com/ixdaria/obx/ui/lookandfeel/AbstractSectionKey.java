/*
 * Stores a section color as the "sectionColor" value of the inherited Key, with each subclass
 * supplying the fallback color through getDefaultSectionColor.
 */
package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractSectionKey extends Key
{
	protected AbstractSectionKey(String pName, String pSectionColor)
	{
		super(pName);
		setSectionColor(pSectionColor);
	}
	
	protected abstract String getDefaultSectionColor();
	
	public String getSectionColor()
	{
		try
		{
			return getStringValue("sectionColor", getDefaultSectionColor());
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of the wrong type yields the subclass default instead of an
			// exception, the same fallback passed to the lookup above.
			return getDefaultSectionColor();
		}
	}
	
	public void setSectionColor(String pSectionColor)
	{
		updateValue("sectionColor", pSectionColor);
	}
	
	@Override
	public abstract AbstractSectionKey clone();
	
	@Override
	public boolean equals(Object pObj)
	{
		if(!(pObj instanceof AbstractSectionKey))
		{
			return false;
		}
		
		AbstractSectionKey lTheKey = (AbstractSectionKey)pObj;
		
		// Equality compares the resolved colors, so a key holding a wrong-typed value equals one
		// holding the default color; names are ignored.
		if(!StringUtil.isEqual(getSectionColor(), lTheKey.getSectionColor()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public abstract String toString();
}
