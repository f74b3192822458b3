package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;

/**
 * Key for the about section (written for this build in the form of SettingsSectionKey; the default
 * color is the about section color of the default color scheme in ColorSchemeSettings). Its only
 * state is the section color, which AbstractSectionKey holds.
 */
public class AboutSectionKey
	extends AbstractSectionKey
{

	final static String DEFAULT_ABOUT_COLOR = "009245";

	public AboutSectionKey()
	{
		this(DEFAULT_ABOUT_COLOR);
	}

	public AboutSectionKey(String hexColor)
	{
		super("com.ixdaria.obx.ui.lookandfeel.AboutSectionKey", hexColor);
	}

	protected String getDefaultSectionColor()
	{
		return DEFAULT_ABOUT_COLOR;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof AboutSectionKey)) return false;
		return super.equals(obj);
	}

	public String toString()
	{
		return "About Section Key: Section Color = " + getSectionColor();
	}

	public AboutSectionKey clone()
	{
		return (AboutSectionKey)clone(new AboutSectionKey());
	}

	public AboutSectionKey copy(IKey key)
	{
		if(key == null) return clone();
		if(!(key instanceof AboutSectionKey)) throw new IllegalArgumentException("[AboutSectionKey.copy] Incompatible type, AboutSectionKey object is required.");

		return (AboutSectionKey)super.copy(key);
	}

}
