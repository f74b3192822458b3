/*
 * Maps a language code to three date masks: short, long, and short without year. There is one
 * constant per supported code and two for "en". parse turns a code into a constant, choosing
 * between the two English ones by the configured location. The getters return the masks unchanged.
 */
package com.ixdaria.afc.util;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.ani.util.LocationUtil;

/** 
 * 
 * This class implement the short date and long date format by cultural region 
 * 
 */ 
public enum DateFormatConstants$DateMask
{  

    /**
     * Constructor arguments in order: language code, short mask, long mask, short mask without
     * year.
     */
    ARABIC( "ar", "dd/MM/yyyy", "EEEE'\u060C' d MMMM'\u060C' yyyy", "dd/MM" ),
    

    BULGARIAN( "bg", "dd.MM.yyyy '\u200E\u0433.'", "EEEE, d MMMM yyyy '\u200E\u0433.'", "dd.MM" ),

    CATALAN( "ca", "dd/MM/yyyy", "EEEE, d MMMM 'de' yyyy", "dd/MM" ),

    CZECH( "cs", "dd.MM.yyyy", "EEEE d. MMMM yyyy", "dd.MM" ),

    DANISH( "da", "dd-MM-yyyy", "EEEE, d. MMMM yyyy", "dd-MM" ),

    GERMAN( "de", "dd.MM.yyyy", "EEEE, d. MMMM yyyy", "dd.MM" ),

    GREEK_MODERN( "el", "dd/MM/yyyy", "EEEE, d MMMM yyyy", "dd/MM" ),

    ENGLISH_GENERAL( "en", "dd/MM/yyyy", "EEEE, d MMMM yyyy", "dd/MM" ),

    /**
     * Shares "en" with ENGLISH_GENERAL, which is declared first, so the scan in parse would never
     * reach this constant; parse picks it explicitly for a United States location.
     */
    ENGLISH_US( "en", "MM/dd/yyyy", "EEEE, MMMM dd, yyyy", "MM/dd" ),

    SPANISH( "es", "dd/MM/yyyy", "EEEE, dd 'de' MMMM 'de' yyyy", "dd/MM" ),

    /**
     * Year-first short masks keep month then day in the no-year mask, so "yyyy/MM/dd" becomes
     * "MM/dd". Day-first masks keep day then month.
     */
    BASQUE( "eu", "yyyy/MM/dd", "yyyy('e')'ko' MMMM d, EEEE", "MM/dd" ),

    FINNISH( "fi", "dd.MM.yyyy", "EEEE d. MMMM yyyy", "dd.MM" ),

    FRENCH( "fr", "dd/MM/yyyy", "EEEE d MMMM yyyy", "dd/MM" ),

    /**
     * parse compares codes exactly, so only "iw" finds this constant, and only "in" finds
     * INDONESIAN.
     */
    HEBREW( "iw", "dd/MM/yyyy", "EEEE dd MMMM yyyy", "dd/MM" ),

    HUNGARIAN( "hu", "yyyy.MM.dd.", "yyyy. MMMM d., EEEE", "MM.dd" ),

    INDONESIAN( "in", "dd/MM/yyyy", "dd MMMM yyyy", "dd/MM" ),

    ICELANDIC( "is", "dd.MM.yyyy", "EEEE, d. MMMM yyyy", "dd.MM" ),

    ITALIAN( "it", "dd/MM/yyyy", "EEEE d MMMM yyyy", "dd/MM" ),

    JAPANESE( "ja", "yyyy/MM/dd", "yyyy'\u5E74'M'\u200E\u6708'd'\u200E\u65E5\u200E\u200E' EEEE", "MM/dd" ),

    KOREAN( "ko", "yyyy-MM-dd", "yyyy'\u200E\uB144' M'\u200E\uC6D4' d'\u200E\uC77C' EEEE", "MM-dd" ),

    LITHUANIAN( "lt", "yyyy-MM-dd", "yyyy 'm.' MMMM d 'd.', EEEE", "MM-dd" ),

    DUTCH( "nl", "dd-MM-yyyy", "EEEE d MMMM yyyy", "dd-MM" ),

    NORWEGIAN( "no", "dd.MM.yyyy", "EEEE d. MMMM yyyy", "dd.MM" ),

    POLISH( "pl", "dd.MM.yyyy", "EEEE, d MMMM yyyy", "dd.MM" ),

    /**
     * The Portuguese, Thai and Chinese constants carry a region suffix, so parse needs the full
     * code such as "pt_BR"; a plain "pt" or "zh" is not found and throws.
     */
    PORTUGUESE_BR( "pt_BR", "dd/MM/yyyy", "EEEE, d 'de' MMMM 'de' yyyy", "dd/MM" ),

