/*
 * Message table for the is locale suffix, pairing each of the four LotusRes keys with its text;
 * getContents returns the shared static array.
 */
package com.ixdaria.afc.lotus;

public class LotusRes_is extends LotusRes
{

	private static Object[][] contents =
	{
	{ notesNotInstalledKey, "Lotus Notes 5.0 e\u00f0a n\u00fdrra er ekki \u00ed \u00feessari t\u00f6lvu!" },
	{ dominoNotInstalledKey, "Lotus Domino 5.0 e\u00f0a n\u00fdrra er ekki \u00ed \u00feessari t\u00f6lvu!" },
	{ envResetKey, "LOTUS_ENV_RESET" },
	{ invalidNotesIniKey, "Invalid notes.ini, path=''{0}''" },
	};
	
	public Object[][] getContents()
	{
		return contents;
	}
}
