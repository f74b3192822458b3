/*
 * Wraps a Hyper-V failure by joining the given message and the cause's message with a space; a
 * null cause throws NullPointerException.
 */
package com.ixdaria.afc.microsoft;

public class HyperVException extends Exception {
	
	public HyperVException(String sMessage, Throwable cause) {
		super(sMessage + " " + cause.getMessage());
	}
}
