// Written for this build: a storage pool of the server as the system config form hands it out (getDedupPool/removePool);
// its callers only identify pools by ID and name.
package com.ixdaria.afc.bfs;

public interface StoragePool
{
	String getId();

	String getName();
}
