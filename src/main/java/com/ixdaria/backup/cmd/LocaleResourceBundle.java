package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.StringUtil;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds no entries of its own: messages are looked up through ResourceBundle.getBundle on the
 * resource name, which defaults to this class's name, and the current locale is shared by every
 * instance.
 */
public class LocaleResourceBundle extends ListResourceBundle {
	private static final String DEBUG_PROPERTY = System.getProperty("com.ixdaria.afc.res.Resource.debug");
	private static final boolean DEBUG = "true".equalsIgnoreCase(DEBUG_PROPERTY);

	public static final Locale ENGLISH = Locale.of("en", "");
	public static final Locale TRADITIONAL_CHINESE = Locale.TRADITIONAL_CHINESE;
	public static final Locale SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE;
	public static final Locale FRENCH = Locale.of("fr", "");
	public static final Locale DUTCH = Locale.of("nl", "");
	public static final Locale DANISH = Locale.of("da", "");
	public static final Locale GERMAN = Locale.of("de", "");
	public static final Locale ITALIAN = Locale.of("it", "");
	public static final Locale SPANISH = Locale.of("es", "");
	public static final Locale ICELANDIC = Locale.of("IS", "");
	public static final Locale ROMANIAN = Locale.of("ro", "");
	public static final Locale SWEDISH = Locale.of("sv", "");
	public static final Locale CZECH = Locale.of("cs", "");
	public static final Locale NORWEGIAN = Locale.of("no", "");

	public static final Locale JAPANESE = Locale.of("ja", "");
	public static final Locale KOREAN = Locale.of("ko", "");
	public static final Locale INDONESIAN = Locale.of("in", "");
	public static final Locale MALAY = Locale.of("ms", "");
	public static final Locale VIETNAMESE = Locale.of("vi", "");
	public static final Locale THAI = Locale.of("th", "TH");
	public static final Locale THAI_TH_VARIANT = Locale.of("th", "TH", "TH");
	public static final Locale ARABIC = Locale.of("ar", "");
	public static final Locale HEBREW = Locale.of("iw", "");
	public static final Locale HINDI = Locale.of("hi", "");
	public static final Locale GREEK = Locale.of("el", "");
	public static final Locale RUSSIAN = Locale.of("ru", "");
	public static final Locale TURKISH = Locale.of("tr", "");

	public static final Locale UKRAINIAN = Locale.of("uk", "");
	public static final Locale SLOVENIAN = Locale.of("sl", "");
	public static final Locale FINNISH = Locale.of("fi", "");
	public static final Locale LITHUANIAN = Locale.of("lt", "");
	public static final Locale PORTUGUESE_PT = Locale.of("pt", "PT");
	public static final Locale PORTUGUESE_BR = Locale.of("pt", "BR");
	public static final Locale HUNGARIAN = Locale.of("hu", "");
	public static final Locale POLISH = Locale.of("pl", "");

	public static final Locale CATALAN = Locale.of("ca", "");
	public static final Locale BASQUE = Locale.of("eu", "");
	public static final Locale BULGARIAN = Locale.of("bg", "");

	/**
	 * When SystemInfo.USE_UTF8 is set, every East Asian and Thai native charset collapses to
	 * "utf-8", so these constants are not distinct values.
	 */
	public static final String BIG5_CHARSET = SystemInfo.USE_UTF8 ? "utf-8" : "big5";
	public static final String GB2312_CHARSET = SystemInfo.USE_UTF8 ? "utf-8" : "gb2312";
	public static final String TIS620_CHARSET = SystemInfo.USE_UTF8 ? "utf-8" : "TIS620";
	public static final String ISO_2022_KR_CHARSET = SystemInfo.USE_UTF8 ? "utf-8" : "iso-2022-kr";
	public static final String ISO_2022_JP_CHARSET = SystemInfo.USE_UTF8 ? "utf-8" : "iso-2022-jp";

