/*
 * Message table for the no locale suffix, pairing each of the four LotusRes keys with its text;
 * getContents returns the shared static array.
 */
package com.ixdaria.afc.lotus;

public class LotusRes_no extends LotusRes
{

	private static Object[][] contents =
	{
	{ notesNotInstalledKey, "Lotus Notes 5.0 or above not installed on this computer!" },
	{ dominoNotInstalledKey, "Lotus Domino 5.0 or above not installed on this computer!" },
	{ envResetKey, "LOTUS_ENV_RESET" },
	{ invalidNotesIniKey, "Invalid notes.ini, path=''{0}''" },
	};
	
	public Object[][] getContents()
	{
		return contents;
	}
}
