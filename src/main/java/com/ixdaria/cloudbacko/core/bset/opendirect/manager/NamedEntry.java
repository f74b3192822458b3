package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.util.StringUtil;

/**
 * An entry identified by its name, ordered by name.
 */
public class NamedEntry implements Comparable
{
	protected String name;
	
	protected SeekableInput source;
	
	/**
	 * Constructor.
	 */
	public NamedEntry()
	{
		// Empty name with no source.
		this("");
	}
	
	/**
	 * Constructor.
	 *
	 * @param psName The entry name.
	 */
	public NamedEntry(String psName)
	{
		this(psName, null);
	}
	
	/**
	 * @param psName name
	 * @param pSource SeekableInput
	 */
	public NamedEntry(String psName, SeekableInput pSource)
	{
		name = psName;
		source = pSource;
	}
	
	/**
	 * Compares names through StringUtil.compareTo; the source plays no part.
	 */
	public int compareByName(NamedEntry pxCompare)
	{
		if (this == pxCompare) return 0;
		
		return StringUtil.compareTo(name, pxCompare.name);
	}
	
	/**
	 * Equality is by name only; hashCode is not overridden to match.
	 */
	public boolean equals(Object pxOther)
	{
		if (!(pxOther instanceof NamedEntry)) return false;
		
		return compareByName((NamedEntry)pxOther) == 0;
	}
	
	public Object clone()
	{
		// Shallow: the clone shares the same source.
		return new NamedEntry(name, source);
	}
	
	public int compareTo(Object pxCompare)
	{
		return compareByName((NamedEntry)pxCompare);
	}
}
