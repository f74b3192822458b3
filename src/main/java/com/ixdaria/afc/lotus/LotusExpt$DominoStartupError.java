/*
 * Exception whose message appends the given reason to a fixed startup-failure text.
 */
package com.ixdaria.afc.lotus;

public class LotusExpt$DominoStartupError extends LotusExpt
{
	public LotusExpt$DominoStartupError(String reason)
	{
		super("Lotus Domino Server cannot be started, reason:" + reason);
	}
}
