/*
 * Base for filters that decide per entry whether it matches, given the owning filter and custom
 * criteria.
 */
package com.ixdaria.sharepoint;

import java.util.List;

abstract class EffectiveFilter
{

	public abstract boolean matches(Office365FileFilter filter, FileEntry5 fileEntry, List customFilter);

	@Override
	public String toString()
	{
		return "[EffectiveFilter]";
	}
}
