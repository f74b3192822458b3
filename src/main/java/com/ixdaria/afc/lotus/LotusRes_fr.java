/*
 * Message table for the fr locale suffix, pairing each of the four LotusRes keys with its text;
 * getContents returns the shared static array.
 */
package com.ixdaria.afc.lotus;

public class LotusRes_fr extends LotusRes
{

	private static Object[][] contents =
	{
	{ notesNotInstalledKey, "Lotus Notes 5.0 ou plus n'est pas install\u00e9 sur cette machine" },
	{ dominoNotInstalledKey, "Lotus Domino 5.0 ou plus n'est pas install\u00e9 sur cette machine" },
	{ envResetKey, "LOTUS_ENV_RESET" },
	{ invalidNotesIniKey, "Invalid notes.ini, path=''{0}''" },
	};
	
	public Object[][] getContents()
	{
		return contents;
	}
}