	// Charsets used in the native charset table.
	private static final String CHARSET_BIG5 = BIG5_CHARSET;
	private static final String CHARSET_GB2312 = GB2312_CHARSET;
	private static final String CHARSET_JP = ISO_2022_JP_CHARSET;
	private static final String CHARSET_KR = ISO_2022_KR_CHARSET;
	private static final String CHARSET_TH = TIS620_CHARSET;
	private static final String CHARSET_TH_ALT = TIS620_CHARSET;

	private static Locale currentLocale = Locale.ENGLISH;

	private String resourceName = null;

	public LocaleResourceBundle() {
		super();
	}

	public LocaleResourceBundle(Locale locale) {
		// Sets the static current locale, so constructing one instance changes the locale used by
		// all instances.
		currentLocale = locale;
	}

	public LocaleResourceBundle(String resourceName) {
		super();
		this.resourceName = resourceName;
	}

	/**
	 * Compares the Locale with available ones.
	 * 
	 * @param language
	 * @param country
	 * @param variant
	 * @return Locale
	 */
	public static Locale getSupportedLocale(String language, String country, String variant) {
		// Each of language, country and variant must match exactly, so "th" alone does not match
		// THAI ("th","TH") on this pass.
		for (Locale supportedLocale : SUPPORTED_LOCALES) {
			if (StringUtil.isEqual(language, supportedLocale.getLanguage()) && StringUtil.isEqual(country, supportedLocale.getCountry()) && StringUtil.isEqual(variant, supportedLocale.getVariant())) {
				return supportedLocale;
			}
		}

		// Similar ones found in supported languages.
		if (!"".equals(variant)) {
			// Try to find a local with any variant.
			return getSupportedLocale(language, country, "");
		} else if (!"".equals(country)) {
			// Try to find a local with the same language.
			return getSupportedLocale(language, "", "");
		}

		// Return the default locale.
		return ENGLISH;
	}

	/**
	 * Compares the Locale with available ones.
	 * 
	 * @param oLocale
	 * @return Locale
	 */
	public static Locale getSupportedLocale(Locale oLocale) {
		if (oLocale != null) {
			return getSupportedLocale(oLocale.getLanguage(), oLocale.getCountry(), oLocale.getVariant());
		} else {
			return ENGLISH;
		}
	}

	/**
	 * SUPPORTED_LANGUAGE_CODES, LANGUAGE_NAMES, LANGUAGE_NATIVE_NAMES, LANGUAGE_PROPERTY_NAMES,
	 * SUPPORTED_LOCALES and NATIVE_CHARSETS are parallel arrays. An entry must be added at the
	 * same index in all six, or lookups will return another language's data.
	 */
	protected static final String[] SUPPORTED_LANGUAGE_CODES = { "ar", "bg", "ca", "cs", "da", "de", "el", "en", "es", "eu", "fi", "fr", "iw", "hu", "in", "is", "it", "ja", "ko", "lt", "nl", "no", "pl", "pt_BR", "pt_PT", "ro", "ru", "sl", "sv", "th_TH", "tr", "uk", "vi", "zh_CN", "zh_TW" };

	protected static final String[] LANGUAGE_NAMES = { "Arabic", "Bulgarian", "Catalan", "Czech", "Danish", "German", "Greek Modern", "English", "Spanish", "Basque", "Finnish", "French", "Hebrew", "Hungarian", "Indonesian", "Icelandic", "Italian", "Japanese", "Korean", "Lithuanian", "Dutch", "Norwegian", "Polish", "Portuguese (Brazil)", "Portuguese (Portugal)", "Romanian", "Russian", "Slovenian", "Swedish", "Thai", "Turkish", "Ukrainian", "Vietnamese", "Chinese (Simplified)", "Chinese (Traditional)" };
	protected static final String[] LANGUAGE_NATIVE_NAMES = { "العربية", "български", "Català", "Česky", "Dansk", "Deutsch", "Ελληνικά", "English", "Español", "Euskara", "Suomi", "Français", "עברית", "Magyar", "Bahasa Indonesia", "íslenska", "Italiano", "日本語", "한국어", "Lietuvių", "Nederlands", "Norsk", "Polski", "Português (Brasil)", "Português (Portugal)", "Română", "на русском", "Slovenščina", "Svenska", "ภาษาไทย", "Türkçe", "Українська мова", "Tiếng Việt", "简体中文", "繁體中文" };

