package com.ixdaria.sharepoint;

/**
 * Exception class for block node state error
 */
public class BlockDbStateException extends BlockDbException {
	/**
	 * Constructor.
	 * 
	 * @param message the detail message
	 */
	public BlockDbStateException(String message) {
		// Signals that a block node is in the wrong state.
		super(message);
	}

	/**
	 * Constructor.
	 * 
	 * @param message the detail message
	 * @param e an exception or error
	 */
	public BlockDbStateException(String message, Throwable e) {
		super(message, e);
	}
}
