/*
 * Base for Azure operations run as an ExecutionResult; both overrides only forward to the
 * superclass, so subclasses inherit its exception handling and retry decisions unchanged.
 */
package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.cloud.ExecutionResult;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestClientException;

public abstract class AzureTask<V> extends ExecutionResult<V> implements IConstant 
{

	public AzureTask() 
	{
		super();
	}
		
	@Override
	protected Exception handleException(Exception e)
	{
		return super.handleException(e);
	}
	
	@Override
	protected boolean isRetryable(RestClientException e)
	{
		return super.isRetryable(e);
	}
}
