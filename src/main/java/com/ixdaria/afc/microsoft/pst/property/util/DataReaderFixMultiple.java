package com.ixdaria.afc.microsoft.pst.property.util;

/**
 * Names the read modes of the fixed-size multi-value readers of this package (FixMultipleArrayReader,
 * FixMultipleByteBlockReader): a reader starts Undefined and is then read either as raw Binary
 * data or Item by item, never both.
 */
public final class DataReaderFixMultiple
{
	public enum Mode
	{
		Undefined, Binary, Item
	}

	private DataReaderFixMultiple()
	{
	}
}
