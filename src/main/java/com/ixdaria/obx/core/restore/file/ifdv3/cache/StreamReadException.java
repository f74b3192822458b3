/*
 * Unchecked read failure that keeps the RestoreFileChunkInfo involved. getMessage appends its
 * toString to the base message, so null details would make getMessage throw.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

public class StreamReadException extends CacheRuntimeException {
	private RestoreFileChunkInfo details;

	public StreamReadException(RestoreFileChunkInfo details, Throwable t) {
		super("Fail to read stream", t);
		this.details = details;
	}

	@Override
	public String getMessage() {
		return super.getMessage() + " (Details=" + details.toString() + ")";
	}

	public RestoreFileChunkInfo getDetails() {
		return details;
	}
}
