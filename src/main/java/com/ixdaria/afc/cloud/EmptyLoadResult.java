/*
 * A load result with no segment and zero bytes loaded.
 */
package com.ixdaria.afc.cloud;

public class EmptyLoadResult extends LoadResult
{
	public EmptyLoadResult()
	{
		super(null, 0);
	}
}
