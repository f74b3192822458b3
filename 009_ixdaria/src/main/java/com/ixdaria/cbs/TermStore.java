/*
 * Builds a term store's fields from an attribute set. The Id is formatted, the numeric default
 * language is kept as text, the name is optional, and the language list is copied entry by entry
 * as strings. If the Id, the default language or the language list cannot be read, the constructor
 * fails with a RuntimeException.
 */
package com.ixdaria.cbs;

import java.util.LinkedList;
import java.util.List;

import com.renronor.share.AttributeList;
import com.renronor.share.AttributeSet;
import com.renronor.share.IdUtil;

public class TermStore
{
    private String id;

    private String defaultLanguage;

    private String name;

    private List<String> languages = new LinkedList<String>();

    public TermStore(AttributeSet attributes)
    {
        try
        {
            id = IdUtil.format(attributes.getString("Id"));
        }
        catch (Throwable throwable)
        {
            throw new RuntimeException("Fail to get Id", throwable);
        }

        try
        {
            // The default language is read as a number and stored as its decimal text, so a value
            // of 7 becomes "7".
            defaultLanguage = String.valueOf(attributes.getNumber("DefaultLanguage"));
        }
        catch (Throwable throwable)
        {
            throw new RuntimeException("Fail to get default language", throwable);
        }

        try
        {
            name = attributes.getString("Name");
        }
        catch (Throwable throwable)
        {
            // A name that is missing or cannot be read is not fatal and becomes empty text.
            name = "";
        }

        try
        {
            AttributeList languageList = attributes.getList("Languages");

            for (int i = 0; i < languageList.size(); i++)
            {
                // A failing entry is skipped, so languages can hold fewer items than the source
                // list. A failure to fetch the list itself aborts construction.
                try
                {
                    languages.add(String.valueOf(languageList.get(i)));
                }
                catch (Throwable throwable)
                {
                    // Swallow... keep getting for next language
                }
            }
        }
        catch (Throwable throwable)
        {
            throw new RuntimeException("Fail to get languages", throwable);
        }
    }

    public String toString()
    {
        return "[TermStore] Id=" + id + ", DefaultLanguage=" + defaultLanguage + ", Name=" + name + ", Num of Languages=" + languages.size();
    }

    public String getId()
    {
        return id;
    }

    public String getDefaultLanguage()
    {
        return defaultLanguage;
    }

    public List<String> getLanguages()
    {
        return languages;
    }

}
