/*
 * Describes a term store parsed from a JSON object: the id after TagUtil.stripGuid, the default
 * language number as decimal text, an optional name, and the language numbers as text.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class TermStore
{

    /**
     * Id, DefaultLanguage and the Languages array are required, and failures to read them become
     * RuntimeException. A missing Name becomes "", and unreadable language entries are skipped.
     */
    public TermStore(JsonObjectWrapper task)
    {
    	languages = new LinkedList();
        try
        {
            id = TagUtil.stripGuid(task.getString("Id"));
        }
        catch(Throwable e)
        {
            throw new RuntimeException("Fail to get Id", e);
        }
        try
        {
            defaultLanguage = "" + task.getLong("DefaultLanguage");
        }
        catch(Throwable e)
        {
            throw new RuntimeException("Fail to get default language", e);
        }
        try
        {
            name = task.getString("Name");
        }
        catch(Throwable t)
        {
            name = "";
        }
        try {
			JsonArrayWrapper array = task.getArray("Languages");
			for (int i = 0; i < array.size(); i++) {
				try {
					languages.add(String.valueOf(array.getLong(i)));
				} catch (Throwable e) {
				}
			}
		} catch (Throwable e) {
			throw new RuntimeException("Fail to get languages", e);
		}
    }

    @Override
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
    
    /**
     * Returns the internal list itself, so changes made by callers show up in this object.
     */
    public List getLanguages() {
		return languages;
	}

    private String id;
    private String defaultLanguage;
    private String name;
    private List languages;
}
