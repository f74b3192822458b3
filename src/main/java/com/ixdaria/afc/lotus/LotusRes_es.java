/*
 * Message table for the es locale suffix, pairing each of the four LotusRes keys with its text;
 * getContents returns the shared static array.
 */
package com.ixdaria.afc.lotus;

public class LotusRes_es extends LotusRes
{

	private static Object[][] contents =
	{
	{ notesNotInstalledKey, "Lotus Notes 5.0 of hoger is niet ge\u00efnstalleerd op deze computer!" },
	{ dominoNotInstalledKey, "Lotus Domino 5.0 of hoger is niet ge\u00efnstalleerd op deze computer!" },
	{ envResetKey, "LOTUS_ENV_RESET" },
	{ invalidNotesIniKey, "Invalid notes.ini, path=''{0}''" },
	};
	
	public Object[][] getContents()
	{
		return contents;
	}
}
