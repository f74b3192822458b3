package com.ixdaria.cbs;

/**
 * One named value of a KeyValueMessage (Parameter is the one kind): its name, its value bytes,
 * its size and its wire form.
 */
public interface Entry
{
	/**
	 * Length in bytes of the wire form (toBytes).
	 */
	public int size();

	public String getName();

	public byte[] getValue();

	public byte[] toBytes();
}
