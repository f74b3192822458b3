/*
 * Exception for a missing Domino installation; the no-argument form looks up its text in res under
 * dominoNotInstalledKey.
 */
package com.ixdaria.afc.lotus;

public class LotusExpt$DominoNotInstalled extends LotusExpt
{
	public LotusExpt$DominoNotInstalled()
	{
		this(res.getMessage(LotusRes.dominoNotInstalledKey));
	}

	public LotusExpt$DominoNotInstalled(String message)
	{
		super(message);
	}

	public LotusExpt$DominoNotInstalled(String message, Throwable throwable)
	{
		super(message, throwable);
	}

}
