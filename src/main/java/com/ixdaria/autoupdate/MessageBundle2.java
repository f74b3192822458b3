package com.ixdaria.autoupdate;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A simple resource class that facilitates storing localization messages for
 * later retrieval using keys.
 *
 */
public class MessageBundle2 extends ListResourceBundle
{
    /**
     * Read once when the class loads, so setting the property later has no effect.
     */
    private static final String debugSetting = System.getProperty("com.ixdaria.afc.res.Resource.debug");

    /**
     * Only the text "true", in any case, turns debug output on; an unset property leaves it off.
     */
    private static final boolean debugEnabled = "true".equalsIgnoreCase(debugSetting);

    /**
     * Locale for US copy
     */
    public static final Locale localeUS = Locale.US;

    /**
     * Locale for Traditional Chinese copy
     */
    public static final Locale localeTraditionalChinese = Locale.TRADITIONAL_CHINESE;

    /**
     * Locale for Simplified Chinese copy
     */
    public static final Locale localeSimplifiedChinese = Locale.SIMPLIFIED_CHINESE;

    /**
     * Locale for France copy
     */
    public static final Locale localeFrance = Locale.FRANCE;

    /**
     * Locale for Netherlands copy
     */
    public static final Locale localeNetherlands = new Locale("nl", "NL");

    /**
     * Locale for Denmark copy
     */
    public static final Locale localeDenmark = new Locale("da", "DK");

    /**
     * Locale for German copy
     */
    public static final Locale localeGermany = Locale.GERMAN;

    /**
     * Locale for Italian copy
     */
    public static final Locale localeItaly = Locale.ITALIAN;

    /**
     * Locale for Spanish copy
     */
    public static final Locale localeSpain = new Locale("es", "ES");

    /**
     * Locale for Iceland copy
     */
    public static final Locale localeIceland = new Locale("IS", "is");

    /**
     * Locale for Romania copy
     */
    public static final Locale localeRomania = new Locale("ro", "RO");

    /**
     * Locale for Sweden copy
     */
    public static final Locale localeSweden = new Locale("sv", "SE");

    /**
     * Locale for Czech copy
     */
    public static final Locale localeCzech = new Locale("cs", "CZ");

    /**
     * Locale for Norwegian copy
     */
    public static final Locale localeNorway = new Locale("no", "NO");

    /**
     * Locale for Japanese copy
     */
    public static final Locale localeJapan = new Locale("ja", "JP");

    /**
     * Locale for Korean copy
     */
    public static final Locale localeKorea = new Locale("ko", "KR");

    /**
     * Locale for Indonesia copy
     */
    public static final Locale localeIndonesia = new Locale("id", "ID");

    /**
     * Locale for Malaysia copy
     */
    public static final Locale localeMalaysia = new Locale("ms", "MY");

    /**
     * Locale for Vietnam copy
     */
    public static final Locale localeVietnam = new Locale("vi", "VI");

    /**
     * Locale for Thailand copy
     */
    public static final Locale localeThailand = new Locale("th", "");

    /**
     * Locale for Thai copy
     */
    public static final Locale localeThaiThai = new Locale("th_th", "");

    /**
     * Locale for Egypt copy
     */
    public static final Locale localeEgypt = new Locale("ar", "EG");

    /**
     * Locale for Israel copy
     */
    public static final Locale localeIsrael = new Locale("iw", "IL");

    /**
     * Locale for India copy
     */
    public static final Locale localeIndia = new Locale("hi", "IN");

    /**
     * Locale for Greece copy
     */
    public static final Locale localeGreece = new Locale("el", "GR");

    /**
     * Locale for Russia copy
     */
    public static final Locale localeRussia = new Locale("ru", "RU");

    /**
     * Locale for Turkey copy
     */
    public static final Locale localeTurkey = new Locale("tr", "TR");

    /**
     * Locale for Ukraine copy
     */
    public static final Locale localeUkraine = new Locale("uk", "UA");

    /**
     * Locale for Slovenia copy
     */
    public static final Locale localeSlovenia = new Locale("sl", "SL");

    /**
     * Locale for Finland copy
     */
    public static final Locale localeFinland = new Locale("fi", "FI");

    /**
     * Locale for Lithuania copy
     */
    public static final Locale localeLithuania = new Locale("lt", "LT");

