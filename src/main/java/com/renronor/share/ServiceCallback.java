/*
 * A ServiceLogger that renames itself, so its log lines read "[Service.method]".
 */
package com.renronor.share;

public class ServiceCallback extends ServiceLogger 
{
	@Override
	public String getName()
	{
		return "Service";
	}

}
