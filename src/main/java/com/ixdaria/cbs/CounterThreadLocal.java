/*
 * Thread-local whose value starts as an Integer zero on each thread's first get.
 */
package com.ixdaria.cbs;

class CounterThreadLocal extends ThreadLocal
{
	@Override
	protected Object initialValue()
	{
		return new Integer(0);
	}
}
