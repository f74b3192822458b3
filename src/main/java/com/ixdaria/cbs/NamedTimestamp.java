/*
 * Holds a name paired with a float modification time, both fixed at construction.
 */
package com.ixdaria.cbs;

public class NamedTimestamp
{
	private String name;
	private float modTime;
	
	public NamedTimestamp(String name, float modTime)
	{
		this.name = name;
		this.modTime = modTime;
	}
	
	public String getName()
	{
		return name;
	}
	
	public float getModTime()
	{
		return modTime;
	}
}