	protected static final String[] LANGUAGE_PROPERTY_NAMES = { "GLOBAL.General.Arabic", "GLOBAL.General.Bulgarian", "GLOBAL.General.Catalan", "GLOBAL.General.Czech", "GLOBAL.General.Danish", "GLOBAL.General.German", "GLOBAL.General.GreekModern", "GLOBAL.General.English", "GLOBAL.General.Spanish", "GLOBAL.General.Basque", "GLOBAL.General.Finnish", "GLOBAL.General.French", "GLOBAL.General.Hebrew", "GLOBAL.General.Hungarian", "GLOBAL.General.Indonesian", "GLOBAL.General.Icelandic", "GLOBAL.General.Italian", "GLOBAL.General.Japanese", "GLOBAL.General.Korean", "GLOBAL.General.Lithuanian", "GLOBAL.General.Dutch", "GLOBAL.General.Norwegian", "GLOBAL.General.Polish", "GLOBAL.General.PortugueseBrazil", "GLOBAL.General.PortuguesePortugal", "GLOBAL.General.Romanian", "GLOBAL.General.Russian", "GLOBAL.General.Slovenian", "GLOBAL.General.Swedish", "GLOBAL.General.ThaiWesternDigits", "GLOBAL.General.Turkish", "GLOBAL.General.Ukrainian", "GLOBAL.General.Vietnamese", "GLOBAL.General.SimplifiedChinese", "GLOBAL.General.TraditionalChinese" };

	/**
	 * Index 0 (ARABIC) is the fallback for unknown codes in getLocale and the name lookups, while
	 * setLanguage and getLanguage fall back to ENGLISH instead.
	 */
	protected static final Locale[] SUPPORTED_LOCALES = { ARABIC, BULGARIAN, CATALAN, CZECH, DANISH, GERMAN, GREEK, ENGLISH, SPANISH, BASQUE, FINNISH, FRENCH, HEBREW, HUNGARIAN, INDONESIAN, ICELANDIC, ITALIAN, JAPANESE, KOREAN, LITHUANIAN, DUTCH, NORWEGIAN, POLISH, PORTUGUESE_BR, PORTUGUESE_PT, ROMANIAN, RUSSIAN, SLOVENIAN, SWEDISH, THAI, TURKISH, UKRAINIAN, VIETNAMESE, SIMPLIFIED_CHINESE, TRADITIONAL_CHINESE };

