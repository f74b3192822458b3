/*
 * Orders objects by casting both to String and using natural string ordering, so non-String or
 * null arguments throw.
 */
package com.ixdaria.afc.cpf.priv;

import java.util.Comparator;

final class StringComparator implements Comparator
{
	public int compareStrings( String check, String baseline )
	{
		return check.compareTo( baseline );
	}

	@Override
	public int compare( Object o1, Object o2 )
	{
		return this.compareStrings( (String)o1, (String)o2 );
	}
}
