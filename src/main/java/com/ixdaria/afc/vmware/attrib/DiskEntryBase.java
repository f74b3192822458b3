// Written for this build: no file holds this base; its two subclasses (DiskEntry, VddkChangeIdInfo) show its role.
package com.ixdaria.afc.vmware.attrib;

/**
 * Base of the per-disk records that are kept as JSON text (DiskEntry, VddkChangeIdInfo). A record's
 * stored form is its toString; each subclass reads it back with its own static parse method.
 */
public abstract class DiskEntryBase
{
	/** The record as the JSON text that is stored. */
	@Override
	public abstract String toString();
}