	// Codepage used by native languages.
	protected static final String[] NATIVE_CHARSETS = { "iso-8859-6", "iso-8859-5", "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-7", "iso-8859-1", "iso-8859-1", "iso-8859-15", "iso-8859-1", "iso-8859-1", "iso-8859-8", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-1", CHARSET_JP, CHARSET_KR, "iso-8859-4", "iso-8859-1", "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-2", "iso-8859-5", "iso-8859-2", "iso-8859-1", CHARSET_TH, "iso-8859-9", "iso-8859-5", "utf-8", CHARSET_GB2312, CHARSET_BIG5 };

	// PRIVATE ATTRIBUTES
	private static int sequence = 0;

	/**
	 * Get the supported languages list.
	 * 
	 * @return String[]
	 */
	public static String[] getSupportLanguages() {
		// Returns the shared array itself, so a caller that writes into it changes every lookup.
		return SUPPORTED_LANGUAGE_CODES;
	}

	public static String getLanguagePropertyName(int iLocaleIndex) {
		// Out-of-range indexes return entry 0 instead of throwing.
		if (iLocaleIndex >= LANGUAGE_PROPERTY_NAMES.length || iLocaleIndex < 0)
			return LANGUAGE_PROPERTY_NAMES[0];
		return LANGUAGE_PROPERTY_NAMES[iLocaleIndex];
	}

	public static String getLanguagePropertyName(String locale) {
		for (int iCount = 0; iCount < SUPPORTED_LANGUAGE_CODES.length; iCount++)
			if (SUPPORTED_LANGUAGE_CODES[iCount].equals(locale))
				return LANGUAGE_PROPERTY_NAMES[iCount];
		return LANGUAGE_PROPERTY_NAMES[0];
	}

	/**
	 * Method used to get language name, specify by the locale index.
	 *
	 * @param iLocaleIndex [in] int type locale index should be one of the index of
	 *                     getSupportLanguages() return string array.
	 * @return String
	 */
	public static String getLanguageName(int iLocaleIndex) {
		if (iLocaleIndex >= LANGUAGE_NAMES.length || iLocaleIndex < 0)
			return LANGUAGE_NAMES[0];
		return LANGUAGE_NAMES[iLocaleIndex];
	}

	/**
	 * Method used to get language name, specify by the locale.
	 *
	 * @param locale [in] String value should be one of the string value of
	 *               getSupportLanguages() return string array.
	 * @return String
	 */
	public static String getLanguageName(String locale) {
		for (int iCount = 0; iCount < SUPPORTED_LANGUAGE_CODES.length; iCount++)
			if (SUPPORTED_LANGUAGE_CODES[iCount].equals(locale))
				return LANGUAGE_NAMES[iCount];
		return LANGUAGE_NAMES[0];
	}

	/**
	 * Method used to get native language name, specify by the locale index.
	 *
	 * @param iLocaleIndex [in] int type locale index should be one of the index of
	 *                     getSupportLanguages() return string array.
	 * @return String
	 */
	public static String getLanguageNativeName(int iLocaleIndex) {
		if (iLocaleIndex >= LANGUAGE_NATIVE_NAMES.length || iLocaleIndex < 0)
			return LANGUAGE_NATIVE_NAMES[0];
		return LANGUAGE_NATIVE_NAMES[iLocaleIndex];
	}

	/**
	 * Method used to get native language name, specify by the locale.
	 *
	 * @param locale [in] String value should be one of the string value of
	 *               getSupportLanguages() return string array.
	 * @return String
	 */
	public static String getLanguageNativeName(String locale) {
		for (int iCount = 0; iCount < SUPPORTED_LANGUAGE_CODES.length; iCount++)
			if (SUPPORTED_LANGUAGE_CODES[iCount].equals(locale))
				return LANGUAGE_NATIVE_NAMES[iCount];
		return LANGUAGE_NATIVE_NAMES[0];
	}

	public static Locale[] getSupportLocales() {
		return SUPPORTED_LOCALES;
	}

	public static Locale getLocale(String locale) {
		for (int iCount = 0; iCount < SUPPORTED_LANGUAGE_CODES.length; iCount++)
			if (SUPPORTED_LANGUAGE_CODES[iCount].equals(locale))
				return SUPPORTED_LOCALES[iCount];
		// An unknown or null code returns SUPPORTED_LOCALES[0], which is ARABIC rather than
		// ENGLISH.
		return SUPPORTED_LOCALES[0];
	}

	/**
	 * Return true if locale is supported
	 */
	public static boolean isLocaleSupported(String locale) {
		return isLanguageSupported(locale);
	}

	/**
	 * Return true if locale is supported
	 */
	public static boolean isLanguageSupported(String locale) {
		for (int iCount = 0; iCount < SUPPORTED_LANGUAGE_CODES.length; iCount++)
			if (SUPPORTED_LANGUAGE_CODES[iCount].equals(locale))
				return true;
		return false;
	}

	/**
	 * Set the current locale.
	 * 
	 * @param locale [in] String locale is one of the string value of
	 *               getSupportLanguages() return string array.
	 * @return String
	 */
	public static String setLanguage(String locale) {
		for (int iCount = 0; iCount < SUPPORTED_LANGUAGE_CODES.length; iCount++)
			if (SUPPORTED_LANGUAGE_CODES[iCount].equals(locale)) {
				// Returns the canonical code from the table, or "en" when nothing matched, so
				// callers can tell whether the request was accepted.
				setLocale(SUPPORTED_LOCALES[iCount]);
				return SUPPORTED_LANGUAGE_CODES[iCount];
			}
		setLocale(ENGLISH);
		return "en";
	}

	/**
	 * Method used to get current language.
	 * 
	 * @return String
	 */
	public static String getLanguage() {
		// Locale.equals compares language, country and variant, so a locale set through the
		// constructor that is not in the table resets the current locale to ENGLISH here.
		for (int iCount = 0; iCount < SUPPORTED_LOCALES.length; iCount++)
			if (SUPPORTED_LOCALES[iCount].equals(currentLocale))
				return SUPPORTED_LANGUAGE_CODES[iCount];
		setLocale(ENGLISH);
		return "en";
	}

	/**
	 * Checks whether the charset is one of the native charsets.
	 * 
	 * @param charset
	 * @return boolean
	 */
	public static boolean isNativeCharSetSupported(String charset) {
		for (int iCount = 0; iCount < NATIVE_CHARSETS.length; iCount++) {
			// With USE_UTF8 set, "utf-8" appears in this table, so it counts as a native charset.
			if (NATIVE_CHARSETS[iCount].equals(charset)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Method used to get native charset.
	 * 
	 * @return String
	 */
	public static String getNativeCharSet(String locale) {
		for (int iCount = 0; iCount < SUPPORTED_LANGUAGE_CODES.length; iCount++) {
			if (SUPPORTED_LANGUAGE_CODES[iCount].equals(locale)) {
				if (DEBUG)
					System.out.println("[Resource.getNativeCharSet] Native charset for '" + locale + "' is '" + NATIVE_CHARSETS[iCount] + "'");
				return NATIVE_CHARSETS[iCount];
			}
		}
		if (DEBUG)
			System.out.println("[Resource.getNativeCharSet] Native charset for '" + locale + "' is 'utf-8' (no supported languages matched)");
		// Unknown codes get "utf-8", not the English entry.
		return "utf-8";
	}

	/**
	 * Start Implementation of the ListResourceBundle methods
	 **/
	@Override
	public Object[][] getContents() {
		return new Object[][] {};
	}

	/**
	 * This method will return the desired message using the message key passed in. It is the callers responsibility to make sure that the
	 * message key passed in matches the Message Format passed in.
	 *
	 * @param sMsgName Message Key used to lookup a formatting String in the resource bundle associated with a specific locale.
	 * @return message if successful or an error message indicating if the resource bundle was found and/or if the message key
	 *         was found in the Resource.
	 */
	public String getMessage(String sMsgName) {
		return getMessage(sMsgName, currentLocale);
	}

	/**
	 * This method will return the desired message using the message key passed in for the specified locale. It is the callers
	 * responsibility to make sure that the message key passed in matches the Message Format passed in.
	 *
	 * @param sMsgName Message Key used to lookup a formatting String in the resource bundle associated with a specific locale.
	 * @param oLocale  Locale for a specific country and language.
	 * @return message if successful or an error message indicating if the resource bundle was found and/or if the message key
	 *         was found in the Resource.
	 */
	public String getMessage(String sMsgName, Locale oLocale) {
		return getMessage(sMsgName, oLocale, (Object[]) null);
	}

	/**
	 * This method will return the desired message using the message key passed in. The message found will be formatted and returned with the
	 * data contained in the variable arguments that are passed in. It is the callers responsibility to make sure that the message key
	 * passed in matches the Message Format passed in.
	 *
	 * @param sMsgName Message Key used to lookup a formatting String in the resource bundle associated with a specific locale.
	 * @param args     variable arguments that contain data to be used in the MessageFormat.format call.
	 * @return formatted message if successful or an error message indicating if the resource bundle was found and/or if the message key
	 *         was found in the Resource.
	 */
	public String getMessage(String sMsgName, Object... args) {
		return getMessage(sMsgName, currentLocale, args);
	}

	/**
	 * This method will return the desired message using the message key passed in for the specified locale. The message found will be
	 * formatted and returned with the data contained in the variable arguments that are passed in. It is the callers responsibility to make
	 * sure that the message key passed in matches the Message Format passed in.
	 *
	 * @param sMsgName Message Key used to lookup a formatting String in the resource bundle associated with a specific locale.
	 * @param oLocale  Locale for a specific country and language.
	 * @param args     variable arguments that contain data to be used in the MessageFormat.format call.
	 * @return formatted message if successful or an error message indicating if the resource bundle was found and/or if the message key
	 *         was found in the Resource.
	 */
	public String getMessage(String sMsgName, Locale oLocale, Object... args) {
		// A null locale means the static current locale.
		if (oLocale == null) {
			oLocale = currentLocale;
		}
		String sResName = getResourceName();
		if (DEBUG) {
			System.out.println("[Resource.getMessage] sResName=" + sResName + " Locale=" + oLocale.toString() + " sMsgName=" + sMsgName);
		}
		try {
			ResourceBundle oRes = ResourceBundle.getBundle(sResName, oLocale);
			if (oRes == null) {
				String sMsg = "[Resource.getMessage] Resourse '" + sResName + " ' for " + oLocale.toString() + " not found.";
				if (DEBUG)
					System.out.println(sMsg);
				return sMsg;
			}

			String sMessage = oRes.getString(sMsgName);
			// MessageFormat runs only when arguments are given, so with no arguments a pattern's
			// quotes and braces are returned as written.
			if ((args != null) && (args.length > 0)) {
				sMessage = MessageFormat.format(sMessage, args);
			}
			if (DEBUG)
				System.out.println("[Resource.getMessage] return " + sMessage);
			return sMessage;
		} catch (MissingResourceException e) {
			if (DEBUG)
			    System.out.println("[Resource.getMessage][MissingResourceException] Error=" + e.getMessage());

			// Set return value to the message key.
			StringBuffer oOut = new StringBuffer(1024);
			oOut.append(sMsgName);
			for (int i = 0; (args != null) && (i < args.length); ++i) {
				oOut.append(",");
				oOut.append(args[i]);
			}
			return oOut.toString();
		}
	}

	/**
	 * Synchronized so that concurrent callers never get the same number. The counter increments
	 * without a bound and wraps to negative after Integer.MAX_VALUE.
	 */
	protected static synchronized String nextSeq() {
		return Integer.toString(sequence++);
	}

	protected static void setLocale(Locale locale) {
		if (DEBUG)
			System.out.println("[Resource.setLocale] Setting locale to '" + locale.toString() + "'");
		currentLocale = locale;
	}

	private final String getResourceName() {
		if (resourceName != null) {
			return resourceName;
		}
		// With no explicit name the bundle base name is the runtime class's name, so subclasses
		// look up their own bundles.
		return getClass().getName();
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public static void main(String[] args) {
		Locale locales[] = DateFormat.getAvailableLocales();
		System.out.println("======System available locales:======== ");
		for (int i = 0; i < locales.length; ++i) {
			System.out.println(locales[i].toString() + "\t" + locales[i].getDisplayName());
		}

		for (int i = 0; i < SUPPORTED_LOCALES.length; ++i) {
			System.out.println(SUPPORTED_LOCALES[i]);
			System.out.println(SUPPORTED_LOCALES[i].getDisplayName());
		}

	}

}
