/*
 * Contract with one refresh method, no arguments and no result; implementers define its effect.
 */
package com.ixdaria.afc.util;

public interface Refreshable 
{
	public abstract void refresh();
}
