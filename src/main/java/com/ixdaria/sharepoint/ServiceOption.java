/*
 * Pairs a ServiceCallback with a SerializationMode and rejects a null for either with
 * IllegalArgumentException, checking the callback first. The one-argument constructor uses new
 * SerializationMode(1). getRequestOptions and getFormat return the same two fields.
 */
package com.ixdaria.sharepoint;

public class ServiceOption
{
	private ServiceCallback callback;

	private SerializationMode serializeOption;

	public ServiceOption(ServiceCallback callback)
	{
		this(callback, new SerializationMode(1));
	}

	public ServiceOption(ServiceCallback callback, SerializationMode serializeOption)
	{
		if (callback == null)
		{
			throw new IllegalArgumentException("Service option - Callback is NULL");
		}
		else if (serializeOption == null)
		{
			throw new IllegalArgumentException("Service option - SerializeOption is NULL");
		}
		else
		{
			this.callback = callback;
			this.serializeOption = serializeOption;
		}
	}

	public ServiceCallback getCallback()
	{
		return callback;
	}

	public SerializationMode getSerializeOption()
	{
		return serializeOption;
	}

	/** The v9 names of {@link #getCallback()} and {@link #getSerializeOption()}. */
	public ServiceCallback getRequestOptions()
	{
		return callback;
	}

	public SerializationMode getFormat()
	{
		return serializeOption;
	}
}
