/*
 * Section key for the Utilities area holding one hex colour string, with 00A99D used when none is
 * supplied. The base AbstractSectionKey does the storage and comparison, and this subclass adds
 * the type checks.
 */
package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;

public class UtilitiesSectionKey
	extends AbstractSectionKey
{

	final static String DEFAULT_UTILITIES_COLOR = "00A99D";

	public UtilitiesSectionKey()
	{
		this(DEFAULT_UTILITIES_COLOR);
	}

	public UtilitiesSectionKey(String hexColor)
	{
		super("com.ixdaria.obx.ui.lookandfeel.UtilitiesSectionKey", hexColor);
	}

	/**
	 * Supplies the fallback colour that the base class uses for this section.
	 */
	protected String getDefaultSectionColor()
	{
		return DEFAULT_UTILITIES_COLOR;
	}

	public boolean equals(Object obj)
	{
		// The class check comes first, so keys of other sections never compare equal even when
		// their colours match.
		if(!(obj instanceof UtilitiesSectionKey)) return false;
		if(!super.equals(obj)) return false;
		UtilitiesSectionKey keyObj = (UtilitiesSectionKey)obj;

		return true;
	}

	public String toString()
	{
		return "Utilities Section Key: Section Color = " + getSectionColor();
	}

	public UtilitiesSectionKey clone()
	{
		return (UtilitiesSectionKey)clone(new UtilitiesSectionKey());
	}

	public UtilitiesSectionKey copy(IKey key)
	{
		// A null source makes copy behave like clone; a source of another type throws
		// IllegalArgumentException.
		if(key == null) return clone();
		if(!(key instanceof UtilitiesSectionKey)) throw new IllegalArgumentException("[UtilitiesSectionKey.copy] Incompatible type, UtilitiesSectionKey object is required.");

		return (UtilitiesSectionKey)super.copy(key);
	}

}
