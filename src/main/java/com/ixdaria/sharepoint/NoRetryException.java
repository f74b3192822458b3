// Written for this build: the fault that must not be retried, named by its caller VddkManager (a cause of this type ends the retry loop at the first error).
package com.ixdaria.sharepoint;

/**
 * A fault that retrying cannot mend: where it stands anywhere in the cause chain, the retry
 * policies give up at once.
 */
public class NoRetryException extends Exception
{
	public NoRetryException(String message)
	{ super(message); }

	public NoRetryException(String message, Throwable cause)
	{ super(message, cause); }
}
