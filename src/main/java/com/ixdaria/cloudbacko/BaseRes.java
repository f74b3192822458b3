package com.ixdaria.cloudbacko;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

import java.util.Locale;

/**
 * Base of the message tables that take their keys from the shared sequence (nextSeq) and keep
 * one table class per locale (LotusRes, LotusRes_en, ...): the lookup and formatting are
 * those of LocaleResourceBundle.
 */
public class BaseRes extends LocaleResourceBundle
{
	public BaseRes()
	{
		super();
	}

	public BaseRes(Locale locale)
	{
		super(locale);
	}
}
