package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;

/**
 * Key for the report section (written for this build in the form of SettingsSectionKey; the default
 * color is the report section color of the default color scheme in ColorSchemeSettings). Its only
 * state is the section color, which AbstractSectionKey holds.
 */
public class ReportSectionKey
	extends AbstractSectionKey
{

	final static String DEFAULT_REPORT_COLOR = "9E005D";

	public ReportSectionKey()
	{
		this(DEFAULT_REPORT_COLOR);
	}

	public ReportSectionKey(String hexColor)
	{
		super("com.ixdaria.obx.ui.lookandfeel.ReportSectionKey", hexColor);
	}

	protected String getDefaultSectionColor()
	{
		return DEFAULT_REPORT_COLOR;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof ReportSectionKey)) return false;
		return super.equals(obj);
	}

	public String toString()
	{
		return "Report Section Key: Section Color = " + getSectionColor();
	}

	public ReportSectionKey clone()
	{
		return (ReportSectionKey)clone(new ReportSectionKey());
	}

	public ReportSectionKey copy(IKey key)
	{
		if(key == null) return clone();
		if(!(key instanceof ReportSectionKey)) throw new IllegalArgumentException("[ReportSectionKey.copy] Incompatible type, ReportSectionKey object is required.");

		return (ReportSectionKey)super.copy(key);
	}

}
