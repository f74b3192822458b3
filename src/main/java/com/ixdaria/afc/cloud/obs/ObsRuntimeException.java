/*
 * Unchecked exception ObsErrorTranslator returns for service runtime errors; the no-argument form
 * supplies a default message.
 */
package com.ixdaria.afc.cloud.obs;

public class ObsRuntimeException extends RuntimeException
{
	private String description = "";
	
	private String suggestion = "";
	
	private int errorCode = 516;
	
	public ObsRuntimeException()
	{
		super("No exception messages defined");
	}
	
	public ObsRuntimeException(String message)
	{
		super(message);
	}
	
}
