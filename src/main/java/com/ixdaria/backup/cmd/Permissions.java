package com.ixdaria.backup.cmd;

import java.util.ArrayList;
import java.util.HashMap;

public class Permissions
{
	private boolean enabled;
	
	private HashMap<String, Boolean> secondFlags;
	
	private HashMap<String, Boolean> firstFlags;
	
	public Permissions() {}
	
	/**
	 * Constructor
	 * @param enabled enabled flag
	 * @param firstFlags first list of flags
	 * @param secondFlags second list of flags
	 */
	public Permissions(boolean enabled, ArrayList<NamedFlag> firstFlags, ArrayList<NamedFlag> secondFlags)
	{
		super();
		this.enabled = enabled;
		// Both lists must not be null, or toMap throws.
		this.firstFlags = toMap(firstFlags);
		this.secondFlags = toMap(secondFlags);
	}
	
	/**
	 * Get enable flag
	 * @return true if enabled
	 */
	public boolean isEnabled()
	{
		return enabled;
	}
	
	/**
	 * Get the second flags
	 * @return map of flag names to values
	 */
	public HashMap<String, Boolean> getSecondFlags()
	{
		// Returns the internal map itself, so changes made by the caller affect this object.
		return secondFlags;
	}
	
	/**
	 * Get the first flags
	 * @return map of flag names to values
	 */
	public HashMap<String, Boolean> getFirstFlags()
	{
		return firstFlags;
	}
	
	/**
	 * Convert to map object
	 * @param flags list of enable flags
	 */
	private HashMap<String, Boolean> toMap(ArrayList<NamedFlag> flags)
	{
		HashMap<String, Boolean> results = new HashMap<String, Boolean>();
		
		for(NamedFlag flag : flags)
		{
			// If a name appears more than once, the last flag with that name wins.
			results.put(flag.getName(), flag.isEnabled());
		}
		
		return results;
	}
}
