package com.ixdaria.sharepoint;

import java.util.concurrent.Callable;

/**
 * One Graph request that the service cache may run again on failure. Subclasses override one of
 * call, execute or invoke; the cache runs call, which falls through to execute and then invoke.
 */
public abstract class RetryableGraphCall implements Callable<Object>
{
	@Override
	public Object call() throws Exception
	{
		return execute();
	}

	public Object execute() throws Exception
	{
		return invoke();
	}

	public Object invoke() throws Exception
	{
		throw new UnsupportedOperationException("[RetryableGraphCall] " + getClass().getName() + " overrides none of call, execute, invoke");
	}
}
