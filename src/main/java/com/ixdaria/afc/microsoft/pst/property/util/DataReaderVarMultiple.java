package com.ixdaria.afc.microsoft.pst.property.util;

/**
 * Names the read modes of the variable-size multi-value readers of this package (VarMultipleArrayReader,
 * VarMultipleByteBlockReader): a reader starts Undefined and is then read either as raw Binary
 * data or Item by item, never both.
 */
public final class DataReaderVarMultiple
{
	public enum Mode
	{
		Undefined, Binary, Item
	}

	private DataReaderVarMultiple()
	{
	}
}
