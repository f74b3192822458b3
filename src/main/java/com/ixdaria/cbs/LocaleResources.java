/*
 * Maps a fixed list of 35 supported languages to locales, English and native names, resource-key
 * names and native character sets, and looks up localized messages through ResourceBundle. The
 * lookup arrays are parallel: index i in each refers to the same language, and the code-based
 * lookups scan supportedLanguageCodes with String.equals, each with its own fallback when nothing
 * matches. One static currentLocale is shared by every instance and static method. setLanguage,
 * setLocale, the Locale constructor and getLanguage can change it, and getMessage uses it whenever
 * no locale is passed. Messages come from the bundle named by resourceName or, if none is set, by
 * the runtime class name.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.StringUtil;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base class for localized resource access; the default locale is English.
 */
public class LocaleResources extends ListResourceBundle
{
  /**
   * Read once when the class initializes, so setting the system property later neither turns debug
   * output on nor off.
   */
  private final static String debugProperty            = System.getProperty("com.ixdaria.afc.res.Resource.debug");
  /**
   * Only the text true, in any letter case, enables debug printing; an absent property gives null,
   * and equalsIgnoreCase(null) returns false.
   */
  private final static boolean debug                   = "true".equalsIgnoreCase(debugProperty);
  
  public static final String LANGUAGE_NAME_KEY         = "GLOBAL.General.LanguageName";
  
  /**
   * Lower-case constants hold language codes and upper-case ones hold country codes, and several
   * names share a value (ENGLISH and EN are both en). Some, such as PORTUGUESE_BR, join language
   * and country with an underscore; these match entries in supportedLanguageCodes, not any single
   * Locale field.
   */
  public static final String ENGLISH                   = "en";
  public static final String EN                        = "en";
  public static final String FRENCH                    = "fr";
  public static final String FR                        = "fr";
  /**
   * The _OLD spellings use a hyphen and lower case, so they never equal zh_CN or zh_TW in the
   * case-sensitive String.equals lookups below.
   */
  public static final String SIMPLIFIED_CHINESE_OLD    = "zh-cn";
  public static final String SIMPLIFIED_CHINESE        = "zh_CN";
  public static final String ZH_CN                     = "zh_CN";
  public static final String TRADITIONAL_CHINESE_OLD   = "zh-tw";
  public static final String TRADITIONAL_CHINESE       = "zh_TW";
  public static final String ZH_TW                     = "zh_TW";
  public static final String NORWEGIAN                 = "no";
  public static final String NORWAY                    = "NO";
  public static final String DUTCH                     = "nl";
  public static final String NETHERLANDS               = "NL";
  public static final String DANISH                    = "da";
  public static final String DENMARK                   = "DK";
  public static final String GERMAN                    = "de";
  public static final String ITALIAN                   = "it";
  public static final String SPANISH                   = "es";
  public static final String SPAIN                     = "ES";
  public static final String ICELANDIC                 = "is";
  public static final String ICELAND                   = "IS";
  public static final String ROMANIAN                  = "ro";
  public static final String ROMANIA                   = "RO";
  public static final String SWEDISH                   = "sv";
  public static final String SWEDEN                    = "SE";
  public static final String CZECH                     = "cs";
  public static final String CZECH_REPULIC             = "CZ";
  public static final String ARABIC                    = "ar";
  public static final String HEBREW_OLD                = "he";    // Older language code for Hebrew
  public static final String HEBREW                    = "iw";    // Language code used by Locale for Hebrew
  public static final String ISRAEL                    = "IL";
  public static final String HINDI                     = "hi";
  public static final String INDIA                     = "IN";
  public static final String JAPANESE                  = "ja";
  public static final String JAPAN                     = "JP";
  public static final String KOREAN                    = "ko";
  public static final String SOUTH_KOREA               = "KR";
  public static final String BRAZIL                    = "BR";
  public static final String PORTUGUESE_BR             = "pt_BR";
  public static final String PORTUGAL                  = "PT";
  public static final String PORTUGUESE_PT             = "pt_PT";
  public static final String THAI                      = "th";
  public static final String THAILAND                  = "TH";
  /**
   * THAI_DIGITS has the same text as THAILAND and serves both as the country and as the variant of
   * the Thai locales.
   */
  public static final String THAI_DIGITS               = "TH";
  public static final String THAI_WESTERN_DIGITS       = "th_TH"; // "th", "TH"
  public static final String THAI_WESTERN_DIGITS_OLD   = "th_th"; // "th", "th"
  public static final String THAI_THAI_DIGITS          = "th_TH_TH"; // "th", "TH", "TH"
  public static final String GREEK_MODERN              = "el";
  public static final String GREECE                    = "GR";
  public static final String INDONESIAN                = "in";    // Language code used by Locale for Indonesian
  public static final String INDONESIAN_OLD            = "id";
  public static final String INDONESIA                 = "ID";
  public static final String MALAY                     = "ms";
  public static final String MALAYSIA                  = "MY";
  public static final String VIETNAMESE                = "vi";
  public static final String VIETNAM                   = "VN";
  public static final String VIETNAM_OLD               = "VI";
  public static final String RUSSIAN                   = "ru";
  public static final String RUSSIA                    = "RU";
  public static final String TURKISH                   = "tr";
  public static final String TURKEY                    = "TR";
  public static final String UKRAINIAN                 = "uk";
  public static final String UKRAINE                   = "UA";
  public static final String SLOVENIAN                 = "sl";
  public static final String SLOVENIA                  = "SI";
  public static final String SLOVENIA_OLD              = "SL";
  public static final String FINNISH                   = "fi";
  public static final String FINLAND                   = "FI";
  public static final String LITHUANIAN                = "lt";
  public static final String LITHUANIA                 = "LT";
  public static final String HUNGARY                   = "HU";
  public static final String HUNGARIAN                 = "hu";
  public static final String POLAND                    = "PL";
  public static final String POLISH                    = "pl";
  public static final String CATALAN                   = "ca";
  public static final String BASQUE                    = "eu";
  public static final String BULGARIAN                 = "bg";
  public static final String BULGARIA                  = "BG";
  