    /**
     * Locale for Portugal copy
     */
    public static final Locale localePortugal = new Locale("pt", "PT");

    /**
     * Locale for Brazil copy
     */
    public static final Locale localeBrazil = new Locale("pt", "BR");

    /**
     * Locale for Hungary copy
     */
    public static final Locale localeHungary = new Locale("hu", "HU");

    /**
     * Locale for Poland copy
     */
    public static final Locale localePoland = new Locale("pl", "PL");

    /**
     * Locale for Catalan copy
     */
    public static final Locale localeCatalan = new Locale("ca", "");

    /**
     * Locale for Basque copy
     */
    public static final Locale localeBasque = new Locale("eu", "");

    /**
     * Locale for Bulgaria copy
     */
    public static final Locale localeBulgaria = new Locale("bg", "BG");

    // Encodings for Chinese, Thai, Korean and Japanese copies; utf-8 when SystemInfo.isHeadless2 is set
    public static final String big5Charset = SystemInfo.isHeadless2 ? "utf-8" : "big5";

    public static final String gb2312Charset = SystemInfo.isHeadless2 ? "utf-8" : "gb2312";

    public static final String thaiCharset = SystemInfo.isHeadless2 ? "utf-8" : "TIS620";

    public static final String korean2022Charset = SystemInfo.isHeadless2 ? "utf-8" : "iso-2022-kr";

    public static final String japanese2022Charset = SystemInfo.isHeadless2 ? "utf-8" : "iso-2022-jp";

    /**
     * The encoding used for Traditional Chinese copy.
     */
    private static final String traditionalChineseEncoding = big5Charset;

    /**
     * The encoding used for Simplified Chinese copy.
     */
    private static final String simplifiedChineseEncoding = gb2312Charset;

    /**
     * The encoding used for Japan copy.
     */
    private static final String japaneseEncoding = japanese2022Charset;

    /**
     * The encoding used for Korean copy.
     */
    private static final String koreanEncoding = korean2022Charset;

    /**
     * The encoding used for Thai copy.
     */
    private static final String thaiEncoding = thaiCharset;

    /**
     * The "current" locale.
     */
    private static Locale currentLocale = Locale.ENGLISH;

    /**
     * Name of the ResourceBundle to access.
     */
    private String resourceName = null;

    /**
     * The target languages in which the product messages are supported
     */
    protected static final String[] supportedLanguages = { "bg", "ca", "cs", "da", "de", "el", "en", "es",
                                                           "eu", "fi", "fr", "iw", "hu", "is", "it", "ja",
                                                           "ko", "lt", "nl", "no", "pl", "pt_BR", "pt_PT", "ro",
                                                           "ru", "sl", "sv", "th_th", "tr", "uk", "zh_CN", "zh_TW" };

    /**
     * The corresponding languages name in which the product messages are supported
     */
    protected static final String[] languageNameKeys = { "GLOBAL.General.Bulgarian", "GLOBAL.General.Catalan", "GLOBAL.General.Czech", "GLOBAL.General.Danish", "GLOBAL.General.German", "GLOBAL.General.GreekModern", "GLOBAL.General.English",
                                                         "GLOBAL.General.Spanish", "GLOBAL.General.Euskara", "GLOBAL.General.Finnish", "GLOBAL.General.French", "GLOBAL.General.Hebrew", "GLOBAL.General.Hungarian", "GLOBAL.General.Icelandic", "GLOBAL.General.Italian",
                                                         "GLOBAL.General.Japanese", "GLOBAL.General.Korean", "GLOBAL.General.Lithuanian", "GLOBAL.General.Dutch", "GLOBAL.General.Norwegian", "GLOBAL.General.Polish", "GLOBAL.General.PortugueseBrazil",
                                                         "GLOBAL.General.PortuguesePortugal", "GLOBAL.General.Romanian", "GLOBAL.General.Russian", "GLOBAL.General.Slovenian", "GLOBAL.General.Swedish", "GLOBAL.General.ThaiThaiDigits", "GLOBAL.General.Turkish",
                                                         "GLOBAL.General.Ukrainian", "GLOBAL.General.SimplifiedChinese", "GLOBAL.General.TraditionalChinese" };

