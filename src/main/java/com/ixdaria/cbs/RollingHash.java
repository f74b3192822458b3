package com.ixdaria.cbs;

/**
 * <p>Title: RollingHash.java</p>
 * <p>Description: A rolling hash allows a hash (or fingerprint) to be calculated over
 * a window that can efficiently incorporate new bytes as they are shifted in at
 * the end of the window and also efficiently remove bytes as they are shifted
 * out at the start of the window.</p>
 */
public interface RollingHash {

	/**
	 * Returns the hash of the bytes currently in the window.
	 */
	public long	value();

	public void	reset();

	public void	update(byte b);
	
	/**
	 * Same effect as calling update once for each byte in the range.
	 */
	public void updateRange (byte[] byte1, int fistIndex, int chunck_size);
}
