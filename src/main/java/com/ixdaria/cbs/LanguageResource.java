/*
 * Maps 32 supported languages to display names, native names, resource keys, locales and charsets,
 * and loads localized messages through the standard ResourceBundle lookup. The lookup arrays are
 * parallel: a code found at index i in supportLanguageCodes selects entry i in each of the others,
 * and a miss falls back either to entry 0 or to English, depending on the method. One static
 * current locale is shared by every instance and subclass. The Locale constructor, setLanguage and
 * getLanguage all write it, and the getMessage overloads without a locale read it. Message text
 * comes from the bundle named by resourceName, or by the runtime class name when none is set.
 */
package com.ixdaria.cbs;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LanguageResource extends ListResourceBundle
{
	
	/**
	 * Read once when the class loads; "true" in any casing turns on the console tracing in the
	 * lookup methods, and an unset property leaves it off.
	 */
	private final static String debugProperty = System.getProperty("com.ixdaria.afc.res.Resource.debug");
	private final static boolean debug = "true".equalsIgnoreCase(debugProperty);

	public final static String LANGUAGE_NAME_KEY = "GLOBAL.General.LanguageName";
	public final static String ENGLISH = "en";
	public final static String EN = "en";
	public final static String FRENCH = "fr";
	public final static String FR = "fr";
	/**
	 * The hyphenated "_OLD" spellings are not in supportLanguageCodes, and matching there is exact
	 * and case-sensitive, so passing "zh-cn" to the lookups misses and falls back instead of
	 * reaching "zh_CN".
	 */
	public final static String SIMPLIFIED_CHINESE_OLD = "zh-cn";
	public final static String SIMPLIFIED_CHINESE = "zh_CN";
	public final static String ZH_CN = "zh_CN";
	public final static String TRADITIONAL_CHINESE_OLD = "zh-tw";
	public final static String TRADITIONAL_CHINESE = "zh_TW";
	public final static String ZH_TW = "zh_TW";
	public final static String NORWEGIAN = "no";
	public final static String NORWAY = "NO";
	public final static String DUTCH = "nl";
	public final static String NETHERLANDS = "NL";
	public final static String DANISH = "da";
	public final static String DENMARK = "DK";
	public final static String GERMAN = "de";
	public final static String ITALIAN = "it";
	public final static String SPANISH = "es";
	public final static String SPAIN = "ES";
	public final static String ICELANDIC = "is";
	public final static String ICELAND = "IS";
	public final static String ROMANIAN = "ro";
	public final static String ROMANIA = "RO";
	public final static String SWEDISH = "sv";
	public final static String SWEDEN = "SE";
	public final static String CZECH = "cs";
	public final static String CZECH_REPULIC = "CZ";
	public final static String ARABIC = "ar";
	public final static String SAUDIA_ARABIA = "SA";
	public final static String EGYPT = "EG";
	public final static String ARABIC_EG = "ar_EG";
	public final static String HEBREW_OLD = "he";
	/**
	 * Both spellings exist, but only "iw" is a supported code and builds LOCALE_HEBREW, so "he"
	 * misses in every lookup.
	 */
	public final static String HEBREW = "iw";
	public final static String ISRAEL = "IL";
	public final static String HINDI = "hi";
	public final static String INDIA = "IN";
	public final static String JAPANESE = "ja";
	public final static String JAPAN = "JP";
	public final static String KOREAN = "ko";
	public final static String SOUTH_KOREA = "KR";
	public final static String BRAZIL = "BR";
	public final static String PORTUGUESE_BR = "pt_BR";
	public final static String PORTUGAL = "PT";
	public final static String PORTUGUESE_PT = "pt_PT";
	public final static String THAI = "th";
	public final static String THAILAND = "TH";
	/**
	 * Used as the variant, not the country, of LOCALE_THAI_THAI_DIGITS below.
	 */
	public final static String THAI_DIGITS = "TH";
	public final static String THAI_WESTERN_DIGITS = "th_TH";
	public final static String THAI_WESTERN_DIGITS_OLD = "th_th";
	public final static String THAI_THAI_DIGITS = "th_TH_TH";
	public final static String GREEK_MODERN = "el";
	public final static String GREECE = "GR";
	public final static String INDONESIAN = "id";
	public final static String INDONESIA = "ID";
	public final static String MALAY = "ms";
	public final static String MALAYSIA = "MY";
	public final static String VIETNAMESE = "vi";
	public final static String VIETNAM = "VN";
	public final static String RUSSIAN = "ru";
	public final static String RUSSIA = "RU";
	public final static String TURKISH = "tr";
	public final static String TURKEY = "TR";
	public final static String UKRAINIAN = "uk";
	public final static String UKRAINE = "UA";
	public final static String SLOVENIAN = "sl";
	public final static String SLOVENIA = "SI";
	public final static String FINNISH = "fi";
	public final static String FINLAND = "FI";
	public final static String LITHUANIAN = "lt";
	public final static String LITHUANIA = "LT";
	public final static String HUNGARY = "HU";
	public final static String HUNGARIAN = "hu";
	public final static String POLAND = "PL";
	public final static String POLISH = "pl";
	public final static String CATALAN = "ca";
	public final static String BASQUE = "eu";
	public final static String BULGARIAN = "bg";
	public final static String BULGARIA = "BG";
	public final static String COUNTRY_NOT_DEFINED = "";

	public final static Locale LOCALE_ENGLISH = new Locale(EN, COUNTRY_NOT_DEFINED);
	/**
	 * The JDK constants are zh_TW and zh_CN, which matches the underscore forms used as supported
	 * codes.
	 */
	public final static Locale LOCALE_TRADITIONAL_CHINESE = Locale.TRADITIONAL_CHINESE;
	public final static Locale LOCALE_SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE;
	public final static Locale LOCALE_FRENCH = new Locale(FR, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_DUTCH = new Locale(DUTCH, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_DANISH = new Locale(DANISH, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_GERMAN = new Locale(GERMAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_ITALIAN = new Locale(ITALIAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_SPANISH = new Locale(SPANISH, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_ICELANDIC = new Locale(ICELAND, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_ROMANIAN = new Locale(ROMANIAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_SWEDISH = new Locale(SWEDISH, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_CZECH = new Locale(CZECH, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_NORWEGIAN = new Locale(NORWEGIAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_JAPANESE = new Locale(JAPANESE, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_KOREAN = new Locale(KOREAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_INDONESIAN = new Locale(INDONESIAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_MALAY = new Locale(MALAY, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_VIETNAMESE = new Locale(VIETNAMESE, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_THAI_WESTERN_DIGITS = new Locale(THAI, THAILAND);
	/**
	 * This three-part locale (th, TH, variant TH) is not in supportLocales, so if it becomes the
	 * current locale getLanguage finds no match and resets to English.
	 */
	public final static Locale LOCALE_THAI_THAI_DIGITS = new Locale(THAI, THAILAND, THAI_DIGITS);
	public final static Locale LOCALE_ARABIC = new Locale(ARABIC, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_HEBREW = new Locale(HEBREW, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_HINDI = new Locale(HINDI, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_GREEK_MODERN = new Locale(GREEK_MODERN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_RUSSIAN = new Locale(RUSSIAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_TURKISH = new Locale(TURKISH, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_UKRAINIAN = new Locale(UKRAINIAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_SLOVENIAN = new Locale(SLOVENIAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_FINNISH = new Locale(FINNISH, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_LITHUANIAN = new Locale(LITHUANIAN, COUNTRY_NOT_DEFINED);
	/**
	 * Both Portuguese locales carry a country because they share one language code; the codes
	 * pt_BR and pt_PT reach them at indexes 21 and 22.
	 */
	public final static Locale LOCALE_PORTUGUESE_PORTUGAL = new Locale("pt", PORTUGAL);
	public final static Locale LOCALE_PORTUGUESE_BRAZIL = new Locale("pt", BRAZIL);
	public final static Locale LOCALE_HUNGARIAN = new Locale(HUNGARIAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_POLISH = new Locale(POLISH, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_CATALAN = new Locale(CATALAN, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_BASQUE = new Locale(BASQUE, COUNTRY_NOT_DEFINED);
	public final static Locale LOCALE_BULGARIAN = new Locale(BULGARIAN, COUNTRY_NOT_DEFINED);

	public final static String UNICODE_CHARSET_UTF8  = "utf-8";

	// Native Chinese BIG5 charset for zh_TW; UTF-8 when running headless
	public final static String NATIVE_BIG5 = Platform.IS_AWT_HEADLESS? UNICODE_CHARSET_UTF8 : "big5";

	// Native Chinese GB2312 charset for zh_CN; UTF-8 when running headless
	public final static String NATIVE_GB2312 = Platform.IS_AWT_HEADLESS? UNICODE_CHARSET_UTF8 : "gb2312";

	/**
	 * Charset names returned by getNativeCharSet; unlike the CJK, Thai and ISO-2022 names around
	 * them, these do not switch to utf-8 when headless.
	 */
	public final static String NATIVE_ISO_8859_1 = "iso-8859-1";
	public final static String NATIVE_ISO_8859_2 = "iso-8859-2";
	public final static String NATIVE_ISO_8859_3 = "iso-8859-3";
	public final static String NATIVE_ISO_8859_4 = "iso-8859-4";
	public final static String NATIVE_ISO_8859_5 = "iso-8859-5";
	public final static String NATIVE_ISO_8859_6 = "iso-8859-6";
	public final static String NATIVE_ISO_8859_7 = "iso-8859-7";
	public final static String NATIVE_ISO_8859_8 = "iso-8859-8";
	public final static String NATIVE_ISO_8859_9 = "iso-8859-9";
	public final static String NATIVE_ISO_8859_10 = "iso-8859-10";
	public final static String NATIVE_ISO_8859_15 = "iso-8859-15";

	// Native TIS620 charset for Thai; UTF-8 when running headless
	public final static String NATIVE_TIS620 = Platform.IS_AWT_HEADLESS? UNICODE_CHARSET_UTF8 : "TIS620";

	// Native ISO-2022-KR charset for Korean
	public final static String NATIVE_ISO_2022_KR = Platform.IS_AWT_HEADLESS? UNICODE_CHARSET_UTF8 : "iso-2022-kr";

	// Native ISO-2022-JP charset for Japanese
	public final static String NATIVE_ISO_2022_JP = Platform.IS_AWT_HEADLESS? UNICODE_CHARSET_UTF8 : "iso-2022-jp";

	/**
	 * Private aliases fixed at class load, so the headless choice is made once and nativeCharSets
	 * reuses it.
	 */
	private final static String nativeBig5Charset     = NATIVE_BIG5;
	private final static String nativeGb2312Charset   = NATIVE_GB2312;
	private final static String nativeIso2022JpCharset = NATIVE_ISO_2022_JP;
	private final static String nativeIso2022KrCharset = NATIVE_ISO_2022_KR;
	private final static String tis620Charset = NATIVE_TIS620;
	private final static String thaiCharset = NATIVE_TIS620;

	/**
	 * This index order is the key for all the parallel arrays below: adding, removing or moving a
	 * language means the same change at the same index in names, native names, property names,
	 * locales and charsets, or lookups return another language's data.
	 */
	protected final static String[] supportLanguageCodes =
		{
			LanguageResource.BULGARIAN,
			LanguageResource.CATALAN,
			LanguageResource.CZECH,
			LanguageResource.DANISH,
			LanguageResource.GERMAN,
			LanguageResource.GREEK_MODERN,
			LanguageResource.ENGLISH,
			LanguageResource.SPANISH,
			LanguageResource.BASQUE,
			LanguageResource.FINNISH,
			LanguageResource.FR,
			LanguageResource.HEBREW,
			LanguageResource.HUNGARIAN,
			LanguageResource.ICELANDIC,
			LanguageResource.ITALIAN,
			LanguageResource.JAPANESE,
			LanguageResource.KOREAN,
			LanguageResource.LITHUANIAN,
			LanguageResource.DUTCH,
			LanguageResource.NORWEGIAN,
			LanguageResource.POLISH,
			LanguageResource.PORTUGUESE_BR,
			LanguageResource.PORTUGUESE_PT,
			LanguageResource.ROMANIAN,
			LanguageResource.RUSSIAN,
			LanguageResource.SLOVENIAN,
			LanguageResource.SWEDISH,
			LanguageResource.THAI_WESTERN_DIGITS,
			LanguageResource.TURKISH,
			LanguageResource.UKRAINIAN,
			LanguageResource.ZH_CN,
			LanguageResource.ZH_TW
		};

	// Must match the ordering of supportLanguageCodes
	protected final static String[] supportLanguageNames =
		{
			"Bulgarian",        //0
			"Catalan",          //1
			"Czech",            //2
			"Danish",           //3
			"German",           //4
			"Greek Modern",     //5
			"English",          //6
			"Spanish",          //7
			"Basque",           //8
			"Finnish",          //9
			"French",           //10
			"Hebrew",           //11
			"Hungarian",        //12
			"Icelandic",        //13
			"Italian",          //14
			"Japanese",         //15
			"Korean",           //16
			"Lithuanian",       //17
			"Dutch",            //18
			"Norwegian",        //19
			"Polish",           //20
			"Portuguese (Brazil)",  //21
			"Portuguese (Portugal)",//22
			"Romanian",         //23
			"Russian",          //24
			"Slovenian",        //25
			"Swedish",          //26
			"Thai",             //27
			"Turkish",          //28
			"Ukrainian",        //29
			"Chinese (Simplified)", //30
			"Chinese (Traditional)" //31
		};

	// Must match the ordering of supportLanguageCodes
	protected final static String[] supportLanguageNativeNames =
		{
			"\u0431\u044A\u043B\u0433\u0430\u0440\u0441\u043A\u0438",   //0  bulgarian
			"Catal\u00E0",                                              //1  catalan
			"\u010Cesky",                                               //2  czech
			"Dansk",                                                    //3  danish
			"Deutsch",                                                  //4  german
			"\u0395\u03BB\u03BB\u03B7\u03BD\u03B9\u03BA\u03AC",         //5  greek
			"English",                                                  //6  english
			"Espa\u00F1ol",                                             //7  spanish
			"Euskara",                                                  //8  basque
			"Suomi",                                                    //9  finnish
			"Fran\u00E7ais",                                            //10 french
			"\u05E2\u05D1\u05E8\u05D9\u05EA",                           //11 hebrew
			"Magyar",                                                   //12 hungarian
			"\u00EDslenska",                                            //13 icelandic
			"Italiano",                                                 //14 italian
			"\u65E5\u672C\u8A9E",                                       //15 japanese
			"\uD55C\uAD6D\uC5B4",                                       //16 korean
			"Lietuvi\u0173",                                            //17 lithuanian
			"Nederlands",                                               //18 dutch
			"Norsk",                                                    //19 norwegian
			"Polski",                                                   //20 polish
			"Portugu\u00EAs (Brasil)",                                  //21 portuguese (brazil)
			"Portugu\u00EAs (Portugal)",                                //22 portuguese (portugal)
			"Rom\u00E2n\u0103",                                         //23 romanian
			"\u043D\u0430 \u0440\u0443\u0441\u0441\u043A\u043E\u043C",  //24 russian
			"Sloven\u0161\u010Dina",                                    //25 slovenian
			"Svenska",                                                  //26 swedish
			"\u0E20\u0E32\u0E29\u0E32\u0E44\u0E17\u0E22",               //27 thai
			"T\u00FCrk\u00E7e",                                         //28 turkish
			"\u0423\u043A\u0440\u0430\u0457\u043D\u0441\u044C\u043A\u0430 \u043C\u043E\u0432\u0430",	//29 ukrainian
			"\u7B80\u4F53\u4E2D\u6587",                                 //30 chinese ( simplified)
			"\u7E41\u9AD4\u4E2D\u6587"                                  //31 chinese (traditional)
		};

	// Must match the ordering of supportLanguageCodes
	protected final static String[] supportLanguagePropertyNames =
		{
			"GLOBAL.General.Bulgarian",         //0
			"GLOBAL.General.Catalan",           //1
			"GLOBAL.General.Czech",             //2
			"GLOBAL.General.Danish",            //3
			"GLOBAL.General.German",            //4
			"GLOBAL.General.GreekModern",       //5
			"GLOBAL.General.English",           //6
			"GLOBAL.General.Spanish",           //7
			"GLOBAL.General.Basque",            //8
			"GLOBAL.General.Finnish",           //9
			"GLOBAL.General.French",            //10
			"GLOBAL.General.Hebrew",            //11
			"GLOBAL.General.Hungarian",         //12
			"GLOBAL.General.Icelandic",         //13
			"GLOBAL.General.Italian",           //14
			"GLOBAL.General.Japanese",          //15
			"GLOBAL.General.Korean",            //16
			"GLOBAL.General.Lithuanian",        //17
			"GLOBAL.General.Dutch",             //18
			"GLOBAL.General.Norwegian",         //19
			"GLOBAL.General.Polish",            //20
			"GLOBAL.General.PortugueseBrazil",  //21
			"GLOBAL.General.PortuguesePortugal",//22
			"GLOBAL.General.Romanian",          //23
			"GLOBAL.General.Russian",           //24
			"GLOBAL.General.Slovenian",         //25
			"GLOBAL.General.Swedish",           //26
			"GLOBAL.General.ThaiWesternDigits", //27
			"GLOBAL.General.Turkish",           //28
			"GLOBAL.General.Ukrainian",         //29
			"GLOBAL.General.SimplifiedChinese", //30
			"GLOBAL.General.TraditionalChinese" //31
		};

	/**
	 * Same order as supportLanguageCodes, so getLocale("fr") finds "fr" at index 10 and returns
	 * LOCALE_FRENCH from here, and getLanguage maps a locale back to its code by the reverse
	 * search.
	 */
	protected final static Locale[] supportLocales =
		{
			LOCALE_BULGARIAN,
			LOCALE_CATALAN,
			LOCALE_CZECH,
			LOCALE_DANISH,
			LOCALE_GERMAN,
			LOCALE_GREEK_MODERN,
			LOCALE_ENGLISH,
			LOCALE_SPANISH,
			LOCALE_BASQUE,
			LOCALE_FINNISH,
			LOCALE_FRENCH,
			LOCALE_HEBREW,
			LOCALE_HUNGARIAN,
			LOCALE_ICELANDIC,
			LOCALE_ITALIAN,
			LOCALE_JAPANESE,
			LOCALE_KOREAN,
			LOCALE_LITHUANIAN,
			LOCALE_DUTCH,
			LOCALE_NORWEGIAN,
			LOCALE_POLISH,
			LOCALE_PORTUGUESE_BRAZIL,
			LOCALE_PORTUGUESE_PORTUGAL,
			LOCALE_ROMANIAN,
			LOCALE_RUSSIAN,
			LOCALE_SLOVENIAN,
			LOCALE_SWEDISH,
			LOCALE_THAI_WESTERN_DIGITS,
			LOCALE_TURKISH,
			LOCALE_UKRAINIAN,
			LOCALE_SIMPLIFIED_CHINESE,
			LOCALE_TRADITIONAL_CHINESE
		};

	// Must match the ordering of supportLanguageCodes
	protected final static String[] nativeCharSets =
		{
			NATIVE_ISO_8859_5,  //0 bulgarian
			NATIVE_ISO_8859_1,  //1 catalan
			NATIVE_ISO_8859_2,  //2 czech
			NATIVE_ISO_8859_1,  //3 danish
			NATIVE_ISO_8859_1,  //4 german
			NATIVE_ISO_8859_7,  //5 greek
			NATIVE_ISO_8859_1,  //6 english
			NATIVE_ISO_8859_1,  //7 spanish
			NATIVE_ISO_8859_15, //8 basque
			NATIVE_ISO_8859_1,  //9 finnish
			NATIVE_ISO_8859_1,  //10 french
			NATIVE_ISO_8859_8,  //11 hebrew
			NATIVE_ISO_8859_2,  //12 hungarian
			NATIVE_ISO_8859_1,  //13 icelandic
			NATIVE_ISO_8859_1,  //14 italian
			nativeIso2022JpCharset, //15 japanese
			nativeIso2022KrCharset, //16 korean
			NATIVE_ISO_8859_4,  //17 lithuanian
			NATIVE_ISO_8859_1,  //18 dutch
			NATIVE_ISO_8859_1,  //19 norwegian
			NATIVE_ISO_8859_2,  //20 polish
			NATIVE_ISO_8859_1,  //21 portuguese (brazil)
			NATIVE_ISO_8859_1,  //22 portuguese (portugal)
			NATIVE_ISO_8859_2,  //23 romanian
			NATIVE_ISO_8859_5,  //24 russian
			NATIVE_ISO_8859_2,  //25 slovenian
			NATIVE_ISO_8859_1,  //26 swedish
			tis620Charset, //27 thai western digits
			NATIVE_ISO_8859_9,  //28 turkish
			NATIVE_ISO_8859_5,  //29 ukrainian
			nativeGb2312Charset,//30 chinese ( simplified)
			nativeBig5Charset   //31 chinese (traditional)
		};

	/**
	 * Shared counter behind nextId; it starts at 0 and only grows.
	 */
	private static int idCounter = 0;

	/**
	 * Static, so it is one setting for the whole JVM rather than per instance; constructing any
	 * LanguageResource with a locale changes it for every other caller.
	 */
	private static Locale currentLocale = Locale.ENGLISH;

	/**
	 * Per-instance bundle base name; while null, getBundleName uses the runtime class name.
	 */
	private String resourceName = null;

	/**
	 * Leaves resourceName null, so messages load from the bundle named after the concrete class.
	 */
	public LanguageResource()
	{
	}

	// Sets the shared current locale
	public LanguageResource( Locale locale )
	{
		// Writes the static field directly, without setLocale2's debug trace, and affects all
		// instances, not only this one.
		currentLocale = locale;
	}

	/**
	 * The name becomes the ResourceBundle base name in getMessage; the shared locale is left
	 * alone.
	 */
	public LanguageResource( String name )
	{
		resourceName = name;
	}

	public static String[] getSupportLanguages()
	{
		// Returns the array itself, so a caller writing into it changes what every lookup in this
		// class matches.
		return supportLanguageCodes;
	}

	public static String getLanguagePropertyName( int index )
	{
		// An index outside 0..31, such as -1 or 32, falls through to entry 0,
		// "GLOBAL.General.Bulgarian", rather than throwing.
		if(index < supportLanguagePropertyNames.length && index >= 0)
		{
			return supportLanguagePropertyNames[ index ];
		}
		return supportLanguagePropertyNames[ 0 ];
	}

	public static String getLanguagePropertyName( String language )
	{
		// Linear, exact, case-sensitive search; a null or unlisted code, such as "FR" or "zh-cn",
		// returns entry 0, the Bulgarian key.
		for(int i=0; i<supportLanguageCodes.length; i++)
		{
			if(supportLanguageCodes[ i ].equals(language))
			{
				return supportLanguagePropertyNames[ i ];
			}
		}
		return supportLanguagePropertyNames[ 0 ];
	}

	public static String getLanguageName( int index )
	{
		// Same bounds rule as getLanguagePropertyName(int): out-of-range indexes yield entry 0,
		// "Bulgarian".
		if(index < supportLanguageNames.length && index >= 0)
		{
			return supportLanguageNames[ index ];
		}
		return supportLanguageNames[ 0 ];
	}

	public static String getLanguageName( String language )
	{
		// An unmatched code gives "Bulgarian", the first entry, not English.
		for(int i=0; i<supportLanguageCodes.length; i++)
		{
			if(supportLanguageCodes[ i ].equals(language))
			{
				return supportLanguageNames[ i ];
			}
		}
		return supportLanguageNames[ 0 ];
	}

	public static String getLanguageNativeName( int index )
	{
		// Out-of-range indexes yield the first native name.
		if(index < supportLanguageNativeNames.length && index >= 0)
		{
			return supportLanguageNativeNames[ index ];
		}
		return supportLanguageNativeNames[ 0 ];
	}

	public static String getLanguageNativeName( String language )
	{
		// Unmatched codes return the first native name, as the other string lookups do.
		for(int i=0; i<supportLanguageCodes.length; i++)
		{
			if(supportLanguageCodes[ i ].equals(language))
			{
				return supportLanguageNativeNames[ i ];
			}
		}
		return supportLanguageNativeNames[ 0 ];
	}

	public static Locale[] getSupportLocales()
	{
		// Hands out the shared array, as getSupportLanguages does.
		return supportLocales;
	}

	public static Locale getLocale( String language )
	{
		// Falls back to supportLocales[0], LOCALE_BULGARIAN, whereas setLanguage falls back to
		// English for the same unmatched code.
		for(int i=0; i<supportLanguageCodes.length; i++)
		{
			if(supportLanguageCodes[ i ].equals(language))
			{
				return supportLocales[ i ];
			}
		}
		return supportLocales[ 0 ];
	}

	public static boolean isLocaleSupported( String language )
	{
		 // Same answer as isLanguageSupported; it checks the code list, not any JDK locale data.
		 return isLanguageSupported(language);
	}

	public static boolean isLanguageSupported( String language )
	{
		// True only for an exact entry of supportLanguageCodes: "th_TH" is true, but "th_th" and
		// "th" are false.
		for(int i=0; i<supportLanguageCodes.length; i++)
		{
			if(supportLanguageCodes[ i ].equals(language))
			{
				return true;
			}
		}
		return false;
	}

	/*
	 * this only set the language
	 */
	public static void setLanguage( String language )
	{
		// Goes through setLocale2 so the change is traced; an unmatched code such as "xx" sets
		// LOCALE_ENGLISH rather than keeping the previous locale.
		for(int i=0; i<supportLanguageCodes.length; i++)
		{
			if(supportLanguageCodes[ i ].equals(language))
			{
				setLocale2(supportLocales[ i ]);
				return;
			}
		}
		setLocale2(LOCALE_ENGLISH);
	}

	/*
	 * Falls back to English when the current locale is not supported
	 */
	public static String getLanguage()
	{
		// Reverse lookup by Locale.equals, so language, country and variant must all match a
		// listed locale.
		for(int i=0; i<supportLocales.length; i++)
		{
			if(supportLocales[ i ].equals(currentLocale))
			{
				return supportLanguageCodes[ i ];
			}
		}
		// Reading the language also writes the shared locale when nothing matches, so after this
		// call message lookups without a locale switch to English.
		setLocale2(LOCALE_ENGLISH);
		return ENGLISH;
	}

	public static boolean isNativeCharSetSupported( String charSet )
	{
		// Exact, case-sensitive comparison, so "ISO-8859-1" is false. When headless, the CJK, Thai
		// and ISO-2022 entries hold "utf-8", and this returns true for it; otherwise "utf-8"
		// returns false.
		for(int i=0; i<nativeCharSets.length; i++)
		{
			if(nativeCharSets[ i ].equals(charSet))
			{
				return true;
			}
		}
		return false;
	}

	// Well, if there is no matched native charset. Use unicode UTF-8 by default.
	public static String getNativeCharSet( String language )
	{
		// Example: "ja" hits index 15 and returns nativeIso2022JpCharset, which is "iso-2022-jp",
		// or "utf-8" when headless; an unmatched code such as "ja_JP" gets "utf-8".
		for(int i=0; i<supportLanguageCodes.length; i++)
		{
			if(supportLanguageCodes[ i ].equals(language))
			{
				if(debug)
				{
					System.out.println("[Resource.getNativeCharSet] Native charset for '" + language + "' is '" + nativeCharSets[ i ] + "'");
				}
				return nativeCharSets[ i ];
			}
		}
		if(debug)
		{
			System.out.println("[Resource.getNativeCharSet] Native charset for '" + language + "' is '" + UNICODE_CHARSET_UTF8 + "' (no supported languages matched)");
		}
		return UNICODE_CHARSET_UTF8;
	}

	@Override
	public Object[][] getContents()
	{
		// An empty table, so a bundle resolved to this class itself holds no keys; getString then
		// throws MissingResourceException, which getMessage turns into the message name.
		return new Object[][]
		{
		};
	}

	public String getMessage( String msgName )
	{
		// Uses whatever the shared locale is at call time, so the result can change after another
		// caller's setLanguage.
		return getMessage(msgName, currentLocale);
	}

	public String getMessage( String msgName, Locale reqLocale )
	{
		// The cast to Object[] with null selects the varargs overload with no parameters, so the
		// text is returned without MessageFormat processing.
		return getMessage(msgName, reqLocale, (Object[])null);
	}

	public String getMessage( String msgName, Object... params )
	{
		// Called with only a name, Java picks getMessage(String), and with a Locale second it
		// picks getMessage(String, Locale), so this form serves other argument lists.
		return getMessage(msgName, currentLocale, params);
	}

	public String getMessage( String msgName, Locale reqLocale, Object... params )
	{
		// A null locale short-circuits to the key itself instead of reaching getBundle.
		if(reqLocale == null)
		{
			if(debug)
			{
				System.out.println("[Resource.getMessage] Locale cannot be NULL.");
			}
			return msgName;
		}
		String sResName = getBundleName();
		if(debug)
		{
			System.out.println("[Resource.getMessage] sResName=" + sResName + " Locale=" + reqLocale.toString() + " sMsgName=" + msgName);
		}

		try
		{
			// The standard lookup tries the requested locale's candidates, then the JVM default
			// locale, then the base bundle, and throws MissingResourceException if none exists.
			ResourceBundle res = ResourceBundle.getBundle(sResName, reqLocale);
			if(res == null)
			{
				String sMsg = "[Resource.getMessage] Resourse '" + sResName + " ' for " + reqLocale.toString() + " not found.";
				if(debug)
				{
					System.out.println(sMsg);
				}
				return sMsg;
			}
			// A missing key also throws MissingResourceException, handled below.
			String sMsg = res.getString(msgName);

			// MessageFormat runs only when parameters are given; "Saved {0} files" with 3 becomes
			// "Saved 3 files", and only in this case do single quotes in the text act as escapes.
			if(params != null && params.length > 0)
			{
				sMsg = MessageFormat.format(sMsg, params);
			}
			if(debug)
			{
				System.out.println("[Resource.getMessage] return "+sMsg);
			}
			return sMsg;
		}
		catch(MissingResourceException e)
		{// Just default to return whatever message name request.
			// Both a missing bundle and a missing key land here and return the key unchanged, so
			// untranslated text shows up as its key.
			if(debug)
			{
				System.out.println("[Resource.getMessage][MissingResourceException] Error=" + e.getMessage());
			}
			return msgName;
		}
	}

	protected synchronized static String nextId()
	{
		// Synchronized on the class, so concurrent callers get distinct values; post-increment
		// returns "0" first, then "1", and past Integer.MAX_VALUE the counter wraps to negative
		// numbers.
		return Integer.toString(idCounter++);
	}

	protected static void setLocale2( Locale locale )
	{
		if(debug)
		{
			System.out.println("[Resource.setLocale] Setting locale to '" + locale.toString() + "'");
		}
		// With debug off a null locale is stored as is; getMessage calls without a locale then
		// return the key, and getLanguage resets to English.
		currentLocale = locale;
	}

	private final String getBundleName()
	{
		// A name from the constructor or setResourceName wins over the class name.
		if(resourceName != null)
		{
			return resourceName;
		}
		// getClass() gives the runtime type, so a subclass instance loads the bundle named after
		// the subclass.
		return this.getClass().getName(); // sub class of this class will reach here
	}

	public void setResourceName( String resourceName )
	{
		// Affects only this instance; the name is read on every getMessage call, so the change
		// applies at once.
		this.resourceName = resourceName;
	}

	/**
	 * For testing only
	 * @param args String[]
	 */
	public static void main( String args[] )
	{
		// Prints every locale the JDK date formatting knows, then each supported locale with its
		// display name in the JVM's default locale, so the two lists can be compared.
		Locale[] sysLocales = DateFormat.getAvailableLocales();
		System.out.println("======System available locales:======== ");
		for (int i = 0; i< sysLocales.length; i++)
		{
			System.out.println(sysLocales[i].toString()+ "\t" + sysLocales[i].getDisplayName());
		}

		for (int i = 0; i < supportLocales.length; i++)
		{
			System.out.println(supportLocales[i]);
			System.out.println(supportLocales[i].getDisplayName());
		}
	}
}
