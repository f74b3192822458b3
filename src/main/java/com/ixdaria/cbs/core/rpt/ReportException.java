// Written for this build: the cbs.core.rpt name of cbs.ReportException (thin join); members taken from its callers.
package com.ixdaria.cbs.core.rpt;

public class ReportException extends com.ixdaria.cbs.ReportException
{
	public ReportException(String message) { super(message); }

	/** The cause is attached through initCause (the base takes a message only). */
	public ReportException(String message, Throwable cause) { super(message); initCause(cause); }
}
