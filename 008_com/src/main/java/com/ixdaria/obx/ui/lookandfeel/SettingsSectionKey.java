/*
 * Section key for the settings section: it fixes the default color string and the class-name
 * identifier passed to the parent, and it narrows equality, cloning and copying to this type;
 * other key state is handled by AbstractSectionKey.
 */
package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.setting.Key2;

public class SettingsSectionKey extends AbstractSectionKey
{
	public SettingsSectionKey()
	{
		// The no-argument form uses the same literal that getDefaultSectionColor returns, so the
		// two must change together.
		this("F7931E");
	}
	
	public SettingsSectionKey(String pSectionColor)
	{
		super(SettingsSectionKey.class.getName(), pSectionColor);
	}
	
	@Override
	protected String getDefaultSectionColor()
	{
		return "F7931E";
	}
	
	@Override
	public boolean equals(Object pObj)
	{
		if (pObj instanceof SettingsSectionKey && super.equals(pObj))
		{
			SettingsSectionKey lSettingsSectionKey = (SettingsSectionKey)pObj;
			
			return true;
		}
		return false;
	}
	
	@Override
	public String toString()
	{
		StringBuilder lSB = new StringBuilder("Settings Section Key: ");
		lSB.append("Section Color = ").append(getSectionColor());
		return lSB.toString();
	}
	
	@Override
	public SettingsSectionKey clone()
	{
		return (SettingsSectionKey)clone(new SettingsSectionKey());
	}
	
	@Override
	public SettingsSectionKey copy(Key2 pKey)
	{
		// A null source gives a clone of this key, not a copy; any other key type is rejected.
		if (pKey == null)
		{
			return clone();
		}
		else if (!(pKey instanceof SettingsSectionKey))
		{
			throw new IllegalArgumentException("[SettingsSectionKey.copy] Incompatible type, SettingsSectionKey object is required.");
		}
		return (SettingsSectionKey)super.copy(pKey);
	}
}
