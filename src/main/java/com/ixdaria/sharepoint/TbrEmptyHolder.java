/*
 * Holds no state and defines only a public no-argument constructor.
 */
package com.ixdaria.sharepoint;

public class TbrEmptyHolder
{
	public TbrEmptyHolder()
	{
	}
}
