package com.ixdaria.obx.cxp.cloud;

import java.util.ArrayList;

/**
 * An in-memory representation of the file CDP filter.
 */
public class FileCDPFilter extends Filter
{
	/**
	 * Create default {@link FileCDPFilter} object.
	 * <p>By default, the filter has the name "File CDP Filter", path "C:\",
	 * match type "START_WITH", case sensitivity "false", recursive "false", enabled "false" and an empty pattern list.</p>
	 */
	public FileCDPFilter()
	{
		// Every filter created through this constructor gets a time-based ID, so two default
		// filters made in the same millisecond share an ID.
		this("File CDP Filter", "C:\\", "START_WITH", false, false, false, new ArrayList<Pattern>());
	}
	
	/**
	 * Create new {@link FileCDPFilter} object with an ID generated from the current time.
	 * @param filterName
	 * @param path
	 * @param matchType
	 * @param caseSensitive
	 * @param recursive
	 * @param enabled
	 * @param patterns
	 */
	public FileCDPFilter(String filterName, String path, String matchType, boolean caseSensitive, boolean recursive, boolean enabled, ArrayList<Pattern> patterns)
	{
		// The ID is the current epoch time in milliseconds as a decimal string, for example
		// "1700000000000".
		this(Long.toString(System.currentTimeMillis()), filterName, path, matchType, caseSensitive, recursive, enabled, patterns);
	}
	
	/**
	 * Create new {@link FileCDPFilter} object.
	 * @param id
	 * @param filterName
	 * @param path
	 * @param matchType
	 * @param caseSensitive
	 * @param recursive
	 * @param enabled
	 * @param patterns
	 */
	public FileCDPFilter(String id, String filterName, String path, String matchType, boolean caseSensitive, boolean recursive, boolean enabled, ArrayList<Pattern> patterns)
	{
		this(id, filterName, path, matchType, caseSensitive, recursive, enabled, patterns, false);
	}
	
	/**
	 * Create new {@link FileCDPFilter} object.
	 * @param id
	 * @param filterName
	 * @param path
	 * @param matchType
	 * @param caseSensitive
	 * @param recursive
	 * @param enabled
	 * @param patterns
	 * @param isDefault
	 */
	public FileCDPFilter(String id, String filterName, String path, String matchType, boolean caseSensitive, boolean recursive, boolean enabled, ArrayList<Pattern> patterns, boolean isDefault)
	{
		// The fixed namespace is the key name that FileCDPSettings uses to find and remove its
		// filter sub-keys, so it must stay in step with the string used there; the include flag
		// passed up is always false.
		super("com.ixdaria.obx.cxp.cloud.FileCDPFilter", id, filterName, path, matchType, false, caseSensitive, recursive, enabled, patterns, isDefault);
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.obx.cxp.cloud.Filter#isInclude()
	 */
	public boolean isInclude()
	{
		// A CDP filter is never an include filter, whatever the stored value is.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.ixdaria.obx.cxp.cloud.Filter#setInclude(boolean)
	 */
	public void setInclude(boolean include)
	{
		// leave empty
	}
	
	/* (non-Javadoc)
	 * @see com.ixdaria.obx.cxp.cloud.Filter#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof FileCDPFilter))
			return false;
		// Equality is decided entirely by the base filter fields once the type matches.
		if (!super.equals(o))
			return false;
		
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.obx.cxp.cloud.Filter#clone()
	 */
	public FileCDPFilter clone()
	{
		// A fresh default filter is filled with this filter's state, so its time-based ID is
		// replaced by the copied one when the base class copies it.
		return clone(new FileCDPFilter());
	}
	
	
	protected FileCDPFilter clone(FileCDPFilter filter)
	{
		// A null target falls back to cloning into a new default instance.
		if (filter == null)
			return clone();
		
		super.clone(filter);
		return filter;
	}

}
