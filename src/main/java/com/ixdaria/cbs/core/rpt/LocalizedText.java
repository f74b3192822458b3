package com.ixdaria.cbs.core.rpt;

import java.util.List;

/**
 * A report template value that is turned into text only when the template is written: a message
 * key, the language of the report's reader and the message arguments. ReportManager puts these
 * into a template's parameters; the substitution stream looks the key up in that language and
 * fills in the arguments (at most four are used).
 */
public class LocalizedText
{
	private final String key;
	private final String locale;
	private final List<String> params;

	public LocalizedText(String key, String locale, List<String> params)
	{
		this.key = key;
		this.locale = locale;
		this.params = params;
	}

	public String getKey()
	{
		return key;
	}

	/** The language code of the report, as the callers pass it (user or admin report language). */
	public String getLocale()
	{
		return locale;
	}

	public List<String> getParams()
	{
		return params;
	}
}
