package com.ixdaria.sharepoint;

/**
 * Exception class for block node not found error
 */
public class BlockDbNotFoundException extends BlockDbException {
	/**
	 * Constructor.
	 * 
	 * @param message the detail message
	 */
	public BlockDbNotFoundException(String message) {
		// Signals that a block node could not be found.
		super(message);
	}

	/**
	 * Constructor.
	 * 
	 * @param message the detail message
	 * @param e an exception or error
	 */
	public BlockDbNotFoundException(String message, Throwable e) {
		super(message, e);
	}
}
