/*
 * Base for items passed between the delta threads; release frees held resources, none by default.
 */
package com.ixdaria.backup.cmd;

abstract class QueuedUnit
{
	protected void release()
	{
	}
}
