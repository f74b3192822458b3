/*
 * Reuses com.ixdaria.ani.util.Idle unchanged under this package; the constructor only calls
 * super().
 */
package com.ixdaria.afc.util;

public class Idle extends com.ixdaria.ani.util.Idle
{
	
	public Idle()
	{
		super();
	}
}
