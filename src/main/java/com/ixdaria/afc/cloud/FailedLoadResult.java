/*
 * A load result with no segment and -1 as the byte count.
 */
package com.ixdaria.afc.cloud;

public class FailedLoadResult extends LoadResult
{
	public FailedLoadResult()
	{
		super(null, -1);
	}
}
