/*
 * Base type of the items passed through the generator queue. release does nothing by default, and
 * the consumer calls it after every dispatch.
 */
package com.ixdaria.cbs;

abstract class QueueItem 
{
	protected void release() 
	{
	}
}
