/*
 * Exception whose message appends the given reason to a fixed shutdown-failure text.
 */
package com.ixdaria.afc.lotus;

public class LotusExpt$DominoShutdownError extends LotusExpt
{
	public LotusExpt$DominoShutdownError(String reason)
	{
		super("Lotus Domino Server cannot be shutdown, reason:" + reason);
	}
}
