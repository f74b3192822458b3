/*
 * Exception whose localized text comes from res under invalidNotesIniKey, with path filling the
 * message's argument.
 */
package com.ixdaria.afc.lotus;

public class LotusExpt$InvalidNotesIni extends LotusExpt
{
	public LotusExpt$InvalidNotesIni(String path)
	{
		super(res.getMessage(LotusRes.invalidNotesIniKey, path));
	}
}
