/*
 * Contract for objects that serialize into a DataWriter and report a type code.
 */
package com.ixdaria.sharepoint;

public interface Writable {
	public int writeTo(DataWriter writer) throws BlockDbException;

	public int getType();
}
