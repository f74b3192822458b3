/*
 * Holds a name; equals matches keys whose names differ only in letter case.
 */
package com.ixdaria.afc.microsoft;

public class NameKey
{
	private String name;
	
	public String getName()
	{
		return name;
	}
	
    @Override
    public boolean equals(Object obj)
    {
        // Null and non-NameKey arguments are never equal.
        if (obj instanceof NameKey)
        {
            NameKey key = (NameKey) obj;
            return key.getName().equalsIgnoreCase(this.getName());
        }
        return false;
    }
}
