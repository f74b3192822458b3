/*
 * Chunk event that also carries the throwable behind a corrupted chunk range.
 */
package com.ixdaria.sharepoint;

public class ErrorEvent extends BaseChunkEvent {
	private Throwable cause;

	public ErrorEvent(int status, long position, int length, Throwable cause) {
		// status takes the first BaseChunkEvent argument, where ChunkEvent passes an index.
		super(status, position, length);
		this.cause = cause;
	}

	public Throwable getCause() {
		return cause;
	}
}
