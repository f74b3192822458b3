// Written for this build: a report variable that is a message to look up in the report's language; members from its caller (cbs.ReportSubstitutionStream, which expands it with WebResources.getLanguageMessage(getLocale(), getKey(), up to four params)).
package com.ixdaria.cbs.core.rpt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A resource key, the language code to look it up in (e.g. "en", "zh_TW") and the message's
 * parameters ({0}..{3}).
 */
public class LocalizedMessage
{
	private final String locale;
	private final String key;
	private final List<Object> params;

	public LocalizedMessage(String locale, String key, Object... params)
	{
		this.locale = locale;
		this.key = key;
		this.params = params != null ? new ArrayList<Object>(Arrays.asList(params)) : new ArrayList<Object>();
	}

	/** The language code the message is looked up in. */
	public String getLocale()
	{
		return locale;
	}

	public String getKey()
	{
		return key;
	}

	public List<Object> getParams()
	{
		return params;
	}
}
