/*
 * Section key for the utilities section: it fixes the default color string and the class-name
 * identifier passed to the parent, and it narrows equality, cloning and copying to this type;
 * other key state is handled by AbstractSectionKey.
 */
package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.setting.Key2;

public class UtilitiesSectionKey extends AbstractSectionKey
{
	public UtilitiesSectionKey()
	{
		// The no-argument form uses the same literal that getDefaultSectionColor returns, so the
		// two must change together.
		this("00A99D");
	}
	
	public UtilitiesSectionKey(String pSectionColor)
	{
		super(UtilitiesSectionKey.class.getName(), pSectionColor);
	}
	
	@Override
	protected String getDefaultSectionColor()
	{
		return "00A99D";
	}
	
	@Override
	public boolean equals(Object pObj)
	{
		if (pObj instanceof UtilitiesSectionKey && super.equals(pObj))
		{
			UtilitiesSectionKey lUtilitiesSectionKey = (UtilitiesSectionKey)pObj;
			
			return true;
		}
		return false;
	}
	
	@Override
	public String toString()
	{
		StringBuilder lSB = new StringBuilder("Utilities Section Key: ");
		lSB.append("Section Color = ").append(getSectionColor());
		return lSB.toString();
	}
	
	@Override
	public UtilitiesSectionKey clone()
	{
		return (UtilitiesSectionKey)clone(new UtilitiesSectionKey());
	}
	
	@Override
	public UtilitiesSectionKey copy(Key2 pKey)
	{
		// A null source gives a clone of this key, not a copy; any other key type is rejected.
		if (pKey == null)
		{
			return clone();
		}
		else if (!(pKey instanceof UtilitiesSectionKey))
		{
			throw new IllegalArgumentException("[UtilitiesSectionKey.copy] Incompatible type, UtilitiesSectionKey object is required.");
		}
		return (UtilitiesSectionKey)super.copy(pKey);
	}
}
