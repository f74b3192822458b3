/*
 * CloudNonFatalException subtype that always takes both message and cause.
 */
package com.ixdaria.afc.cloud;

public class CloudTransientException extends CloudNonFatalException 
{
	public CloudTransientException(String message, Throwable cause) {
		super(message, cause);
	}
}
