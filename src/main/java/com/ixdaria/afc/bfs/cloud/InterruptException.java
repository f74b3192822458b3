// Thrown when a running integrity check has been told to stop, written for this build, in no file.
package com.ixdaria.afc.bfs.cloud;

/**
 * IntegrityCheck.checkInterrupt throws it once stopIntegrityCheck was called. Unchecked: it is
 * thrown from methods that declare only CloudException or IOException, and it is caught apart
 * from (after) CloudException, so it is not one.
 */
public class InterruptException extends RuntimeException
{
	public InterruptException(String message)
	{
		super(message);
	}
}
