// Written for this build: the console languages of the system-user branding pages by region; the languages and abbreviations are those of afc.acp.brand.IConstant.SupportedLanguages, the regions those of EditSysUserBean$Region. Callers: EditSysUser (custom properties list), server.EditProperties.
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.IConstant;

import java.util.ArrayList;

/**
 * A branding language with the region it is listed under. English is the base text of every
 * custom property, so getLangList puts it first in every region's list.
 */
public enum EditSysUserBean$SupportedLanguages
{
	ENGLISH(IConstant.SupportedLanguages.ENGLISH, EditSysUserBean$Region.WESTERN_EUROPE),
	CATALAN(IConstant.SupportedLanguages.CATALAN, EditSysUserBean$Region.WESTERN_EUROPE),
	DANISH(IConstant.SupportedLanguages.DANISH, EditSysUserBean$Region.NORTHERN_EUROPE),
	DUTCH(IConstant.SupportedLanguages.DUTCH, EditSysUserBean$Region.WESTERN_EUROPE),
	GERMAN(IConstant.SupportedLanguages.GERMAN, EditSysUserBean$Region.WESTERN_EUROPE),
	GREEK_MODERN(IConstant.SupportedLanguages.GREEK_MODERN, EditSysUserBean$Region.EASTERN_EUROPE),
	BASQUE(IConstant.SupportedLanguages.BASQUE, EditSysUserBean$Region.WESTERN_EUROPE),
	FRENCH(IConstant.SupportedLanguages.FRENCH, EditSysUserBean$Region.WESTERN_EUROPE),
	HEBREW(IConstant.SupportedLanguages.HEBREW, EditSysUserBean$Region.MIDDLE_EAST),
	HUNGARIAN(IConstant.SupportedLanguages.HUNGARIAN, EditSysUserBean$Region.EASTERN_EUROPE),
	JAPANESE(IConstant.SupportedLanguages.JAPANESE, EditSysUserBean$Region.ASIA_PACIFIC),
	KOREAN(IConstant.SupportedLanguages.KOREAN, EditSysUserBean$Region.ASIA_PACIFIC),
	LITHUANIAN(IConstant.SupportedLanguages.LITHUANIAN, EditSysUserBean$Region.NORTHERN_EUROPE),
	NORWEGIAN(IConstant.SupportedLanguages.NORWEGIAN, EditSysUserBean$Region.NORTHERN_EUROPE),
	PORTUGUESE_PT(IConstant.SupportedLanguages.PORTUGUESE_PT, EditSysUserBean$Region.WESTERN_EUROPE),
	SPANISH(IConstant.SupportedLanguages.SPANISH, EditSysUserBean$Region.WESTERN_EUROPE),
	SWEDISH(IConstant.SupportedLanguages.SWEDISH, EditSysUserBean$Region.NORTHERN_EUROPE),
	TURKISH(IConstant.SupportedLanguages.TURKISH, EditSysUserBean$Region.MIDDLE_EAST),
	SIMPLIFIED_CHINESE(IConstant.SupportedLanguages.SIMPLIFIED_CHINESE, EditSysUserBean$Region.ASIA_PACIFIC),
	TRADITIONAL_CHINESE(IConstant.SupportedLanguages.TRADITIONAL_CHINESE, EditSysUserBean$Region.ASIA_PACIFIC);

	private final IConstant.SupportedLanguages brandLanguage;
	private final EditSysUserBean$Region region;

	private EditSysUserBean$SupportedLanguages(IConstant.SupportedLanguages brandLanguage, EditSysUserBean$Region region)
	{
		this.brandLanguage = brandLanguage;
		this.region = region;
	}

	/** The language code the branding files use, e.g. "en" or "zh_TW". */
	public String getAbbrev()
	{
		return brandLanguage.getAbbrev();
	}

	public EditSysUserBean$Region getRegion()
	{
		return region;
	}

	/** The language with the given code; English for an unknown code (as IConstant.SupportedLanguages.getLang). */
	public static EditSysUserBean$SupportedLanguages getLang(String abbrev)
	{
		for (EditSysUserBean$SupportedLanguages lang : values())
		{
			if (lang.getAbbrev().equals(abbrev))
			{
				return lang;
			}
		}
		return ENGLISH;
	}

	/**
	 * The languages shown for a region: every language for ALL (or null), otherwise English
	 * followed by the region's own languages, in declaration order.
	 */
	public static EditSysUserBean$SupportedLanguages[] getLangList(EditSysUserBean$Region region)
	{
		if (region == null || region == EditSysUserBean$Region.ALL)
		{
			return values();
		}
		ArrayList<EditSysUserBean$SupportedLanguages> list = new ArrayList<EditSysUserBean$SupportedLanguages>();
		list.add(ENGLISH);
		for (EditSysUserBean$SupportedLanguages lang : values())
		{
			if (lang != ENGLISH && lang.region == region)
			{
				list.add(lang);
			}
		}
		return list.toArray(new EditSysUserBean$SupportedLanguages[list.size()]);
	}
}
