/*
 * Orders keys by natural String order; non-String arguments throw ClassCastException.
 */
package com.ixdaria.afc.cpf.priv;

class StringComparator implements java.util.Comparator
{

	public int compareStrings(String s1, String s2)
	{
		return s1.compareTo(s2);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareStrings((String)o1, (String)o2);
	}
}
