/*
 * ServiceCall whose call() returns the home host name of the wrapped service's storage service.
 */
package com.ixdaria.sharepoint;

class GetHostNameTask extends ServiceCall
{
	final OneDrive4BizService service;

	GetHostNameTask(final OneDrive4BizService od4bs)
	{
		service = od4bs;
	}

	public String getHostName()
	{
		return service.service.getHomeHost();
	}

	@Override
	public Object call()
	{
		return getHostName();
	}
}
