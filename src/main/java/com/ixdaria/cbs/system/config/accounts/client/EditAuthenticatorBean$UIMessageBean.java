/*
 * Struts form bean pairing a message text with a language name; getLanguageProperty turns the
 * stored name into a property name through MessageLookup.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.cbs.MessageLookup;

import org.apache.struts.action.ActionForm;

public class EditAuthenticatorBean$UIMessageBean extends ActionForm
{
	private String value;
	private String languageName;
	
	
	public EditAuthenticatorBean$UIMessageBean()
	{
		// Both fields default to empty strings rather than null.
		this("","");
	}
	
	public EditAuthenticatorBean$UIMessageBean(final String value, final String languageName)
	{
		this.value = value;
		this.languageName = languageName;
	}
	
	
	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getLanguageName()
	{
		return languageName;
	}

	public void setLanguageName(String languageName)
	{
		this.languageName = languageName;
	}
	
	
	/**
	 * Get the Language Property Name.
	 */
	public String getLanguageProperty()
	{
		// The lookup always uses the current languageName, so changing it changes the result.
		return MessageLookup.getLanguagePropertyName(this.getLanguageName());
	}
}
