/*
 * Lets a value source report how many items it holds, possibly with I/O.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract interface CountProvider
{
	public abstract int getCount()
		throws IOException;
}
