package com.ixdaria.sharepoint;

/**
 * Runtime exception class for block db errors.
 */
public class BlockDbRuntimeException extends RuntimeException {
	/** 
	 * Constructor
	 */
	public BlockDbRuntimeException() {
	}

	/**
	 * Constructor
	 * 
	 * @param message the detail message
	 */
	public BlockDbRuntimeException(String message) {
		// Unchecked; the iterator throws it from hasNext and next, since Iterator methods cannot
		// declare checked exceptions.
		super(message);
	}

	/**
	 * Constructor
	 * 
	 * @param message the detail message
	 * @param e an exception or error
	 */
	public BlockDbRuntimeException(String message, Throwable e) {
		super(message, e);
	}
}
