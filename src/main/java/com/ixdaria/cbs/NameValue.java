/*
 * Holds a name/value pair that sorts and prints by its value; indexOfName finds a pair in an array
 * by its name.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

public class NameValue
	implements Comparable
{
	String name = "";
	String value = "";

	public NameValue()
	{
	}


	public NameValue(String name, String value)
	{
		this.name = name;
		this.value = value;
	}


	public String getName()
	{
		return name;
	}


	public String getValue()
	{
		return value;
	}


	/**
	 * Scans the array in order and returns the first matching index, or -1 for a null array or
	 * when nothing matches.
	 */
	public static int indexOfName(NameValue[] nvs, String name)
	{
		if (nvs == null)
			return -1;
		for (int i = 0; i < nvs.length; i++)
		{
			if (StringUtil.isEqual(name, nvs[i].getName()))
				return i;
		}
		return -1;
	}


	public int compareTo(Object object)
	{
		return value.compareTo(object.toString());
	}


	public String toString()
	{
		return getValue();
	}

} // end public class NameValue implements Comparable
