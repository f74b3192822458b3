/*
 * Holds a record keyed by sKey that pairs a ListDefinition and a BackupFilter with three
 * dependency lists, a current list id and two flags. Fields are set only by the constructor and
 * afterwards only read through getters. Ordering and equality use sKey alone, so two records with
 * different lists or ids but the same key compare as equal.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.List;

public class SiteListDependencyInfo
    implements SortKey
{
    private String sKey;

    private ListDefinition site;

    private BackupFilter list;

    /**
     * Raw List with no element type; the getter hands back this same reference, so a caller that
     * modifies the list modifies the record.
     */
    private List listDependencies;

    private List fieldDependencies;

    private List siteDependencies;

    private String sCurrListId;

    private boolean bCurrListIsRecycled;

    private boolean bCurrListIsCreated;

    public SiteListDependencyInfo()
    {
        // Defaults are an empty key and list id, null for every object field, and both flags
        // false.
        this("", null, null, null, null, null, "", false, false);
    }

    public SiteListDependencyInfo(String sKey, ListDefinition site, BackupFilter list, List listDependencies,
                                  List fieldDependencies, List siteDependencies, String sCurrListId,
                                  boolean bCurrListIsRecycled, boolean bCurrListIsCreated)
    {
        this.sKey = sKey;
        this.site = site;
        this.list = list;
        this.listDependencies = listDependencies;
        this.fieldDependencies = fieldDependencies;
        this.siteDependencies = siteDependencies;
        this.sCurrListId = sCurrListId;
        this.bCurrListIsRecycled = bCurrListIsRecycled;
        this.bCurrListIsCreated = bCurrListIsCreated;
    }

    public ListDefinition getSite()
    {
        return this.site;
    }

    public BackupFilter getList()
    {
        return this.list;
    }

    public List getListDependencies()
    {
        return this.listDependencies;
    }

    public List getFieldDependencies()
    {
        return this.fieldDependencies;
    }

    public List getSiteDependencies()
    {
        return this.siteDependencies;
    }

    public String getListId()
    {
        return this.sCurrListId;
    }

    /**
     * Returns bCurrListIsRecycled, the eighth constructor argument.
     */
    public boolean isRecursive()
    {
        return this.bCurrListIsRecycled;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[SiteListDepcyInfo]");
        buffer.append("[sKey=" + this.sKey + "]");
        buffer.append("[sCurrListId=" + this.sCurrListId + "]");
        return buffer.toString();
    }

    /**
     * Orders by sKey through StringUtil.compare and ignores every other field; a null or
     * differently typed argument throws RuntimeException instead of returning a sign, and equals
     * throws the same way.
     */
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }

        if (!(other instanceof SiteListDependencyInfo))
        {
            throw new RuntimeException("[SiteListDepcyInfo.compareTo] other is not of SiteListDepcyInfo type");
        }
        else
        {
            SiteListDependencyInfo that = (SiteListDependencyInfo) other;
            return StringUtil.compare(this.sKey, that.sKey);
        }
    }

    public boolean equals(Object other)
    {
        return this.compareTo(other) == 0;
    }

    /**
     * Shallow copy: the clone gets the same ListDefinition, BackupFilter and List references, so a
     * change to a shared list shows in both.
     */
    public Object clone()
    {
        return new SiteListDependencyInfo(this.sKey, this.site, this.list, this.listDependencies, this.fieldDependencies, this.siteDependencies,
                                          this.sCurrListId, this.bCurrListIsRecycled, this.bCurrListIsCreated);
    }
}
