/*
 * Self-copying contract; ListUtil.mergeClones matches with equals, then uses either clone form.
 */
package com.ixdaria.afc.util;

public interface Copyable<T>
{
	
	public T clone();
	public T clone( T other );
	public boolean equals( Object other );
	
}
