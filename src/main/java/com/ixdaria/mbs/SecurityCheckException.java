/*
 * Unchecked security failure that carries a final error code besides its message.
 */
package com.ixdaria.mbs;

public class SecurityCheckException extends SecurityException {

	public final String errorCode;
	
	public SecurityCheckException(String message, String errorCode) {
		super(message);
		this.errorCode = errorCode;
	}
}
