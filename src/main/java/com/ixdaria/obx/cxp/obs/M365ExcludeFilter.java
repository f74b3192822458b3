/*
 * Exclude filter made from a report name, backup, restore, retention and modification-time filters
 * and a pattern list, extended with global filter settings kept as a sub key. The constructors
 * chain from no arguments to six to seven. The last passes this class's name to the base class and
 * attaches an empty GlobalFilterSettings. getDetails adds those settings to the base description,
 * and clone and copy work through the base key methods.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.util.List;

public class M365ExcludeFilter extends com.ixdaria.obx.cxp.cloud.M365ExcludeFilter implements GlobalFilterProvider
{
	// ------------
	// Constructors
	// ------------
	
	public M365ExcludeFilter() { this(null, null, null, null, null, null); }

	public M365ExcludeFilter(String reportName,
							 String backupFilter,
							 String restoreFilter,
							 String retentionFilter,
							 String modificationTimeFilter,
							 List<Pattern> patterns)
	{
		// Supplies a generated ID as ssid, so callers that have no ID still get one.
		this(generateID(), 
			 reportName, 
			 backupFilter, 
			 restoreFilter, 
			 retentionFilter,
			 modificationTimeFilter, 
			 patterns);
	} // public M365ExcludeFilter(...)
	
	public M365ExcludeFilter(String ssid,
							 String reportName,
							 String backupFilter,
							 String restoreFilter,
							 String retentionFilter,
							 String modificationTimeFilter,
							 List<Pattern> patterns)
	{
		super(M365ExcludeFilter.class.getName(),
			  ssid, 
			  reportName, 
			  backupFilter, 
			  restoreFilter, 
			  retentionFilter,
			  modificationTimeFilter, 
			  patterns);
		
		setGlobalFilterSettings(new GlobalFilterSettings());
	} // public M365ExcludeFilter(...)

	// ----------------------------
	// Attribute getters and setters
	// ----------------------------
	
	@Override
	public GlobalFilterSettings getGlobalFilterSettings()
	{
		List<GlobalFilterSettings> list = getSubKeys(GlobalFilterSettings.class);
		// Returns the first stored settings sub key. If none is stored, the new object is detached
		// from this filter, so edits to it are lost.
		return !list.isEmpty() ? list.get(0) : new GlobalFilterSettings(); 
	}
	
	public void setGlobalFilterSettings(GlobalFilterSettings settings)
	{
		// Null is ignored, so existing settings survive a null call.
		if(settings == null) { return; }
		setSubKey(settings);
	}
	
	@Override
	protected String getDetails()
	{
		// Appends the settings as text, using the detached default when no sub key is stored.
		return super.getDetails()
			+ ", Global Filter Settings = [" + toString(getGlobalFilterSettings()) + "]";
	}
	
	// ------------------
	// Interface-Key
	// ------------------

	@Override
	public M365ExcludeFilter clone()
	{
		return (M365ExcludeFilter)clone(new M365ExcludeFilter());
	} // public M365ExcludeFilter clone()

	@Override
	public M365ExcludeFilter copy(IKey key)
	{
		if(key == null)
		{
			return clone();
		} // if(key == null)
		
		if(key instanceof M365ExcludeFilter == false)
		{
			// Any IKey that is not an M365ExcludeFilter fails here instead of being partly copied.
			throw new IllegalArgumentException("[" + M365ExcludeFilter.class.getSimpleName() + ".copy] Incompatible type, " + M365ExcludeFilter.class.getSimpleName() + " object is required.");
		} // if(key instanceof M365ExcludeFilter == false)
		
		return copy((M365ExcludeFilter)key);
	} // public M365ExcludeFilter copy(IKey key)
	
	public M365ExcludeFilter copy(M365ExcludeFilter exclude)
	{
		if(exclude == null)
		{
			return clone();
		} // if(exclude == null)
		
		// The base copy is called only for its effect, and the method then returns the argument
		// itself, not this object.
		super.copy(exclude);
		
		return exclude;
	} // public M365ExcludeFilter copy(M365ExcludeFilter exclude)
} // public class M365ExcludeFilter extends com.ixdaria.obx.cxp.cloud.M365ExcludeFilter
