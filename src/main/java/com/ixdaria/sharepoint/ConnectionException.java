/*
 * IOException for connection failures. describe gives the class and message, followed by each
 * cause's message, for example " class 'X' a, caused by 'b'".
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class ConnectionException extends IOException
{
	public ConnectionException(String message) {
		super(message);
	}

	public ConnectionException(Throwable cause) {
		super(cause);
	}

	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}

	public static String describe(Throwable e) {
		String result = " class '" + e.getClass() + "' " + e.getMessage();

		for (Throwable cause = e.getCause(); cause != null; 
				cause = cause.getCause()) {
			result = result + ", caused by '" + cause.getMessage() + "'";
		}
		return result;
	}
}
