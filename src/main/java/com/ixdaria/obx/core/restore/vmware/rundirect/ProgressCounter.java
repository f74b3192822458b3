/*
 * Wraps a long count that migrateVm posts as a progress update.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

public class ProgressCounter
{
	private long value;

	ProgressCounter( long value )
	{
		this.value = value;
	}

	public long getValue()
	{
		return value;
	}
}
