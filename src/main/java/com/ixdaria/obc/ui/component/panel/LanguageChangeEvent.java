// Written for this build: the event of a GUI language change; members taken from its callers.
package com.ixdaria.obc.ui.component.panel;

import java.util.EventObject;

/** A switch of the GUI language; the source is the event support that fired it. */
public class LanguageChangeEvent extends EventObject
{
	private final String language;

	public LanguageChangeEvent(Object source, String language)
	{
		super(source);
		this.language = language;
	}

	/** Code of the new language ("en", "zh_TW", ...). */
	public String getLanguage()
	{
		return language;
	}
}
