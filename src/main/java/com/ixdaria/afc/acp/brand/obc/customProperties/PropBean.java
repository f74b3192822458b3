// Written for this build: the per-language default of a branding property (the 008 BrandingInfo/CustomProperties, 007/010
// BrandingManager name of the built LanguageEntry); members taken from its callers.
package com.ixdaria.afc.acp.brand.obc.customProperties;

import java.util.ArrayList;
import java.util.List;

public class PropBean extends LanguageEntry
{
	public PropBean(String language, String value)
	{
		super(language, value);
	}

	/** One entry per supported language, as LanguageEntry.createEntries: English only gets the value when isEnglish is set. */
	public static PropBean[] create(boolean isEnglish, String value)
	{
		List<PropBean> list = new ArrayList<PropBean>();
		for (LanguageEntry e : LanguageEntry.createEntries(isEnglish, value))
			list.add(new PropBean(e.getAbbrev(), e.getValue()));
		return list.toArray(new PropBean[list.size()]);
	}

	/** The language abbreviation (IConstant.SupportedLanguages.getAbbrev()). */
	public String getLanguage()
	{
		return getAbbrev();
	}

	/** The built-in value of the property in this language. */
	public String getDefaultValue()
	{
		return getValue();
	}

	public String getMessage()
	{
		return getValue();
	}
}
