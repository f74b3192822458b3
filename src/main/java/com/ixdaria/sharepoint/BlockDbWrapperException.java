package com.ixdaria.sharepoint;

/**
 * Checked block db exception that always carries a wrapped cause.
 */
public class BlockDbWrapperException extends BlockDbException {
	/**
	 * Constructor.
	 *
	 * @param message
	 * 				the detail message
	 * @param e
	 * 			   an exception or error
	 */
	public BlockDbWrapperException(String message, Throwable e) {
		super(message, e);
	}
}
