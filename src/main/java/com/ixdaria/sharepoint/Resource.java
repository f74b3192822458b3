package com.ixdaria.sharepoint;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>
 * Provide localization in the modules
 * </p>
 *
 *
 */
public class Resource
    extends ListResourceBundle
{
    //
    // Constants
    //

    // Debug mode switch
    private final static String debugProperty = System.getProperty("com.ixdaria.afc.res.Resource.debug"); //boolean value

    /**
     * Debug output is on only when the property equals "true", ignoring case.
     */
    private final static boolean debug = "true".equalsIgnoreCase(debugProperty);

    
    /* @see Locale */
    public static final Locale LOCALE_EN =
        Locale.of("en", "");

    public static final Locale LOCALE_TRADITIONAL_CHINESE =
        Locale.TRADITIONAL_CHINESE;

    public static final Locale LOCALE_SIMPLIFIED_CHINESE =
        Locale.SIMPLIFIED_CHINESE;

    public static final Locale LOCALE_FR =
        Locale.of("fr", "");

    public static final Locale LOCALE_NL =
        Locale.of("nl", "");

    public static final Locale LOCALE_DA =
        Locale.of("da", "");

    public static final Locale LOCALE_DE =
        Locale.of("de", "");

    public static final Locale LOCALE_IT =
        Locale.of("it", "");

    public static final Locale LOCALE_ES =
        Locale.of("es", "");

    /**
     * Locale.of lowercases the language, so this equals the "is" locale.
     */
    public static final Locale LOCALE_IS =
        Locale.of("IS", "");

    public static final Locale LOCALE_RO =
        Locale.of("ro", "");

    public static final Locale LOCALE_SV =
        Locale.of("sv", "");

    public static final Locale LOCALE_CS =
        Locale.of("cs", "");

    public static final Locale LOCALE_NO =
        Locale.of("no", "");
    
    public static final Locale LOCALE_JA =
        Locale.of("ja", "");
    
    public static final Locale LOCALE_KO =
        Locale.of("ko", "");

    public static final Locale LOCALE_IN =
        Locale.of("in", "");

    public static final Locale LOCALE_MS =
        Locale.of("ms", "");

    public static final Locale LOCALE_VI =
        Locale.of("vi", "");

    /**
     * LANGUAGE_LOCALES maps "th_TH" to this locale. LOCALE_TH_TH, with variant TH, appears in none
     * of the language tables.
     */
    public static final Locale LOCALE_TH =
        Locale.of("th", "TH");

    public static final Locale LOCALE_TH_TH =
        Locale.of("th", "TH", "TH");

    
    public static final Locale LOCALE_AR =
        Locale.of("ar", "");

    public static final Locale LOCALE_IW =
        Locale.of("iw", "");
    public static final Locale LOCALE_HI =
        Locale.of("hi", "");

    public static final Locale LOCALE_EL =
        Locale.of("el", "");

    public static final Locale LOCALE_RU =
        Locale.of("ru", "");

    public static final Locale LOCALE_TR =
        Locale.of("tr", "");

    public static final Locale LOCALE_UK =
        Locale.of("uk", "");


    public static final Locale LOCALE_SL =
        Locale.of("sl", "");

    public static final Locale LOCALE_FI =
        Locale.of("fi", "");

    public static final Locale LOCALE_LT =
        Locale.of("lt", "");


    public static final Locale LOCALE_PT_PT =
        Locale.of("pt", "PT");

    public static final Locale LOCALE_PT_BR =
        Locale.of("pt", "BR");

    public static final Locale LOCALE_HU =
        Locale.of("hu", "");

    public static final Locale LOCALE_PL =
        Locale.of("pl", "");

    
    public static final Locale LOCALE_CA =
        Locale.of("ca", "");
    
    public static final Locale LOCALE_EU =
        Locale.of("eu", "");

    public static final Locale LOCALE_BG =        
        Locale.of("bg", "");
    
    
    /**
     * Every CJK and Thai charset becomes utf-8 when SystemInfo.useUtf8 is set. The choice is fixed
     * when the class loads.
     */
    public static final String CHARSET_BIG5 = SystemInfo.useUtf8 ? "utf-8" : "big5";
    public static final String CHARSET_GB2312 = SystemInfo.useUtf8 ? "utf-8" : "gb2312";
    public static final String CHARSET_TIS620 = SystemInfo.useUtf8 ? "utf-8" : "TIS620";
    public static final String CHARSET_KR = SystemInfo.useUtf8 ? "utf-8" : "iso-2022-kr";
    public static final String CHARSET_JP = SystemInfo.useUtf8 ? "utf-8" : "iso-2022-jp";

    private final static String BIG5_CHARSET = CHARSET_BIG5;

    private final static String GB2312_CHARSET = CHARSET_GB2312;
    
    private final static String JP_CHARSET = CHARSET_JP;

    private final static String KR_CHARSET = CHARSET_KR;
    
    private final static String TIS620_CHARSET = CHARSET_TIS620;
    
    private final static String THAI_CHARSET = CHARSET_TIS620;
    
    //
    // Fields
    //

    private static Locale currentLocale = Locale.ENGLISH;

    /**
     * When null, the class name serves as the bundle name.
     */
    private String resourceName = null;
    
    // The following arrays are indexed in the same language order.
    protected final static String LANGUAGE_CODES[] = {
        "ar", "bg", "ca", "cs", "da", "de", "el", "en", "es", "eu", "fi", "fr", "iw", // iw = Hebrew
        "hu", "in", "is", "it", "ja", "ko", "lt", "nl", "no", "pl", 
        "pt_BR", "pt_PT", "ro", "ru", "sl", "sv", "th_TH", "tr", "uk", "vi",
        "zh_CN", "zh_TW"
    };

    /**
     * Must keep the same length and order as LANGUAGE_CODES; every language table has 35 entries.
     */
    protected final static String LANGUAGE_NAMES[] = {
        "Arabic", "Bulgarian", "Catalan", "Czech", "Danish", "German", "Greek Modern",
        "English", "Spanish", "Basque", "Finnish", "French", "Hebrew",
        "Hungarian", "Indonesian", "Icelandic", "Italian", "Japanese", "Korean", "Lithuanian", "Dutch",
        "Norwegian", "Polish", "Portuguese (Brazil)", "Portuguese (Portugal)", "Romanian", "Russian", "Slovenian", "Swedish",
        "Thai", "Turkish", "Ukrainian", "Vietnamese", "Chinese (Simplified)", "Chinese (Traditional)"
    };
    
    protected final static String NATIVE_LANGUAGE_NAMES[] = {
        "\u0627\u0644\u0639\u0631\u0628\u064A\u0629", "\u0431\u044A\u043B\u0433\u0430\u0440\u0441\u043A\u0438", "Català",
        "\u010Cesky", "Dansk", "Deutsch", "\u0395\u03BB\u03BB\u03B7\u03BD\u03B9\u03BA\u03AC", "English",
        "Español", "Euskara", "Suomi", "Français", "\u05E2\u05D1\u05E8\u05D9\u05EA",
        "Magyar", "Bahasa Indonesia", "\u00EDslenska", "Italiano", "\u65E5\u672C\u8A9E", "\uD55C\uAD6D\uC5B4", "Lietuvių", "Nederlands",
        "Norsk", "Polski", "Português (Brasil)", "Português (Portugal)", "Română",
        "\u043D\u0430 \u0440\u0443\u0441\u0441\u043A\u043E\u043C", "Slovenščina",
        "Svenska", "\u0E20\u0E32\u0E29\u0E32\u0E44\u0E17\u0E22", "Türkçe", "\u0423\u043A\u0440\u0430\u0457\u043D\u0441\u044c\u043A\u0430 \u043C\u043E\u0432\u0430",
        "Tiếng Việt", "简体中文", "繁體中文"
    };
    
    protected final static String LANGUAGE_RESOURCE_KEYS[] = {
        "GLOBAL.General.Arabic",
        "GLOBAL.General.Bulgarian",
        "GLOBAL.General.Catalan",
        "GLOBAL.General.Czech",
        "GLOBAL.General.Danish",
        "GLOBAL.General.German",
        "GLOBAL.General.GreekModern",
        "GLOBAL.General.English",
        "GLOBAL.General.Spanish",
        "GLOBAL.General.Basque",
        "GLOBAL.General.Finnish",
        "GLOBAL.General.French",
        "GLOBAL.General.Hebrew",
        "GLOBAL.General.Hungarian",
        "GLOBAL.General.Indonesian",
        "GLOBAL.General.Icelandic",
        "GLOBAL.General.Italian",
        "GLOBAL.General.Japanese",
        "GLOBAL.General.Korean",
        "GLOBAL.General.Lithuanian",
        "GLOBAL.General.Dutch",
        "GLOBAL.General.Norwegian",
        "GLOBAL.General.Polish",
        "GLOBAL.General.PortugueseBrazil",
        "GLOBAL.General.PortuguesePortugal",
        "GLOBAL.General.Romanian",
        "GLOBAL.General.Russian",
        "GLOBAL.General.Slovenian",
        "GLOBAL.General.Swedish",
        "GLOBAL.General.ThaiWesternDigits",
        "GLOBAL.General.Turkish",
        "GLOBAL.General.Ukrainian",
        "GLOBAL.General.Vietnamese",
        "GLOBAL.General.SimplifiedChinese",
        "GLOBAL.General.TraditionalChinese"
    };

    /**
     * getLocale and getLanguage translate between codes and locales by index. A language is added
     * by inserting it at the same position in all six tables.
     */
    protected final static Locale LANGUAGE_LOCALES[] = {
        LOCALE_AR, LOCALE_BG, LOCALE_CA, LOCALE_CS, LOCALE_DA, LOCALE_DE, LOCALE_EL, LOCALE_EN,
        LOCALE_ES, LOCALE_EU, LOCALE_FI, LOCALE_FR, LOCALE_IW, LOCALE_HU, LOCALE_IN,
        LOCALE_IS, LOCALE_IT, LOCALE_JA, LOCALE_KO,LOCALE_LT, LOCALE_NL,
        LOCALE_NO, LOCALE_PL, LOCALE_PT_BR, LOCALE_PT_PT, LOCALE_RO, LOCALE_RU, LOCALE_SL,
        LOCALE_SV, LOCALE_TH, LOCALE_TR, LOCALE_UK, LOCALE_VI, LOCALE_SIMPLIFIED_CHINESE, LOCALE_TRADITIONAL_CHINESE
    };

    /**
     * Indexes 17 (ja), 18 (ko), 29 (th_TH), 33 (zh_CN) and 34 (zh_TW) follow SystemInfo.useUtf8
     * through the constants above.
     */
    protected final static String LANGUAGE_CHARSETS[] = {
        "iso-8859-6", "iso-8859-5", "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-7",
        "iso-8859-1", "iso-8859-1", "iso-8859-15", "iso-8859-1", "iso-8859-1", "iso-8859-8", "iso-8859-2", "iso-8859-1",
        "iso-8859-1", "iso-8859-1", JP_CHARSET, KR_CHARSET, "iso-8859-4", "iso-8859-1",
        "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-2", "iso-8859-5", "iso-8859-2",
        "iso-8859-1", TIS620_CHARSET, "iso-8859-9", "iso-8859-5", "iso-8859-1", GB2312_CHARSET, BIG5_CHARSET
    };

    //
    // Constructors
    //
    /**
     * <p>
     * Creates a resource object whose bundle name is the class name.
     * </p>
     *
     */
    public Resource()
    {
        super();
    }

  /**
   * <p>
   * Creates a resource object with specific resource bundle given the
   * substitute resource name.
   * </p>
   */
  public Resource(String resourceName)
  {
      super();
      this.resourceName = resourceName;
  }

  /**
   * @return the locale of the given language code, or English if
   *         the code is unknown
   */

  public static Locale getLocale(String lang) {
      // An unknown or null code falls back to English, as setLanguage does.
      for(int i=0; i<LANGUAGE_CODES.length; i++) {
          if(LANGUAGE_CODES[i].equals(lang))
              return LANGUAGE_LOCALES[i];
      }
      return LOCALE_EN;
  }

  /**
   * Sets the current locale from a language code.
   * @param lang the language code
   * @return the language code that was set; default is "en"
   */
  public static String setLanguage(String lang) {
      // Matching is exact and case-sensitive, so "pt_br" is not found and English is set.
      for(int i=0; i<LANGUAGE_CODES.length; i++) {
          if(LANGUAGE_CODES[i].equals(lang)){
              setLocale(LANGUAGE_LOCALES[i]);
              return LANGUAGE_CODES[i];
          }
      }
      setLocale(LOCALE_EN);
      return "en";
  }

  public static String getLanguage() {
      // Reading has a side effect: a current locale missing from the table, such as LOCALE_TH_TH,
      // is replaced by English.
      for(int i=0; i<LANGUAGE_LOCALES.length; i++) {
          if(LANGUAGE_LOCALES[i].equals(currentLocale))
              return LANGUAGE_CODES[i];
      }
      // default is English
      setLocale(LOCALE_EN);
      return "en";
  }

    @Override
    public Object[][] getContents()
    {
        // Holds no entries of its own; messages come from the bundle named by getResourceName.
        return new Object[0][];
    }

    /**
     * get message with message id in specific source in default locale
     *
     * @param sMsgName
     *        message ID name
     */
    public String getMessage(String sMsgName)
    {
        return getMessage(sMsgName, currentLocale);
    }

    /**
     * get message with message id in specific source in specific locale
     *
     * @param sMsgName
     *        message ID name
     */
    public String getMessage(String sMsgName, Locale loc)
    {

        // A null argument array means no MessageFormat pass.
        return getMessage(sMsgName, loc, (Object[]) null);
    }

    /**
     * get message with message id in specific source with variables in default locale
     *
     * @param sMsgName String Message ID name
     * @param args Object[] value
     */
    public String getMessage(String sMsgName, Object... args) {
        // A call with a single Locale argument binds to getMessage(String, Locale), not to this
        // method.
        return getMessage(sMsgName, currentLocale, args);
    }

    /**
     * get message with message id in specific source with variables
     * in specific locale
     *
     * @param sMsgName
     *        String Message ID name
     * @param args
     *        Object[] value
     */
    public String getMessage(String sMsgName, Locale locParam, Object... args) {
        // A missing bundle or key returns the id followed by the arguments, comma-separated, as in
        // "KEY,a,1". A message is formatted only when arguments are given, so quotes and braces in
        // a message without arguments come back unchanged.
        String sResult = null;
        Locale loc = locParam;
        // default to current locale if incoming locale is null.
        if (loc == null) {
            loc = currentLocale;
        }
        // get specific resource name from resource file
        String sResName = getResourceName();
        if (debug) {
            System.out.println("[Resource.getMessage] sResName=" + sResName + " Locale=" + loc.toString() + " sMsgName=" + sMsgName);
        }
        try {
          
          // get resource obj according to the specified locale and specified resource file (via resource name)
            ResourceBundle res = ResourceBundle.getBundle(sResName, loc);
            if (res == null) {
                sResult = "[Resource.getMessage] Resourse '" + sResName
                        + " ' for " + loc.toString() + " not found.";
                if (debug) {
                    System.out.println(sResult);
                }
                return sResult;
            }
            // get the message string within the specified resource obj
            sResult = res.getString(sMsgName);
            // if have any message parameters passed through, then substitute the message string
            if (args != null && args.length > 0) {
                sResult = new MessageFormat(sResult, loc).format(args);
            }
            if (debug) {
                System.out.println("[Resource.getMessage] return " + sResult);
            }
        } catch (MissingResourceException e) {
            if (debug) {
                System.out.println("[Resource.getMessage][MissingResourceException] Error=" + e.getMessage());
            }
            StringBuffer sbResult = new StringBuffer(1024);
            sbResult.append(sMsgName);
            for (int i = 0; args != null && i < args.length; i++) {
                sbResult.append(",");
                sbResult.append(args[i]);
            }
            return sbResult.toString();
        }

        return sResult;
    }

    private static int sequence = 0;

    /**
     * Static synchronized, so the lock is the class. The counter wraps to negative after
     * Integer.MAX_VALUE.
     */
    protected synchronized static String nextSeq() {
        return Integer.toString(sequence++);
    }

    /**
     * currentLocale is static, so this changes the locale for every Resource in the JVM.
     */
    protected static void setLocale(Locale locale) {
        // Debug:
        if (debug) {
            System.out.println("[Resource.setLocale] Setting locale to '" + locale.toString() + "'");
        }
        currentLocale = locale;
    }

    
  /**
   * Get the resource name based on class name.
   * @return the substitute resource name, or the class name if none was given
   */
  private final String getResourceName()
  {
    // A subclass created without a name uses its own class name, so its bundle files must be named
    // after it.
    if(resourceName != null)
    {
      return resourceName;
    }
    else
    {
      return this.getClass().getName();
    }
  }

}
