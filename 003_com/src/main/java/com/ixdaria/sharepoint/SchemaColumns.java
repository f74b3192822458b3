package com.ixdaria.sharepoint;

/**
 * Shared column lists.
 */
public interface SchemaColumns extends RecordMarker
{
	/** List of columns types */
	BlockType[] typeColumns = BlockType.getAll();
	
	/** List of column index */
	CipherMode[] typeIndexes = CipherMode.getAll();
}
