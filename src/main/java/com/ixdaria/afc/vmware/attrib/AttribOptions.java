// Written for this build: no file holds it. The options an entity config is loaded with (010 name; the 007
// records call the same carrier ConfigDetails: create(full), name, hasDetails, the property lists). Members from
// the callers: 010 ManagedEntityConfig.initFromContext/saveToContext (name, full load, the include/exclude name
// filters), the records' AttribOptions.create() (VCenterSettingsAttrib.isLinkedTo rebuilds a record from them
// and compares the loaded content, so create() asks for a full load), and the listing depth 010 FolderConfig
// hands on (listChildren(deep): setDeep, then collectLeaves(result, getMode()) for every child).
package com.ixdaria.afc.vmware.attrib;

import java.util.ArrayList;
import java.util.List;

/**
 * The name an entity config takes and whether its content is loaded, with the names of the child
 * entities it includes and excludes.
 */
public class AttribOptions
{
	private String name;
	private boolean fullLoad;
	private boolean deep;
	private ArrayList<String> includeNames;
	private ArrayList<String> excludeNames;

	protected AttribOptions(boolean fullLoad)
	{
		this.fullLoad = fullLoad;
	}

	/** Options for a fully loaded config, without a name or name filters. */
	public static AttribOptions create()
	{
		return new AttribOptions(true);
	}

	/** The same as {@link #create()} (the name the 010 VCenter* settings records use). */
	public static AttribOptions createDefault()
	{
		return create();
	}

	/** The same as {@link #create()} (the name 010 FileHostProfileAttrib, FileVmVddkDiskAttrib and VirtualAppNode use). */
	public static AttribOptions defaults()
	{
		return create();
	}

	/** The same as {@link #create()} (the name 010 DistributedPortGroupAttrib uses). */
	public static AttribOptions newInstance()
	{
		return create();
	}

	/** The name the config takes; null or empty for the entity's own. */
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** Whether the config loads the entity's content, not just its name and path. */
	public boolean isFullLoad()
	{
		return fullLoad;
	}

	/** Sets whether the children are listed down the whole tree (listChildren's flag). */
	public void setDeep(boolean deep)
	{
		this.deep = deep;
	}

	/** Whether the children are listed down the whole tree (the flag collectLeaves takes). */
	public boolean getMode()
	{
		return deep;
	}

	/** Whether include or exclude names are set. */
	public boolean hasNameFilters()
	{
		return includeNames != null || excludeNames != null;
	}

	/** Keeps copies of the given lists (null for none). */
	public void setNameFilters(List<String> include, List<String> exclude)
	{
		includeNames = include != null ? new ArrayList<String>(include) : null;
		excludeNames = exclude != null ? new ArrayList<String>(exclude) : null;
	}

	/** Adds the include and exclude names to the given lists. */
	public void fillNameFilters(List<String> include, List<String> exclude)
	{
		if (includeNames != null && include != null)
			include.addAll(includeNames);
		if (excludeNames != null && exclude != null)
			exclude.addAll(excludeNames);
	}
}
