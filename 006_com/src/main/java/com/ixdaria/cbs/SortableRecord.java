/*
 * Holds a named, categorised record with a SortKey and a list of entries, and orders records by
 * category, then name, then settings, then entry equality. equals and hashCode both rest on
 * compareWith, which treats two records with null categories as equal whatever else they hold.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;

public class SortableRecord
{
    private String name;
    private String category;
    private SortKey settings;
    private ArrayList<Object> entries;

    public SortableRecord()
    {
    }

    public String getName()
    {
        return name;
    }

    public String getCategory()
    {
        return category;
    }

    public SortKey getSettings()
    {
        return settings;
    }

    public ArrayList<Object> getEntries()
    {
        return entries;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equal exactly when compareWith returns 0.
        return compareWith(o) == 0 ? true : false;

    }

    @Override
    public int hashCode()
    {
        // Records with a null category are all equal, so they share one hash.
        if (category == null)
            return 0;
        // Combines the category and name hashes; records that are equal under compareWith with
        // non-null categories share both fields, so they hash alike.
        return category.hashCode() * 31 + (name == null ? 0 : name.hashCode());
    }

    /**
     * Returns 1 for null and -1 when o is not a SortableRecord; otherwise null categories sort
     * first, then category, name and settings are compared in turn, and when all of these tie it
     * returns 0 only if the entry lists are equal and 1 otherwise.
     */
    public int compareWith(Object o)
    {
        if(o == null)
            return 1;

        try
        {
            SortableRecord base = (SortableRecord)o;

            if(this.getCategory() == null && base.getCategory() == null)
            {
                return 0;
            }
            else if(this.getCategory() == null)
            {
                return -1;
            }
            else if(base.getCategory() == null)
            {
                return 1;
            }
            else
            {
                if (this.getCategory().compareTo(base.getCategory()) != 0)
                {
                    return this.getCategory().compareTo(base.getCategory());
                }
                else if (this.getName().compareTo(base.getName()) != 0)
                {
                    return this.getName().compareTo(base.getName());
                }
                else if (this.getSettings().compareWith(base.getSettings()) != 0)
                {
                    return this.getSettings().compareWith(base.getSettings());
                }
                else
                {
                    if (this.getEntries().equals(base.getEntries()))
                    {
                        return 0;
                    }
                    else
                    {
                        return 1;
                    }
                }
            }
        }
        catch (ClassCastException ex)
        {
            return -1;
        }
    }
}
