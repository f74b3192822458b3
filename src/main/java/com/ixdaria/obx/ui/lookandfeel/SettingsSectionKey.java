/*
 * Section key for the Settings area that carries a single hex colour string, defaulting to F7931E
 * when no colour is given. Equality, cloning and copying are delegated to AbstractSectionKey after
 * a type check.
 */
package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;

public class SettingsSectionKey
	extends AbstractSectionKey
{

	final static String DEFAULT_SETTINGS_COLOR = "F7931E";

	public SettingsSectionKey()
	{
		this(DEFAULT_SETTINGS_COLOR);
	}

	public SettingsSectionKey(String hexColor)
	{
		super("com.ixdaria.obx.ui.lookandfeel.SettingsSectionKey", hexColor);
	}

	/**
	 * Hook used by the base class to obtain this section's fallback colour.
	 */
	protected String getDefaultSectionColor()
	{
		return DEFAULT_SETTINGS_COLOR;
	}

	public boolean equals(Object obj)
	{
		// Requires a SettingsSectionKey, so a different section with the same colour is never
		// equal to this one.
		if(!(obj instanceof SettingsSectionKey)) return false;
		if(!super.equals(obj)) return false;
		SettingsSectionKey keyObj = (SettingsSectionKey)obj;

		return true;
	}

	public String toString()
	{
		return "Settings Section Key: Section Color = " + getSectionColor();
	}

	public SettingsSectionKey clone()
	{
		return (SettingsSectionKey)clone(new SettingsSectionKey());
	}

	public SettingsSectionKey copy(IKey key)
	{
		if(key == null) return clone();
		// Any source other than a SettingsSectionKey is rejected with IllegalArgumentException.
		if(!(key instanceof SettingsSectionKey)) throw new IllegalArgumentException("[SettingsSectionKey.copy] Incompatible type, SettingsSectionKey object is required.");

		return (SettingsSectionKey)super.copy(key);
	}

}