    /**
     * The Locales for target languages in which the product messages are supported
     */
    protected static final Locale[] supportedLocales = { localeBulgaria, localeCatalan, localeCzech, localeDenmark, localeGermany, localeGreece, localeUS, localeSpain, localeBasque, localeFinland, localeFrance, localeIsrael,
                                                         localeHungary, localeIceland, localeItaly, localeJapan, localeKorea, localeLithuania, localeNetherlands, localeNorway, localePoland, localeBrazil, localePortugal, localeRomania, localeRussia,
                                                         localeSlovenia, localeSweden, localeThaiThai, localeTurkey, localeUkraine, localeSimplifiedChinese, localeTraditionalChinese };

    /**
     * The encodings for target languages in which the product messages are supported
     */
    protected static final String[] supportedCharsets = { "iso-8859-5", "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-7", "iso-8859-1", "iso-8859-1", "iso-8859-15", "iso-8859-1", "iso-8859-1", "iso-8859-8", "iso-8859-2",
        "iso-8859-1", "iso-8859-1", japaneseEncoding, koreanEncoding, "iso-8859-4", "iso-8859-1", "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-2", "iso-8859-5", "iso-8859-2", "iso-8859-1", thaiEncoding, "iso-8859-9",
        "iso-8859-5", simplifiedChineseEncoding, traditionalChineseEncoding };

    /**
     * Counter for the unique numbers returned by nextSequence().
     */
    private static int sequence = 0;

    /**
     * Creates a MessageBundle2 on the ResourceBundle named after this class.
     */
    public MessageBundle2()
    {
    }

    /**
     * Constructor for MessageBundle2
     * 
     * @param resourceName Name of the ResourceBundle to access.
     */
    public MessageBundle2( String resourceName )
    {
        // A null name makes lookups use the runtime class name instead.
        this.resourceName = resourceName;
    }

    /**
     * Sets the shared locale from a language code such as "pt_BR". Codes match exactly and
     * case-sensitively, so "pt" or "pt_br" match nothing. A null or unknown code falls back to US
     * English.
     */
    public static void setLanguage( String language )
    {
        // supportedLanguages, languageNameKeys, supportedLocales and supportedCharsets are
        // parallel arrays: entry i of each describes the same language. A new language must go in
        // at the same index in all four, or codes map to the wrong locale.
        for ( int index = 0; index < supportedLanguages.length; index++ )
        {
            if ( supportedLanguages[index].equals( language ) )
            {
                // The first match wins, so a duplicated code only ever reaches its earlier locale.
                setLocale( supportedLocales[index] );
                return;
            }
        }

        // Reached only when no code matched.
        setLocale( localeUS );
    }

    /**
     * Override method from ListResourceBundle; this bundle has no contents of its own.
     * 
     * @return Object[][] Contents of this resource bundle.
     */
    public Object[][] getContents()
    {
        // This bundle holds no messages itself. The getters load the named bundle through
        // ResourceBundle.getBundle instead.
        Object[][] contents = new Object[][] {};
        return contents;
    }

    /**
     * Consults the ListResourceBundle for an appropriate message using the specified key.
     * 
     * @param keyName
     *            The key used to lookup the message.
     * @return String Locale-sensitive message or the keyName if a matching message cannot be found.
     */
    public String getMessage( String keyName )
    {
        String sMessage = null;
        // Resolved on every call, so a subclass without an explicit name reads the bundle named
        // after itself.
        String sResName = getResourceName();
        if ( debugEnabled )
        {
            System.out.println( "[Resource.getMessage] sResName=" + sResName + " Locale=" + currentLocale.toString() + " sMsgName=" + keyName );
        }
        try
        {
            // Uses the locale current at call time. getBundle falls back through less specific
            // variants to the base bundle, and throws MissingResourceException when none exists.
            ResourceBundle r = ResourceBundle.getBundle( sResName, currentLocale );
            if ( null == r )
            {
                sMessage = "[Resource.getMessage] Resourse '" + sResName + " ' for " + currentLocale.toString() + " not found.";
                if ( debugEnabled )
                {
                    System.out.println( sMessage );
                }
            }
            else
            {
                // Throws MissingResourceException when the key is absent. A value that is not a
                // String throws ClassCastException, which is not caught here.
                sMessage = r.getString( keyName );
                if ( debugEnabled )
                {
                    System.out.println( "[Resource.getMessage] return " + sMessage );
                }
            }
        }
        catch ( MissingResourceException e )
        {
            if ( debugEnabled )
            {
                System.out.println( "[Resource.getMessage][MissingResourceException] Error=" + e.getMessage() );
            }
            // A missing bundle or key returns the key itself, so callers get visible text rather
            // than null.
            sMessage = keyName;
        }
        return sMessage;
    }

