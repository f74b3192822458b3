package com.ixdaria.sharepoint;

/**
 * Rolling Checksum interface that provide standard methods for rolling
 * checksum class to implement against
 *
 */
public interface RollingChecksum
{
	/**
	 * Checksum of the bytes passed to update() since the last reset().
	 */
	public abstract long getChecksum();
	public abstract void reset();
	/**
	 * Adds bytes to the checksum, one at a time or as a range of an array.
	 */
	public abstract void update(byte b);
	public abstract void update(byte[] bb, int off, int len);
}
