/*
 * A pattern-based exclude filter that a backup set can hold. Each instance gets a generated ID as
 * its name and the match type "START_WITH". The flag isRE is passed inverted into the last two
 * Filter arguments.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Filter;

import java.util.ArrayList;

public class BackupSet$SystemExcludeFilter extends Filter
{
	public BackupSet$SystemExcludeFilter()
	{
		
	}

	public BackupSet$SystemExcludeFilter(String pattern, String patternType)
	{
		// With isRE false, the last two Filter arguments are both true.
		this(pattern, patternType, false);
	}

	public BackupSet$SystemExcludeFilter(String pattern, String patternType, boolean isRE)
	{
		super(generateID(),
			  pattern,
			  patternType,
			  "START_WITH",
			  false,
			  false,
			  true,
			  true,
			  new ArrayList<>(),
			  true,
			  !isRE,
			  !isRE);
	}
	
	@Override
	public BackupSet$SystemExcludeFilter clone()
	{
		return (BackupSet$SystemExcludeFilter)clone(new BackupSet$SystemExcludeFilter());
	}
	
	@Override
	public BackupSet$SystemExcludeFilter copy(IKey key)
	{
		if(key == null)
		{
			return this.clone();
		}
		else if(key instanceof BackupSet$SystemExcludeFilter)
		{
			return (BackupSet$SystemExcludeFilter)super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[SystemExcludeFilter.copy] Incompatible type, SystemExcludeFilter object is required.");
		}
	}
	
	/**
	 * Always returns false, whatever the pattern or the flags.
	 */
	public boolean getOnly()
	{
		return false;
	}
}
