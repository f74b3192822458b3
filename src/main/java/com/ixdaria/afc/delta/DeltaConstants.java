package com.ixdaria.afc.delta;

/**
 * The values shared by the delta classes. The settings themselves stand in the built
 * {@link com.ixdaria.cbs.DeltaConstants}, which reads the same "com.ixdaria.afc.delta.*"
 * properties; DEBUG is the name the afc.delta classes read its debug flag under.
 * The nested ChunkChecksum (with its stored checksum type ids) and CDCRange are not here: their
 * ids and sizes are in no file of the tree.
 */
public interface DeltaConstants extends com.ixdaria.cbs.DeltaConstants
{
	/** Read once when the interface initializes, from "com.ixdaria.afc.delta.debug". */
	boolean DEBUG = debugEnabled2;
}
