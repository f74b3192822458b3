/*
 * Message table for the de locale suffix with entries for only the two not-installed keys;
 * getContents returns this static array.
 */
package com.ixdaria.afc.lotus;

public class LotusRes_de extends LotusRes
{

	private static Object[][] contents =
	{
	{ notesNotInstalledKey, "Lotus Notes Version 5.0 oder h\u00F6her ist auf diesem Computer nicht installiert!" },
	{ dominoNotInstalledKey, "Lotus Domino Version 5.0 oder h\u00F6her ist auf diesem Computer nicht installiert!" },
	};
	
	public Object[][] getContents()
	{
		return contents;
	}	
}
