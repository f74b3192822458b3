package com.ixdaria.sharepoint;

/**
 * Base class of all rows stored in a table.
 */
public class RecordRow 
{
	/**
	 * readRow in RowIterator2 builds rows through the no-arg constructor, so every subclass needs
	 * one.
	 */
	protected long sequence;
}
