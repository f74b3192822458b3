/*
 * Extends the cloud data filter with a global filter settings object stored as a sub-key under its
 * own key name. The constructor hands the ordinary filter fields to the superclass and then
 * attaches the global settings. getGlobalFilterSettings reads them back and falls back to a
 * detached default when none is stored. equals, toString and clone include these global settings
 * alongside the superclass fields.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.util.ArrayList;

/**
 * 
 * An Filter instance is used to keep the setting of data filter such as top directory,
 * patterns to specify the files/folders to be included/excluded.
 */

public class Filter extends com.ixdaria.obx.cxp.cloud.Filter
{
	public Filter()
	{
		// Defaults: an ID from the current time in milliseconds, name "Filter", top directory C:\,
		// the START_WITH pattern type, every flag false, an empty pattern list and default global
		// settings.
		this(Long.toString(System.currentTimeMillis()), "Filter", "C:\\", "START_WITH", false, false, false, false,
				new ArrayList<Pattern>(), false, new GlobalFilterSettings());
	}

	public Filter(String id, String name, String topDir, String patternType, boolean include, boolean only, boolean applyToDir,
			boolean applyToFile, ArrayList<Pattern> patternList, boolean matchPatternAgainstFullPathOnly, GlobalFilterSettings filterSettings)
	{
		super("com.ixdaria.obx.cxp.obs.Filter", id, name, topDir, patternType, include, only, applyToDir, applyToFile, patternList,
				matchPatternAgainstFullPathOnly);

		setGlobalFilterSettings(filterSettings);
	}

	public GlobalFilterSettings getGlobalFilterSettings()
	{
		Key key = null;
		try
		{
			// Uses the first sub-key under the GlobalFilterSettings name; ElementNotFoundExpt
			// leaves key null, which leads to the fallback below.
			key = getSubKeys("com.ixdaria.obx.cxp.obs.GlobalFilterSettings").get(0);
		}
		catch (ElementNotFoundExpt e)
		{
		}

		if (key instanceof GlobalFilterSettings)
		{
			return (GlobalFilterSettings) key;
		}
		else
		{
			// This new instance is not attached, so editing it does not change the filter;
			// setGlobalFilterSettings stores changes.
			return new GlobalFilterSettings();
		}
	}

	public void setGlobalFilterSettings(GlobalFilterSettings filterSettings)
	{
		// Null is ignored, so passing null to the constructor adds no global settings and the
		// getter then returns a fresh default.
		if (filterSettings == null)
		{
			return;
		}

		setSubKey(filterSettings);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Filter))
		{
			return false;
		}
		else if (!super.equals(obj))
		{
			return false;
		}
		else
		{
			Filter obsFilter = (Filter) obj;
			// Equal only when the superclass fields match and the global settings compare equal
			// through isEqual.
			if (!isEqual(getGlobalFilterSettings(), obsFilter.getGlobalFilterSettings()))
			{
				return false;
			}
			return true;
		}
	}

	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("Filter: ");
		buf.append("ID = ").append(getID());
		buf.append(", ").append("Name = ").append(getName());
		buf.append(", ").append("Type = ").append(getType());
		buf.append(", ").append("Top Dir = ").append(getTopDir());
		buf.append(", ").append("Include = ").append(isInclude());
		buf.append(", ").append("Only = ").append(isOnly());
		buf.append(", ").append("Apply To Dir = ").append(isApplyToDir());
		buf.append(", ").append("Apply To File = ").append(isApplyToFile());
		buf.append(", ").append("Pattern List = [").append(ListUtil.toDisplayString(getPatternList())).append("]");
		buf.append(", ").append("Match Pattern Against Full Path Only = ").append(isMatchPatternAgainstFullPathOnly());
		// The global settings are printed through the inherited toString helper, inside brackets.
		buf.append(", ").append("Global Filter Settings = ").append("[").append(toString(getGlobalFilterSettings())).append("]");
		return buf.toString();
	}

	@Override
	public Filter clone()
	{
		// Copies this filter into a new default instance through clone(Filter).
		return clone(new Filter());
	}

	public Filter clone(Filter filter)
	{
		if (filter == null)
		{
			return clone();
		}
		else
		{
			// super.clone fills the given filter in place, and that filter is returned.
			super.clone(filter);
			return filter;
		}
	}
}
