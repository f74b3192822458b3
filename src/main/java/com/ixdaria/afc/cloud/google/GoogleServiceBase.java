/*
 * Connects a Google JSON API client to RetryableExecutor. createContext supplies fresh
 * GoogleCallOptions, createTask wraps each action in a GoogleCallback, and handleError either
 * returns null for failures the options mark as expected or throws CloudException. The client also
 * supplies the BatchRequest objects and batch size that BatchExecutor uses.
 */
package com.ixdaria.afc.cloud.google;

import com.ixdaria.afc.cloud.CloudAction;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudRequestOptions;
import com.ixdaria.afc.cloud.ExecutionResult;
import com.ixdaria.afc.cloud.RetryableExecutor;
import com.ixdaria.afc.util.RetryController;
import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpResponseException;
import lombok.SneakyThrows;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.ArrayUtils;

public abstract class GoogleServiceBase<S extends AbstractGoogleJsonClient> extends RetryableExecutor<GoogleCallOptions, CloudException>
{
	@SuppressWarnings("WeakerAccess")
	protected final S service;
	
	protected GoogleServiceBase(S gService, RetryController controller, boolean retryOnExit, CloudOptions listener)
	{
		super(controller, retryOnExit, listener);
		
		if (gService == null)
			throw new IllegalArgumentException("service is null");
		this.service = gService;
	}
	
	protected BatchRequest newBatch()
	{
		return service.batch();
	}
	
	/**
	 * BatchExecutor sends a batch each time its pending queue reaches this count.
	 */
	public int getBatchSize()
	{
		return 100;
	}
	
	protected GoogleCallOptions newBatchOptions()
	{
		return new GoogleCallOptions();
	}
	
	/**
	 * With retry enabled, StatusFilteredCallback treats every 4xx or 5xx status except the listed
	 * codes as retryable. Otherwise the default status list in GoogleCallback applies.
	 */
	protected <T> GoogleCallback<T> createCallback(final CloudAction<T> action, GoogleCallOptions options)
	{
		GoogleCallback<T> callback;
		if (options.retryEnabled)
		{
			callback = new StatusFilteredCallback<T>(options.retryStatusCodes)
			{
				@Override
				public T call() throws Exception
				{
					return action.action();
				}
			};
		}
		else
		{
			callback = new GoogleCallback<T>()
			{
				@Override
				public T call() throws Exception
				{
					return action.action();
				}
			};
		}
		return callback;
	}
	
	@SneakyThrows
	protected <T> T handleBatchError(String name, GoogleCallOptions options, Throwable throwable)
	{
		if (throwable instanceof HttpResponseException)
		{
			HttpResponseException httpre = (HttpResponseException) throwable;
			int code = httpre.getStatusCode();
			if (ArrayUtils.contains(options.nullStatusCodes, code))
				return null;
			else if (options.nullErrorReasons != null && options.nullErrorReasons.length > 0)
			{
				Set<GoogleCallback.ErrorReason> reasons = Stream.of(options.nullErrorReasons).collect(Collectors.toSet());
				GoogleJsonResponseException jsonErr = GoogleCallback.findJsonErrorResponse(httpre, reasons);
				if (jsonErr != null)
					return null;
			}
		}
		throw new CloudException(name + throwable.getMessage(), throwable);
	}	
	
	@Override
	protected Object handleError(String opName, GoogleCallOptions options, Throwable throwable)
	{
		return handleBatchError(opName, options, throwable);
	}
	
	@Override
	protected ExecutionResult createTask(CloudAction action, GoogleCallOptions options)
	{
		return createCallback(action, options);
	}
	
	@Override
	protected GoogleCallOptions createContext()
	{
		return newBatchOptions();
	}
}
