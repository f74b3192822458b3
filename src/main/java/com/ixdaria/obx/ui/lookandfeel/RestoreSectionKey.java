package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;

/**
 * Key for the restore section (written for this build in the form of SettingsSectionKey; the default
 * color is the restore section color of the default color scheme in ColorSchemeSettings). Its only
 * state is the section color, which AbstractSectionKey holds.
 */
public class RestoreSectionKey
	extends AbstractSectionKey
{

	final static String DEFAULT_RESTORE_COLOR = "BE1E2D";

	public RestoreSectionKey()
	{
		this(DEFAULT_RESTORE_COLOR);
	}

	public RestoreSectionKey(String hexColor)
	{
		super("com.ixdaria.obx.ui.lookandfeel.RestoreSectionKey", hexColor);
	}

	protected String getDefaultSectionColor()
	{
		return DEFAULT_RESTORE_COLOR;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof RestoreSectionKey)) return false;
		return super.equals(obj);
	}

	public String toString()
	{
		return "Restore Section Key: Section Color = " + getSectionColor();
	}

	public RestoreSectionKey clone()
	{
		return (RestoreSectionKey)clone(new RestoreSectionKey());
	}

	public RestoreSectionKey copy(IKey key)
	{
		if(key == null) return clone();
		if(!(key instanceof RestoreSectionKey)) throw new IllegalArgumentException("[RestoreSectionKey.copy] Incompatible type, RestoreSectionKey object is required.");

		return (RestoreSectionKey)super.copy(key);
	}

}
