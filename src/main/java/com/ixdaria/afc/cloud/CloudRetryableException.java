/*
 * CloudNonFatalException subtype built from a message, with or without a cause.
 */
package com.ixdaria.afc.cloud;

public class CloudRetryableException extends CloudNonFatalException 
{
	public CloudRetryableException (String message, Throwable cause) {
		super(message, cause);
	}

	/** Without a cause (009 DestinationImmutableException's message-only form). */
	public CloudRetryableException (String message) {
		super(message);
	}
}
