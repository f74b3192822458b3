/*
 * Base for non-fatal cloud errors; the no-argument form uses a fixed default message.
 */
package com.ixdaria.afc.cloud;

public class CloudNonFatalException extends CloudException 
{
	public CloudNonFatalException() {
		this("[CloudException.NonFatalExpt] No exception messages defined");
	}
	
    public CloudNonFatalException(String message) {
        super(message);
    }
    
	public CloudNonFatalException(String message, Throwable cause) {
		super(message, cause);
	}
}
