/*
 * Pairs a language abbreviation with a text value. createEntries builds one entry for each
 * SupportedLanguages constant, in values() order.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.acp.brand.IConstant;

import java.util.ArrayList;

public class LanguageEntry
{
    /**
     * No setters exist, so both fields stay as the constructor set them.
     */
    private String abbrev;
    private String value;
    
    public LanguageEntry()
    {
        this("", "");
    }
    
    public LanguageEntry(String abbrev, String value)
    {
        this.abbrev = abbrev;
        this.value  = value;
    }

    public String getAbbrev()
    {
        return abbrev;
    }

    public String getValue()
    {
        return value;
    }
    
    // when isEnglish is set, only the English entry gets the value, the others get ""
    public static LanguageEntry[] createEntries(boolean isEnglish, String value)
    {
        // create all languages list
        ArrayList<LanguageEntry> languageList = new ArrayList();
    
        for (IConstant.SupportedLanguages item: IConstant.SupportedLanguages.values())
        {
            if (isEnglish)
            {
                // The English entry is found by comparing abbreviation strings, not enum identity.
                if (IConstant.SupportedLanguages.ENGLISH.getAbbrev().equals(item.getAbbrev()))
                {
                    languageList.add(new LanguageEntry(item.getAbbrev(), value));
                }
                else
                {                
                    // With isEnglish set, every other language gets an empty string. For example,
                    // value "OK" gives "OK" for English and "" for the rest.
                    languageList.add(new LanguageEntry(item.getAbbrev(), ""));
                }
            }
            else
            {                
                // With isEnglish false, every entry holds the same value.
                languageList.add(new LanguageEntry(item.getAbbrev(), value));
            }
        }
        
        // The array has exactly one slot per SupportedLanguages constant.
        return languageList.toArray(new LanguageEntry[languageList.size()]);
    }
}
