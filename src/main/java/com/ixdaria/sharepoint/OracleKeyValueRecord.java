/*
 * Record holding a key and a value split from one text line.
 */
package com.ixdaria.sharepoint;

public class OracleKeyValueRecord extends OracleRecord
{
	//
	// --- Instance variables ---
	//

	protected String key;
	protected String value;

	//
	// --- Constructor ---
	//

	OracleKeyValueRecord(String line, String key, String value) 
	{
		super(line);
		this.key = key;
		this.value = value;
	}
	
	//
	// --- Private methods ---
	//
	
	private static OracleKeyValueRecord parseRecord(String line)
	{
		// The split happens at the first colon followed by a space; a null line or one without
		// that pair returns null. For example, 'Size: 10 GB' gives key 'Size' and value '10 GB'.
		int colonPos = line != null ? line.indexOf(": ") : -1;
		if (colonPos < 0)
		{
			return null;
		}			
		String parsedKey = line.substring(0,colonPos).trim();
		String parsedValue = line.substring(colonPos+1).trim();
		return new OracleKeyValueRecord(line, parsedKey, parsedValue);
	}

}
