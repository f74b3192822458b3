/*
 * Pairs each SupportedLanguages constant with a language tag string and finds a constant from that
 * tag. Most tags are two letters, but some carry a region or script suffix, such as "pt-BR" or
 * "zh-Hant". The lookup goes from tag to constant; going the other way needs only getAbbrev on the
 * constant.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;

public enum AndroidSupportedLanguages 
{
	ARABIC(SupportedLanguages.ARABIC,"ar"), 
	CATALAN(SupportedLanguages.CATALAN,"ca"),
	CZECH(SupportedLanguages.CZECH,"cs"), 
	DANISH(SupportedLanguages.DANISH,"da"),
	GERMAN(SupportedLanguages.GERMAN,"de"), 
	GREEK_MODERN(SupportedLanguages.GREEK_MODERN,"el"), 
	ENGLISH(SupportedLanguages.ENGLISH,"en"), 
	SPANISH(SupportedLanguages.SPANISH,"es"), 
	BASQUE(SupportedLanguages.BASQUE,"eu"), 
	FINNISH(SupportedLanguages.FINNISH,"fi"), 
	FRENCH(SupportedLanguages.FRENCH,"fr"), 
	HEBREW(SupportedLanguages.HEBREW,"he"), 
	HUNGARIAN(SupportedLanguages.HUNGARIAN,"hu"), 
	INDONESIAN(SupportedLanguages.INDONESIAN,"id"), 
	ITALIAN(SupportedLanguages.ITALIAN,"it"), 
	JAPANESE(SupportedLanguages.JAPANESE,"ja"), 
	KOREAN(SupportedLanguages.KOREAN,"ko"), 
	LITHUANIAN(SupportedLanguages.LITHUANIAN,"lt"), 
	DUTCH(SupportedLanguages.DUTCH,"nl"), 
	NORWEGIAN(SupportedLanguages.NORWEGIAN,"no"), 
	POLISH(SupportedLanguages.POLISH,"pl"), 
	PORTUGUESE_BR(SupportedLanguages.PORTUGUESE_BR,"pt-BR"),
	PORTUGUESE_PT(SupportedLanguages.PORTUGUESE_PT,"pt-PT"),	 
	RUSSIAN(SupportedLanguages.RUSSIAN,"ru"), 
	SLOVENIAN(SupportedLanguages.SLOVENIAN,"sl"), 
	SWEDISH(SupportedLanguages.SWEDISH,"sv"), 
	THAI_WESTERN_DIGITS(SupportedLanguages.THAI_WESTERN_DIGITS,"th"), 
	TURKISH(SupportedLanguages.TURKISH,"tr"), 
	VIETNAMESE(SupportedLanguages.VIETNAMESE,"vi"), 
	SIMPLIFIED_CHINESE(SupportedLanguages.SIMPLIFIED_CHINESE,"zh-Hans"), 
	TRADITIONAL_CHINESE(SupportedLanguages.TRADITIONAL_CHINESE,"zh-Hant");
	
	private SupportedLanguages supportedLanguages;
	private String sAbbrev = null;
	
	private AndroidSupportedLanguages(SupportedLanguages supportedLanguages, String sAbbrev)
	{
		this.supportedLanguages = supportedLanguages;
		this.sAbbrev = sAbbrev;
	}
	
	public SupportedLanguages getSupportedLanguages()
	{
		return supportedLanguages;
	}
	
	public String getAbbrev()
	{
		return sAbbrev;
	}
	
	/**
	 * Scans values() in declaration order and returns the first constant whose tag equals the
	 * argument exactly, with case counting. Any tag not in the table returns null, and so does a
	 * null argument, because equals(null) is false. For example "zh-Hans" finds
	 * SIMPLIFIED_CHINESE, but "pt" and "PT-BR" both return null.
	 */
	public static AndroidSupportedLanguages getSupportedLanguage(String sAbbrev)
	{
		for (AndroidSupportedLanguages supportedLanguage : AndroidSupportedLanguages.values())
		{
			if (supportedLanguage.getAbbrev().equals(sAbbrev))
			{
				return supportedLanguage;
			}
		}
		return null;
	}
}
