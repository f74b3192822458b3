/*
 * Pairs a failure message with the throwable that caused it.
 */
package com.ixdaria.sharepoint;

public class FailureRecord
{
	protected String message;
	protected Throwable cause;
	
	public FailureRecord(String msg, Throwable cause) {
		this.message = msg;
		this.cause = cause;
	}
}
