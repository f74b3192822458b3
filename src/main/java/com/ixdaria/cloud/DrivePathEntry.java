/*
 * Is a cache row that maps an item id (name) to a display name (value). Comparison uses the name
 * only, so a probe built with a null value finds the stored entry.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;

public class DrivePathEntry implements com.ixdaria.afc.db.tmp.TableRow
{
	private String name;

	private String value;

	private DrivePathEntry()
	{
	}

	DrivePathEntry( String name, String value )
	{
		this.name = name;
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public int compareKey( DrivePathEntry key )
	{
		return StringUtil.compare( name, key != null ? key.name : null );
	}

	@Override
	public int compareTo( Object o )
	{
		return compareKey( (DrivePathEntry) o );
	}
}
