package com.ixdaria.sharepoint;

/**
 * Exception class for block file format.
 */
public class BlockDbFormatException extends BlockDbException {
	/**
	 * Constructor.
	 * 
	 * @param message the detail message
	 */
	public BlockDbFormatException(String message) {
		// Signals that the block file layout does not match what is expected.
		super(message);
	}

	/**
	 * Constructor.
	 * 
	 * @param message the detail message
	 * @param e an exception or error
	 */
	public BlockDbFormatException(String message, Throwable e) {
		super(message, e);
	}
}
