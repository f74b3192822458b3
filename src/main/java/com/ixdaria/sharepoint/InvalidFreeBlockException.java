package com.ixdaria.sharepoint;

/**
 * Exception class for invalid free block
 */
public class InvalidFreeBlockException extends BlockDbException {

	/**
	 * Offset of the free block that failed validation.
	 */
	private long blockOffset;

	/**
	 * Constructor.
	 * @param blockOffset  a free block offset
	 */
	public InvalidFreeBlockException(long blockOffset) {
		// Fixed message; callers identify the block from blockOffset.
		super("InvalidFreeBlockExpt");
		this.blockOffset = blockOffset;
	}

	/**
	 * Constructor.
	 * @param blockOffset a free block offset
	 * @param message the detail message
	 * @param e an exception or error
	 */
	public InvalidFreeBlockException(long blockOffset, String message, Throwable e) {
		super(message, e);
		this.blockOffset = blockOffset;
	}
}
