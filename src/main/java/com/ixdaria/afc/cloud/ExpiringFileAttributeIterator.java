// Written for this build: the mark of a folder listing that goes stale (CloudCache reloads a cached folder whose iterator isExpired()); members from its one caller.
package com.ixdaria.afc.cloud;

/**
 * A folder listing that can expire. CloudCache reuses a cached folder node only while its
 * iterator, when it is one of these, is not expired (unless the caller forces an update).
 *
 * @param <F> the attribute type of the storage
 * @param <I> the iterator type of the storage
 */
public interface ExpiringFileAttributeIterator<F extends FileAttribute, I>
{
	boolean isExpired();
}
