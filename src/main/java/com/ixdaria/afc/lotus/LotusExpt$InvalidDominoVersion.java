/*
 * Exception whose message quotes the unsupported Domino version string it is given.
 */
package com.ixdaria.afc.lotus;

public class LotusExpt$InvalidDominoVersion extends LotusExpt
{
	public LotusExpt$InvalidDominoVersion(String version)
	{
		super("Domino Version '" + version + "' not supported");
	}
}
