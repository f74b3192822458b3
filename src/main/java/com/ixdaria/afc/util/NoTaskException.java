package com.ixdaria.afc.util;

/**
 * Thrown by ConcurrencyManager when its waiting queue is empty.
 */
public class NoTaskException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoTaskException() {
		super();
	}
}
