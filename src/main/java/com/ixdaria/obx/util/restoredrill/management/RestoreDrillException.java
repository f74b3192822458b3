package com.ixdaria.obx.util.restoredrill.management;

import java.io.IOException;

/**
 * Exception thrown during Restore Drill process, encapsulating the actual exception if any.
 */
public class RestoreDrillException extends IOException
{
	/**
	 * The cause is wrapped as an IOException so it can pass through methods that declare only
	 * IOException.
	 */
	public RestoreDrillException(Throwable expt)
	{
		super(expt);
	}
}
