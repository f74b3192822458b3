package com.ixdaria.sharepoint;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Resource extends ListResourceBundle {

	/**
	 * Locale code in ISO format for english.
	 */
	public static final Locale LOCALE_EN = new Locale("en", "");

	/**
	 * Locale code in ISO format for traditional chinese.
	 */
	public static final Locale LOCALE_ZH_TW = Locale.TRADITIONAL_CHINESE;

	/**
	 * Locale code in ISO format for simplified chinese.
	 */
	public static final Locale LOCALE_ZH_CN = Locale.SIMPLIFIED_CHINESE;

	/**
	 * Locale code in ISO format for french.
	 */
	public static final Locale LOCALE_FR = new Locale("fr", "");

	/**
	 * Locale code in ISO format for dutch.
	 */
	public static final Locale LOCALE_NL = new Locale("nl", "");

	/**
	 * Locale code in ISO format for danish.
	 */
	public static final Locale LOCALE_DA = new Locale("da", "");

	/**
	 * Locale code in ISO format for german.
	 */
	public static final Locale LOCALE_DE = new Locale("de", "");

	/**
	 * Locale code in ISO format for italian.
	 */
	public static final Locale LOCALE_IT = new Locale("it", "");

	/**
	 * Locale code in ISO format for spanish.
	 */
	public static final Locale LOCALE_ES = new Locale("es", "");

	/**
	 * Locale code in ISO format for icelandic.
	 */
	public static final Locale LOCALE_IS = new Locale("IS", "");

	/**
	 * Locale code in ISO format for romanian.
	 */
	public static final Locale LOCALE_RO = new Locale("ro", "");

	/**
	 * Locale code in ISO format for swedish.
	 */
	public static final Locale LOCALE_SV = new Locale("sv", "");

	/**
	 * Locale code in ISO format for czech.
	 */
	public static final Locale LOCALE_CS = new Locale("cs", "");

	/**
	 * Locale code in ISO format for norwegian.
	 */
	public static final Locale LOCALE_NO = new Locale("no", "");

	/**
	 * Locale code in ISO format for japanese.
	 */
	public static final Locale LOCALE_JA = new Locale("ja", "");

	/**
	 * Locale code in ISO format for korean.
	 */
	public static final Locale LOCALE_KO = new Locale("ko", "");

	/**
	 * Locale code in ISO format for indonesian.
	 */
	public static final Locale LOCALE_IN = new Locale("in", "");

	/**
	 * Locale code in ISO format for malay.
	 */
	public static final Locale LOCALE_MS = new Locale("ms", "");

	/**
	 * Locale code in ISO format for vietnamese.
	 */
	public static final Locale LOCALE_VI = new Locale("vi", "");

	/**
	 * Locale code in ISO format for thailand.
	 */
	public static final Locale LOCALE_TH = new Locale("th", "TH");
	/**
	 * Carries the variant "TH" besides the country code, so it is distinct from LOCALE_TH.
	 */
	public static final Locale LOCALE_TH_TH = new Locale("th", "TH", "TH");

	/**
	 * Locale code in ISO format for arabic.
	 */
	public static final Locale LOCALE_AR = new Locale("ar", "");

	/**
	 * Locale code in ISO format for hebrew (previously iw)
	 */
	public static final Locale LOCALE_IW = new Locale("iw", "");

	/**
	 * Locale code in ISO format for hindi.
	 */
	public static final Locale LOCALE_HI = new Locale("hi", "");

	/**
	 * Locale code in ISO format for greek.
	 */
	public static final Locale LOCALE_EL = new Locale("el", "");

	/**
	 * Locale code in ISO format for russian.
	 */
	public static final Locale LOCALE_RU = new Locale("ru", "");

	/**
	 * Locale code in ISO format for turkish.
	 */
	public static final Locale LOCALE_TR = new Locale("tr", "");

	/**
	 * Locale code in ISO format for ukrainian.
	 */
	public static final Locale LOCALE_UK = new Locale("uk", "");

	/**
	 * Locale code in ISO format for slovenian.
	 */
	public static final Locale LOCALE_SL = new Locale("sl", "");

	/**
	 * Locale code in ISO format for finnish.
	 */
	public static final Locale LOCALE_FI = new Locale("fi", "");

	/**
	 * Locale code in ISO format for lithuanian.
	 */
	public static final Locale LOCALE_LT = new Locale("lt", "");

	/**
	 * Locale code in ISO format for portuguese portugal.
	 */
	public static final Locale LOCALE_PT_PT = new Locale("pt", "PT");

	/**
	 * Locale code in ISO format for portuguese brazil.
	 */
	public static final Locale LOCALE_PT_BR = new Locale("pt", "BR");

	/**
	 * Locale code in ISO format for hungarian.
	 */
	public static final Locale LOCALE_HU = new Locale("hu", "");

	/**
	 * Locale code in ISO format for polish.
	 */
	public static final Locale LOCALE_PL = new Locale("pl", "");

	/**
	 * Locale code in ISO format for catalan.
	 */
	public static final Locale LOCALE_CA = new Locale("ca", "");

	/**
	 * Locale code in ISO format for basque.
	 */
	public static final Locale LOCALE_EU = new Locale("eu", "");

	/**
	 * Locale code in ISO format for bulgarian.
	 */
	public static final Locale LOCALE_BG = new Locale("bg", "");

	/**
	 * names of the character encodings, utf-8 when utf-8 encoding is enabled
	 */
	public static final String BIG5_ENCODING = (SystemConfig.utf8Encoding ? "utf-8" : "big5");
	/**
	 * With UTF-8 enabled, every multibyte charset below collapses to utf-8.
	 */
	public static final String GB2312_ENCODING = (SystemConfig.utf8Encoding ? "utf-8" : "gb2312");
	public static final String TIS620_ENCODING = (SystemConfig.utf8Encoding ? "utf-8" : "TIS620");
	public static final String ISO_2022_KR_ENCODING = (SystemConfig.utf8Encoding ? "utf-8" : "iso-2022-kr");
	public static final String ISO_2022_JP_ENCODING = (SystemConfig.utf8Encoding ? "utf-8" : "iso-2022-jp"); 

	// common encoding
	private static final String bigEncoding = BIG5_ENCODING;
	private static final String gbEncoding = GB2312_ENCODING;
	private static final String jpEncoding = ISO_2022_JP_ENCODING;
	private static final String krEncoding = ISO_2022_KR_ENCODING;
	private static final String thEncoding = TIS620_ENCODING;
	/**
	 * Vietnamese shares the Thai encoding setting.
	 */
	private static final String viEncoding = TIS620_ENCODING;

	private static Locale currentLocale = Locale.ENGLISH;
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.res.Resource.debug");
	private static final boolean debug = "true".equalsIgnoreCase(debugProperty);

	public Resource() {
	}

	public Resource(String sResourceName) {
		resourceName = sResourceName;
	}

	/**
	 * LANGUAGE_KEYS, LANGUAGE_NAMES, LANGUAGE_NATIVE_NAMES, LANGUAGE_RESOURCE_KEYS,
	 * LANGUAGE_LOCALES and LANGUAGE_CHARSETS are parallel arrays; an entry added or moved in one
	 * must be matched by the same index in all the others.
	 */
	protected static final String[] LANGUAGE_KEYS = { "ar", "bg", "ca", "cs", "da", "de", "el", "en", "es", "eu", "fi", "fr", "iw", "hu", "in", "is", "it", "ja", "ko", "lt", "nl", "no", "pl", "pt_BR", "pt_PT", "ro", "ru", "sl", "sv", "th_TH", "tr", "uk", "vi", "zh_CN", "zh_TW", };

	protected static final String[] LANGUAGE_NAMES = { "Arabic", "Bulgarian", "Catalan", "Czech", "Danish", "German", "Greek Modern", "English", "Spanish", "Basque", "Finnish", "French", "Hebrew", "Hungarian", "Indonesian", "Icelandic", "Italian", "Japanese", "Korean", "Lithuanian", "Dutch", "Norwegian", "Polish", "Portuguese (Brazil)", "Portuguese (Portugal)", "Romanian", "Russian", "Slovenian", "Swedish", "Thai", "Turkish", "Ukrainian", "Vietnamese", "Chinese (Simplified)", "Chinese (Traditional)", };

	protected static final String[] LANGUAGE_NATIVE_NAMES = { "\u0627\u0644\u0639\u0631\u0628\u064A\u0629", "\u0431\u044A\u043B\u0433\u0430\u0440\u0441\u043A\u0438", "Catal\u00E0", "\u010Cesky", "Dansk", "Deutsch", "\u0395\u03BB\u03BB\u03B7\u03BD\u03B9\u03BA\u03AC", "English", "Espa\u00F1ol", "Euskara", "Suomi", "Fran\u00E7ais", "\u05E2\u05D1\u05E8\u05D9\u05EA", "Magyar", "Bahasa Indonesia", "\u00EDslenska", "Italiano", "\u65E5\u672C\u8A9E", "\uD55C\uAD6D\uC5B4", "Lietuvi\u0173", "Nederlands", "Norsk", "Polski", "Portugu\u00EAs (Brasil)", "Portugu\u00EAs (Portugal)", "Rom\u00E2n\u0103", "\u043D\u0430 \u0440\u0443\u0441\u0441\u043A\u043E\u043C", "Sloven\u0161\u010Dina", "Svenska", "\u0E20\u0E32\u0E29\u0E32\u0E44\u0E17\u0E22", "T\u00FCrk\u00E7e", "\u0423\u043A\u0440\u0430\u0457\u043D\u0441\u044C\u043A\u0430 \u043C\u043E\u0432\u0430", "Ti\u1EBFng Vi\u1EC7t", "\u7B80\u4F53\u4E2D\u6587", "\u7E41\u9AD4\u4E2D\u6587", };

	// message keys of the language names
	protected static final String[] LANGUAGE_RESOURCE_KEYS = { "GLOBAL.General.Arabic", "GLOBAL.General.Bulgarian", "GLOBAL.General.Catalan", "GLOBAL.General.Czech", "GLOBAL.General.Danish", "GLOBAL.General.German", "GLOBAL.General.GreekModern", "GLOBAL.General.English", "GLOBAL.General.Spanish", "GLOBAL.General.Basque", "GLOBAL.General.Finnish", "GLOBAL.General.French", "GLOBAL.General.Hebrew", "GLOBAL.General.Hungarian", "GLOBAL.General.Indonesian", "GLOBAL.General.Icelandic", "GLOBAL.General.Italian", "GLOBAL.General.Japanese", "GLOBAL.General.Korean", "GLOBAL.General.Lithuanian", "GLOBAL.General.Dutch", "GLOBAL.General.Norwegian", "GLOBAL.General.Polish", "GLOBAL.General.PortugueseBrazil", "GLOBAL.General.PortuguesePortugal", "GLOBAL.General.Romanian", "GLOBAL.General.Russian", "GLOBAL.General.Slovenian", "GLOBAL.General.Swedish", "GLOBAL.General.ThaiWesternDigits", "GLOBAL.General.Turkish", "GLOBAL.General.Ukrainian", "GLOBAL.General.Vietnamese", "GLOBAL.General.SimplifiedChinese", "GLOBAL.General.TraditionalChinese" };

	protected static final Locale[] LANGUAGE_LOCALES = { LOCALE_AR, LOCALE_BG, LOCALE_CA, LOCALE_CS, LOCALE_DA, LOCALE_DE, LOCALE_EL, LOCALE_EN, LOCALE_ES, LOCALE_EU, LOCALE_FI, LOCALE_FR, LOCALE_IW, LOCALE_HU, LOCALE_IN, LOCALE_IS, LOCALE_IT, LOCALE_JA, LOCALE_KO, LOCALE_LT, LOCALE_NL, LOCALE_NO, LOCALE_PL, LOCALE_PT_BR, LOCALE_PT_PT, LOCALE_RO, LOCALE_RU, LOCALE_SL, LOCALE_SV, LOCALE_TH, LOCALE_TR, LOCALE_UK, LOCALE_VI, LOCALE_ZH_CN, LOCALE_ZH_TW };

	protected static final String[] LANGUAGE_CHARSETS = { "iso-8859-6", "iso-8859-5", "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-7", "iso-8859-1", "iso-8859-1", "iso-8859-15", "iso-8859-1", "iso-8859-1", "iso-8859-8", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-1", jpEncoding, krEncoding, "iso-8859-4", "iso-8859-1", "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-2", "iso-8859-5", "iso-8859-2", "iso-8859-1", thEncoding, "iso-8859-9", "iso-8859-5", "iso-8859-1", gbEncoding, bigEncoding };

	/**
	 * For getting the locale object of a language key
	 *
	 * @param sKey
	 *            Language key
	 * @return Returns the locale object of the specified language
	 */
	public static Locale getLocale(String sKey) {
		// An unknown or null key falls back to English.
		for (int i = 0; i < LANGUAGE_KEYS.length; i++) {
			if (LANGUAGE_KEYS[i].equals(sKey)) {
				return (LANGUAGE_LOCALES[i]);
			}
		}
		return (LOCALE_EN);
	}

	/**
	 * For setting the current locale (master language) in use.
	 *
	 * @param sKey
	 *            The key of the requested language
	 * @return The key of the new current locale (master language)
	 */
	public static String setLanguage(String sKey) {
		// An unknown key sets English and returns "en", so the return value may differ from the
		// requested key.
		for (int i = 0; i < LANGUAGE_KEYS.length; i++) {
			if (LANGUAGE_KEYS[i].equals(sKey)) {
				setLocale(LANGUAGE_LOCALES[i]);
				return (LANGUAGE_KEYS[i]);
			}
		}
		setLocale(LOCALE_EN);
		return ("en");
	}

	/**
	 * For getting the current locale (master language) in use.
	 *
	 * @return The key of the current locale (master language)
	 */
	public static String getLanguage() {
		// If the current locale is not in the table, this switches the current locale to English
		// as a side effect.
		for (int i = 0; i < LANGUAGE_LOCALES.length; i++) {
			if (LANGUAGE_LOCALES[i].equals(currentLocale)) {
				return (LANGUAGE_KEYS[i]);
			}
		}
		setLocale(LOCALE_EN);
		return ("en");
	}

	/**
	 * Contents is arranged as an array of arrays of object pairs KEY is a name of object LABEL is text of object
	 */
	public Object[][] getContents() {
		// Empty by default, so lookups depend on bundles found by getResourceName().
		return new Object[0][];
	}

	/**
	 * for getting a text label of a message key in the current locale
	 *
	 * @param sMsgName
	 *            The message key, which is used as identification in the properties file for retrieving the message
	 * @return String value of the retrieved messsage
	 */
	public String getMessage(String sMsgName) {
		return (getMessage(sMsgName, currentLocale));
	}

	/**
	 * for getting a text label of a message key in the specified locale
	 *
	 * @param sMsgName
	 *            The message key, which is used as identification in the properties file for retrieving the message
	 * @param locale
	 *            The locale of the message
	 * @return String value of the retrieved messsage
	 */
	public String getMessage(String sMsgName, Locale locale) {
		return (getMessage(sMsgName, locale, (Object[]) null));
	}

	/**
	 * for getting a text label of a message key in the current locale
	 *
	 * @param sMsgName
	 *            The message key, which is used as identification in the properties file for retrieving the message
	 * @param args
	 *            A variable number of arguments which will substitute the placeholders in the get message
	 * @return String value of the retrieved messsage
	 */
	public String getMessage(String sMsgName, Object... args) {
		return (getMessage(sMsgName, currentLocale, args));
	}

	/**
	 * For getting a text label of a message key in the specified locale
	 *
	 * @param sMsgName
	 *            The message key, which is used as identification in the properties file for retrieving the message
	 * @param locale
	 *            The locale of the message, the current locale if null
	 * @param args
	 *            A variable number of arguments which will substitute the placeholders in the get message
	 * @return String value of the retrieved messsage
	 */
	public String getMessage(String sMsgName, Locale locale, Object... args) {
		// A null locale means the shared current locale.
		if (locale == null) {
			locale = currentLocale;
		}

		String sResName = getResourceName();

		if (debug) {
			System.out.println("[Resource.getMessage] sResName=" + sResName + " Locale=" + locale.toString() + " sMsgName=" + sMsgName);
		}

		try {

			ResourceBundle bundle = ResourceBundle.getBundle(sResName, locale);

			if (bundle == null) {
				String sResult = "[Resource.getMessage] Resourse '" + sResName + " ' for " + locale.toString() + " not found.";
				if (debug) {
					System.out.println(sResult);
				}
				return sResult;
			} 

			String sResult = bundle.getString(sMsgName);

			// MessageFormat is applied only when arguments are given, so a message without
			// arguments keeps any literal braces or quotes as written.
			if (args != null && args.length > 0) {
				sResult = new MessageFormat(sResult, locale).format(args);
			}

			if (debug) {
				System.out.println("[Resource.getMessage] return " + sResult);
			}

			return sResult;
		} catch (MissingResourceException ex) {
			if (debug) {
				System.out.println("[Resource.getMessage][MissingResourceException] Error=" + ex.getMessage());
			}

			// A missing bundle or key yields the key followed by the arguments, e.g. "Key,1,a" for
			// args 1 and "a", instead of an exception.
			StringBuffer sResult = new StringBuffer(1024);
			sResult.append(sMsgName);
			for (int i = 0; args != null && i < args.length; i++) {
				sResult.append(",").append(args[i]);
			}

			return sResult.toString();
		}
	}

	/**
	 * Returns the next sequence number for this super class
	 *
	 * @return The sequence number
	 */
	protected synchronized static String nextSeq() {
		// Synchronized so concurrent callers never receive the same number.
		return Integer.toString(instanceCount++);
	}

	/**
	 * Sets the current default language of the system
	 *
	 * @param locale
	 *            The locale of the language
	 */
	protected static void setLocale(Locale locale) {
		if (debug) {
			System.out.println("[Resource.setLocale] Setting locale to '" + locale.toString() + "'");
		}

		// Static, so the change applies to every Resource instance.
		currentLocale = locale;
	}

	/**
	 * Returns the resource name for this class
	 *
	 * @return The resource name of this class
	 */
	private final String getResourceName() {
		if (resourceName != null) {
			return resourceName;
		} else {
			// By default the bundle name is the runtime subclass name, so each subclass looks up
			// its own bundle.
			return this.getClass().getName();
		}
	}

	private String resourceName = null;

	private static int instanceCount = 0;
}
