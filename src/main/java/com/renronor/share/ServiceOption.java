/*
 * Pairs a callback with entity options. Both are required and are checked for null at
 * construction, and the one-argument form supplies new EntityOptions(1).
 */
package com.renronor.share;

public class ServiceOption
{
	private ServiceCallback callback;
	private EntityOptions option;
	
	public ServiceOption(ServiceCallback callback)
	{
		this(callback, new EntityOptions(1));
	}

	public ServiceOption(ServiceCallback callback, EntityOptions option)
	{
		if (callback == null)
		{
			throw new IllegalArgumentException("Service option - Callback is NULL");
		}
		if (option == null)
		{
			throw new IllegalArgumentException("Service option - SerializeOption is NULL");
		}
		
		this.callback = callback;
		this.option = option;
	}
	
	public ServiceCallback getCallback()
	{
		return this.callback;
	}
	
	public EntityOptions getOption()
	{
		return this.option;
	}
}
