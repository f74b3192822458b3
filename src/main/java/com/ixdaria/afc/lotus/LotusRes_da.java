/*
 * Message table for the da locale suffix, pairing each of the four LotusRes keys with its text;
 * getContents returns the shared static array.
 */
package com.ixdaria.afc.lotus;

public class LotusRes_da extends LotusRes
{

	private static Object[][] contents =
	{
	{ notesNotInstalledKey, "Lotus Notes 5.0 eller h\u00f8jere er ikke installeret p\u00e5 denne computer!" },
	{ dominoNotInstalledKey, "Lotus Domino 5.0 eller h\u00f8jere er ikke installeret p\u00e5 denne computer!" },
	{ envResetKey, "LOTUS_ENV_RESET" },
	{ invalidNotesIniKey, "Invalid notes.ini, path=''{0}''" },
	};
	
	public Object[][] getContents()
	{
		return contents;
	}
}
