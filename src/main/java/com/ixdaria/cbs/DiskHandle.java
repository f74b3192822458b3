/*
 * Mutable holder for a native handle, where zero marks it closed; volatile so other threads see
 * updates.
 */
package com.ixdaria.cbs;

public class DiskHandle
{
	volatile long handle;

	protected long getHandle()
	{
		return handle;
	}
}
