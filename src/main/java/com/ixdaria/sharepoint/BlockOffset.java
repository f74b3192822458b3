/*
 * File offset value that adds nothing to FileOffsetField.
 */
package com.ixdaria.sharepoint;

public class BlockOffset extends FileOffsetField
{
	public BlockOffset(long offset)
	{
		super(offset);
	}
}