  /**
   * getSupportedLocale also compares the variant and the country against this empty string to
   * decide which part to drop on its next attempt.
   */
  public static final String COUNTRY_NOT_DEFINED       = ""; // Default country if n/a.
  
  // JAVA Locale OBJECTS
  // ====================================================================================================================
  
  public final static java.util.Locale LOCALE_ENGLISH  = Locale.of(ENGLISH, COUNTRY_NOT_DEFINED);
  /**
   * Locale.TRADITIONAL_CHINESE is language zh with country TW, so its toString is zh_TW, the same
   * text as the TRADITIONAL_CHINESE code at the same index of supportedLanguageCodes.
   */
  public final static java.util.Locale LOCALE_TRADITIONAL_CHINESE = Locale.TRADITIONAL_CHINESE;
  public final static java.util.Locale LOCALE_SIMPLIFIED_CHINESE  = Locale.SIMPLIFIED_CHINESE;
  public final static java.util.Locale LOCALE_FRENCH   = Locale.of(FRENCH, COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_DUTCH    = Locale.of(DUTCH,  COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_DANISH   = Locale.of(DANISH, COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_GERMAN   = Locale.of(GERMAN, COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_ITALIAN  = Locale.of(ITALIAN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_SPANISH  = Locale.of(SPANISH,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_ICELANDIC = Locale.of(ICELAND,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_ROMANIAN = Locale.of(ROMANIAN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_SWEDISH  = Locale.of(SWEDISH,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_CZECH    = Locale.of(CZECH,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_NORWEGIAN= Locale.of(NORWEGIAN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_JAPANESE  = Locale.of(JAPANESE,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_KOREAN   = Locale.of(KOREAN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_INDONESIAN   = Locale.of(INDONESIAN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_MALAY    = Locale.of(MALAY,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_VIETNAMESE = Locale.of(VIETNAMESE,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_THAI_WESTERN_DIGITS = Locale.of(THAI,THAI_DIGITS);
  /**
   * This locale is not in supportedLocales, so no lookup here returns it: getSupportedLocale with
   * th, TH, TH finds no exact match, drops the variant and returns LOCALE_THAI_WESTERN_DIGITS.
   */
  public final static java.util.Locale LOCALE_THAI_THAI_DIGITS = Locale.of(THAI,THAI_DIGITS,THAI_DIGITS);
  public final static java.util.Locale LOCALE_ARABIC   = Locale.of(ARABIC,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_HEBREW   = Locale.of(HEBREW,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_HINDI   = Locale.of(HINDI,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_GREEK_MODERN = Locale.of(GREEK_MODERN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_RUSSIAN     = Locale.of(RUSSIAN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_TURKISH     = Locale.of(TURKISH,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_UKRAINIAN   = Locale.of(UKRAINIAN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_SLOVENIAN   = Locale.of(SLOVENIAN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_FINNISH      = Locale.of(FINNISH,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_LITHUANIAN    = Locale.of(LITHUANIAN,COUNTRY_NOT_DEFINED);
  /**
   * Portuguese needs a country to tell Brazil from Portugal, so both entries pass the bare
   * language pt together with PORTUGAL or BRAZIL.
   */
  public final static java.util.Locale LOCALE_PORTUGUESE_PORTUGAL   = Locale.of("pt",PORTUGAL);
  public final static java.util.Locale LOCALE_PORTUGUESE_BRAZIL     = Locale.of("pt",BRAZIL);
  public final static java.util.Locale LOCALE_HUNGARIAN   = Locale.of(HUNGARIAN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_POLISH     = Locale.of(POLISH,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_CATALAN      = Locale.of(CATALAN,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_BASQUE     = Locale.of(BASQUE,COUNTRY_NOT_DEFINED);
  public final static java.util.Locale LOCALE_BULGARIAN   = Locale.of(BULGARIAN,COUNTRY_NOT_DEFINED);

  // Standard UNICODE Character Set (for file name, text value, etc ...)
  public final static String UNICODE_CHARSET_UTF8      = "utf-8";
  
  // Native CharacterSet (UTF-8 is used instead of the multi-byte native sets when AWT is headless)
  // ====================================================================================================================
  
  public static final String NATIVE_BIG5           = SystemInfo.IS_AWT_HEADLESS ? UNICODE_CHARSET_UTF8 : "big5"; // Native character set for zh_TW
  /**
   * When SystemInfo.IS_AWT_HEADLESS is true, this constant and the other multi-byte charsets below
   * are utf-8. In that case getNativeCharSet reports utf-8 for zh_CN, zh_TW, ja, ko and th, and
   * isNativeCharSetSupported no longer finds gb2312 or big5.
   */
  public static final String NATIVE_GB2312         = SystemInfo.IS_AWT_HEADLESS ? UNICODE_CHARSET_UTF8 : "gb2312"; // Native character set for zh_CN
  public static final String NATIVE_ISO_8859_1     = "iso-8859-1"; // LATIN-1
  public static final String NATIVE_ISO_8859_2     = "iso-8859-2"; // LATIN-2
  public static final String NATIVE_ISO_8859_3     = "iso-8859-3"; // LATIN-3
  public static final String NATIVE_ISO_8859_4     = "iso-8859-4"; // LATIN-4
  public static final String NATIVE_ISO_8859_5     = "iso-8859-5"; // LATIN/CYRILLIC
  public static final String NATIVE_ISO_8859_6     = "iso-8859-6"; // LATIN/ARABIC
  public static final String NATIVE_ISO_8859_7     = "iso-8859-7"; // LATIN/GREEK
  public static final String NATIVE_ISO_8859_8     = "iso-8859-8"; // LATIN/HEBREW
  public static final String NATIVE_ISO_8859_9     = "iso-8859-9"; // LATIN/TURKISH
  public static final String NATIVE_ISO_8859_10    = "iso-8859-10"; // LATIN/NORDIC
  public static final String NATIVE_ISO_8859_15    = "iso-8859-15"; // ISO_8859_1 with the EURO character

  public static final String NATIVE_TIS620         = SystemInfo.IS_AWT_HEADLESS ? UNICODE_CHARSET_UTF8 : "TIS620"; // Native character set for th 
  public static final String NATIVE_ISO_2022_KR    = SystemInfo.IS_AWT_HEADLESS ? UNICODE_CHARSET_UTF8 : "iso-2022-kr"; // Native character set for ko 
  public static final String NATIVE_ISO_2022_JP    = SystemInfo.IS_AWT_HEADLESS ? UNICODE_CHARSET_UTF8 : "iso-2022-jp"; // Native character set for ja
  
  /**
   * Private copies of the multi-byte charset constants that nativeCharSets uses; they take the
   * same headless-dependent values.
   */
  private final static String nativeBig5           = NATIVE_BIG5;
  private final static String nativeGb2312         = NATIVE_GB2312;
  private final static String nativeIso2022Jp      = NATIVE_ISO_2022_JP;
  private final static String nativeIso2022Kr      = NATIVE_ISO_2022_KR;
  private final static String nativeTis620         = NATIVE_TIS620;
  private final static String nativeTis620Alias    = NATIVE_TIS620;
  
  /**
   * Shared by all instances and every static method, so a change made through one object or static
   * call applies to every later getMessage call that passes no locale. Locale.ENGLISH equals
   * LOCALE_ENGLISH, so getLanguage returns en until something changes this field.
   */
  private static java.util.Locale currentLocale = java.util.Locale.ENGLISH;
  
  // ====================================================================================================================
  
  // Bundle name to load; the class name is used when not set
  private String resourceName = null;
    
  /**
   * First of six parallel arrays of 35 entries each, with languageNames, languageNativeNames,
   * languagePropertyNames, supportedLocales and nativeCharSets. The same index names the same
   * language in all of them, so adding, removing or reordering a language means changing every
   * array at the same position. For example index 7 is en, giving English, GLOBAL.General.English,
   * LOCALE_ENGLISH and iso-8859-1. Index 0, ar, is the fallback that the name, property-name and
   * getLocale lookups return when nothing matches.
   */
  protected final static String supportedLanguageCodes[] = {
                    ARABIC,               BULGARIAN,       CATALAN,                 CZECH,                DANISH,                    GERMAN,                     GREEK_MODERN,                      ENGLISH, 
                    SPANISH,              BASQUE,          FINNISH,                 FRENCH,               HEBREW,                    HUNGARIAN,                  INDONESIAN,                        ICELANDIC, 
                    ITALIAN,              JAPANESE,        KOREAN,                  LITHUANIAN,           DUTCH,                     NORWEGIAN,                  POLISH,                            PORTUGUESE_BR,    
                    PORTUGUESE_PT,        ROMANIAN,        RUSSIAN,                 SLOVENIAN,            SWEDISH,                   THAI_WESTERN_DIGITS,        TURKISH,                           UKRAINIAN,
                    VIETNAMESE,           SIMPLIFIED_CHINESE,                       TRADITIONAL_CHINESE
                    };
  
  // LanguageName : the english name of language
  protected final static String languageNames[] = {
                    "Arabic",             "Bulgarian",     "Catalan",               "Czech",              "Danish",                  "German",                   "Greek Modern",                    "English", 
                    "Spanish",            "Basque",        "Finnish",               "French",             "Hebrew",                  "Hungarian",                "Indonesian",                      "Icelandic", 
                    "Italian",            "Japanese",      "Korean",                "Lithuanian",         "Dutch",                   "Norwegian",                "Polish",                          "Portuguese (Brazil)",    
                    "Portuguese (Portugal)",
                                          "Romanian",      "Russian",               "Slovenian",          "Swedish",                 "Thai",                     "Turkish",                         "Ukrainian",
                    "Vietnamese",         "Chinese (Simplified)",                   "Chinese (Traditional)"
                    };
        
  // LanguageNativeName : the native name of language
  protected final static String languageNativeNames[] = {
                     "\u0627\u0644\u0639\u0631\u0628\u064A\u0629", // Arabic
                     "\u0431\u044A\u043B\u0433\u0430\u0440\u0441\u043A\u0438", // Bulgarian 
                     "Catal\u00E0",      // Catalan 
                     "\u010Cesky",       // Czech 
                     "Dansk",            // Danish 
                     "Deutsch",          // German 
                     "\u0395\u03BB\u03BB\u03B7\u03BD\u03B9\u03BA\u03AC", // Greek Modern 
                     "English",          // English 
                     "Espa\u00F1ol",     // Spanish
                     "Euskara",          // Basque 
                     "Suomi",            // Finnish
                     "Fran\u00E7ais",    // French
                     "\u05E2\u05D1\u05E8\u05D9\u05EA", // Hebrew 
                     "Magyar",           // Hungarian
                     "Bahasa Indonesia", // Indonesian
                     "\u00EDslenska",    // Icelandic
                     "Italiano",         // Italian
                     "\u65E5\u672C\u8A9E",
                     "\uD55C\uAD6D\uC5B4",
                     "Lietuvi\u0173",    // Lithuanian
                     "Nederlands",       // Dutch
                     "Norsk",            // Norway
                     "Polski",           // Poland
                     "Portugu\u00EAs (Brasil)",
                     "Portugu\u00EAs (Portugal)", 
                     "Rom\u00E2n\u0103",
                     "\u043D\u0430 \u0440\u0443\u0441\u0441\u043A\u043E\u043C",
                     "Sloven\u0161\u010Dina",
                     "Svenska",           // Sweden
                     "\u0E20\u0E32\u0E29\u0E32\u0E44\u0E17\u0E22",
                     "T\u00FCrk\u00E7e", //Turkey
                     "\u0423\u043A\u0440\u0430\u0457\u043D\u0441\u044C\u043A\u0430 \u043C\u043E\u0432\u0430",
                     "Ti\u1EBFng Vi\u1EC7t", //Vietnam
                     "\u7B80\u4F53\u4E2D\u6587",
                     "\u7E41\u9AD4\u4E2D\u6587"
                     };

  // MUST BE SYNCHRONIZED WITH supportedLanguageCodes[]
  protected final static String languagePropertyNames[] = {
                                        "GLOBAL.General.Arabic", "GLOBAL.General.Bulgarian", "GLOBAL.General.Catalan", "GLOBAL.General.Czech",
                                        "GLOBAL.General.Danish", "GLOBAL.General.German", "GLOBAL.General.GreekModern", "GLOBAL.General.English",
                                        "GLOBAL.General.Spanish", "GLOBAL.General.Basque", "GLOBAL.General.Finnish", "GLOBAL.General.French",
                                        "GLOBAL.General.Hebrew", "GLOBAL.General.Hungarian", "GLOBAL.General.Indonesian", "GLOBAL.General.Icelandic", 
                                        "GLOBAL.General.Italian", "GLOBAL.General.Japanese", "GLOBAL.General.Korean", "GLOBAL.General.Lithuanian",
                                        "GLOBAL.General.Dutch", "GLOBAL.General.Norwegian", "GLOBAL.General.Polish", "GLOBAL.General.PortugueseBrazil",
                                        "GLOBAL.General.PortuguesePortugal", "GLOBAL.General.Romanian", "GLOBAL.General.Russian", "GLOBAL.General.Slovenian",
                                        "GLOBAL.General.Swedish", "GLOBAL.General.ThaiWesternDigits", "GLOBAL.General.Turkish", "GLOBAL.General.Ukrainian",
                                        "GLOBAL.General.Vietnamese", "GLOBAL.General.SimplifiedChinese", "GLOBAL.General.TraditionalChinese"
                                        };

  // ====================================================================================================================
  
  
  // MUST BE SYNCHRONIZED WITH supportedLanguageCodes[]
  protected final static java.util.Locale supportedLocales[] = {
                     LOCALE_ARABIC,     LOCALE_BULGARIAN, LOCALE_CATALAN,          LOCALE_CZECH,            LOCALE_DANISH,                LOCALE_GERMAN,              LOCALE_GREEK_MODERN,   LOCALE_ENGLISH, 
                     LOCALE_SPANISH,    LOCALE_BASQUE,    LOCALE_FINNISH,          LOCALE_FRENCH,           LOCALE_HEBREW,                LOCALE_HUNGARIAN,           LOCALE_INDONESIAN,     LOCALE_ICELANDIC, 
                     LOCALE_ITALIAN,    LOCALE_JAPANESE,  LOCALE_KOREAN,           LOCALE_LITHUANIAN,       LOCALE_DUTCH,                 LOCALE_NORWEGIAN,           LOCALE_POLISH,         LOCALE_PORTUGUESE_BRAZIL,
                     LOCALE_PORTUGUESE_PORTUGAL,
                                        LOCALE_ROMANIAN,  LOCALE_RUSSIAN,          LOCALE_SLOVENIAN,        LOCALE_SWEDISH,          LOCALE_THAI_WESTERN_DIGITS, LOCALE_TURKISH,             LOCALE_UKRAINIAN,
                     LOCALE_VIETNAMESE, LOCALE_SIMPLIFIED_CHINESE,                 LOCALE_TRADITIONAL_CHINESE
                     };

  // MUST BE SYNCHRONIZED WITH supportedLanguageCodes[]
  protected final static String nativeCharSets[] = {
                     NATIVE_ISO_8859_6, NATIVE_ISO_8859_5, NATIVE_ISO_8859_1,     NATIVE_ISO_8859_2,       NATIVE_ISO_8859_1,         NATIVE_ISO_8859_1,          NATIVE_ISO_8859_7,     NATIVE_ISO_8859_1, 
                     NATIVE_ISO_8859_1, NATIVE_ISO_8859_15, NATIVE_ISO_8859_1,    NATIVE_ISO_8859_1,       NATIVE_ISO_8859_8,         NATIVE_ISO_8859_2,          NATIVE_ISO_8859_1,     NATIVE_ISO_8859_1, 
                     NATIVE_ISO_8859_1, nativeIso2022Jp,   nativeIso2022Kr,       NATIVE_ISO_8859_4,       NATIVE_ISO_8859_1,         NATIVE_ISO_8859_1,          NATIVE_ISO_8859_2,     NATIVE_ISO_8859_1,
                     NATIVE_ISO_8859_1, NATIVE_ISO_8859_2, NATIVE_ISO_8859_5,     NATIVE_ISO_8859_2,       NATIVE_ISO_8859_1,         nativeTis620,               NATIVE_ISO_8859_9,     NATIVE_ISO_8859_5,
                     UNICODE_CHARSET_UTF8, nativeGb2312,      nativeBig5
                     };

  /**
   * Counter behind nextSeq. It is static, so all instances draw from one sequence.
   */
  private static int sequence = 0;

  /**
   * Sets the static currentLocale for every instance, not only this one. resourceName stays null,
   * so this object's messages come from the bundle named after its runtime class.
   */
  public LocaleResources(java.util.Locale locale)
  {
    currentLocale = locale;
  }
  
  /**
   * Leaves currentLocale and resourceName unchanged, so messages use the shared locale and the
   * bundle named after the class.
   */
  public LocaleResources()
  {
    super();
  }
  
  /**
   * Chooses the bundle base name for this instance only; the shared locale is left as it is.
   */
  public LocaleResources(String resName) {
    super();   
    this.resourceName = resName;
  }
  
  // -----------------------------------------------------------------------------------
  /**
   * Returns the supported locale matching the given codes, dropping the variant
   * and then the country when there is no match; English if none matches.
   */
  // -----------------------------------------------------------------------------------
  public static Locale getSupportedLocale(String per_language, String per_country, String per_variant) {
    
    // First pass: exact match of language, country and variant against supportedLocales, taking
    // the first hit in array order.
    for (Locale supportedLocale : supportedLocales) {
      
      if (StringUtil.isEqual(per_language, supportedLocale.getLanguage())                    &&
          StringUtil.isEqual(per_country,  supportedLocale.getCountry())                   &&
          StringUtil.isEqual(per_variant,  supportedLocale.getVariant())
         ) {
        return supportedLocale;
      }
    }
    
    // No exact match, so retry with the variant dropped. A null variant that matched nothing also
    // lands here, because the empty string never equals null, and is retried as empty.
    if (!COUNTRY_NOT_DEFINED.equals(per_variant)) {
      return getSupportedLocale(per_language, per_country, COUNTRY_NOT_DEFINED);
    }
    
    // Then retry with the country dropped as well. Each recursive step empties one more argument,
    // so the search ends after at most two nested calls. For example fr, CA with an empty variant
    // finds no exact match, skips the variant step and retries fr with no country, which returns
    // LOCALE_FRENCH.
    if (!COUNTRY_NOT_DEFINED.equals(per_country)) {
      return getSupportedLocale(per_language, COUNTRY_NOT_DEFINED, COUNTRY_NOT_DEFINED);
    }
    
    // Reached only when variant and country are already empty and the language matched nothing,
    // e.g. xx. By contrast, de with AT falls back to de alone and returns LOCALE_GERMAN.
    return LOCALE_ENGLISH;
  }
  
  public static Locale getSupportedLocale(Locale per_locale) {
    // A null locale gives English directly; otherwise its three parts go through the fallback
    // search above.
    return (per_locale != null) ? getSupportedLocale(per_locale.getLanguage(), per_locale.getCountry(), per_locale.getVariant()) : LOCALE_ENGLISH;
  }
  
  public static String[] getSupportLanguages() {
    // Returns the shared array itself, so a caller that writes into it changes every later lookup
    // in this class.
    return supportedLanguageCodes;
  }

  public static String getLanguagePropertyName(int pos) { 
    // Any position outside the array's range, such as -1 or 35, returns entry 0,
    // GLOBAL.General.Arabic, instead of throwing.
    if (pos >= languagePropertyNames.length || pos < 0)
    {
      return languagePropertyNames[0];
    }
    return languagePropertyNames[pos];
  }

  public static String getLanguagePropertyName(String language) { 
    // Linear scan with String.equals. A null or unknown code, or a differently cased one such as
    // EN, falls through to entry 0.
    for (int i = 0; i < supportedLanguageCodes.length; i++) {
      if (supportedLanguageCodes[i].equals(language)) {
        return languagePropertyNames[i];
      }
    }
    return languagePropertyNames[0];
  }
  
  public static String getLanguageName(int pos) { 
    // Out-of-range positions return entry 0, Arabic, in the same way as
    // getLanguagePropertyName(int).
    if (pos >= languageNames.length || pos < 0) {
      return languageNames[0];
    }
    return languageNames[pos];
  }
 
  public static String getLanguageName(String language) {
    // Same scan as getLanguagePropertyName(String). For example pt_BR gives Portuguese (Brazil),
    // while pt gives Arabic because only the full code pt_BR is listed.
    for (int i = 0; i < supportedLanguageCodes.length; i++) {
      if (supportedLanguageCodes[i].equals(language)) {
        return languageNames[i];
      }
    }
    return languageNames[0];
  }
 
  public static String getLanguageNativeName(int pos) { 
    // Out-of-range positions return the first native name, the one at the Arabic index.
    if (pos >= languageNativeNames.length || pos < 0) {
      return languageNativeNames[0];
    }
    return languageNativeNames[pos];
  }

  public static String getLanguageNativeName(String language) {
    // Same exact-code scan, falling back to the first entry when no code matches.
    for (int i = 0; i < supportedLanguageCodes.length; i++) {
      if (supportedLanguageCodes[i].equals(language)) {
        return languageNativeNames[i];
      }
    }
    return languageNativeNames[0];
  }

  public static java.util.Locale[] getSupportLocales() {
    // Returns the shared array, not a copy, so the same care applies as with getSupportLanguages.
    return supportedLocales;
  }

  public static java.util.Locale getLocale(String language) {
    // Maps a language code to the Locale at the same index. An unknown code gives
    // supportedLocales[0], LOCALE_ARABIC, whereas setLanguage falls back to English.
    for (int i = 0; i < supportedLanguageCodes.length; i++) {
      if (supportedLanguageCodes[i].equals(language)) {
        return supportedLocales[i];
      }
    }
    return supportedLocales[0];
  }

  public static boolean isLocaleSupported(String language) {
    // Only a wrapper. It checks language code strings, not Locale objects.
    return isLanguageSupported(language);
  }
  
  public static boolean isLanguageSupported(String language) {
    // True only for an exact, case-sensitive match: zh_CN returns true, while zh-cn and ZH_CN
    // return false.
    for (int i = 0; i < supportedLanguageCodes.length; i++) {
      if (supportedLanguageCodes[i].equals(language)) {
        return true;
      }
    }
    return false;
  }
  

  
  /**
   * Changes the shared currentLocale. A matched code selects the Locale at the same index and is
   * returned. Anything else, null included, selects LOCALE_ENGLISH and returns en, so the returned
   * code always names the locale now in effect.
   */
  public static String setLanguage(String language) {
    for (int i = 0; i < supportedLanguageCodes.length; i++) {
      if (supportedLanguageCodes[i].equals(language)) {
        setLocale(supportedLocales[i]);
        return supportedLanguageCodes[i];
      }
    }
    setLocale(LOCALE_ENGLISH);
    return ENGLISH;
  }

  
  public static String getLanguage() {
    // Reverse lookup using Locale.equals, which compares language, country and variant, so fr with
    // country CA does not match LOCALE_FRENCH.
    for (int i = 0; i < supportedLocales.length; i++) {
      if (supportedLocales[i].equals(currentLocale))   return supportedLanguageCodes[i];
    }
    // Side effect: if currentLocale is not in supportedLocales, for example after setLocale with a
    // fr_CA locale, this getter resets it to LOCALE_ENGLISH and reports en.
    setLocale(LOCALE_ENGLISH);
    return ENGLISH;
  }
  
  public static boolean isNativeCharSetSupported(String charSet) {
    // Compares against the 35 table entries with case-sensitive String.equals, so utf-8 is found
    // but UTF-8 is not, and duplicates such as iso-8859-1 make no difference to the result.
    for (int i = 0; i < nativeCharSets.length; i++) {
      if (nativeCharSets[i].equals(charSet))   return true;
    }
    return false;
  }
  
  // Native charset of a supported language; "utf-8" for any other language
  public static String getNativeCharSet(String language) {
    // For example ja, at index 17, gives iso-2022-jp, or utf-8 when SystemInfo.IS_AWT_HEADLESS is
    // true. A code not in the list, such as pt, gives utf-8 from the line after the loop.
    for (int i = 0; i < supportedLanguageCodes.length; i++) {
      if (supportedLanguageCodes[i].equals(language)) {
        if (debug)	System.out.println("[Resource.getNativeCharSet] Native charset for '" + language + "' is '" + nativeCharSets[i] + "'");
        return nativeCharSets[i];
      }
    }
    if(debug)	System.out.println("[Resource.getNativeCharSet] Native charset for '" + language + "' is '" + UNICODE_CHARSET_UTF8 + "' (no supported languages matched)");
    return UNICODE_CHARSET_UTF8;
  }
  
  /**
   * The bundle itself holds no keys. ListResourceBundle requires this method, and the actual
   * messages come from the bundle that getMessage loads by name.
   */
  @Override
  public Object[][] getContents() {
    return new Object[0][];
  }
  
  /** 
   * -----------------------------------------------------------------------------------
   * Get message from resource bundle.
   *
   * @param name message name to read from the resource bundle.
   * @return message
   *
   */
  public String getMessage(String name) {
    // Uses whatever currentLocale holds at call time and passes no arguments, so the message text
    // comes back unformatted.
    return getMessage(name, currentLocale);
  }
  
  public String getMessage(String name, java.util.Locale uLocale) {
    // With null arguments no MessageFormat pass runs, so a text such as Total {0} comes back with
    // {0} left in place. A call with a single Locale argument binds here rather than to the
    // varargs overload, because Java tries non-varargs methods first.
    return getMessage(name, uLocale, (Object[]) null);
  }

  public String getMessage(String name, Object ...args) {
    // The locale is read once here, so a concurrent setLocale affects this call only if it happens
    // before this line.
    java.util.Locale uLocale = currentLocale;
    return getMessage(name, uLocale, args);
  }
  
  /**
   * Get message from resource bundle, formatted with the given arguments.
   * On a missing resource the message name and arguments are returned, comma separated.
   *
   * @param sMsgName message name to read from the resource bundle.
   * @param uLocale locale to use; the current locale if null.
   * @param args zero or more arguments to be formatted.
   * @return message
   */
  public String getMessage(String sMsgName, java.util.Locale uLocale, Object ...args) {
    // A null locale means the shared currentLocale at the moment of the call.
    if (uLocale == null) {
      uLocale = currentLocale;
    }
    
    // The bundle base name is resourceName when set, otherwise the runtime class name, so a
    // subclass without a name looks up bundles named after itself.
    String sResName = getResourceName();
    if (debug) {
      System.out.println("[Resource.getMessage] sResName=" + sResName + " Locale=" + uLocale.toString() + " sMsgName=" + sMsgName);
    }
    
    try {
      // Bundles are looked up by base name plus locale suffix, e.g.
      // "com.ixdaria.cbs.ApplicationResources" with "fr" tries ..._fr before the base bundle. A
      // missing bundle or key throws MissingResourceException, handled below.
      ResourceBundle rb = ResourceBundle.getBundle(sResName, uLocale);
      if (rb == null) {
        String sFailMsg = "[Resource.getMessage] Resourse '" + sResName + " ' for " + uLocale.toString() + " not found.";
        if (debug) {
          System.out.println(sFailMsg);
        }
        return sFailMsg;
      }
      String sMsg = rb.getString(sMsgName);
      // Formatting runs only with at least one argument. For example the text Found {0} files with
      // argument 3 becomes Found 3 files, while a call without arguments keeps apostrophes and
      // braces exactly as stored.
      if (args != null && args.length > 0) {
        // MessageFormat.format throws IllegalArgumentException on a malformed pattern. Only
        // MissingResourceException is caught below, so that exception reaches the caller.
        sMsg = MessageFormat.format(sMsg, args);
      }
      
      if (debug) {
        System.out.println("[Resource.getMessage] return " + sMsg);
      }
      return sMsg;
    }
    catch (MissingResourceException mex) {
      if (debug) {
        System.out.println("[Resource.getMessage][MissingResourceException] Error=" + mex.getMessage());
      }
      // On a missing bundle or key, the result is the key followed by each argument, comma
      // separated. Key a.b with arguments 1 and 2 gives a.b,1,2, and with no arguments it gives
      // just a.b. 1024 is only the buffer's starting capacity.
      StringBuffer sb = new StringBuffer(1024);
      sb.append(sMsgName);
      for (int i=0; args != null && i<args.length; i++) {
        sb.append(",");
        sb.append(args[i]);
      }
      return sb.toString();
    }
  }

  /**
   * Synchronized on the class, so concurrent callers each get a distinct value, returned as
   * decimal strings 0, 1, 2 and so on. The int counter wraps to negative after Integer.MAX_VALUE.
   */
  protected synchronized static String nextSeq() {
    return Integer.toString(sequence++);
  }

  /**
   * Replaces the shared locale for all instances. setLanguage and getLanguage route their changes
   * through here, so with debug on each change is printed.
   */
  protected static void setLocale(java.util.Locale uLocale)
  {
    if (debug) {
      System.out.println("[Resource.setLocale] Setting locale to '"+uLocale.toString()+"'");
    }
    currentLocale = uLocale;

  }
  
  /**
   * Returns the shared locale as is, without checking it against supportedLocales; getLanguage
   * gives the matching supported code instead.
   */
  protected static java.util.Locale getResourceLocale()
  {
    return currentLocale;
  }

  // Resource bundle name: the set name, or else the class name
  private final String getResourceName() {
    // An explicit name from the String constructor or from setResourceName takes precedence over
    // the class name.
    if (resourceName != null) {
      return resourceName;
    }
    else {
      return getClass().getName();
    }
  }

  /**
   * Affects only this instance, starting with its next getMessage call; null restores the
   * class-name default.
   */
  public void setResourceName(String resourceName) {
    this.resourceName = resourceName;
  }

  /**
   * Prints the locales available to the system and the supported locales.
   */
  public static void main(String args[])
  {
    // DateFormat.getAvailableLocales lists the locales the runtime can format dates for. Each is
    // printed as its code, a tab and its display name.
    java.util.Locale uLocaleArray[] = DateFormat.getAvailableLocales();
    System.out.println("======System available locales:======== ");
    for (int i = 0; i < uLocaleArray.length; i++) {
      System.out.println(uLocaleArray[i].toString() + "\t" + uLocaleArray[i].getDisplayName());
    }

    // Then each supported locale is printed on two lines: its code, then its display name in the
    // JVM's default display locale.
    for (int i = 0; i<supportedLocales.length; i++) {
      System.out.println(supportedLocales[i]);
      System.out.println(supportedLocales[i].getDisplayName());
    }
  }
}
