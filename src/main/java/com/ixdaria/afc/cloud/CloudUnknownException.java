/*
 * CloudNonFatalException subtype that always takes both message and cause.
 */
package com.ixdaria.afc.cloud;

public class CloudUnknownException extends CloudNonFatalException 
{
	public CloudUnknownException(String message, Throwable cause) {
		super(message, cause);
	}
}
