/*
 * Stores an enabled flag and a set of Filter sub-keys in a settings key, rebuilding the filter
 * list from the sub-keys whenever it is read. getFilterNamespace and instanceofFilter pick the
 * sub-key namespace and the type test. A subclass can override them, together with the protected
 * constructor and validate, to hold a Filter subclass under another key name.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Collection;

public class FilterSettings extends Key
{
    public FilterSettings()
    {
        // Default is disabled with no filters.
        this(false, new ArrayList<Filter>());
    }
    
    public FilterSettings(boolean enable, ArrayList<Filter> filterList)
    {
        // Public construction always uses the FilterSettings key name that validate requires, and
        // passes readOnly false.
        this("com.ixdaria.obx.cxp.cloud.FilterSettings", enable, filterList, false);
    }
    
    protected FilterSettings(String keyName, boolean enable, ArrayList<? extends Filter> filterList, boolean readOnly)
    {
        super(keyName, false, readOnly);
        
        setEnabled(enable);
        setFilterList(filterList);
    }

    public boolean isEnabled()
    {
        try
        {
            return getBooleanValue("enable");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return false;
        }
    }
    
    public void setEnabled(boolean value)
    {
        updateValue("enable", value);
    }
    
    /**
     * Builds a new list on each call from sub-keys under getFilterNamespace, skipping any that
     * fail instanceofFilter. A missing namespace or a null or empty result gives an empty list.
     */
    public ArrayList<? extends Filter> getFilterList()
    {
        Collection<Key> subKeys;
        try
        {
            subKeys = getSubKeys(getFilterNamespace());
        } 
        catch (SettingRuntimeException.ElementNotFoundExpt e) 
        {
            return new ArrayList<Filter>();
        }
        
        if (subKeys == null || subKeys.isEmpty())
        {
            return new ArrayList<Filter>();
        }
        
        ArrayList<Filter> filterList = new ArrayList<Filter>();
        
        for (Key key : subKeys)
        {
            if (!instanceofFilter(key))
            {
                continue;
            }
            
            Filter filter = (Filter)key;
            filterList.add(filter);
        }
        
        return filterList;
    }
    
    protected boolean instanceofFilter(Key key)
    {
        return key instanceof Filter;
    }
    
    /**
     * A null list keeps the current filters. Otherwise all sub-keys under the namespace are
     * removed first so the list replaces them, and finding none to remove is not an error.
     */
    public void setFilterList(ArrayList<? extends Filter> filterList)
    {
        if (filterList == null)
        {
            return;
        }
        
        try
        {
            removeSubKeys(getFilterNamespace());
        } 
        catch (SettingRuntimeException.ElementNotFoundExpt e) 
        {
            // do nothing here
        }
        
        setSubKeys(filterList);
    }

    public Filter getFilter(String id)
    {
        return (Filter)getSubKeyByID(id);
    }
    
    public void addFilter(Filter filter)
    {
        if (filter == null)
        {
            return;
        }
        
        addFilter(-1, filter);
    }
    
    public void addFilter(int index, Filter filter)
    {
        if (filter == null)
        {
            return;
        }
        
        addSubKey(index, filter);
    }
    
    public void removeFilter(Filter filter)
    {
        if (filter == null)
        {
            return;
        }
        
        removeSubKey(filter);
    }
    
    @Override
    public void validate() throws SettingException
    {
        // The key name is compared exactly, so a subclass using another key name must override
        // validate.
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.FilterSettings"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.FilterSettings");
        }
    }
    
    /**
     * Two settings are equal when the enabled flags match and ListUtil.areEqual accepts the two
     * rebuilt filter lists.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof FilterSettings))
        {
            return false;
        }
        
        FilterSettings that = (FilterSettings)obj;
        
        if (this.isEnabled() != that.isEnabled())
        {
            return false;
        }
        
        if (!ListUtil.areEqual(this.getFilterList(), that.getFilterList()))
        {
            return false;
        }
        
        return true;
    }
    
    @Override
    public String toString()
    {
        return "Filter Settings: Enabled = " + isEnabled() + ", Filter List = [" + ListUtil.toDisplayString(getFilterList()) + "]";
    }
    
    @Override
    public FilterSettings clone()
    {
        return clone(new FilterSettings());
    }
    
    public FilterSettings clone(FilterSettings that)
    {
        // A null target gets a fresh copy from clone() instead of null, unlike
        // Filter.clone(Filter).
        if (that == null)
        {
            return clone();
        }
        
        super.clone(that);
        
        return that;
    }
    
    /**
     * Subclasses return their own namespace here so getFilterList and setFilterList work on their
     * sub-keys.
     */
    protected String getFilterNamespace()
    {
        return "com.ixdaria.obx.cxp.cloud.Filter";
    }
}