    PORTUGUESE_PT( "pt_PT", "dd/MM/yyyy", "EEEE, d 'de' MMMM 'de' yyyy", "dd/MM" ),

    ROMANIAN( "ro", "dd.MM.yyyy", "EEEE, d MMMM yyyy", "dd.MM" ),

    RUSSIAN( "ru", "dd.MM.yyyy", "EEEE, d MMMM yyyy '\u200E\u0433.'", "dd.MM" ),

    SLOVENIAN( "sl", "dd.MM.yyyy", "EEEE, dd. MMMM yyyy", "dd.MM" ),

    SWEDISH( "sv", "yyyy-MM-dd", "EEEE 'den' d MMMM yyyy", "MM-dd" ),

    THAI_WESTERN_DIGITS( "th_TH", "dd/MM/yyyy", "'\u0E27\u0E31\u0E19'EEEE'\u0E17\u0E35\u0E48' d MMMM G yyyy", "dd/MM" ),

    TURKISH( "tr", "dd.MM.yyyy", "d MMMM yyyy EEEE", "dd.MM" ),

    UKRAINIAN( "uk", "dd.MM.yyyy", "EEEE, d MMMM yyyy '\u0440.'", "dd.MM" ),

    VIETNAMESE( "vi", "dd/MM/yyyy", "dd MMMM yyyy", "dd/MM" ),

    SIMPLIFIED_CHINESE( "zh_CN", "yyyy/MM/dd", "yyyy'\u5E74'M'\u200E\u6708'd'\u200E\u65E5', EEEE", "MM/dd" ),

    TRADITIONAL_CHINESE( "zh_TW", "yyyy/MM/dd", "yyyy'\u5E74'M'\u200E\u6708'd'\u200E\u65E5\u200E', EEEE", "MM/dd" ); 

    /**
     * Package-private fields, set once by the constructor; nothing in this enum changes them
     * afterwards.
     */
    String sLanguage;

    String sShortFormat;
    
    String sLongFormat;
    
    String sShortDateWithoutYearFormat;    
    
    
    /** 
     * The constructor to set short date and long date format mask by language culture 
     *  
     */
    DateFormatConstants$DateMask(String sLanguage, String sShortFormat, String sLongFormat, String sShortDateWithoutYearFormat )
    { 
        this.sLanguage = sLanguage;
        this.sShortFormat = sShortFormat;
        this.sLongFormat = sLongFormat;
        this.sShortDateWithoutYearFormat = sShortDateWithoutYearFormat;
    } 
     
    public String getLanguage() 
    { 
        return sLanguage;
    } 
     
    public String getShortDateMask() 
    { 
        return sShortFormat; 
    } 
     
    public String getLongDateMask() 
    { 
        return sLongFormat; 
    } 
    
    public String getShortDateWithoutYearMask()
    {
        return sShortDateWithoutYearFormat;
    } 
     
    /** 
     * Parses a locale language string into a DateFormat.   
     *  
     * @param sLanguage the locale language string for various cultural region 
     * @return the matched DateFormat
     * @throws RuntimeException if no DateFormat can be found for the locale language 
     */ 
    public static DateFormatConstants$DateMask parse(String sLanguage) 
    { 

        // Codes are compared case-sensitively with equals. "en" is resolved before the scan
        // because two constants share it: a United States LOCATION_ID gives ENGLISH_US, and any
        // other gives ENGLISH_GENERAL.
        if ( "en".equals( sLanguage ) )
        {
            return LocationUtil.isUnitedStates( SystemInfo.LOCATION_ID ) ? ENGLISH_US : ENGLISH_GENERAL;
        } 
        else
        {
            // Scans in declaration order and returns the first constant whose code matches; a null
            // code matches nothing and reaches the exception.
            for ( DateFormatConstants$DateMask df : DateFormatConstants$DateMask.values() )
            { 
                if ( df.getLanguage().equals( sLanguage ) )
                    return df; 
            } 
        }
        // Unsupported codes raise an unchecked RuntimeException naming the code; there is no
        // fallback constant.
        throw new RuntimeException( "[DateFormat.parse] sLanguage " + sLanguage + " is not supported." ); 
    } 

    /**
     * Returns a string presentation of the DateFormat object.
     * 
     * 
     * @return string presentation of the DateFormat object. 
     */
    public String toString()
    {
        return "Date Format: " +
               "Name = " + name() + ", " +   
               "Language = " + getLanguage() + ", " +
               "Short Date Mask = " + getShortDateMask() + ", " +
               "Long Date Mask = " + getLongDateMask();
    }


}
