package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;
import com.ixdaria.cloudbacko.FilterOption;

/**
 * The GUI's language: the current language of the message bundles (LocaleResourceBundle's static
 * locale, which Messages and the other bundles share; 006 JMainPanel reads it as
 * Messages.getLanguage()) and the language list of the language combos.
 */
public class LanguageManager
{
	/** Code of the current language ("en", "zh_TW", ...). */
	public static String getLanguage()
	{
		return LocaleResourceBundle.getLanguage();
	}

	public static String getCurrentLanguage()
	{
		return getLanguage();
	}

	/** Switches the bundles to the language; an unsupported code falls back to English. */
	public static String setLanguage(String language)
	{
		return LocaleResourceBundle.setLanguage(language);
	}

	/** One option per supported language: key = language code, label = its native name. */
	public static FilterOption[] getLanguages()
	{
		String[] codes = LocaleResourceBundle.getSupportLanguages();
		FilterOption[] options = new FilterOption[codes.length];
		for (int i = 0; i < codes.length; i++)
		{
			options[i] = new FilterOption(codes[i], LocaleResourceBundle.getLanguageNativeName(codes[i]));
		}
		return options;
	}

	public static FilterOption[] getLanguageOptions()
	{
		return getLanguages();
	}
}
