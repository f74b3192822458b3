/*
 * Lists the interface languages by locale code and maps a code back to its constant, with English
 * as the fallback.
 */
package com.ixdaria.obx.cxp.cloud;

public enum SupportedLanguages$Language
{
	ARABIC("ar"),
	CATALAN("ca"),
	CZECH("cs"),
	DANISH("da"),
	DUTCH("nl"),
	ENGLISH("en"),
	GERMAN("de"),
	GREEK_MODERN("el"),
	SPANISH("es"),
	BASQUE("eu"),
	FINNISH("fi"),
	FRENCH("fr"),
	HUNGARIAN("hu"),
	ITALIAN("it"),
	HEBREW("iw"),
	JAPANESE("ja"),
	KOREAN("ko"),
	LITHUANIAN("lt"),
	NORWEGIAN("no"),
	POLISH("pl"),
	PORTUGUESE_BR("pt_BR"),
	PORTUGUESE_PT("pt_PT"),
	SLOVENIAN("sl"),
	SWEDISH("sv"),
	TURKISH("tr"),
	SIMPLIFIED_CHINESE("zh_CN"),
	TRADITIONAL_CHINESE("zh_TW");

	private String sCode;
	
	SupportedLanguages$Language(String sCode)
	{
		this.sCode = sCode;
	}
	
	public String getCode()
	{
		return sCode;
	}
	
	public static SupportedLanguages$Language getLanguage(String sCode)
	{
		SupportedLanguages$Language[] language = values();
		for(SupportedLanguages$Language lang : language)
		{
			// Matching is exact and case-sensitive, in declaration order. An unknown or null code,
			// or pt without a region, returns ENGLISH.
			if(lang.getCode().equals(sCode))
			{
				return lang;
			}
		}
		
		return SupportedLanguages$Language.ENGLISH;
	}
}
