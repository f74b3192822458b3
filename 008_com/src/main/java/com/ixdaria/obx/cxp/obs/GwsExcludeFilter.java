/*
 * Defines an exclude filter that carries one GlobalFilterSettings sub-key alongside the base
 * filter fields. Each constructor attaches a default settings object, the getter reads back the
 * first one attached, and getDetails appends it to the base description. clone and copy reuse the
 * base key machinery.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.afc.setting.Key2;

import java.util.List;

public class GwsExcludeFilter extends com.ixdaria.obx.cxp.cloud.GwsExcludeFilter implements Filter
{
	public GwsExcludeFilter()
	{
		// All fields are null and both flags false; the internal ID comes from generateID() in the
		// next constructor.
		this((String)null, (String)null, (String)null, (String)null, (String)null, false, false, (List<Pattern>)null);
	}
	
	public GwsExcludeFilter(String id, String name, String description, String type, String filter, boolean interpret, boolean caseSensitive, List<Pattern> exceptionFilters)
	{
		this(generateID(), id, name, description, filter, type, interpret, caseSensitive, exceptionFilters);
	}
	
	public GwsExcludeFilter(String internalID, String id, String name, String description, String type, String filter, boolean interpret, boolean caseSensitive, List<Pattern> exceptionFilters)
	{
		super("com.ixdaria.obx.cxp.obs.GwsExcludeFilter", internalID, id, name, description, type, filter, interpret, caseSensitive, exceptionFilters);
		
		setGlobalFilterSettings(new GlobalFilterSettings());
	}
	
	@Override
	public GlobalFilterSettings getGlobalFilterSettings()
	{
		List<GlobalFilterSettings> settings = getSubKeys(GlobalFilterSettings.class);
		
		// When no settings sub-key is attached, the fresh default returned here is not stored, so
		// changes made to it are lost.
		return !settings.isEmpty() ? settings.get(0) : new GlobalFilterSettings();
	}
	
	public void setGlobalFilterSettings(GlobalFilterSettings globalFilterSettings)
	{
		// Null is ignored, leaving the current settings in place.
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
	public GwsExcludeFilter clone()
	{
		return (GwsExcludeFilter)clone(new GwsExcludeFilter());
	}
	
	@Override
	public GwsExcludeFilter copy(Key2 key)
	{
		// A null key yields a clone; a key of any other type raises IllegalArgumentException.
		if (key == null)
			return clone();
		
		if (!(key instanceof GwsExcludeFilter))
			throw new IllegalArgumentException("[GwsExcludeFilter.copy] Incompatible type, GwsExcludeFilter object is required.");
		
		return copy((GwsExcludeFilter)key);
	}
	
	public GwsExcludeFilter copy(GwsExcludeFilter extractFilter)
	{
		if (extractFilter == null)
			return clone();
		
		super.copy(extractFilter);
		
		return extractFilter;
	}

}
