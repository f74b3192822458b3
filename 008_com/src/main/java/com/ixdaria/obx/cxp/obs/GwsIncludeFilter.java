/*
 * Defines an include filter that holds a GlobalFilterSettings sub-key in addition to the base
 * filter fields. Constructors attach a default settings object, the getter reads back the first
 * one attached, and getDetails adds it to the base text. clone and copy delegate to the base key
 * logic.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.afc.setting.Key2;

import java.util.List;

public class GwsIncludeFilter extends com.ixdaria.obx.cxp.cloud.GwsIncludeFilter implements Filter
{
	public GwsIncludeFilter()
	{
		// Every string and the pattern list are null and both flags false; generateID() supplies
		// the internal ID.
		this(null, null, null, null, null, false, false, null);
	}
	
	public GwsIncludeFilter(String id, String name, String description, String type, String filter, boolean interpret, boolean caseSensitive, List<Pattern> exceptionFilters)
	{
		this(generateID(), id, name, description, type, filter, interpret, caseSensitive, exceptionFilters);
	}
	
	public GwsIncludeFilter(String internalID, String id, String name, String description, String type, String filter, boolean interpret, boolean caseSensitive, List<Pattern> exceptionFilters)
	{
		super("com.ixdaria.obx.cxp.obs.GwsIncludeFilter", internalID, id, name, description, type, filter, interpret, caseSensitive, exceptionFilters);
		
		setGlobalFilterSettings(new GlobalFilterSettings());
	}
	
	@Override
	public GlobalFilterSettings getGlobalFilterSettings()
	{
		List<GlobalFilterSettings> settings = getSubKeys(GlobalFilterSettings.class);
		
		// Falls back to a new, unattached default when no settings sub-key exists, so edits to
		// that object are not kept.
		return !settings.isEmpty() ? settings.get(0) : new GlobalFilterSettings();
	}
	
	public void setGlobalFilterSettings(GlobalFilterSettings globalFilterSettings)
	{
		// A null argument is a no-op, so the existing settings stay attached.
		if (globalFilterSettings == null)
			return;
		
		setSubKey(globalFilterSettings);
	}
	
	@Override
	protected String getDetails()
	{
		return super.getDetails() +
			   ", Global Filter Settings = [" + toString(getGlobalFilterSettings()) + "]";
	}
	
	@Override
	public GwsIncludeFilter clone()
	{
		return (GwsIncludeFilter)clone(new GwsIncludeFilter());
	}
	
	@Override
	public GwsIncludeFilter copy(Key2 key)
	{
		// Null gives a clone; a key that is not a GwsIncludeFilter throws
		// IllegalArgumentException.
		if (key == null)
			return clone();
		
		if (!(key instanceof GwsIncludeFilter))
			throw new IllegalArgumentException("[GwsIncludeFilter.copy] Incompatible type, GwsIncludeFilter object is required.");
		
		return copy((GwsIncludeFilter)key);
	}
	
	public GwsIncludeFilter copy(GwsIncludeFilter extractFilter)
	{
		if (extractFilter == null)
			return clone();
		
		super.copy(extractFilter);
		
		return extractFilter;
	}
	
}
