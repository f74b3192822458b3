package com.ixdaria.cbs;

import java.util.Locale;

import org.apache.struts.util.MessageResourcesFactory;
import org.apache.struts.util.PropertyMessageResources;

/**
 * Struts message resources whose bundle lookup uses the locale key that WebResources builds for a
 * locale.
 */
class LocaleMessageResources extends PropertyMessageResources
{
	/**
	 * The constructor.
	 * 
	 * @param factory The factory to create the MessageResources.
	 * @param config The configuration parameter for MessageResources.
	 */
	public LocaleMessageResources(MessageResourcesFactory factory, String config)
	{
		super(factory, config);
	}

	/**
	 * Build the locale key for the specified locale through WebResources.
	 * @return the locale key
	 */
	protected String localeKey(Locale locale)
	{
		// The language code from WebResources becomes the key suffix used to look up the property
		// bundle for this locale.
		return WebResources.getLanguageCode(locale);
	}
}
