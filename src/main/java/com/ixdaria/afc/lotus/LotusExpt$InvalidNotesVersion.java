/*
 * Exception whose message quotes the unsupported Notes version string it is given.
 */
package com.ixdaria.afc.lotus;

public class LotusExpt$InvalidNotesVersion extends LotusExpt
{
	public LotusExpt$InvalidNotesVersion(String version)
	{
		super("Notes Version '" + version + "' not supported");
	}
}
