/*
 * A DataWriter whose Unicode setting follows the DataReader it is given.
 */
package com.ixdaria.sharepoint;

public class ReaderBuffer extends DataWriter 
{
	protected DataReader reader;
	
	public ReaderBuffer(DataReader reader)
	{
		this.reader = reader;
	}
	
	@Override
	protected boolean isUnicode() 
	{
		return this.reader.isUnicode();
	}
	
}
