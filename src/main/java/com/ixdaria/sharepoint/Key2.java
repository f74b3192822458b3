package com.ixdaria.sharepoint;

/**
 * Key definition for storing the row value into disk
 */
public interface Key2 extends Comparable
{
	@SuppressWarnings("unchecked")
	Key2 copy();

	DataWriter toBuffer();

	/**
	 * Returns the offset just after the consumed bytes, as SimpleKey does.
	 */
	int parse(byte[] buffer, int offset, int size);
}
