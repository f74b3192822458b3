/*
 * Include filter holding a report name, backup, restore, retention and modification-time filters
 * and patterns, plus global filter settings kept as a sub key. Constructors chain downward to the
 * seven-argument one, which gives the base class this class's name and attaches an empty
 * GlobalFilterSettings. Reads of the settings take the first stored sub key. getDetails folds them
 * into the base text, and clone and copy rely on the base key methods.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.util.List;

public class M365IncludeFilter extends com.ixdaria.obx.cxp.cloud.M365IncludeFilter implements GlobalFilterProvider
{
	// ------------
	// Constructors
	// ------------

	public M365IncludeFilter() { this(null, null, null, null, null, null); }

	public M365IncludeFilter(String reportName,
							 String backupFilter,
							 String restoreFilter,
							 String retentionFilter,
							 String modificationTimeFilter,
							 List<Pattern> patterns)
	{
		// A generated ID stands in as ssid when the caller gives none.
		this(generateID(), 
			 reportName, 
			 backupFilter, 
			 restoreFilter, 
			 retentionFilter,
			 modificationTimeFilter, 
			 patterns);
	} // public M365IncludeFilter(...)

	public M365IncludeFilter(String ssid,
							 String reportName,
							 String backupFilter,
							 String restoreFilter,
							 String retentionFilter,
							 String modificationTimeFilter,
							 List<Pattern> patterns)
	{
		super(M365IncludeFilter.class.getName(),
			  ssid, 
			  reportName, 
			  backupFilter, 
			  restoreFilter, 
			  retentionFilter,
			  modificationTimeFilter, 
			  patterns);
		
		setGlobalFilterSettings(new GlobalFilterSettings());
	} // public M365IncludeFilter(...)

	// ----------------------------
	// Attribute getters and setters
	// ----------------------------
	
	@Override
	public GlobalFilterSettings getGlobalFilterSettings()
	{
		List<GlobalFilterSettings> list = getSubKeys(GlobalFilterSettings.class);
		// With no stored sub key, the returned new settings are detached, so changing them has no
		// lasting effect.
		return !list.isEmpty() ? list.get(0) : new GlobalFilterSettings(); 
	}
	
	public void setGlobalFilterSettings(GlobalFilterSettings settings)
	{
		// A null argument is skipped and does not remove the stored settings.
		if(settings == null) { return; }
		setSubKey(settings);
	}

	@Override
	protected String getDetails()
	{
		// Extends the base detail text with the settings, or with the detached default if none is
		// stored.
		return super.getDetails()
			+ ", Global Filter Settings = [" + toString(getGlobalFilterSettings()) + "]";
	}

	// ------------------
	// Interface-Key
	// ------------------

	@Override
	public M365IncludeFilter clone()
	{
		return (M365IncludeFilter)clone(new M365IncludeFilter());
	} // public M365IncludeFilter clone()

	@Override
	public M365IncludeFilter copy(IKey key)
	{
		if(key == null)
		{
			return clone();
		} // if(key == null)
		
		if(key instanceof M365IncludeFilter == false)
		{
			// A key of any other type is refused with IllegalArgumentException.
			throw new IllegalArgumentException("[" + M365IncludeFilter.class.getSimpleName() + ".copy] Incompatible type, " + M365IncludeFilter.class.getSimpleName() + " object is required.");
		} // if(key instanceof M365IncludeFilter == false)
		
		return copy((M365IncludeFilter)key);
	} // public M365IncludeFilter copy(IKey key)
	
	public M365IncludeFilter copy(M365IncludeFilter exclude)
	{
		if(exclude == null)
		{
			return clone();
		} // if(exclude == null)
		
		// After the base copy runs, the argument object itself is returned, not this one.
		super.copy(exclude);
		
		return exclude;
	} // public M365IncludeFilter copy(M365IncludeFilter exclude)
} // public class M365IncludeFilter extends com.ixdaria.obx.cxp.cloud.M365IncludeFilter
