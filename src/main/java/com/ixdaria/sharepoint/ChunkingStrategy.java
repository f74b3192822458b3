/*
 * Abstract base that supplies a chunk size and a printable description.
 */
package com.ixdaria.sharepoint;

/**
* ChunkingStrategy.java - .
*/

public abstract class ChunkingStrategy {
	public abstract int getSize();
	@Override
	public abstract String toString();
}
