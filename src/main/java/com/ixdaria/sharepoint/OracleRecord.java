/*
 * Base for records parsed from one text line. It keeps the source line and a closed flag that
 * markClosed sets.
 */
package com.ixdaria.sharepoint;

public abstract class OracleRecord
{
	//
	// --- Instance variables ---
	//

	protected String line;
	protected boolean closed = false;
	
	//
	// --- Constructor ---
	//

	OracleRecord(String line)
	{
		this.line = line;
	}

	//
	// --- Public methods ---
	//

	public void markClosed()
	{
		closed = true;
	}

}
