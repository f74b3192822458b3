package com.ixdaria.afc.util;

/**
 * A resource (an iterator over database rows, a cursor) that holds something until closed. close
 * throws no checked exception, so callers close it in finally blocks and try-with-resources
 * without a catch.
 */
public interface AutoCloseableResource extends AutoCloseable
{
	@Override
	void close();
}
