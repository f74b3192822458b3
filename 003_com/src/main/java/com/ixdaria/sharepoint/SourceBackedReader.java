/*
 * Minimal DataVarBase that only returns the FtsUtils given at construction as its reader.
 */
package com.ixdaria.sharepoint;

public class SourceBackedReader extends DataVarBase
{
	private FtsUtils source;

	public SourceBackedReader(FtsUtils source)
	{
		this.source = source;
	}

	@Override
	public DataReader getReader()
	{
		return source;
	}
}
