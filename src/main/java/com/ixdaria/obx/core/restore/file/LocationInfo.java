/*
 * Restore location base: subclasses supply type and location; getPaths defaults to a fresh empty
 * list.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.obx.core.restore.file.RestoreLocation.TYPE;

import java.util.LinkedList;
import java.util.List;

public abstract class LocationInfo
{	
	public abstract TYPE getType();
	
	public abstract String getLocation();
	
	public List<String> getPaths()
	{
		return new LinkedList<>();
	}
}
