package com.ixdaria.sharepoint;

/**
 * Exception class for block db errors.
 */
public class BlockDbException extends BaseException {
	/**
	 * Constructor.
	 * 
	 * @param message the detail message
	 */
	public BlockDbException(String message) {
		// Checked exception; its base class is BaseException.
		super(message);
	}

	/**
	 * Constructor.
	 * 
	 * @param message the detail message
	 * @param e an exception or error
	 */
	public BlockDbException(String message, Throwable e) {
		super(message, e);
	}
}
