/*
 * Pairs an error message with the throwable that caused it.
 */
package com.ixdaria.afc.cloud;

public class ErrorInfo
{	
	protected String message;
	
	protected Throwable cause;
	
	public ErrorInfo(String message, Throwable cause) {
		this.message = message;
		this.cause = cause;
	}
}
