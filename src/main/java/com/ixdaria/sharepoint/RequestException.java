/*
 * The Throwable constructor copies the cause's message and keeps the cause.
 */
package com.ixdaria.sharepoint;

public class RequestException extends Exception {
	
	public RequestException(String msg) {
		super(msg);
	}
	
	public RequestException(Throwable e) {
		super(e.getMessage(), e);
	}
}
