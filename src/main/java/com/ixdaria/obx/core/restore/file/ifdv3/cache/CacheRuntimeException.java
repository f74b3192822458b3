/*
 * Unchecked exception for cache failures, built from a message and an optional cause.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

public class CacheRuntimeException extends RuntimeException {
	public CacheRuntimeException(String message) {
		super(message);
	}

	public CacheRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
