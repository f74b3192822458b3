// Written for this build: what the cloud cache's FolderNode implements (lock/unlock of a node in use); members from its callers.
package com.ixdaria.afc.adt;

/**
 * Something that is locked while in use and unlocked when done (the cached folder nodes take a
 * read lock, so several users may hold one at once).
 */
public interface Lockable
{
	void lock();

	void unlock();
}