    /**
     * Consults the ListResourceBundle for an appropriate message using the specified key.
     * 
     * @param keyName
     *            The key used to lookup the message.
     * @param args
     *            An array of args that can be used for replaced parameters in the specified key's message.
     * @return String Locale-sensitive message or the keyName if a matching message cannot be found.
     */
    public String formatMessage( String keyName, Object[] args )
    {
        // Same lookup as getMessage, but the text is used as a MessageFormat pattern.
        String sMessage = null;
        String sResName = getResourceName();
        if ( debugEnabled )
        {
            System.out.println( "[Resource.getMessage] sResName=" + sResName + " Locale=" + currentLocale.toString() + " sMsgName=" + keyName );
        }
        try
        {
            ResourceBundle r = ResourceBundle.getBundle( sResName, currentLocale );
            if ( null == r )
            {
                sMessage = "[Resource.getMessage] Resourse '" + sResName + " ' for " + currentLocale.toString() + " not found.";
                if ( debugEnabled )
                {
                    System.out.println( sMessage );
                }
            }
            else
            {
                // A missing key is caught below, before any formatting is tried.
                sMessage = r.getString( keyName );

                // Invoke MessageFormat
                MessageFormat formatter = new MessageFormat( sMessage );
                // Placeholders like {0} take args by index. A null args array, or an index beyond
                // it, leaves the placeholder as literal "{0}". Single quotes in the pattern act as
                // escapes, so "don't" comes out as "dont". A malformed pattern throws
                // IllegalArgumentException, which is not caught here.
                sMessage = formatter.format( args );

                if ( debugEnabled )
                {
                    System.out.println( "[Resource.getMessage] return " + sMessage );
                }
            }
        }
        catch ( MissingResourceException e )
        {
            if ( debugEnabled )
            {
                System.out.println( "[Resource.getMessage][MissingResourceException] Error=" + e.getMessage() );
            }
            // On a miss the raw key is returned unformatted, and args are dropped.
            sMessage = keyName;
        }
        return sMessage;
    }

    /**
     * Consults the ListResourceBundle for an appropriate message using the specified key.
     * 
     * @param keyName
     *            The key used to lookup the message.
     * @return String Locale-sensitive message or the keyName if a matching message cannot be found.
     */
    public String formatSingleMessage( String keyName, Object arg )
    {
        // A null arg still gives a one-element array, so {0} is rendered as "null".
        Object[] args = new Object[1];
        args[0] = arg;
        return formatMessage( keyName, args );
    }

    /**
     * Returns the next unique number sequence as a String.
     * 
     * @return String Next unique number sequence.
     */
    protected static synchronized String nextSequence()
    {
        // Post-increment, so the first call returns "0", then "1", and so on. Synchronized so two
        // callers never get the same number. After Integer.MAX_VALUE the value wraps to negative
        // numbers.
        return Integer.toString( sequence++ );
    }

    /**
     * Sets the "current" locale.
     * 
     * @param locale
     */
    protected static void setLocale( Locale locale )
    {
        // Expects a non-null locale: it is printed here and later handed to
        // ResourceBundle.getBundle.
        if ( debugEnabled )
        {
            System.out.println( "[Resource.setLocale] Setting locale to '" + locale.toString() + "'" );
        }
        // Static, so the change applies to every instance and thread at once.
        currentLocale = locale;
    }

    /**
     * Gets the name of the ResourceBundle to access. Unless a name was given, this is the full class name
     * of the subclass, with packaging.
     * 
     * @return String The name of the ResourceBundle to access
     */
    private final String getResourceName()
    {
        // An explicit name wins. Otherwise a subclass such as com.ixdaria.autoupdate.Foo loads
        // bundle "com.ixdaria.autoupdate.Foo" and locale variants such as Foo_de.
        if ( resourceName != null )
            return resourceName;
        return this.getClass().getName();
    }
}
