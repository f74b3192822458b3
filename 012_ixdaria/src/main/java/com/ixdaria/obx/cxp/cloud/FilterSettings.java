package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;

import java.util.List;

/**
 * Holds an enabled flag and an ordered list of AbstractFilter sub-keys.
 */
public class FilterSettings extends Key
{
    public FilterSettings()
    {
        this(false, null);
    }

    public FilterSettings(boolean aEnabled, List aFilterList)
    {
        this("com.ixdaria.obx.cxp.cloud.FilterSettings", aEnabled, aFilterList, false);
    }

    /**
     * Subclasses pass their own key name and collection flag; a null filter list leaves the
     * sub-keys untouched.
     */
    protected FilterSettings(String aKeyName, boolean aEnabled, List aFilterList, boolean aCollectionKey)
    {
        super(aKeyName, false, aCollectionKey);

        setEnabled(aEnabled);
        setFilterList(aFilterList);
    }

    public boolean isEnabled()
    {
        try
        {
            return getBooleanValue("enable");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        // A stored value of the wrong type reads as disabled.
        return false;
    }

    public void setEnabled(boolean aEnabled)
    {
        updateValue("enable", aEnabled);
    }

    public List getFilterList()
    {
        return getSubKeys(AbstractFilter.class);
    }

    public void setFilterList(List aFilterList)
    {
        if (aFilterList == null)
        {
            return;
        }

        // Sets the AbstractFilter sub-keys from the list; null is ignored rather than clearing
        // them.
        setSubKeys(aFilterList, AbstractFilter.class);
    }

    /**
     * Retrieve the M365ExcludeFilters of this FilterSettings.
     * @return List of M365ExcludeFilters
     */
    public List getM365ExcludeFilterList()
    {
        // Returns only the M365ExcludeFilter sub-keys, which are a subset of the list from
        // getFilterList.
        return getSubKeys(M365ExcludeFilter.class);
    }

    public void removeM365ExcludeFilterList()
    {
        removeSubKeys(M365ExcludeFilter.class);
    }

    /**
     * Retrieve an AbstractFilter from the FilterList
     * @param aFilterID The ID of the filter to retrieve
     * @return The matching AbstractFilter in the FilterList, or null if none
     */
    public AbstractFilter getFilter(String aFilterID)
    {
        IKey item = getSubKeyByID(aFilterID, AbstractFilter.class);
        // The instanceof check turns a missing ID, or a match of another type, into null.
        if (item instanceof AbstractFilter)
        {
            return (AbstractFilter) item;
        }
        return null;
    }

    /**
     * Add an AbstractFilter to the FilterList
     * @param aFilter The AbstractFilter to add
     */
    public void addFilter(AbstractFilter aFilter)
    {
        if (aFilter == null)
        {
            return;
        }
        // Index -1 is passed to addSubKey and stands for adding without a set position.
        addFilter(-1, aFilter);
    }

    /**
     * Add an AbstractFilter at index position.
     * @param aIndex The position at which to add the Filter.
     * @param aFilter The filter to add.
     */
    public void addFilter(int aIndex, AbstractFilter aFilter)
    {
        if (aFilter == null)
        {
            return;
        }
        addSubKey(aIndex, aFilter);
    }

    /**
     * Remove an AbstractFilter from the FilterList
     * @param aFilter The AbstractFilter to remove
     */
    public void removeFilter(AbstractFilter aFilter)
    {
        if (aFilter == null)
        {
            return;
        }
        removeSubKeys(aFilter);
    }

    /**
     * Remove and return an AbstractFilter from the FilterList
     * @param aFilterId The AbstractFilter ID to remove.
     */
    public AbstractFilter removeFilter(String aFilterId)
    {
        // Null and empty IDs return null without touching the sub-keys.
        if (aFilterId == null || "".equals(aFilterId))
        {
            return null;
        }
        IKey item = removeSubKeyByID(aFilterId, AbstractFilter.class);
        return (item instanceof AbstractFilter) ? (AbstractFilter)item : null;
    }

    public boolean equals(Object aObj)
    {
        if (!(aObj instanceof FilterSettings))
        {
            return false;
        }

        FilterSettings filterSettings = (FilterSettings)aObj;
        if (this.isEnabled() != filterSettings.isEnabled())
        {
            return false;
        }
        // Equality covers only the enabled flag and the filter list.
        if (!ListUtil.isEqual(this.getFilterList(), filterSettings.getFilterList()))
        {
            return false;
        }
        return true;
    }

    public String toString()
    {
        return "Filter Settings: Enabled = " + isEnabled() + ", Filter List = [" + ListUtil.toListString(getFilterList()) + "]";
    }

    public FilterSettings clone()
    {
        return (FilterSettings)this.clone(new FilterSettings());
    }

    public FilterSettings copy(IKey aKey)
    {
        if (aKey == null)
        {
            return clone();
        }
        if (!(aKey instanceof FilterSettings))
        {
            throw new IllegalArgumentException("[FilterSettings.copy] Incompatible type, FilterSettings object is required.");
        }
        return copy((FilterSettings) aKey);
    }

    /**
     * Copies through Key.copy and returns the argument, not this object; a null argument yields a
     * clone of this object.
     */
    public FilterSettings copy(FilterSettings aFilterSettings)
    {
        if (aFilterSettings == null)
        {
            return clone();
        }

        super.copy(aFilterSettings);

        return aFilterSettings;
    }
}
