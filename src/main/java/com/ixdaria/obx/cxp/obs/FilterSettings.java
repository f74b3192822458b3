/*
 * Narrows the cloud-level filter list to this package's Filter type and adds lookups by name, and
 * by id together with owner. It also adds an in-place update that copies one filter's fields and
 * patterns onto the stored filter with a given id. The lookups and the update read the inherited
 * filter list and sub keys.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list of OBS filters.
 */
public class FilterSettings extends com.ixdaria.obx.cxp.cloud.FilterSettings
{
	public FilterSettings()
	{
		// Defaults to not global-only, an empty filter list and the valid flag false.
		this(false, new ArrayList<Filter>());
	}
	
	public FilterSettings(boolean aGlobalOnly, ArrayList<Filter> aFilterList)
	{
		this("com.ixdaria.obx.cxp.obs.FilterSettings", aGlobalOnly, aFilterList, false);
	}
	
	protected FilterSettings(String keyName, boolean aGlobalOnly, ArrayList<Filter> aFilterList, boolean valid)
	{
		super(keyName, aGlobalOnly, aFilterList, valid);
	}
	
	/**
	 * Accepts only this package's Filter, so other cloud Filter subtypes are refused.
	 */
	protected boolean instanceofFilter(Key key)
	{
		return key instanceof Filter;
	}

	/**
	 * Returns the first Filter in list order whose name matches exactly. Entries of other Filter
	 * types are skipped. Null comes back for a null name, an empty list or no match.
	 */
	public Filter getFilterByName(String filterName)
	{
		List filterList = getFilterList();

		if (filterList == null || filterList.isEmpty() || filterName == null)
		{
			return null;
		}

		for (Object filterObj : filterList)
		{
			com.ixdaria.obx.cxp.cloud.Filter filter = (com.ixdaria.obx.cxp.cloud.Filter) filterObj;
			
			if (filter instanceof Filter && filterName.equals(filter.getName()))
			{
				return (Filter) filter;
			}
		}

		return null;
	}

	/**
	 * Both parts must match. Example: id 7 with owner admin skips a filter with id 7 whose
	 * GlobalFilterSettings owner is ops. A null id or owner returns null.
	 */
	public Filter getFilter(String filterID, String filterOwner)
	{
		List filterList = getFilterList();

		if (filterList == null || filterList.isEmpty() || filterID == null || filterOwner == null)
		{
			return null;
		}

		for (Object filterObj : filterList)
		{
			com.ixdaria.obx.cxp.cloud.Filter filter = (com.ixdaria.obx.cxp.cloud.Filter) filterObj;
			
			if (!(filter instanceof Filter))
			{
				continue;
			}
			
			Filter obFilter = (Filter) filter;
			
			if (filterID.equals(obFilter.getID()) && filterOwner.equals(obFilter.getGlobalFilterSettings().getOwner()))
			{
				return obFilter;
			}
		}

		return null;
	}

	/**
	 * The key stored under filterID must be this package's Filter, or the cast fails. An unknown
	 * id leaves everything unchanged.
	 */
	public void updateFilter(String filterID, Filter filter)
	{
		Filter existingFilter = (Filter) getSubKeyByID(filterID);
		if (existingFilter == null) return;

		existingFilter.setName(filter.getName());
		existingFilter.setTopDir(filter.getTopDir());
		existingFilter.setApplyToDir(filter.isApplyToDir());
		existingFilter.setApplyToFile(filter.isApplyToFile());
		existingFilter.setInclude(filter.isInclude());
		existingFilter.setOnly(filter.isOnly());

		// Patterns are rebuilt as new objects so the stored filter shares none with the argument.
		// Null or empty strings are dropped. Example: *.tmp, empty, *.log becomes *.tmp, *.log.
		List patternList = filter.getPatternList();
		ArrayList<com.ixdaria.obx.cxp.cloud.Pattern> newPatternList = new ArrayList<com.ixdaria.obx.cxp.cloud.Pattern>();
		for (Object patternObj : patternList)
		{
			com.ixdaria.obx.cxp.cloud.Pattern pattern = (com.ixdaria.obx.cxp.cloud.Pattern) patternObj;

			String sPattern = pattern.getPattern();

			if (sPattern != null && !"".equals(sPattern))
			{
				newPatternList.add(new com.ixdaria.obx.cxp.cloud.Pattern(sPattern));
			}
		}

		existingFilter.setPatternList(newPatternList);
		existingFilter.setType(filter.getType());
	}
	
	protected String getFilterNamespace()
	{
		return "com.ixdaria.obx.cxp.obs.Filter";
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.FilterSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.FilterSettings");
		}
	}

	@Override
	public boolean equals(Object aObject)
	{
		if (!(aObject instanceof FilterSettings))
		{
			return false;
		}

		if (!super.equals(aObject))
		{
			return false;
		}

		return true;
	}

	@Override
	public FilterSettings clone()
	{
		return clone(new FilterSettings());
	}

	public FilterSettings clone(FilterSettings o)
	{
		if (o == null)
		{
			return clone();
		}

		super.clone(o);

		return o;
	}
}
